// Stand-in for the ad SDK's local preferences; callers use it only as a lock.
package sdk.ad.kit.openad.multipro.prefs;

public class LocalPrefs {
}
