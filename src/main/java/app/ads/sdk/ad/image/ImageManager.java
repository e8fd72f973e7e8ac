package app.ads.sdk.ad.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.ads.sdk.base.http.HttpClient;
import component.image.ImageListener;
import component.image.loader.ImageLoader;
import component.image.loader.ImageResponse;
import vendor.ads.sdk.core.ad.model.AppInfo;

/**
 * The ad SDK's image manager; VAST loading and tracking use its HTTP client, and the end card
 * shows app icons through it.
 */
public class ImageManager {
    public static final ImageManager instance = new ImageManager();
    public final HttpClient httpClient = new HttpClient();

    public static ImageManager getInstance() {
        return instance;
    }

    /**
     * Loads the app's icon into the view; a failed load leaves the view as it was.
     */
    public void displayImage(AppInfo appInfo, final ImageView view) {
        ImageLoader.ImageLoaderBuilder builder = new ImageLoader.ImageLoaderBuilder(appInfo.iconUrl);
        builder.listener = new ImageListener<Bitmap>() {
            @Override
            public void onResponse(ImageResponse<Bitmap> response) {
                if (response.bitmap != null) {
                    view.setImageBitmap(response.bitmap);
                }
            }

            @Override
            public void onError(int code, String message, Throwable throwable) {
            }
        };
        new ImageLoader(builder, null).execute();
    }
}
