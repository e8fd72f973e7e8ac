/*
 * Shows one user's profile picture full screen and lets the user open the profile in the Instagram
 * app, save the picture, mark it as a favorite or fetch a higher-resolution copy. initView reads
 * the InstaUser extra, records it in history and loads the normal picture. loadHdImage may start
 * an interstitial ad, requires a stored cookie and requests the user's info. The response callback
 * and the ad events in onEvent share hdPicUrlInfo, hdPicVersions and waitingForAd, and with ads
 * on, whichever of the two arrives last lets showHdImage fetch the bytes and replace the picture.
 */
package big.instagram.profile.act;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import big.instagram.profile.act.gallery.view.photoview.PhotoView;
import big.instagram.profile.act.ins.dialog.LoginDialog;
import big.instagram.profile.analyze.AnalyticsUtil;
import big.instagram.profile.base.BaseActivity;
import big.instagram.profile.bean.EventInfo;
import big.instagram.profile.bean.FavoriteItem;
import big.instagram.profile.bean.InstaUser;
import big.instagram.profile.constant.EventConstants;
import big.instagram.profile.utils.EventUtil;
import big.instagram.profile.utils.ImageUtil;
import big.instagram.profile.utils.PermissionUtil;
import big.instagram.profile.widget.dialog.ADLoadingDialog;
import big.profile.picture.forinstagram.R;

import butterknife.Bind;
import butterknife.OnClick;

