// Stand-in for the ad SDK's JSON-serialisable event source.
package vendor.ads.sdk.core.ad.model;

import org.json.JSONObject;

public interface JsonSource {
    JSONObject toJson();
}
