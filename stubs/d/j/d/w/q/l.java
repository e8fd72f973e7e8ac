/*
 * Part of the Firebase Remote Config stand-in: the fetch. There is no config server here; the
 * fetch reads the key/values of the JSON object in the file that the system property
 * remote.config.file names. Without that file the fetch fails.
 */
package d.j.d.w.q;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Executor;

public class l {
    public static final String FILE_PROPERTY = "remote.config.file";

    public final Executor c;
    public final ConfigCache f;

    public l(Executor executor, ConfigCache fetched) {
        c = executor;
        f = fetched;
    }

    public Task<ConfigCache> a(long minimumIntervalSeconds, Task<ConfigCache> cachedTask) {
        try {
            String path = System.getProperty(FILE_PROPERTY);
            if (path == null || !new File(path).isFile()) {
                throw new FileNotFoundException("no remote config file: " + path);
            }
            String json = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            Map<String, Object> values = JSON.parseObject(json);
            f.values.clear();
            f.values.putAll(values);
            return Tasks.forResult(f);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
