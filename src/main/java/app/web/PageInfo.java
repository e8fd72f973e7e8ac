/*
 * Plain holder for a web page's url, title, summary, image url and source, all set by the
 * constructor and mutable afterward.
 */
package app.web;

public class PageInfo {

  public String url;
  public String title;
  public String summary;
  public String imageUrl;
  public String source;

  public PageInfo(String url, String title, String summary, String imageUrl, String source) {
    this.url = url;
    this.title = title;
    this.summary = summary;
    this.imageUrl = imageUrl;
    this.source = source;
  }
}
