/*
 * Glide helpers. Each loader starts a request with the view's context. The Uri and byte loaders go
 * through show, which adds an optional placeholder, turns off the fade when asked, and then
 * targets the view.
 */
package big.instagram.profile.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Loads pictures into image views through Glide.
 */
public class ImageUtil {
    public static void loadUrl(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void loadUri(ImageView view, Uri uri) {
        // Defaults to no placeholder, with animation on.
        loadUri(view, uri, 0, true);
    }

    /**
     * placeholder is a drawable shown while loading (0 for none); animate fades the picture in.
     */
    public static void loadUri(ImageView view, Uri uri, int placeholder, boolean animate) {
        show(Glide.with(view.getContext()).load(uri), view, placeholder, animate);
    }

    public static void loadBytes(ImageView view, byte[] bytes, int placeholder, boolean animate) {
        show(Glide.with(view.getContext()).load(bytes), view, placeholder, animate);
    }

    public static void show(DrawableRequestBuilder<?> request, ImageView view, int placeholder, boolean animate) {
        // Zero means no placeholder, because 0 is never a valid resource id.
        if (placeholder != 0) {
            request.placeholder(placeholder);
        }
        // dontAnimate must be applied before into(view), since into starts the load with the
        // options set so far.
        if (!animate) {
            request.dontAnimate();
        }
        request.into(view);
    }
}
