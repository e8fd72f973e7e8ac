package app.ads.sdk.ad.video;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A VAST creative resource (StaticResource, HTMLResource or IFrameResource): its content and
 * kinds. For a StaticResource the content is a URL and the content type comes from its
 * creativeType; the other two have content type NONE.
 */
public class CompanionResource {
    public static final Set<String> IMAGE_TYPES = new HashSet<>(Arrays.asList("image/jpeg", "image/jpg", "image/png", "image/bmp", "image/gif"));
    public static final Set<String> JAVASCRIPT_TYPES = new HashSet<>(Arrays.asList("application/javascript", "application/x-javascript", "text/javascript"));

    public enum ResourceType {
        STATIC_RESOURCE, HTML_RESOURCE, IFRAME_RESOURCE
    }

    public enum ResourceContentType {
        NONE, IMAGE, JAVASCRIPT
    }

    public String resource;
    public ResourceType resourceType;
    public ResourceContentType contentType;

    public CompanionResource(String resource, ResourceType resourceType, ResourceContentType contentType) {
        this.resource = resource;
        this.resourceType = resourceType;
        this.contentType = contentType;
    }
}
