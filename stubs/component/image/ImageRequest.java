// Stand-in for the ad SDK's image request type.
package component.image;

public interface ImageRequest {
}
