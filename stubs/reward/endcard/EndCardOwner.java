// Stand-in for the ad SDK's owner of a VAST end card.
package reward.endcard;

public interface EndCardOwner {
}
