// Stand-in for the ad SDK's decoder of hidden keys; hands back exactly what it is given.
package app.common.keys;

public class KeyDecoder {
    public static String decode(String encoded) {
        return encoded;
    }
}
