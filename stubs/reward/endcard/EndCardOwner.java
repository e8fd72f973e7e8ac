package reward.endcard;

/**
 * Stand-in for the ad SDK's owner of a VAST end card.
 */
public interface EndCardOwner {
}
