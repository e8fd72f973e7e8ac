package component.image;

/**
 * Stand-in for the ad SDK's image result kinds.
 */
public enum ImageScaleType {
    BITMAP
}
