/*
 * Static helpers for an ad SDK: typed key-value storage, bidding win and loss URL reporting,
 * thread dispatch, device ROM and notch detection, WebView data-directory handling, bitmap scaling
 * and rotation, and filter-word JSON conversion. Every typed getter and setter first calls
 * isInitialized, then isMultiProcessSupported. In single-process mode it works directly on
 * SharedPreferences through getSpFile, and putSpValue mirrors each write into the soft-referenced
 * memoryCache. In multi-process mode it builds a URI of the form base + type + "/" + key +
 * "?sp_file_name=" + file and calls getType, update or delete on the resolved provider. Setters
 * lock on the MultiProcessPrefs class, and local writes also lock on the LocalPrefs class.
 */
package app.util.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.core.u;

import app.util.CommonUtils;
import lib.util.log.Logger;
import ad.log.event.ListenerEventManager;
import sdk.component.base.ad.thread.ExecutorHolder;
import sdk.ad.kit.component.thread.VastEndCardEvent;
import sdk.ad.kit.openad.core.AppContext;
import sdk.ad.kit.openad.core.GlobalInfo;
import sdk.ad.kit.openad.core.HandlerHolder;
import sdk.ad.kit.openad.core.model.AdMaterial;
import sdk.ad.kit.openad.multipro.ProviderConfig;
import sdk.ad.kit.openad.multipro.prefs.LocalPrefs;
import sdk.ad.kit.openad.multipro.prefs.MultiProcessPrefs;
import sdk.ad.kit.openad.multipro.provider.ProviderResolver;
import lib.util.AppContextHolder;
import sdk.video.kit.component.player.controller.AdvancedVideoController;
import sdk.video.kit.component.player.controller.DefaultVideoController;
import sdk.video.kit.component.player.controller.VideoController;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members; the fields are process-wide state shared by all callers, and none of
 * them is reset once set.
 */
public class SpHelper {
    /**
     * Meaningful only after multiProcessChecked is true; until then it keeps its false default.
     */
    public static boolean multiProcessEnabled = false;
    public static boolean multiProcessChecked = false;
    /**
     * Checked together with AppContext.getContext() by isInitialized; when null, getAppContext
     * falls back to the SDK context.
     */
    public static Context appContext;
    /**
     * Filled by the first isRomType call and never recomputed, so every later call compares
     * against the same detected name.
     */
    public static String romName;
    /**
     * Set alongside romName; it holds the property value that matched, the display string, or
     * "unknown".
     */
    public static String romVersion;
    /**
     * Maps a resolved file name, with the default applied, to that file's key-value map. The soft
     * reference lets the whole cache be collected under memory pressure; readers then see null and
     * treat every key as uncached.
     */
    public static SoftReference<ConcurrentHashMap<String, Map<String, Object>>> memoryCache;
    /**
     * Volatile so the unlocked null check in initThreadPool sees a fully built executor published
     * by another thread.
     */
    public static volatile ThreadPoolExecutor executor;
    /**
     * Lazily decoded once by appendAnyDoorId and then reused.
     */
    public static String anyDoorParamName;

