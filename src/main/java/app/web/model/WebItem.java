/*
 * Holds a web entry's title and url, plus a mutable enabled flag that starts true.
 */
package app.web.model;

import android.graphics.Bitmap;

public class WebItem {

  public final String title;
  public final String url;
  public boolean enabled = true;

  public WebItem(String title, String url, String iconUrl, Bitmap icon) {
    this.title = title;
    this.url = url;
  }

}
