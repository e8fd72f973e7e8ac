/*
 * Fills the end card of a full-screen ad from its material. VAST material goes through a
 * VastEndCardLoader, which shows the companion ad either as a sized image or as HTML in a web
 * view. The image is loaded asynchronously and handled by EndCardImageCallback, while the web view
 * is watched by VastWebViewClient. Other material fills whichever icon, rating, title and comment
 * views have been assigned. The view fields are set from outside, and any left null are skipped.
 */
package reward.fullscreen;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.widget.TTRatingBar2;
import com.bytedance.sdk.openadsdk.core.widget.TTRoundRectImageView;

import component.image.ImageRequest;
import component.image.ImageScaleType;
import component.image.loader.ImageLoader;
import app.ads.sdk.base.util.NetworkUtils;
import com.adsdk.lib.core.utils.ResourceUtils;
import app.ads.sdk.ad.video.CompanionAd;
import core.HtmlUtils;
import app.ads.sdk.ad.video.MaterialInfo;
import app.ads.sdk.ad.video.CompanionResource.ResourceContentType;
import app.ads.sdk.ad.image.ImageManager;
import sdk.ad.kit.openad.core.model.AdMaterial;
import app.util.media.ScreenUtils;
import reward.endcard.EndCardImageCallback;
import reward.endcard.VastClickListener;
import reward.endcard.VastEndCardLoader;
import reward.endcard.VastWebViewClient;

public class FullInteractionEndCard {

    public final Activity activity;
    public FrameLayout container;

    public TTRoundRectImageView iconView;
    public TTRatingBar2 ratingBar;
    public TextView titleView;
    public TextView descView;
    public TextView commentView;
    public LinearLayout bottomLayout;
    public TextView extraView;

    public boolean isShown;

    /**
     * Created on the first VAST bind and reused afterwards, so fields such as hasVast keep values
     * from earlier materials unless they are overwritten.
     */
    public VastEndCardLoader endCardLoader;

    public FullInteractionEndCard(Activity activity) {
        this.activity = activity;
    }

