package lib.common.http;

import java.util.Map;

/**
 * One request for NetClient. With post false, params go into the URL's query; with post true, body
 * is sent as it is, or else params form-encoded.
 */
public class NetRequest {
    public interface Callback {
        /**
         * Runs on the main thread. success is true for a 2xx answer; a 401 answer has the body
         * "401".
         */
        void onResult(boolean success, String body);
    }

    public String url;
    public Map<String, String> headers;
    public Callback callback;
    public boolean post;
    public Object tag;
    public Map<String, String> params;
    public String body;
}
