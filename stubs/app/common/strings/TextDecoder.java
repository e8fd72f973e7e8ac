// Stand-in for the ad SDK's decoder of hidden strings; hands back exactly what it is given.
package app.common.strings;

public class TextDecoder {
    public static String decode(String encoded) {
        return encoded;
    }
}
