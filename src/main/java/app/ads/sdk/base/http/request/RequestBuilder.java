/*
 * Sends a single GET to url using the owning HttpClient's connect and read timeouts and an
 * optional User-Agent. NetClient reads the whole body, which is returned with the status code; the
 * finally block disconnects the connection whether reading succeeds or throws.
 */
package app.ads.sdk.base.http.request;

import app.ads.sdk.base.http.HttpClient;
import app.ads.sdk.base.http.HttpResponse;

import lib.common.http.NetClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One GET request. execute blocks until the body is read; an error status throws IOException.
 */
public class RequestBuilder {
    public final HttpClient client;
    public String url;
    public String userAgent;

    public RequestBuilder(HttpClient client) {
        this.client = client;
    }

    public HttpResponse execute() throws IOException {
        // url must be set first: a null or malformed url throws MalformedURLException, an
        // IOException, before any connection exists to disconnect.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(client.connectTimeoutMs);
            connection.setReadTimeout(client.readTimeoutMs);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            // The body is read before getResponseCode, so an error status throws here from
            // getInputStream and no HttpResponse is built.
            String body = NetClient.read(connection.getInputStream());
            return new HttpResponse(connection.getResponseCode(), body);
        } finally {
            connection.disconnect();
        }
    }
}
