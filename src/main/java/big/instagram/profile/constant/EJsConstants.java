/*
 * Holds a script string that empties the page body when evaluated.
 */
package big.instagram.profile.constant;

public class EJsConstants {
    public static String ERROR_JS_SRC =  "document.body.innerHTML=\"\"";

}
