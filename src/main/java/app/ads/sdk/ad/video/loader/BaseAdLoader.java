package app.ads.sdk.ad.video.loader;

import android.content.Context;

/**
 * State shared by ad loaders: the context, the target size, the last error code, how many
 * wrappers were followed, and the result of the last load.
 */
public class BaseAdLoader {
    public final Context context;
    public final int targetWidth;
    public final int targetHeight;
    /**
     * width / height, or 0 when the height is not positive.
     */
    public final double targetAspectRatio;
    public int errorCode;
    public int wrapperDepth;
    public LoadResult result;

    public BaseAdLoader(Context context, int width, int height) {
        this.context = context;
        this.targetWidth = width;
        this.targetHeight = height;
        this.targetAspectRatio = height > 0 ? (double) width / height : 0.0;
    }

    public static class LoadResult {
        public int errorCode;
        public int wrapperDepth;
        public boolean noImpressions;
    }
}