import app.ads.AdLoadCallback;
import app.ads.InterstitialHolder;
import app.cache.FavoriteDao;
import app.cache.UserDao;
import app.listeners.AdDismissListener;
import app.listeners.SaveImageListener;
import app.prefs.PrefsUtil;
import app.prefs.RemoteConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.j256.ormlite.dao.Dao;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import lib.ad.common.request.AdRequestFactory;
import lib.util.AppContextHolder;
import lib.common.http.NetClient;
import lib.common.http.NetRequest;
import lib.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class FullImageActivity extends BaseActivity {

    @Override
    public int getThemeColor() {
        return PrefsUtil.getColor(R.color.black);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so it replaces the default transition. An enter value of 0
        // means the activity shown underneath gets no animation.
        overridePendingTransition(0, R.anim.layout_up_down);
    }

    /**
     * These fields are filled by FullImageActivity$$ViewBinder and are null before bind and after
     * unbind.
     */
    @Bind(R.id.iv_fill_image)
    public PhotoView iv_fill_image;

    @Bind(R.id.spin_kit)
    public SpinKitView spin_kit;

    @Bind(R.id.ll_improve_quality)
    public LinearLayout ll_improve_quality;

    @Bind(R.id.iv_improve_quality)
    public ImageView iv_improve_quality;

    @Bind(R.id.tv_quality)
    public TextView tv_quality;

    @Bind(R.id.iv_favorite)
    public ImageView iv_favorite;

    /**
     * One handler serves all five clickable views, and the binder attaches it through debouncing
     * listeners.
     */
    @OnClick({
            R.id.zoomImageViewViewOnInstagram,
            R.id.ll_improve_quality,
            R.id.iv_back,
            R.id.iv_download,
            R.id.iv_favorite
    })
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_back:

                finish();

                break;

            case R.id.zoomImageViewViewOnInstagram:

                try {

                    // The intent is restricted to the Instagram app package, so when that app is
                    // not installed startActivity throws. The catch swallows that, and a null user
                    // as well, and nothing opens.
                    Uri uri = Uri.parse("https://www.instagram.com/" + user.username);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    intent.setPackage("com.instagram.android");

                    startActivity(intent);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.iv_download: {

                // Saving is handed to SaveImageListener, which receives this activity, through
                // PermissionUtil together with both storage permissions.
                PermissionUtil.requestPermission(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        new SaveImageListener(this));

                break;
            }

            case R.id.iv_favorite: {

                if (user != null) {

                    // The favorite state is read back from the database by profile_pic_url rather
                    // than from isFavorite. When no stored item is found, because of no match, no
                    // dao or a failed query, a new item built from the user is toggled and the
                    // icon is selected. When one is found, that item is toggled and the icon is
                    // deselected.
                    Dao<FavoriteItem, Integer> dao = FavoriteDao.getInstance().dao;

                    FavoriteItem item;

                    if (dao != null) {
                        try {
                            item = dao.queryBuilder().where().eq("profile_pic_url", user.profile_pic_url)
                                    .queryForFirst();
                        } catch (Exception e) {
                            Logger.logError(e);
                            item = null;
                        }
                    } else {
                        item = null;
                    }

                    if (item == null) {
                        FavoriteDao.getInstance().toggle(user.toFavoriteItem());
                        iv_favorite.setSelected(true);
                    } else {
                        FavoriteDao.getInstance().toggle(item);
                        iv_favorite.setSelected(false);
                    }

                }

                // Posted whether or not a toggle happened, including when user is null.
                EventUtil.post(EventConstants.EVT_FAVORITE_UPDATE);

                break;
            }

            case R.id.ll_improve_quality: {

                // Taps while a request is in flight are ignored by the loadingHd guard, and after
                // a successful display showHdImage disables this row.
                loadHdImage();

                break;
            }

        }
    }

    public InstaUser user = null;
    public String imageUrl = "";

    /**
     * Set once in initView from the database and not changed by the favorite toggle.
     */
    public boolean isFavorite = false;

    /**
     * Filled only when the response lacks hd_profile_pic_url_info; its last entry then becomes
     * hdPicUrlInfo, on the ad event or at once when no ad is awaited.
     */
    public JSONArray hdPicVersions = null;
    /**
     * The object whose url, width and height showHdImage reads. While it is null, showHdImage does
     * nothing.
     */
    public JSONObject hdPicUrlInfo = null;

    /**
     * imageUrl starts as the normal picture URL and becomes the HD URL once showHdImage has data.
     */
    public static String getImageUrl(FullImageActivity activity) {
        return activity.imageUrl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activ_full_image;
    }

    @Override
    public void initView(View view) {

        // The user must arrive as a serialized InstaUser under the key "user".
        user = (InstaUser) getIntent().getSerializableExtra("user");

        if (user != null) {

            // Each opened user is saved to history, and the history event is posted so
            // HistoryActivity reloads its list.
            UserDao.getInstance().add(user);
            EventUtil.post(EventConstants.EVT_HISTORY_UPDATE);

            imageUrl = user.profile_pic_url;

            // The icon's first state is looked up by picture URL, which is the same key the toggle
            // uses.
            isFavorite = FavoriteDao.getInstance().existsByPicUrl(user.profile_pic_url);

            iv_favorite.setSelected(isFavorite);

        }

        ImageUtil.loadUrl(iv_fill_image, user.profile_pic_url);

        // Glide's listener hides the spinner on either outcome and reveals the image view on
        // success. Returning false from both callbacks lets Glide go on with its default handling,
        // so on success the drawable is still set into iv_fill_image.
        DrawableTypeRequest<String> request = Glide.with(view.getContext()).load(user.profile_pic_url);
        request.listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                spin_kit.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                spin_kit.setVisibility(View.GONE);
                iv_fill_image.setVisibility(View.VISIBLE);
                return false;
            }
        });
        request.into(iv_fill_image);

    }

    @Override
    public void onEvent(EventInfo event) {

        switch (event.getId()) {

            case EventConstants.INTERSTITIAL_AD_LOADED:
            // Loaded and complete are handled alike, and both end the wait started in loadHdImage.
            case EventConstants.INTERSTITIAL_AD_COMPLETE: {

                // Clearing the flag first means a response that arrives later displays the image
                // by itself, since no ad is awaited any more.
                waitingForAd = false;

                // Once finishing, the wait is ended but no dialog or image work is done.
                if (isFinishing()) {
                    return;
                }

                // The loading dialog only appears when an ad is held, and AdDismissListener
                // receives this activity for when it closes.
                if (InterstitialHolder.ad != null) {
                    ADLoadingDialog loadingDialog = new ADLoadingDialog();
                    loadingDialog.setDismissListener(new AdDismissListener(this));
                    loadingDialog.show(this, ADLoadingDialog.class.getSimpleName());
                }

                // Covers a response that already set hdPicUrlInfo. When it is still null, this
                // call returns at once.
                showHdImage();

                if (hdPicVersions != null) {

                    if (hdPicVersions.size() == 0) {
                        return;
                    }

                    // With three versions, index 2 is taken. An empty array ends handling before
                    // this point.
                    hdPicUrlInfo = hdPicVersions.getJSONObject(hdPicVersions.size() - 1);

                    showHdImage();
                }

                break;
            }

            case EventConstants.EVT_LOGIN_SUCCESS: {

                // A successful login retries the HD load, which reads the stored cookie again.
                loadHdImage();

                break;
            }

            default:
                break;

        }
    }

    /**
     * Set when an HD load starts with ads switched on and cleared by an interstitial ad event.
     * While it is set, the response does not display the image.
     */
    public boolean waitingForAd = false;

    /**
     * True from the start of loadHdImage until the response callback runs or the cookie check
     * fails, so only one request is in flight at a time.
     */
    public boolean loadingHd = false;

    public final void loadHdImage() {

        if (loadingHd) {
            return;
        }

        loadingHd = true;


        // With the remote ad switch on, display waits for an ad event. A new ad load starts only
        // when InterstitialHolder holds none.
        if (RemoteConfig.getInstance().getBoolean("ad_interstitial_switch")) {
            waitingForAd = true;

            if (InterstitialHolder.ad == null) {
                InterstitialAd.load(
                        AppContextHolder.getInstance().context,
                        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                        AdRequestFactory.create(),
                        new AdLoadCallback());
            }
        }

        AnalyticsUtil.logEvent("load_hd");

        // Without a stored cookie, the guard is released so a later attempt can run, and the login
        // dialog is shown instead of sending a request.
        if (TextUtils.isEmpty(PrefsUtil.getString("instagram_cookie"))) {
            loadingHd = false;
            LoginDialog.showDialog(getSupportFragmentManager());
            return;
        }

        String link = "";

        try {
            link = String.format("https://i.instagram.com/api/v1/users/%s/info/", user.pk);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> headers = new HashMap<>();
        // The fixed User-Agent string and the stored cookie go out as request headers.
        headers.put("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 12_3_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/15E148 Instagram 105.0.0.11.118 (iPhone11,8; iOS 12_3_1; en_US; en-US; scale=2.00; 828x1792; 165586599)");
        headers.put("cookie", PrefsUtil.getString("instagram_cookie"));

        // The spinner stays visible until showHdImage's Glide load ends or parsing fails.
        spin_kit.setVisibility(View.VISIBLE);

        NetClient httpClient = NetClient.getInstance();
        NetRequest.Callback callback = new NetRequest.Callback() {
            @Override
            public void onResult(boolean success, String response) {

                // Released first so that every outcome, including the login and parse-error
                // branches, allows another attempt.
                loadingHd = false;

                // Matches only a body that is exactly "401". An HTML page mentioning "login" is
                // treated the same, and both lead to the login dialog, from which
                // EVT_LOGIN_SUCCESS can retry.
                boolean is401 = !TextUtils.isEmpty(response)
                        && response.equals("401");

                if ((response.contains("<html") && response.contains("login")) || is401) {
                    LoginDialog.showDialog(getSupportFragmentManager());

                } else {

                    // A body that is not the expected JSON hides the spinner and shows nothing.
                    try {
                        // Logged before parsing, so it counts every response that is not a login
                        // page, even one that then fails to parse.
                        AnalyticsUtil.logEvent("load_hd_success");

                        JSONObject json = JSON.parseObject(response);

                        JSONObject userInfo = json.getJSONObject("user");

                        // The response comes in two shapes: a direct hd_profile_pic_url_info, or a
                        // hd_profile_pic_versions array whose last entry is shown.
                        hdPicUrlInfo = userInfo.getJSONObject("hd_profile_pic_url_info");

                        if (hdPicUrlInfo == null) {
                            hdPicVersions = userInfo.getJSONArray("hd_profile_pic_versions");
                            AnalyticsUtil.logEvent("hd_image_new");
                        } else {
                            AnalyticsUtil.logEvent("hd_image");
                        }

                        // While an ad is pending, display is left to the ad event handler. Otherwise
                        // a missing hd_profile_pic_url_info is taken from the last version, as there.
                        if (!waitingForAd) {
                            if (hdPicUrlInfo == null && hdPicVersions != null && hdPicVersions.size() > 0) {
                                hdPicUrlInfo = hdPicVersions.getJSONObject(hdPicVersions.size() - 1);
                            }
                            showHdImage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        spin_kit.setVisibility(View.GONE);
                    }
                }
            }
        };
        // A GET request with only url, headers and callback set. Everything after it happens in
        // the callback.
        NetRequest request = new NetRequest();
        request.url = link;
        request.headers = headers;
        request.callback = callback;
        request.post = false;
        request.tag = null;
        request.params = null;
        request.body = null;
        httpClient.execute(request);
    }

    public final void showHdImage() {

        // Both the response path and the ad path call this, possibly before either has supplied
        // data, so null just returns.
        if (hdPicUrlInfo == null) {
            return;
        }

        imageUrl = hdPicUrlInfo.getString("url");

        // Read as strings and joined, so width 1080 and height 1080 show "1080x1080".
        String width = hdPicUrlInfo.getString("width");
        String height = hdPicUrlInfo.getString("height");

        tv_quality.setText(width + "x" + height);

        // Tinting the icon and disabling the row mark the HD copy as loaded, and a disabled view
        // no longer passes taps on to loadHdImage.
        iv_improve_quality.setColorFilter(PrefsUtil.getColor(R.color.base_theme_color));
        ll_improve_quality.setEnabled(false);

        // Load the image as raw bytes through a byte-array transcoder
        Glide.with(this).load(imageUrl).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {

                        // The spinner is hidden before the bytes are handed to
                        // ImageUtil.loadBytes, which draws them into iv_fill_image.
                        spin_kit.setVisibility(View.GONE);

                        // On failure the spinner is hidden as well, a debug log is written, and the
                        // earlier image stays.
                        ImageUtil.loadBytes(iv_fill_image, resource, 0, false);

                        AnalyticsUtil.logEvent("load_hd_show");

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        spin_kit.setVisibility(View.GONE);
                        Log.d("!=!", "e===" + e);


                    }
                });
    }

}
