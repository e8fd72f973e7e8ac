// Stand-in for the ad SDK's multi-process preferences; callers use it only as a lock.
package sdk.ad.kit.openad.multipro.prefs;

public class MultiProcessPrefs {
}
