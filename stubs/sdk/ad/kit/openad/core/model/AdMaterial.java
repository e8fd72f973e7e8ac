// Stand-in for the ad SDK's ad material; only its extras are read.
package sdk.ad.kit.openad.core.model;

import java.util.Map;

public class AdMaterial {
    public Map<String, Object> extras;
}
