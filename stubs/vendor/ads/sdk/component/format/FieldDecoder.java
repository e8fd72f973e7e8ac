// Stand-in for one of the ad SDK's hidden-string decoders: it hands back what it is given.
package vendor.ads.sdk.component.format;

public class FieldDecoder {
    public static String decode(String s) {
        return s;
    }
}
