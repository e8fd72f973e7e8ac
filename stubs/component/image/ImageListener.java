// Stand-in for the ad SDK's image load callback.
package component.image;

import component.image.loader.ImageResponse;

public interface ImageListener<T> {
    void onResponse(ImageResponse<T> response);

    void onError(int code, String message, Throwable throwable);
}
