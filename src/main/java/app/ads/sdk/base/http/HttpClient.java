package app.ads.sdk.base.http;

import app.ads.sdk.base.http.request.RequestBuilder;

/**
 * Makes blocking GET requests with the given timeouts.
 */
public class HttpClient {
    public int connectTimeoutMs = 10000;
    public int readTimeoutMs = 10000;

    public RequestBuilder newRequestBuilder() {
        return new RequestBuilder(this);
    }
}