    /**
     * Fires the win notice only for materials whose "sdk_bidding_type" extra parses to 2. A
     * non-numeric type or a non-String "nurl" throws inside the try and is only logged.
     */
    public static void reportWin(AdMaterial material, Double price) {
        if (material == null) {
            return;
        }

        Map<String, Object> extras = material.extras;
        if (extras == null) {
            return;
        }

        try {
            Object biddingType = extras.get("sdk_bidding_type");
            if (biddingType == null) {
                return;
            }

            if (Integer.parseInt(biddingType.toString()) != 2) {
                return;
            }

            String winUrl = (String) extras.get("nurl");
            if (TextUtils.isEmpty(winUrl)) {
                return;
            }

            if (price != null) {
                // The price is inserted with Double's toString, so a price of 1.5 becomes "1.5"
                // and 2 becomes "2.0"; with a null price the placeholder stays in the URL.
                winUrl = winUrl.replace("${AUCTION_BID_TO_WIN}", String.valueOf(price));
            }

            AppContext.getTracker().track(winUrl);
        } catch (Throwable e) {
            Logger.logError("report Win error");
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Both contexts must be present. Every storage getter and setter returns its default or does
     * nothing when this is false, and each call logs the error again.
     */
    public static boolean isInitialized() {
        if (appContext != null && AppContext.getContext() != null) {
            return true;
        }
        Logger.logError("The context of SPHelper is null, please initialize sdk in main process");
        return false;
    }

    /**
     * Returns null instead of throwing, both when not initialized and when resolving fails;
     * callers skip the provider path on null.
     */
    public static ListenerEventManager getProvider() {
        try {
            if (isInitialized()) {
                return ProviderResolver.resolve(AppContext.getContext());
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    public static Context getAppContext() {
        return appContext != null ? appContext : AppContext.getContext();
    }

    /**
     * Hashes the string's default-charset bytes and hex-encodes the 16-byte digest into 32
     * lowercase characters. Null or empty input, or a missing MD5 algorithm, yields "".
     */
    public static String md5Hex(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(source.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

        String result = "";
        int length = digest.length;
        for (int i = 0; i < length; ++i) {
            // Masking with 255 turns the signed byte into 0..255. A byte of -1 gives "ff", and 10
            // gives "a", which the padding below turns into "0a".
            String hexPart = Integer.toHexString(digest[i] & 255);
            if (hexPart.length() == 1) {
                hexPart = "0" + hexPart;
            }
            result += hexPart;
        }
        return result;
    }

    /**
     * Common prefix of every provider URI. For example, a string key "k" in file "f" becomes this
     * prefix + "string/k?sp_file_name=f".
     */
    public static String getSpBaseUrl() {
        return ProviderConfig.authorityUri + "/" + "t_sp" + "/";
    }

    /**
     * Returns -1 only when the package lookup throws NameNotFoundException; other exceptions
     * propagate.
     */
    public static int getVersionCode() {
        PackageInfo packageInfo = null;

        try {
            Context context = AppContextHolder.getInstance().context;
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null ? packageInfo.versionCode : -1;
    }

    /**
     * Uses substring tests on the locale's language code, so "ar" and the legacy Hebrew code "iw"
     * both return true.
     */
    public static boolean isRtlLanguage() {
        Context context = AppContextHolder.getInstance().context;
        String language = context.getResources().getConfiguration().locale.getLanguage();
        return language.contains("ar") || language.contains("fa") || language.contains("ur") || language.contains("iw");
    }

    /**
     * True only for a live activity and a non-empty url; openUrl relies on this as its only guard.
     */
    public static boolean canNavigateTo(Activity activity, String url) {
        if (activity == null || !isActivityAlive(activity)) {
            return false;
        }

        return !TextUtils.isEmpty(url);
    }

    /**
     * Runs the getprop command in a child process and returns the first line of its output.
     * Returns null on IOException; callers test the result with TextUtils.isEmpty, so null and an
     * empty line both count as an unset property.
     */
    public static String getSystemProperty(String propertyName) {
        String propertyValue;
        BufferedReader reader = null;

        try {
            Process process = Runtime.getRuntime().exec("getprop " + propertyName);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            propertyValue = reader.readLine();
            reader.close();
        } catch (IOException e) {
            propertyValue = null;
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Storage and cache both resolve names here, so a null name, an empty name and the default
     * name all address the same file and the same cache slot.
     */
    public static String getSpNameOrDefault(String fileName) {
        return TextUtils.isEmpty(fileName) ? "sphelper_ttopenadsdk" : fileName;
    }

    /**
     * Appended after the key in provider URIs; for a null or empty name no query is added at all.
     */
    public static String buildSpFileSuffix(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        return "?sp_file_name=" + fileName;
    }

    /**
     * Double-checked lazy creation under the ExecutorHolder class lock. Because the queue is
     * unbounded, it never rejects, so the pool never grows past its 2 core threads despite the
     * large maximum.
     */
    public static void initThreadPool() {
        if (executor != null) {
            return;
        }
        synchronized (ExecutorHolder.class) {
            if (executor == null) {
                executor = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), ExecutorHolder.createThreadFactory());
                // Lets even the core threads exit after 10 seconds idle, so an unused pool holds
                // no threads.
                executor.allowCoreThreadTimeOut(true);
            }
        }
    }

    /**
     * Passing a null file name targets the default file. The outer lock is the same monitor
     * setStringValue takes, and Java monitors are reentrant, so the nested lock does not block.
     */
    public static void putDefaultString(String key, String value) {
        synchronized (MultiProcessPrefs.class) {
            setStringValue(null, key, value);
        }
    }

    /**
     * In multi-process mode the delete goes through the "long/" URI segment whatever type the key
     * was stored as.
     */
    public static void removeSpValue(String fileName, String key) {
        if (!isInitialized()) {
            return;
        }
        try {
            if (!isMultiProcessSupported()) {
                removeSpKey(getAppContext(), fileName, key);
                return;
            }

            ListenerEventManager provider = getProvider();
            if (provider != null) {
                Uri uri = Uri.parse(getSpBaseUrl() + "long/" + key + buildSpFileSuffix(fileName));
                provider.delete(uri, null, null);
            }

        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * Removes the key from the file and then from that file's cache map, so a later putSpValue of
     * the old value is not skipped as unchanged. Any failure is swallowed.
     */
    public static void removeSpKey(Context context, String fileName, String key) {
        try {
            SharedPreferences pref = getSpFile(context, fileName);
            if (pref == null) {
                return;
            }

            SharedPreferences.Editor editor = pref.edit();
            editor.remove(key);
            editor.apply();

            if (memoryCache != null && memoryCache.get() != null) {
                String spName = getSpNameOrDefault(fileName);
                Map<String, Object> fileCache = memoryCache.get().get(spName);
                // Returns early when the file has no cache entries; there is nothing to evict.
                if (fileCache == null || fileCache.size() == 0) {
                    return;
                }

                fileCache.remove(key);
            }
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * Same gating as reportWin, using "lurl" and three placeholders. Each placeholder is replaced
     * only when its argument is non-null; otherwise it stays literally in the URL.
     */
    public static void reportLoss(AdMaterial material, Double price, String winPrice, String lossReason) {
        if (material == null) {
            return;
        }

        Map<String, Object> extras = material.extras;
        if (extras == null) {
            return;
        }

        try {
            Object biddingType = extras.get("sdk_bidding_type");
            if (biddingType == null) {
                return;
            }

            if (Integer.parseInt(biddingType.toString()) != 2) {
                return;
            }

            String loseUrl = (String) extras.get("lurl");
            if (TextUtils.isEmpty(loseUrl)) {
                return;
            }

            if (price != null) {
                loseUrl = loseUrl.replace("${AUCTION_PRICE}", String.valueOf(price));
            }
            if (lossReason != null) {
                loseUrl = loseUrl.replace("${AUCTION_LOSS}", lossReason);
            }
            if (winPrice != null) {
                loseUrl = loseUrl.replace("${AUCTION_WINNER}", winPrice);
            }

            AppContext.getTracker().track(loseUrl);
        } catch (Throwable e) {
            Logger.logError("report Loss error");
        }
    }

    /**
     * Detection runs only on the first call. The properties are probed in a fixed order and the
     * first non-empty one wins; each probe starts a getprop process, so up to five run the first
     * time.
     */
    public static boolean isRomType(String targetRom) {
        if (romName != null) {
            return romName.equals(targetRom);
        }
        // The assignment inside the condition means romVersion ends up holding the value of
        // whichever property matched.
        if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.miui.ui.version.name"))) {
            romName = "MIUI";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.build.version.emui"))) {
            romName = "EMUI";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.build.version.opporom"))) {
            romName = "OPPO";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.vivo.os.version"))) {
            romName = "VIVO";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.smartisan.version"))) {
            romName = "SMARTISAN";
        } else {
            // Fallback when no property matched. For example, a display string without the marker
            // and a manufacturer of "google" give romName "GOOGLE" and romVersion "unknown".
            romVersion = Build.DISPLAY;
            if (romVersion.toUpperCase().contains("FLYME")) {
                romName = "FLYME";
            } else {
                romVersion = "unknown";
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return romName.equals(targetRom);
    }

    public static boolean isMultiProcessSupported() {
        if (!multiProcessChecked) {
            // The flag is read once and then reused for the life of the process. A later change to
            // the stored flag is not seen. It is marked checked first, so the read below takes the
            // single-process path instead of coming back here.
            multiProcessChecked = true;
            multiProcessEnabled = getBooleanValue("sp_multi_info", "is_support_multi_process", false);
        }
        return multiProcessEnabled;
    }

    /**
     * Clears the stored file and empties its cache map in place; the map entry itself stays in
     * memoryCache.
     */
    public static void clearSpFile(Context context, String fileName) {
        SharedPreferences.Editor editor = getSpFile(context, fileName).edit();
        editor.clear();
        editor.apply();

        if (memoryCache != null && memoryCache.get() != null) {
            Map<String, Object> fileCache = memoryCache.get().get(getSpNameOrDefault(fileName));
            if (fileCache != null) {
                fileCache.clear();
            }
        }
    }

    /**
     * In multi-process mode it sends a single "clean" URI that carries only the file-name suffix,
     * with no type or key segment.
     */
    public static void clearSpByName(String fileName) {
        if (!isInitialized()) {
            return;
        }
        try {
            if (!isMultiProcessSupported()) {
                clearSpFile(getAppContext(), fileName);
                return;
            }

            ListenerEventManager provider = getProvider();
            if (provider != null) {
                provider.delete(Uri.parse(getSpBaseUrl() + "clean" + buildSpFileSuffix(fileName)), null, null);
            }
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * Chooses the advanced controller when ContextUtils.isSupported accepts the context, otherwise
     * the default one; both receive the same three arguments.
     */
    public static VideoController newVideoController(Context context, AdMaterial material, String commonInfo) {
        return ContextUtils.isSupported(context) ? new AdvancedVideoController(context, material, commonInfo) : new DefaultVideoController(context, material, commonInfo);
    }

    /**
     * Uses fileName exactly as given, with no default-name mapping and no cache. It returns null
     * when the SDK context is absent or the lookup throws.
     */
    @Nullable
    public static SharedPreferences getSpByName(String fileName) {
        try {
            if (AppContext.getContext() != null) {
                return AppContext.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
            }
        } catch (Throwable e) {
            // ignored
        }
        return null;
    }

    /**
     * Through the provider, the value comes back as the getType string. The literal "null" means
     * absent, so a stored string "null" reads as defaultValue.
     */
    public static String getStringValue(String fileName, String key, String defaultValue) {
        String result;
        if (!isInitialized()) {
            return defaultValue;
        }
        try {
            if (!isMultiProcessSupported()) {
                return getSpStringValue(getAppContext(), fileName, key, defaultValue);
            }

            ListenerEventManager provider = getProvider();

            if (provider != null) {
                Uri uri = Uri.parse(getSpBaseUrl() + "string/" + key + buildSpFileSuffix(fileName));
                result = provider.getType(uri);
                if (result != null && !result.equals("null")) {
                    return result;
                }
            }
        } catch (Throwable e) {
            // ignored
        }

        return defaultValue;
    }

    /**
     * Passes the url together with a header map holding only a fixed Referer entry.
     */
    public static void loadUrlWithReferer(SSWebView webView, String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Referer", "https://www.pangleglobal.com/");
        webView.a(url, headers);
    }

    /**
     * Calls b only when a accepts the uri. Exceptions from b are logged as warnings and not
     * rethrown.
     */
    public static void handleTtAndroidUri(Uri uri, u ttObj) {
        if (ttObj == null) {
            return;
        }
        if (!ttObj.a(uri)) {
            return;
        }
        try {
            ttObj.b(uri);
        } catch (Exception e) {
            Logger.logTagWarn("WebView", "TTAndroidObj handleUri exception: " + e);
        }
    }

    /**
     * Runs only in debug builds once a context exists, and only logs; it changes nothing.
     */
    public static void checkInitConfig() {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }

        if (!Logger.isDebug) {
            return;
        }

        Logger.logTagInfo("TTAdSdk-InitChecker", "The pangolin sdk access, the environment is debug, the initial configuration detection starts");
        String pkg = context.getPackageName();
        int targetSdk = context.getApplicationInfo().targetSdkVersion;

        boolean permissionIssue = false;
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
            String[] perms = info.requestedPermissions;
            if (perms != null && perms.length > 0) {
                // Starts from the three required permissions and removes each declared one;
                // whatever is left is reported as possibly missing.
                List<String> lack = new ArrayList<>();
                lack.add("android.permission.INTERNET");
                lack.add("android.permission.ACCESS_NETWORK_STATE");
                lack.add("android.permission.WAKE_LOCK");

                for (String perm : perms) {
                    if (perm != null) {
                        lack.remove(perm);
                    }
                }

                if (lack.isEmpty()) {
                    Logger.logTagInfo("TTAdSdk-InitChecker", "AndroidManifest.xml permissions configuration is normal");
                } else {
                    permissionIssue = true;
                    for (String perm : lack) {
                        Logger.logTagInfo("TTAdSdk-InitChecker", "    May be missing permissions：" + perm + "，Please refer to the access documentation");
                    }
                }
            } else {
                Logger.logTagInfo("TTAdSdk-InitChecker", "The uses-permission configuration in AndroidManifest.xml is missing, please refer to the access documentation");
            }
        } catch (Throwable t) {
            Logger.logTagError("TTAdSdk-InitChecker", "The usage-permission configuration error in AndroidManifest.xml, please refer to the access documentation", t);
        }

        try {
            // The empty branch means nothing is logged when both device and target are API 23 or
            // higher; otherwise the two levels are logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdk >= Build.VERSION_CODES.M) {
            } else {
                Logger.logTagInfo("TTAdSdk-InitChecker", "No adaptation required for dynamic permissions：target=" + targetSdk + "&phone=" + Build.VERSION.SDK_INT + ", require=" + 23);
            }
        } catch (Throwable t) {
            Logger.logTagError("TTAdSdk-InitChecker", "The dynamic permission is abnormal. Please check and read the access document in detail： ", t);
        }

        if (permissionIssue) {
            Logger.logTagInfo("TTAdSdk-InitChecker", "You have not configured permission, please refer to the access documentation, otherwise it will affect the conversion");
        }
        Logger.logTagInfo("TTAdSdk-InitChecker", "End of pangolin sdk initial configuration test");
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * On the main thread the runnable finishes before this returns. From any other thread it is
     * only queued, so the caller must not rely on its effects right after the call.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        if (isMainThread()) {
            runnable.run();
        } else {
            HandlerHolder.getMainHandler().post(runnable);
        }
    }

    /**
     * Returns false on API 26 and below. On API 27 a ROM outside the four named ones also gets
     * false, because the inset check needs API 28.
     */
    public static boolean hasNotch(Window window) {
        boolean ret = false;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            // vendor-specific checks first, the platform cutout API otherwise
            if (isRomType("EMUI")) {
                // Each vendor branch uses reflection or a system feature flag, and any failure
                // leaves ret at false.
                try {
                    ClassLoader cl = window.getContext().getClassLoader();
                    Class hwNotchSizeUtilClass = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                    Method get = hwNotchSizeUtilClass.getMethod("hasNotchInScreen");
                    ret = (Boolean) get.invoke(hwNotchSizeUtilClass);
                } catch (ClassNotFoundException e) {
                    Log.d("NotchTools", "hasNotchInScreen ClassNotFoundException");
                } catch (NoSuchMethodException e) {
                    Log.d("NotchTools", "hasNotchInScreen NoSuchMethodException");
                } catch (Exception e) {
                    Log.d("NotchTools", "hasNotchInScreen Exception");
                } catch (Throwable e) {
                    // ignored
                }
            } else if (isRomType("MIUI")) {
                if (window != null) {
                    ClassLoader cl = window.getContext().getClassLoader();
                    try {
                        Class systemPropertiesClass = cl.loadClass("android.os.SystemProperties");
                        Method get = systemPropertiesClass.getMethod("get", String.class);

                        ret = "1".equals(get.invoke(systemPropertiesClass, "ro.miui.notch"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (isRomType("VIVO")) {
                if (window != null) {
                    ClassLoader cl = window.getContext().getClassLoader();
                    try {
                        Class ftFeatureClass = cl.loadClass("android.util.FtFeature");
                        Method get = ftFeatureClass.getMethod("isFeatureSupport", int.class);
                        ret = (Boolean) get.invoke(ftFeatureClass, 32);
                    } catch (ClassNotFoundException e) {
                    } catch (NoSuchMethodException e) {
                    } catch (IllegalAccessException e) {
                    } catch (InvocationTargetException e) {
                    } catch (Throwable e) {
                    }
                }
            } else if (isRomType("OPPO")) {
                if (window != null) {
                    ret = window.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // No insets, for example before the decor view is attached, or no cutout means
                    // false; any cutout present means true.
                    WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
                    if (windowInsets == null) {
                        return ret;
                    }
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout == null || displayCutout.getBoundingRects() == null) {
                        return ret;
                    }
                }
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Appends fixed tokens and the int. For example, a user agent "X" with 1 gives "X open_news
     * open_news_u_s/1". A null web view or an empty user agent gives "".
     */
    public static String buildUserAgent(WebView webView, int needsSpace) {
        if (webView == null) {
            return "";
        }

        String userAgent = webView.getSettings().getUserAgentString();
        if (TextUtils.isEmpty(userAgent)) {
            return "";
        }

        return userAgent + " open_news open_news_u_s/" + needsSpace;
    }

    /**
     * Creates the background executor on first use. If it is still null afterwards, the task is
     * dropped without error.
     */
    public static void submitBackground(VastEndCardEvent task) {
        if (task == null) return;
        if (ExecutorHolder.backgroundExecutor == null) {
            ExecutorHolder.initBackgroundExecutor();
        }

        if (ExecutorHolder.backgroundExecutor != null) {
            ExecutorHolder.backgroundExecutor.execute(task);
        }

    }

    /**
     * A null task is ignored; otherwise priority handling is left entirely to
     * ExecutorHolder.submit.
     */
    public static void executeTask(VastEndCardEvent task, int priority) {
        if (task == null) return;

        ExecutorHolder.submit(task, priority);
    }

    /**
     * Launches a generic VIEW intent for the url once canNavigateTo passes.
     */
    public static void openUrl(Activity activity, String url) {
        if (!canNavigateTo(activity, url)) {
            return;
        }
        CommonUtils.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null);
    }

    /**
     * Same encoding as md5Hex, but over raw bytes. Only null yields ""; an empty array is still
     * hashed.
     */
    public static String md5Bytes(byte[] source) {
        if (source == null) {
            return "";
        }
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(source);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

        String result = "";
        int length = digest.length;
        for (int i = 0; i < length; ++i) {
            String hexPart = Integer.toHexString(digest[i] & 255);
            if (hexPart.length() == 1) {
                hexPart = "0" + hexPart;
            }
            result += hexPart;
        }
        return result;
    }

    /**
     * Null only for a null context. Every local read and write, the cache and removal go through
     * this name mapping.
     */
    public static SharedPreferences getSpFile(Context context, String fileName) {
        if (context == null) {
            return null;
        }

        return context.getSharedPreferences(getSpNameOrDefault(fileName), Context.MODE_PRIVATE);
    }

    /**
     * Requires a debug build plus both the debug-tool flag and the any-door flag from GlobalInfo.
     */
    public static boolean isAnyDoorEnabled() {
        if (!Logger.isDebug) {
            return false;
        }
        return GlobalInfo.getInstance().isDebugToolEnabled() && GlobalInfo.Holder.INSTANCE.isAnyDoorOpen();
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * Returns null when the soft reference, the cache map or the file map is gone, or when the key
     * is absent. putSpValue treats null as "not cached".
     */
    public static Object getCachedValue(String fileName, String key) {
        if (memoryCache != null) {
            ConcurrentHashMap<String, Map<String, Object>> cacheMap = memoryCache.get();
            if (cacheMap != null) {
                Map<String, Object> fileCache = cacheMap.get(getSpNameOrDefault(fileName));
                if (fileCache != null) {
                    return fileCache.get(key);
                }
            }
        }

        return null;
    }

    /**
     * Recursive. A child is kept only when it parses and reports itself valid. An exception inside
     * a child returns null from that call, so only that child is skipped; an exception at the top
     * level returns null for the whole object.
     */
    public static FilterWord parseFilterWord(JSONObject json) {
        if (json == null) {
            return null;
        }

        try {
            FilterWord filter = new FilterWord();
            filter.setId(json.optString("id"));
            filter.setName(json.optString("name"));
            filter.setIsSelected(json.optBoolean("is_selected"));

            JSONArray options = json.optJSONArray("options");
            if (options != null && options.length() > 0) {
                for (int i = 0; i < options.length(); ++i) {
                    FilterWord child = parseFilterWord(options.optJSONObject(i));
                    if (child != null && child.isValid()) {
                        filter.addOption(child);
                    }
                }
            }

            return filter;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Reaches the private WebViewFactory suffix field by calling Class.forName and
     * Class.getDeclaredField reflectively. It writes the suffix only while the field is empty, so
     * the first non-empty value wins. Every failure is swallowed.
     */
    public static void setWebViewDataSuffix(String suffix) {
        try {
            Method forNameMethod = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredFieldMethod = Class.class.getDeclaredMethod("getDeclaredField", String.class);
            getDeclaredFieldMethod.setAccessible(true);
            Class webViewFactoryClass = (Class) forNameMethod.invoke(null, "android.webkit.WebViewFactory");
            Field suffixField = (Field) getDeclaredFieldMethod.invoke(webViewFactoryClass, "sDataDirectorySuffix");

            suffixField.setAccessible(true);

            String existingSuffix = (String) suffixField.get(webViewFactoryClass);
            if (!TextUtils.isEmpty(existingSuffix)) {
                return;
            }
            suffixField.set(webViewFactoryClass, suffix);
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * If the soft reference was collected, a fresh empty cache replaces it, so every entry cached
     * earlier is lost, not only the one for this file.
     */
    public static void putCachedValue(String fileName, String key, Object value) {
        if (memoryCache == null || memoryCache.get() == null) {
            memoryCache = new SoftReference<>(new ConcurrentHashMap<>());
        }

        String spName = getSpNameOrDefault(fileName);
        ConcurrentHashMap<String, Map<String, Object>> cacheMap = memoryCache.get();
        // Per-file maps are plain HashMaps created on first write; putSpValue serialises its
        // writes under the LocalPrefs class lock.
        if (cacheMap.get(spName) == null) {
            cacheMap.put(spName, new HashMap<>());
        }
        cacheMap.get(spName).put(key, value);
    }

    /**
     * The boolean, int, long, float and string setters share this shape and differ only in the URI
     * type segment, which the provider side reads to pick the value type.
     */
    public static void setBooleanValue(String fileName, String key, Boolean value) {
        synchronized (MultiProcessPrefs.class) {
            if (!isInitialized()) {
                return;
            }
            try {
                if (!isMultiProcessSupported()) {
                    putSpValue(getAppContext(), fileName, key, value);
                    return;
                }
                ListenerEventManager provider = getProvider();

                if (provider == null) return;
                ContentValues contentValues = new ContentValues();
                // The provider receives the value under the single column "value"; the key travels
                // in the URI path.
                contentValues.put("value", value);
                provider.update(Uri.parse(getSpBaseUrl() + "boolean/" + key + buildSpFileSuffix(fileName)), contentValues, null, null);
            } catch (Throwable e) {
                // ignored
            }
        }
    }

    /**
     * Returns the url unchanged unless any-door is enabled and an id is set, and also on any
     * exception, because result starts as url.
     */
    public static String appendAnyDoorId(String url) {
        String result = url;
        try {
            if (!isAnyDoorEnabled()) {
                return url;
            }
            String anyDoorId = GlobalInfo.getInstance().getAnyDoorId();

            if (TextUtils.isEmpty(anyDoorId)) {
                return url;
            }

            Log.d("TestHelperUtils", "AnyDoorId=" + anyDoorId);
            Uri.Builder builder = Uri.parse(url).buildUpon();

            if (!TextUtils.isEmpty(anyDoorParamName)) {
            } else {
                // The parameter name is decoded once from this constant and cached in
                // anyDoorParamName.
                String encodedParamName = "ZGV2aWNlX2lk";
                byte[] decodedParamName = Base64.decode(encodedParamName, 0);
                anyDoorParamName = new String(decodedParamName);
            }
            // Appends two query parameters, the any-door id under the decoded name and a fixed
            // "aid", keeping the existing query.
            result = builder.appendQueryParameter(anyDoorParamName, anyDoorId).appendQueryParameter("aid", "YOUR_APP_ID").toString();
        } catch (Throwable e) {
            // ignored
        }

        return result;
    }

    /**
     * In multi-process mode, each of the three values is a separate provider update. Locally, one
     * editor commits all three in a single apply through getSpByName, which bypasses memoryCache.
     */
    public static void saveLastShowAd(String commonInfo, String adInfo) {
        try {
            if (isMultiProcessSupported()) {
                setLongValue("sp_last_ad_show_cache_show_ad", "show_time", System.currentTimeMillis());
                setStringValue("sp_last_ad_show_cache_show_ad", "material_data", commonInfo);
                setStringValue("sp_last_ad_show_cache_show_ad", "show_ad_tag", adInfo);
                return;
            }

            SharedPreferences sp = getSpByName("sp_last_ad_show_cache_show_ad");
            if (sp == null) return;
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("show_time", System.currentTimeMillis()).putString("material_data", commonInfo).putString("show_ad_tag", adInfo).apply();
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * Returns null for an invalid filter or on any exception. The "options" key is added only when
     * the filter has second options and at least one was converted.
     */
    public static JSONObject toJson(FilterWord filter) {
        if (filter == null) {
            return null;
        }

        try {
            if (filter.isValid()) {
                JSONObject json = new JSONObject();
                json.put("id", filter.getId());
                json.put("name", filter.getName());
                json.put("is_selected", filter.getIsSelected());
                if (filter.hasSecondOptions()) {
                    JSONArray options = new JSONArray();

                    for (FilterWord option : filter.getOptions()) {
                        options.put(toJson(option));
                    }
                    if (options.length() > 0) {
                        json.put("options", options);
                    }
                }
                return json;
            }
        } catch (Throwable t) {
            return null;
        }
        return null;
    }

    /**
     * Skips the write when the value equals the cached one. For example, storing 5 under a key
     * twice writes once; after a cache loss or removeSpKey, the next store writes again.
     */
    public static <T> void putSpValue(Context context, String fileName, String key, T value) {
        synchronized (LocalPrefs.class) {
            SharedPreferences pref = getSpFile(context, fileName);

            if (pref == null) return;
            if (value.equals(getCachedValue(fileName, key))) {
                return;
            }
            SharedPreferences.Editor editor = pref.edit();
            putToEditor(editor, key, value);
            editor.apply();
            // Caches only after apply has queued the write, so the cache always reflects a value
            // already handed to the editor.
            putCachedValue(fileName, key, value);
        }
    }

    public static void setStringValue(String fileName, String key, String value) {
        synchronized (MultiProcessPrefs.class) {
            if (!isInitialized()) {
                return;
            }
            try {
                if (!isMultiProcessSupported()) {
                    putSpValue(getAppContext(), fileName, key, value);
                    return;
                }
                ListenerEventManager provider = getProvider();

                if (provider == null) return;
                ContentValues contentValues = new ContentValues();
                contentValues.put("value", value);
                provider.update(Uri.parse(getSpBaseUrl() + "string/" + key + buildSpFileSuffix(fileName)), contentValues, null, null);
            } catch (Throwable e) {
                // ignored
            }
        }
    }

    /**
     * Only Integer, Long, Float, Boolean and String are stored; any other type is silently
     * ignored. The checks are independent ifs, but the types are disjoint, so at most one put
     * runs.
     */
    public static <T> void putToEditor(SharedPreferences.Editor editor, String key, T value) {
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        if (value instanceof String) {
            editor.putString(key, (String) value);
        }
    }

    /**
     * maxPriority matters only when this call creates the priority executor; later calls reuse the
     * existing executor whatever value they pass.
     */
    public static void executeWithPriority(VastEndCardEvent task, int priority, int maxPriority) {
        if (task == null) return;
        if (ExecutorHolder.priorityExecutor == null) {
            ExecutorHolder.initPriorityExecutor(maxPriority);
        }
        if (ExecutorHolder.priorityExecutor != null) {
            task.setPriority(priority);
            ExecutorHolder.priorityExecutor.execute(task);
        }

    }

    public static void setIntValue(String fileName, String key, Integer value) {
        synchronized (MultiProcessPrefs.class) {
            if (!isInitialized()) {
                return;
            }
            try {
                if (!isMultiProcessSupported()) {
                    putSpValue(getAppContext(), fileName, key, value);
                    return;
                }
                ListenerEventManager provider = getProvider();

                if (provider == null) return;
                ContentValues contentValues = new ContentValues();
                contentValues.put("value", value);
                provider.update(Uri.parse(getSpBaseUrl() + "int/" + key + buildSpFileSuffix(fileName)), contentValues, null, null);
            } catch (Throwable e) {
                // ignored
            }
        }
    }

    /**
     * Recreates the file as empty only when it existed and the delete succeeded. A missing file
     * stays missing, and a failed delete leaves it untouched.
     */
    public static void recreateFile(File file) {
        if (file.exists() && file.delete() && !file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setLongValue(String fileName, String key, Long value) {
        synchronized (MultiProcessPrefs.class) {
            if (!isInitialized()) {
                return;
            }
            try {
                if (!isMultiProcessSupported()) {
                    putSpValue(getAppContext(), fileName, key, value);
                    return;
                }
                ListenerEventManager provider = getProvider();

                if (provider == null) return;
                ContentValues contentValues = new ContentValues();
                contentValues.put("value", value);
                provider.update(Uri.parse(getSpBaseUrl() + "long/" + key + buildSpFileSuffix(fileName)), contentValues, null, null);
            } catch (Throwable e) {
                // ignored
            }
        }
    }

    /**
     * Consults only the local file, never the provider or memoryCache.
     */
    public static boolean hasSpKey(Context context, String fileName, String key) {
        SharedPreferences pref = getSpFile(context, fileName);
        return pref != null && pref.contains(key);
    }

    public static void setFloatValue(String fileName, String key, Float value) {
        synchronized (MultiProcessPrefs.class) {
            if (!isInitialized()) {
                return;
            }
            try {
                if (!isMultiProcessSupported()) {
                    putSpValue(getAppContext(), fileName, key, value);
                    return;
                }
                ListenerEventManager provider = getProvider();

                if (provider == null) return;
                ContentValues contentValues = new ContentValues();
                contentValues.put("value", value);
                provider.update(Uri.parse(getSpBaseUrl() + "float/" + key + buildSpFileSuffix(fileName)), contentValues, null, null);
            } catch (Throwable e) {
                // ignored
            }
        }
    }

    /**
     * Locates the WebView lock file for this process's data suffix. If another process still holds
     * the lock, the file is replaced with a fresh empty one.
     */
    public static void checkWebViewDataLock(Context context) {
        FileLock lock = null;
        FileChannel channel = null;
        String suffix = null;
        try {
            Method forNameMethod = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredFieldMethod = Class.class.getDeclaredMethod("getDeclaredField", String.class);
            getDeclaredFieldMethod.setAccessible(true);
            Class webViewFactoryClass = (Class) forNameMethod.invoke(null, "android.webkit.WebViewFactory");
            Field suffixField = (Field) getDeclaredFieldMethod.invoke(webViewFactoryClass, "sDataDirectorySuffix");
            suffix = (String) suffixField.get(webViewFactoryClass);
        } catch (Throwable e) {
            // ignored
        }

        // getDir adds the "app_" prefix, so a suffix of "p1" gives
        // app_webview_p1/webview_data.lock; with no suffix the directory is app_webview.
        String path = context.getDir(TextUtils.isEmpty(suffix) ? "webview" : "webview_" + suffix, Context.MODE_PRIVATE).getPath();
        File lockFile = new File(path, "webview_data.lock");
        Logger.logTagVerbose("TTMultiInitHelper", lockFile.getAbsolutePath());
        if (!lockFile.exists()) {
            return;
        }

        // a lock file that cannot be locked here is recreated
        RandomAccessFile accessFile = null;
        try {
            accessFile = new RandomAccessFile(lockFile, "rw");
            channel = accessFile.getChannel();
            if (channel != null) {
                // tryLock returns null when another process holds the lock. If this process
                // already holds it, it throws, and the catch below also recreates the file.
                lock = channel.tryLock();
            }
            if (lock != null) {
                // A lock that was obtained is released at once; the call only probes whether the
                // file is free.
                lock.close();
            } else {
                recreateFile(lockFile);
            }
        } catch (Exception e) {
            recreateFile(lockFile);
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (Throwable e) {
                    Logger.logDebug("checkWebViewDataLock try close exclusiveFileChannel : " + e.getMessage());
                }
            }
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (Throwable e) {
                    Logger.logDebug("checkWebViewDataLock try close accessFile : " + e.getMessage());
                }
            }
        }
    }

    /**
     * Decodes in two passes. The first reads only the bounds; the second decodes with a sample
     * factor taken from the longer side, truncated. For example, a 4000x3000 image with w = 1000
     * gives 4. Returns null when the bounds cannot be read.
     */
    public static Bitmap loadScaledBitmap(Uri uri, int w, int h) throws IOException {
        int sampleSize;
        ContentResolver contentResolver = AppContextHolder.getInstance().context.getContentResolver();
        InputStream inputStream = contentResolver.openInputStream(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        int width = options.outWidth;
        int height = options.outHeight;
        int sample = 1;
        if (width == -1 || height == -1) {
            return null;
        }
        // A square image matches neither branch, so it is never downsampled, whatever its size.
        if (width > height && width > w) {
            sample = (int) ((float) width / (float) w);
        } else if (width < height && height > h) {
            sample = (int) ((float) height / (float) h);
        }
        if (sample <= 0) {
            sampleSize = 1;
        } else {
            sampleSize = (sample);
        }
        options = new BitmapFactory.Options();
        // The decoder rounds inSampleSize down to a power of two, so a computed 3 samples at 2.
        options.inSampleSize = sampleSize;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        inputStream = contentResolver.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        int quality = 100;

        // Recompresses until the JPEG is at most 100 KB. The first pass repeats quality 100,
        // because quality drops only after each compress, and later passes use 90, 80 and so on.
        // The result is decoded from these bytes.
        while (byteArrayOutputStream.toByteArray().length / 1024 > 100) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            quality -= 10;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        return BitmapFactory.decodeStream(byteArrayInputStream, null, null);
    }

    /**
     * Reads the local file directly, without provider or cache, regardless of the multi-process
     * setting.
     */
    public static String getSpStringValue(Context context, String fileName, String key, String defaultValue) {
        SharedPreferences pref = getSpFile(context, fileName);
        return pref == null ? defaultValue : pref.getString(key, defaultValue);
    }

    /**
     * Provider values arrive as strings and go through Integer.parseInt. A non-numeric value
     * throws, is caught, and the default is returned.
     */
    public static int getIntValue(String fileName, String key, int defaultValue) {
        int ret = defaultValue;
        String prefName = "int";
        if (!isInitialized()) {
            return defaultValue;
        }
        try {
            if (!isMultiProcessSupported()) {
                SharedPreferences pref = getSpFile(getAppContext(), fileName);
                return pref == null ? defaultValue : pref.getInt(key, defaultValue);
            }

            ListenerEventManager provider = getProvider();
            if (provider != null) {
                String fullPrefName = getSpBaseUrl() + prefName + "/" + key + buildSpFileSuffix(fileName);
                Uri uri = Uri.parse(fullPrefName);
                String type = provider.getType(uri);
                if (type != null && !type.equals("null")) {
                    ret = Integer.parseInt(type);
                    return ret;
                }
            }
        } catch (Throwable e) {
            // ignored
        }
        return ret;
    }

    public static int getSpIntValue(Context context, String fileName, String key, int defaultValue) {
        SharedPreferences pref = getSpFile(context, fileName);
        return pref == null ? defaultValue : pref.getInt(key, defaultValue);
    }

    /**
     * Boolean.parseBoolean gives true only for "true", ignoring case, so any other provider string
     * reads as false, not as the default. isMultiProcessSupported calls this method for its own
     * flag.
     */
    public static boolean getBooleanValue(String fileName, String key, boolean defaultValue) {
        boolean ret = defaultValue;
        if (!isInitialized()) {
            return defaultValue;
        }
        try {
            if (!isMultiProcessSupported()) {
                SharedPreferences pref = getSpFile(getAppContext(), fileName);
                return pref == null ? defaultValue : pref.getBoolean(key, defaultValue);
            }

            ListenerEventManager provider = getProvider();
            if (provider != null) {
                String fullPrefName = getSpBaseUrl() + "boolean" + "/" + key + buildSpFileSuffix(fileName);
                Uri uri = Uri.parse(fullPrefName);
                String type = provider.getType(uri);
                if (type != null && !type.equals("null")) {
                    ret = Boolean.parseBoolean(type);
                    return ret;
                }
            }
        } catch (Throwable e) {
            // ignored
        }
        return ret;
    }

    public static boolean getSpBooleanValue(Context context, String fileName, String key, boolean defaultValue) {
        SharedPreferences pref = getSpFile(context, fileName);
        return pref == null ? defaultValue : pref.getBoolean(key, defaultValue);
    }

    /**
     * Same shape as getIntValue, using the "long" segment and Long.parseLong; a parse failure
     * returns the default.
     */
    public static long getLongValue(String fileName, String key, long defaultValue) {
        long ret = defaultValue;
        String prefName = "long";
        if (!isInitialized()) {
            return defaultValue;
        }
        try {
            if (!isMultiProcessSupported()) {
                SharedPreferences pref = getSpFile(getAppContext(), fileName);
                return pref == null ? defaultValue : pref.getLong(key, defaultValue);
            }

            ListenerEventManager provider = getProvider();
            if (provider != null) {
                String fullPrefName = getSpBaseUrl() + prefName + "/" + key + buildSpFileSuffix(fileName);
                Uri uri = Uri.parse(fullPrefName);
                String type = provider.getType(uri);
                if (type != null && !type.equals("null")) {
                    ret = Long.parseLong(type);
                    return ret;
                }
            }
        } catch (Throwable e) {
            // ignored
        }
        return ret;
    }

    public static long getSpLongValue(Context context, String fileName, String key, long defaultValue) {
        SharedPreferences pref = getSpFile(context, fileName);
        return pref == null ? defaultValue : pref.getLong(key, defaultValue);
    }

    /**
     * On OutOfMemoryError the source is returned unchanged. When a new bitmap is made, the source
     * is recycled and must not be used again. If createBitmap hands back the same object, as it
     * does for an unchanged result, nothing is recycled.
     */
    public static Bitmap rotateBitmap(Bitmap src, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotated = null;
        try {
            rotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (rotated == null) {
            rotated = src;
        }
        if (src != rotated) {
            src.recycle();
        }
        return rotated;
    }
}
