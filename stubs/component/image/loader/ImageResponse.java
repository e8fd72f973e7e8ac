// Stand-in for the ad SDK's image load result.
package component.image.loader;

public class ImageResponse<T> {
    public final T bitmap;

    public ImageResponse(T bitmap) {
        this.bitmap = bitmap;
    }
}
