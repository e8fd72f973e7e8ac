package vendor.ads.sdk.component.format.decode;

/**
 * Stand-in for one of the ad SDK's hidden-string decoders: it hands back what it is given.
 */
public class ValueDecoder {
    public static String decode(String s) {
        return s;
    }
}
