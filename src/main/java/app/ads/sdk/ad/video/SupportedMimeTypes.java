package app.ads.sdk.ad.video;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * MIME types of the VAST media files the player can play.
 */
public class SupportedMimeTypes {
    public static final Set<String> VIDEO_TYPES = new HashSet<>(Arrays.asList("video/mp4", "video/3gpp", "video/webm"));
}
