package vendor.ads.sdk.component.data.strings;

/**
 * Stand-in for one of the ad SDK's hidden-string decoders: it hands back what it is given.
 */
public class KeyDecoder {
    public static String decode(String s) {
        return s;
    }
}
