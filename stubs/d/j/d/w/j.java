/*
 * Stand-in for Firebase Remote Config (under the obfuscated names that RemoteConfig calls);
 * Firebase is not rebuilt here. It keeps the registered defaults, fetches through l (a local JSON
 * file in place of the config server) and activates what was fetched.
 */
package d.j.d.w;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import d.j.d.w.q.ConfigCache;
import d.j.d.w.q.l;
import d.j.d.w.q.m;

import java.util.Map;
import java.util.concurrent.Executor;

public class j {
    public final Executor b = Runnable::run;
    public final ConfigCache c = new ConfigCache();
    public final ConfigCache d = new ConfigCache();
    public final ConfigCache defaults = new ConfigCache();
    public final l f = new l(b, c);
    public final m g = new m(d, defaults);

    public void a(Map<String, Object> defaultValues) {
        defaults.values.putAll(defaultValues);
    }

    public Void a(o settings) {
        return null;
    }

    public static Task<Void> a(ConfigCache fetched) {
        return Tasks.forResult(null);
    }

    /**
     * Activation: the fetched values replace the activated ones.
     */
    public Task<Boolean> a(Task<ConfigCache> fetchedTask, Task<ConfigCache> activatedTask, Task<?> completed) {
        if (!fetchedTask.isSuccessful()) {
            return Tasks.forResult(false);
        }
        d.values.clear();
        d.values.putAll(fetchedTask.getResult().values);
        return Tasks.forResult(true);
    }

    public boolean a(String key) {
        String value = m.b(d, key);
        if (value == null) {
            value = m.b(defaults, key);
        }
        return Boolean.parseBoolean(value);
    }
}
