package app.ads.sdk.ad.video.loader;

/**
 * VAST error codes, sent in the [ERRORCODE] macro of error URLs.
 */
public enum ErrorCode {
    WRAPPER_TIMEOUT(301),
    NO_ADS_VAST_RESPONSE(303),
    UNDEFINED_ERROR(900);

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }
}
