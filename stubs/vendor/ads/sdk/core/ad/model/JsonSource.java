package vendor.ads.sdk.core.ad.model;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's JSON-serialisable event source.
 */
public interface JsonSource {
    JSONObject toJson();
}
