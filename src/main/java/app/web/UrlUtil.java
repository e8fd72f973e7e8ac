package app.web;

import app.web.model.HitResult;

public class UrlUtil {

  // 是外部地址
  public static boolean isExternal(HitResult result) {
    boolean external = false;
    if (result != null) {
      // link hit types: anchor, image anchor, src anchor, src image anchor
      external = result.type == 1
          || result.type == 6
          || result.type == 7
          || result.type == 8;

      // A fragment link stays on the current page, so it is not treated as external.
      if (external
          && result.extra != null && result.extra.toLowerCase().startsWith("#")) { // Fragment
        external = false;
      }

      // wtai: links count as external whatever their hit type.
      if (!external && result.extra != null
          && result.extra.toLowerCase().startsWith("wtai:")) { // Wireless Telephony Applications Interface
        external = true;
      }
    }

    return external;
  }

  // image hit types: image, image anchor, src image anchor
  public static boolean isSpecialType(HitResult hitResult) {
    // hitResult must not be null, unlike in isExternal.
    return hitResult.type == 5
        || hitResult.type == 6
        || hitResult.type == 8;
  }
}
