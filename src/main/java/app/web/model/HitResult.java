/*
 * Immutable pair of a hit type code and its extra string, read by UrlUtil.
 */
package app.web.model;

/**
 * description：某地点的命中结果
 */

public class HitResult {
  public final int type;
  public final String extra;

  public HitResult(int type, String extra) {
    this.type = type;
    this.extra = extra;
  }
}
