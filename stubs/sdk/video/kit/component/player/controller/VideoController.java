// Stand-in for the ad SDK's video controller type.
package sdk.video.kit.component.player.controller;

public interface VideoController {
}
