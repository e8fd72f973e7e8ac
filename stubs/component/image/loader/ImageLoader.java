// Stand-in for the ad SDK's image loader: reads the url off the main thread, decodes it into a
// bitmap and hands the result to the listener on the main thread.
package component.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import component.image.ImageListener;
import component.image.ImageRequest;
import component.image.ImageScaleType;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;

public class ImageLoader {
    public final ImageLoaderBuilder builder;
    public final Executor executor;

    /** A null executor loads on a thread of its own. */
    public ImageLoader(ImageLoaderBuilder builder, Executor executor) {
        this.builder = builder;
        this.executor = executor;
    }

    public void execute() {
        Runnable load = new Runnable() {
            @Override
            public void run() {
                final Handler main = new Handler(Looper.getMainLooper());
                final ImageListener<Bitmap> listener = builder.listener;
                try (InputStream in = new URL(builder.url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (listener != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResponse(new ImageResponse<>(bitmap));
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (listener != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(-1, e.getMessage(), e);
                            }
                        });
                    }
                }
            }
        };
        if (executor != null) {
            executor.execute(load);
        } else {
            new Thread(load).start();
        }
    }

    public static class ImageLoaderBuilder implements ImageRequest {
        public final String url;
        public ImageScaleType scaleType;
        public ImageListener<Bitmap> listener;

        public ImageLoaderBuilder(String url) {
            this.url = url;
        }
    }
}
