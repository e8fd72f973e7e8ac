/*
 * Part of the Firebase Remote Config stand-in: one set of key/values (defaults, fetched or
 * activated).
 */
package d.j.d.w.q;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigCache {
    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public Task<ConfigCache> b() {
        return Tasks.forResult(this);
    }
}
