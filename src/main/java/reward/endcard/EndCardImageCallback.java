/*
 * Receives the result of loading a VAST end-card image and puts the bitmap into the loader's image
 * view, reporting failures back through the loader with a negative reason code.
 */
package reward.endcard;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Nullable;

import component.image.ImageListener;
import component.image.loader.ImageResponse;

public class EndCardImageCallback implements ImageListener<Bitmap> {

    public final VastEndCardLoader loader;
    public final String url;

    public EndCardImageCallback(VastEndCardLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    @Override
    public void onResponse(ImageResponse<Bitmap> response) {
        // The result is dropped without any report unless both the image view and the response
        // exist.
        if (loader.vastImage != null && response != null) {
            // A response without a bitmap counts as a failure, reported as code -1; imageShown is
            // then left unchanged.
            if (response.bitmap == null) {
                loader.reportLoadFailure(-1, url);
                return;
            }

            loader.vastImage.setImageBitmap(response.bitmap);
            loader.imageShown = true;
        }
    }

    @Override
    public void onError(int code, String message, @Nullable Throwable throwable) {
        // On error the image view is hidden if present, and failure code -2 is reported even when
        // there is no image view.
        if (loader.vastImage != null) {
            loader.vastImage.setVisibility(View.GONE);
        }

        loader.reportLoadFailure(-2, url);
    }
}
