// Stand-in for the support library's ResultReceiver in the form IResultReceiver reaches it: a
// receiver whose result is delivered through onReceiveResult, posted to mHandler when there is one.
package android.support.v4.os;

import android.os.Bundle;
import android.os.Handler;

import app.resultreceiver.IResultReceiver;

public class ResultReceiver {
    public final Handler mHandler;

    public ResultReceiver(Handler handler) {
        mHandler = handler;
    }

    /** Receives a delivered result; subclasses override it. */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public static class MyResultReceiver extends IResultReceiver.Stub {
        public final ResultReceiver receiver;

        public MyResultReceiver(ResultReceiver receiver) {
            this.receiver = receiver;
        }
    }

    public class MyRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public MyRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }
}
