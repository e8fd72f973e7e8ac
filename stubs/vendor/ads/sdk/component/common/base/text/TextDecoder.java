package vendor.ads.sdk.component.common.base.text;

/**
 * Stand-in for one of the ad SDK's hidden-string decoders: it hands back what it is given.
 */
public class TextDecoder {
    public static String decode(String s) {
        return s;
    }
}
