/*
 * Stand-in for the old support library's Fragment, which Glide 3.7 names in its API; the app
 * never hands Glide one.
 */
package android.support.v4.app;

public class Fragment {
}
