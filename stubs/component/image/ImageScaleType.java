// Stand-in for the ad SDK's image result kinds.
package component.image;

public enum ImageScaleType {
    BITMAP
}
