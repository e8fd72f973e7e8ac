// Stand-in for the playable SDK's network types.
package playable;

public enum PlayableNetworkType {
    TYPE_UNKNOWN, TYPE_WIFI, TYPE_2G, TYPE_3G, TYPE_4G, TYPE_5G
}
