package app.ads.sdk.ad.image;

import app.ads.sdk.base.http.HttpClient;

/**
 * The ad SDK's image manager; VAST loading and tracking use its HTTP client.
 */
public class ImageManager {
    public static final ImageManager instance = new ImageManager();
    public final HttpClient httpClient = new HttpClient();

    public static ImageManager getInstance() {
        return instance;
    }
}
