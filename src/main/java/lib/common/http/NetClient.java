/*
 * Sends each NetRequest with HttpURLConnection: execute queues the work on
 * AppApplication.executor, open builds the URL, headers and any POST body, and read drains the
 * response as UTF-8. The 2xx flag and the body are then posted to AppApplication.mainHandler for
 * the callback. Every failure becomes success false with an empty body, so no exception reaches
 * callers.
 */
package lib.common.http;

import big.instagram.profile.AppApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The app's HTTP client: runs each request on the app executor and answers on the main thread.
 */
public class NetClient {
    public static final NetClient instance = new NetClient();

    public static NetClient getInstance() {
        return instance;
    }

    /**
     * A null callback still sends the request but drops the answer.
     */
    public void execute(final NetRequest request) {
        AppApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                String body;
                try {
                    HttpURLConnection connection = open(request);
                    int code = connection.getResponseCode();
                    // Only 200 to 299 count: 204 succeeds, while 304 and 500 do not.
                    success = code >= 200 && code < 300;
                    // A 401 skips reading and returns the literal "401"; other failures read the
                    // error stream, and read maps a null stream to "".
                    body = code == 401 ? "401" : read(success ? connection.getInputStream() : connection.getErrorStream());
                    connection.disconnect();
                } catch (Exception e) {
                    body = "";
                }
                // Final copies for the inner Runnable to capture.
                final boolean ok = success;
                final String result = body;
                if (request.callback != null) {
                    AppApplication.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.callback.onResult(ok, result);
                        }
                    });
                }
            }
        });
    }

    public static HttpURLConnection open(NetRequest request) throws Exception {
        String form = encode(request.params);
        String url = request.url;
        if (!request.post && !form.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A timeout throws into execute's catch.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        if (request.headers != null) {
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (request.post) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // A set body wins over params and gets no Content-Type here; only the params fallback
            // is marked form-encoded.
            String content = request.body != null ? request.body : form;
            if (request.body == null) {
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }

    /**
     * Pairs follow the map's iteration order; null params give an empty string.
     */
    public static String encode(Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        }
        return form.toString();
    }

    public static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies up to 8 KB per read until the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Decoded as UTF-8 whatever charset the response declares.
        return out.toString("UTF-8");
    }
}
