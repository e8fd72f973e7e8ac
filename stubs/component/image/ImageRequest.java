package component.image;

/**
 * Stand-in for the ad SDK's image request type.
 */
public interface ImageRequest {
}
