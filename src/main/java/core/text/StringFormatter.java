package core.text;

/**
 * Starts a StringBuilder with a first piece, for messages built from several parts.
 */
public class StringFormatter {
    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }
}