    public void bindMaterial(AdMaterial material) {
        // In the VAST branch, the icon, rating, title and comment views are never touched.
        if (material.isVast()) {
            if (endCardLoader == null) {
                endCardLoader = new VastEndCardLoader(activity);
            }
            VastEndCardLoader loader = endCardLoader;
            // Views are looked up through the loader's activity, so with no activity nothing is
            // bound.
            if (loader.activity != null) {
                loader.material = material;
                loader.vastContainer = loader.activity.findViewById(ResourceUtils.getId(loader.activity, "tt_reward_full_endcard_vast"));
                if (loader.material.getMaterialInfo() != null) {
                    CompanionAd companionAd = loader.material.getMaterialInfo().companionAd;
                    // With no companion ad, the VAST path binds nothing.
                    if (companionAd != null) {
                        String imageUrl = companionAd.getImageUrl();
                        // A non-empty image URL selects the image path; otherwise the companion's
                        // resource is rendered in the web view.
                        if (!TextUtils.isEmpty(imageUrl)) {
                            // hasVast is set as soon as an image URL exists, before the image has
                            // loaded or failed.
                            loader.hasVast = true;
                            loader.vastImage = loader.activity.findViewById(ResourceUtils.getId(loader.activity, "tt_reward_full_endcard_vast_image"));
                            int imageWidth = companionAd.width;
                            int imageHeight = companionAd.height;
                            MaterialInfo materialInfo = loader.material.getMaterialInfo();
                            // Sizing and the click listener need both companion dimensions
                            // non-zero and the image view present; otherwise the image still loads
                            // at the view's current size and gets no click handler.
                            if (imageWidth != 0 && imageHeight != 0 && loader.vastImage != null) {
                                if (loader.activity != null) {
                                    // size the image view from the image's aspect ratio and the screen size
                                    int screenWidth = ScreenUtils.getScreenWidth(loader.activity);
                                    int screenHeight = ScreenUtils.getScreenHeight(loader.activity);
                                    float ratio = (float) imageWidth / imageHeight;
                                    float screenWidthF = screenWidth;
                                    // Fits the image inside the screen and keeps its aspect ratio.
                                    // For example, a 600x400 image on a 1080x1920 screen has ratio
                                    // 1.5, which exceeds 0.5625, so the width stays 1080 and the
                                    // height becomes ceil(1080/1.5) = 720. An image taller than
                                    // the screen's ratio instead keeps the screen height and
                                    // narrows the width.
                                    if (ratio <= screenWidthF / screenHeight) {
                                        screenWidth = (int) Math.ceil(screenHeight * ratio);
                                    } else {
                                        screenHeight = (int) Math.ceil(screenWidthF / ratio);
                                    }
                                    // The cast requires the image view to sit inside a
                                    // FrameLayout.
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loader.vastImage.getLayoutParams();
                                    layoutParams.width = screenWidth;
                                    layoutParams.height = screenHeight;
                                    loader.vastImage.setLayoutParams(layoutParams);
                                    // One listener instance handles both clicks and touches on the
                                    // image.
                                    loader.clickListener = new VastClickListener(loader, "VAST_END_CARD", materialInfo);
                                    loader.vastImage.setOnClickListener(loader.clickListener);
                                    loader.vastImage.setOnTouchListener(loader.clickListener);
                                }
                            }
                            // The request is cast to the loader builder so that the scale type and
                            // callback can be set; the cast requires createImageRequest to return
                            // an ImageLoaderBuilder.
                            ImageRequest request = NetworkUtils.createImageRequest(imageUrl);
                            ImageLoader.ImageLoaderBuilder builder = (ImageLoader.ImageLoaderBuilder) request;
                            builder.scaleType = ImageScaleType.BITMAP;
                            builder.listener = new EndCardImageCallback(loader, imageUrl);
                            new ImageLoader(builder, null).execute();
                        } else {
                            // Web path: the web view is found and configured before any content is
                            // chosen, even if no HTML results below.
                            loader.webView = loader.activity.findViewById(ResourceUtils.getId(loader.activity, "tt_reward_full_endcard_vast_web"));
                            loader.webView.initSettings();
                            loader.webView.setDisplayZoomControls(false);
                            loader.webView.setWebViewClient(new VastWebViewClient(loader));
                            String html = null;
                            // Builds markup from the resource type. A static image is wrapped in a
                            // full-width img tag and static JavaScript in a script tag. An HTML
                            // resource is used as is, and an iframe gets the companion's width and
                            // height. Any other type or content type leaves html null.
                            switch (companionAd.resourceType) {
                                case STATIC_RESOURCE: {
                                    ResourceContentType contentType = companionAd.contentType;
                                    if (contentType == ResourceContentType.IMAGE) {
                                        html = "<html><head></head><body style=\"margin:0;padding:0\"><img src=\""
                                                + companionAd.resource
                                                + "\" width=\"100%\" style=\"max-width:100%;max-height:100%;\" /></body></html>";
                                        // This break leaves the switch and skips the JavaScript
                                        // check.
                                        break;
                                    }
                                    if (contentType == ResourceContentType.JAVASCRIPT) {
                                        html = "<script src=\"" + companionAd.resource + "\"></script>";
                                    }
                                    break;
                                }
                                case HTML_RESOURCE:
                                    html = companionAd.resource;
                                    break;
                                case IFRAME_RESOURCE:
                                    html = "<iframe frameborder=\"0\" scrolling=\"no\" marginheight=\"0\" marginwidth=\"0\" style=\"border: 0px; margin: 0px;\" width=\""
                                            + companionAd.width + "\" height=\"" + companionAd.height + "\" src=\""
                                            + companionAd.resource + "\"></iframe>";
                                    break;
                                default:
                                    break;
                            }
                            // hasVast is set, and anything is loaded, only when some content was
                            // produced.
                            if (html != null) {
                                loader.hasVast = true;
                                // Only a raw HTML resource can start with http, because the
                                // wrapped forms begin with a tag; such a value is loaded as a URL
                                // instead of as markup.
                                if (html.startsWith("http")) {
                                    loader.webView.loadUrl(html);
                                } else {
                                    // The formatted markup is used when HtmlUtils returns
                                    // something non-empty; otherwise the raw markup is loaded, as
                                    // UTF-8 and with no base URL.
                                    String formatted = HtmlUtils.formatHtml(html);
                                    String data = TextUtils.isEmpty(formatted) ? html : formatted;
                                    loader.webView.setDefaultTextEncodingName("UTF-8");
                                    loader.webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Non-VAST path: each view is bound only if it has been assigned. The icon also needs
            // app info with a non-empty icon URL.
            if (iconView != null && material.appInfo != null && !TextUtils.isEmpty(material.appInfo.iconUrl)) {
                ImageManager.getInstance().displayImage(material.appInfo, iconView);
            }

            if (ratingBar != null) {
                ScreenUtils.bindRating(null, ratingBar, material, activity);
            }

            if (titleView != null) {
                // The title prefers a non-empty brand name and falls back to the material title.
                if (material.brandInfo != null && !TextUtils.isEmpty(material.brandInfo.name)) {
                    titleView.setText(material.brandInfo.name);
                } else {
                    titleView.setText(material.title);
                }
            }

            if (commentView != null) {
                ScreenUtils.bindComment(commentView, material, activity, "tt_comment_num_backup");
            }
        }
    }

    /**
     * The description is set only for non-empty text and an assigned view; null or empty text
     * leaves the current text in place.
     */
    public void setDescriptionText(String desc) {
        if (!TextUtils.isEmpty(desc) && descView != null) {
            descView.setText(desc);
        }
    }


}
