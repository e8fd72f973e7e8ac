package app.ads.sdk.base.http.request;

import app.ads.sdk.base.http.HttpClient;
import app.ads.sdk.base.http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(client.connectTimeoutMs);
            connection.setReadTimeout(client.readTimeoutMs);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new HttpResponse(connection.getResponseCode(), body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
