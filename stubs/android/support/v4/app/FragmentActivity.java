/*
 * Stand-in for the old support library's FragmentActivity, which Glide 3.7 looks for by class;
 * the app's activities are androidx ones, so nothing extends this.
 */
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
