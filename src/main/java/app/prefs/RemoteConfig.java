/*
 * Lazily created singleton around the remote configuration object held in remoteConfig. The
 * constructor builds that object, passes it the defaults map and starts an asynchronous chain; on
 * success, further work is handed to AppApplication.executor. Every failure along the way is only
 * logged. The getters read values by key and answer 0, an empty string or false when a lookup
 * throws, including when construction failed and remoteConfig stayed null.
 */
package app.prefs;

import big.instagram.profile.AppApplication;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import d.j.d.h;
import d.j.d.w.j;
import d.j.d.w.o;
import d.j.d.w.p;
import d.j.d.w.q.l;
import d.j.d.w.q.m;

import lib.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {
    public j remoteConfig;
    public static volatile RemoteConfig instance = null;

    /**
     * Filled by the static block before the constructor can run, so the map passed to remoteConfig
     * always holds both keys.
     */
    public static final Map<String, Object> defaults = new HashMap<>();
    static {
        //默认不开启
        defaults.put("rate_us_external_state", false);
        defaults.put("myfile_ad_switch", false);
    }

    public RemoteConfig() {
        try {
            remoteConfig = h.e().a(p.class).a();
            remoteConfig.a(defaults);
            j config = remoteConfig;
            o.b settingsBuilder = new o.b();
            o settings = new o(settingsBuilder, null);
            // Tasks.call runs the lambda on the executor in config.b and returns a Task that is
            // not awaited, so the chain below starts without waiting for it.
            Tasks.call(config.b, () -> config.a(settings));
            // fetch with a minimum interval of 3600 seconds, then activate on success
            l fetchHandler = remoteConfig.f;
            fetchHandler.f.b()
                    .continueWithTask(fetchHandler.c, cachedTask -> fetchHandler.a(3600L, cachedTask))
                    .onSuccessTask(j::a)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // Follow-up work runs on AppApplication.executor rather than on the
                            // main thread, where addOnCompleteListener without an executor
                            // delivers.
                            AppApplication.executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        j activeConfig = remoteConfig;
                                        Task fetchedTask = activeConfig.c.b();
                                        Task activatedTask = activeConfig.d.b();
                                        // Tasks.whenAllComplete waits for both tasks whether they
                                        // succeed or fail, and the continuation runs on the
                                        // executor in activeConfig.b. The success log below is
                                        // written once this is scheduled, not when it finishes.
                                        Tasks.whenAllComplete(fetchedTask, activatedTask)
                                                .continueWithTask(activeConfig.b,
                                                        completed -> activeConfig.a(fetchedTask, activatedTask, completed));
                                        Logger.log("firebase config fetch success.");
                                    } catch (Exception e) {
                                        Logger.error(e);
                                    }
                                }
                            });
                        } else {
                            Logger.log("fetch failed");
                        }
                    });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static RemoteConfig getInstance() {
        // Double-checked locking: the volatile field publishes a fully built instance to other
        // threads, and the inner check stops two threads that both saw null from building two. A
        // constructor that fails still leaves an instance, so no retry happens.
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }

        return instance;
    }

    public long getLong(String longName){
        long value = 0L;
        try {
            m getHandler = remoteConfig.g;
            // Lookup order is getHandler.c first, then getHandler.d, and the first non-null value
            // wins. When both miss, m.a(longName, "Long") is called and value stays 0.
            Long activatedValue = m.a(getHandler.c, longName);
            if (activatedValue != null) {
                getHandler.a(longName, m.a(getHandler.c));
                value = activatedValue;
            } else {
                Long defaultValue = m.a(getHandler.d, longName);
                if (defaultValue != null) {
                    value = defaultValue;
                } else {
                    m.a(longName, "Long");
                }
            }
            return value;
        } catch (Exception e) {
            Logger.log("get remote long error");
            Logger.error(e);
            return 0;
        }
    }

    /**
     * Same lookup order as getLong, returning an empty string when both lookups miss or one
     * throws.
     */
    public String getString(String stringName) {
        String value = "";
        try {
            m getHandler = remoteConfig.g;
            String activatedValue = m.b(getHandler.c, stringName);
            if (activatedValue != null) {
                getHandler.a(stringName, m.a(getHandler.c));
                value = activatedValue;
            } else {
                String defaultValue = m.b(getHandler.d, stringName);
                if (defaultValue != null) {
                    value = defaultValue;
                } else {
                    m.a(stringName, "String");
                }
            }
            return value;
        } catch (Exception e) {
            Logger.log("get remote string error");
            Logger.error(e);
            return "";
        }
    }

    public boolean getBoolean(String boolName) {
        try {
            return remoteConfig.a(boolName);
        } catch (Exception e) {
            Logger.log("get remote boolean error");
            Logger.error(e);
            return false;
        }
    }
}
