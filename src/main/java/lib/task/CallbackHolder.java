/*
 * Offloads work: execute runs doInBackground on AppApplication.executor, then posts onResult with
 * its return value to AppApplication.mainHandler.
 */
package lib.task;

import big.instagram.profile.AppApplication;

/**
 * Runs a DataCallback's work on the app executor and hands its result to onResult on the main
 * thread.
 */
public class CallbackHolder {
    public static final CallbackHolder instance = new CallbackHolder();

    public static CallbackHolder getInstance() {
        return instance;
    }

    public void execute(final DataCallback callback) {
        AppApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                // If doInBackground throws, nothing is posted and onResult never runs; a null
                // result is still delivered.
                final Object result = callback.doInBackground();
                AppApplication.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        });
    }

    /**
     * doInBackground runs off the main thread, so it must not touch views.
     */
    public abstract static class DataCallback {
        public abstract Object doInBackground();

        public abstract void onResult(Object result);
    }
}
