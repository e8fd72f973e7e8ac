/*
 * Static helpers that share a little static state: guarded Logcat logging, Base64 and JSON
 * helpers, lock-wrapped SQLite calls, file and cache-directory handling, version-package
 * persistence, flex layout scaling, and bitmap blur and rotation. debugEnabled switches the
 * JsBridge2 log calls and rethrowIfDebug on and off. versionInfo is read and replaced through
 * getVersionInfo and setVersionInfo under the PkgManager.class lock, written to disk by
 * saveVersionInfo and dropped by clearVersionInfo. appContext is filled by setLocale. Every
 * database helper holds the DbMultiUtils.class lock, so their calls into DbHelper's database run
 * one at a time. Most failures are swallowed and come back as null, 0, false or a log line, so
 * callers must check results.
 */
package app.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import com.adsdk.lib.ads.config.MultiProcessConfigSaver;
import sdk.component.base.api.log.LogDependency;
import com.adsdk.lib.ads.host.SdkContextProvider;
import com.adsdk.lib.core.config.log.ConfigLogger;
import com.adsdk.lib.core.config.store.ConfigManager;
import com.adsdk.lib.core.config.store.ConfigSaver;
import com.adsdk.lib.core.error.CodedException;
import ad.log.event.AdLogState;
import com.adsdk.lib.core.log.event.base.EventSettings;
import com.adsdk.lib.core.log.event.base.db.DbHelper;
import com.adsdk.lib.core.log.event.base.db.DbMultiUtils;
import com.adsdk.lib.core.log.event.base.db.EventPaths;
import com.adsdk.lib.core.log.event.source.DataSource;
import com.adsdk.lib.core.log.event.source.LocalDataSource;
import com.adsdk.lib.core.log.event.source.LocalDataStore;
import com.adsdk.lib.core.utils.ConnectionUtils;
import com.adsdk.lib.core.utils.FileNameUtils;
import lib.util.log.Logger;
import app.ads.sdk.base.util.NetworkUtils;
import com.adsdk.lib.core.utils.ResourceUtils;
import com.adsdk.lib.core.utils.StartCallback;
import com.adsdk.lib.core.web.JsonUtils;
import com.adsdk.lib.core.web.layout.flex.FlexLayout;
import com.adsdk.lib.core.web.pkg.host.ContextProvider;
import com.adsdk.lib.core.web.pkg.host.PkgHost;
import com.adsdk.lib.core.web.pkg.store.PkgManager;
import com.adsdk.lib.core.web.pkg.store.PkgStorage;
import com.adsdk.lib.core.web.pkg.version.VersionInfo;
import com.adsdk.lib.core.web.res.ResourceType;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import d.a.a.a.a.c.m;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * When true, the four JsBridge2 log methods write to Logcat and rethrowIfDebug throws. When
     * false, those log calls do nothing and rethrowIfDebug returns normally.
     */
    public static boolean debugEnabled;
    /**
     * Cache for the cipher transformation name: decryptAes fills it through xorDecode the first
     * time it finds it empty and reuses it on later calls.
     */
    public static String cipherTransformation;
    /**
     * Current package version: getVersionInfo and setVersionInfo touch it under the
     * PkgManager.class lock, saveVersionInfo serialises it and clearVersionInfo sets it back to
     * null.
     */
    public static VersionInfo versionInfo;
    public static boolean checked;
    /**
     * Volatile so the double-checked locking in getDataSource never hands another thread a
     * reference before the LocalDataSource is fully built.
     */
    public static volatile DataSource dataSource;

    /**
     * Holds the locale-overridden context made by setLocale. The lint suppression is for keeping a
     * Context in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /**
     * Throws IllegalStateException when the session's g flag is true; otherwise returns and does
     * nothing.
     */
    public static void checkSessionNotFinished(m session) {
        if (session.g) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /**
     * The e() check runs first, so a session that is neither started nor has g cleared reports
     * "not started"; the g check is reached only after e() returns true.
     */
    public static void checkSessionStarted(m session) {
        if (!session.e()) {
            throw new IllegalStateException("AdSession is not started");
        } else {
            if (session.g) {
                throw new IllegalStateException("AdSession is finished");
            }
        }
    }

    /**
     * Throws IllegalStateException unless session.b.a() returns true.
     */
    public static void checkImpressionAllowed(m session) {
        if (!session.b.a()) {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        }
    }

    /**
     * Null or empty input gives "" rather than an encoding. Bytes come from the platform default
     * charset, and URL_SAFE with NO_WRAP uses '-' and '_' in place of '+' and '/' and adds no line
     * breaks, matching decodeBase64.
     */
    public static String encodeBase64(String content) {
        if (TextUtils.isEmpty(content))
            return "";
        return Base64.encodeToString(content.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Writes two Logcat entries: one with the throwable attached, and a second holding the full
     * stack trace as text.
     */
    public static void logError(String message, Throwable throwable) {
        if (debugEnabled) {
            Log.e("JsBridge2", message, throwable);
            Log.e("JsBridge2", "Stacktrace: " + Log.getStackTraceString(throwable));
        }
    }

    /**
     * Logs only while debugEnabled is true. logInfo and logWarningWithError below follow the same
     * gate.
     */
    public static void logWarning(String message) {
        if (debugEnabled) {
            Log.w("JsBridge2", message);
        }
    }

    public static void logInfo(String message) {
        if (debugEnabled) {
            Log.i("JsBridge2", message);
        }
    }

    public static void logWarningWithError(String message, Throwable throwable) {
        if (debugEnabled) {
            Log.w("JsBridge2", message, throwable);
            Log.w("JsBridge2", "Stacktrace: " + Log.getStackTraceString(throwable));
        }
    }

    /**
     * Reverses encodeBase64 with the same URL_SAFE and NO_WRAP flags and the default charset.
     * Base64.decode throws IllegalArgumentException on malformed input, and nothing here catches
     * it.
     */
    public static String decodeBase64(String content) {
        if (TextUtils.isEmpty(content))
            return "";
        byte[] decode = Base64.decode(content, Base64.URL_SAFE | Base64.NO_WRAP);
        return new String(decode);
    }

    /**
     * Throws a NullPointerException with no message when context is null.
     */
    public static void requireNonNullContext(Context context) {
        if (context == null) {
            throw new NullPointerException();
        }
    }

    /**
     * In debug builds the given exception is thrown to the caller. Otherwise it is dropped and
     * execution continues after the call.
     */
    public static void rethrowIfDebug(RuntimeException exception) {
        if (debugEnabled) {
            throw exception;
        }
    }

    // 以下方法只读取日志依赖，不做其他处理
    public static void prefetchConfig(String message) {
        // Any exception from AdLogState.getInstance() or the field read is printed and swallowed,
        // so callers are never interrupted.
        try {
            LogDependency dependency = AdLogState.getInstance().dependency;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logError(String message) {
        try {
            LogDependency dependency = AdLogState.getInstance().dependency;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the database helpers and getAdLimitByMemory. Like the methods above, it only reads
     * the log dependency and swallows any exception.
     */
    public static void logDebug(String message) {
        try {
            LogDependency dependency = AdLogState.getInstance().dependency;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void prefetchPair(String first, String second) {
        try {
            LogDependency dependency = AdLogState.getInstance().dependency;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the methods above, this one has no try block, so an exception from
     * AdLogState.getInstance() reaches the caller.
     */
    public static void touchCounter(AtomicLong counter, int count) {
        LogDependency dependency = AdLogState.getInstance().dependency;
    }

    /**
     * Built once, on first use, from AdLogState's context. The null check outside the lock lets
     * later calls return the shared instance without synchronising.
     */
    public static DataSource getDataSource() {
        if (dataSource == null) {
            synchronized (DataSource.class) {
                if (dataSource == null) {
                    dataSource = new LocalDataSource(AdLogState.getInstance().context, new LocalDataStore(AdLogState.getInstance().context));
                }
            }
        }
        return dataSource;
    }

    /**
     * If a regular file sits at dirPath, it is deleted so the directory can be made; the result of
     * mkdirs is not checked. The returned file is only a path and is not created. Example:
     * ("/a/b", "x") gives /a/b/x.temp.
     */
    public static File getTempFile(String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (dir.isFile())
            dir.delete();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName + ".temp");
    }

    /**
     * Each of these six checks returns false when settings is null, or when its getter returns
     * null or an empty string.
     */
    public static boolean hasPrimaryToken() {
        EventSettings settings = AdLogState.getInstance().settings;
        return settings != null && !TextUtils.isEmpty(settings.getPrimaryToken());
    }

    public static boolean hasPrimaryValue() {
        EventSettings settings = AdLogState.getInstance().settings;
        return settings != null && !TextUtils.isEmpty(settings.getPrimaryValue());
    }

    public static boolean hasSecondaryValue() {
        EventSettings settings = AdLogState.getInstance().settings;
        return settings != null && !TextUtils.isEmpty(settings.getSecondaryValue());
    }

    public static boolean hasTertiaryValue() {
        EventSettings settings = AdLogState.getInstance().settings;
        return settings != null && !TextUtils.isEmpty(settings.getTertiaryValue());
    }

    public static boolean hasAccessToken() {
        EventSettings settings = AdLogState.getInstance().settings;
        return settings != null && !TextUtils.isEmpty(settings.getAccessToken());
    }

    public static boolean hasDisplayName() {
        EventSettings settings = AdLogState.getInstance().settings;
        return settings != null && !TextUtils.isEmpty(settings.getDisplayName());
    }

    /**
     * Returns null when AdLogState has no context or when any Throwable is raised, so callers must
     * check for null.
     */
    public static ContentResolver getResolver() {
        try {
            if (AdLogState.getInstance().context != null) {
                return AdLogState.getInstance().context.getContentResolver();
            }
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * An empty table name returns 0 without touching the database, and any Throwable also returns
     * 0. A result of 0 therefore means either that nothing matched or that the delete failed.
     */
    public static int deleteRows(Context context, String table, String whereClause, String[] whereArgs) {
        synchronized (DbMultiUtils.class) {
            if (!TextUtils.isEmpty(table)) {
                try {
                    CommonUtils.logDebug("DBMultiUtils  delete start");
                    return DbHelper.getInstance(context).database.delete(table, whereClause, whereArgs);
                } catch (Throwable e) {
                    CommonUtils.logDebug("delete ignore");
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Null contentValues or an empty table returns 0 before the database is opened. As with
     * deleteRows, 0 also covers a failed update.
     */
    public static int updateRows(Context context, String table, ContentValues contentValues,
                                 String whereClause, String[] whereArgs) {
        int n;
        synchronized (DbMultiUtils.class) {
            if ((contentValues == null) || TextUtils.isEmpty(table)) {
                return 0;
            }
            try {
                n = DbHelper.getInstance(context).database.update(table, contentValues, whereClause, whereArgs);
            } catch (Throwable e) {
                CommonUtils.logDebug("update ignore");
                return 0;
            }
        }
        return n;
    }

    /**
     * The row id from insert is discarded and failures only reach logDebug, so the caller cannot
     * tell whether a row was written.
     */
    public static void insertRow(Context context, String table, ContentValues contentValues) {
        synchronized (DbMultiUtils.class) {
            if ((contentValues == null) || TextUtils.isEmpty(table)) {
                return;
            }
            try {
                DbHelper.getInstance(context).database.insert(table, null, contentValues);
            } catch (Throwable e) {
                CommonUtils.logDebug("insert ignore");
            }
        }
    }

    /**
     * The lock covers only creating the cursor, and reading it happens after the lock is released.
     * The caller closes it. Null comes back for an empty table or on failure.
     */
    public static Cursor queryRows(Context context, String table, String[] columns, String whereClause, String[] whereArgs, String orderBy) {
        // Passes null for groupBy and having, so callers cannot group results through this helper.
        synchronized (DbMultiUtils.class) {
            if (!TextUtils.isEmpty(table)) {
                try {
                    return DbHelper.getInstance(context).database.query(table, columns, whereClause, whereArgs, null, null, orderBy);
                } catch (Throwable e) {
                    CommonUtils.logDebug("query ignore");
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * The SQL is passed through Uri.decode before it runs, so callers supply percent-encoded text;
     * for example "%20" becomes a space. Empty SQL is skipped and failures are swallowed.
     */
    public static void execSql(Context context, String sql) {
        synchronized (DbMultiUtils.class) {
            if (!TextUtils.isEmpty(sql)) {
                try {
                    DbHelper.getInstance(context).database.execSql(Uri.decode(sql));
                } catch (Throwable e) {
                    CommonUtils.logDebug("execSQL ignore");
                }
                return;
            }
        }
    }


    /**
     * Delegates to ConnectionUtils.getType with a fixed 60000L argument.
     */
    public static int getNetworkType(Context context) {
        return ConnectionUtils.getType(context, 60000L);
    }

    /**
     * A null context falls back to the provider's context through a cast to SdkContextProvider. If
     * PkgHost has no provider, the getContext call throws NullPointerException.
     */
    public static int dpToPxInt(Context context, float dpVal) {
        float density = getDensity(context == null ?
                ((SdkContextProvider) PkgHost.instance.provider).getContext() : context);
        // Multiplies by density, treats a non-positive density as 1, and adds 0.5 to round.
        // Example: 10 at density 3 gives (int) 30.5 = 30.
        return (int) (dpVal * (density <= 0.0F ? 1.0F : density) + 0.5F);
    }

    /**
     * Returns true only when getNetworkType reports 4; no display metrics are read.
     */
    public static boolean isTablet(Context context) {
        return getNetworkType(context) == 4;
    }

    /**
     * Needs a non-null context. The dp helpers substitute the provider context before calling
     * this.
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Unlike dpToPxInt, this keeps the fraction, still adds 0.5 and does not replace a
     * non-positive density. Example: 10 at density 1.5 gives 15.5.
     */
    public static float dpToPx(Context context, float dpVal) {
        return getDensity(context == null ?
                ((SdkContextProvider) PkgHost.instance.provider).getContext() : context) * dpVal + 0.5F;
    }

    /**
     * Width in pixels from the current display metrics. A null context falls back to the provider
     * context in the same way as dpToPxInt.
     */
    public static int getScreenWidth(Context context) {
        return (context == null ? ((SdkContextProvider) PkgHost.instance.provider).getContext() : context)
                .getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Unlike the null-context fallbacks above, this returns null when no provider is set instead
     * of throwing.
     */
    public static Context getProviderContext() {
        if (PkgHost.instance.provider == null) {
            return null;
        }
        return ((SdkContextProvider) PkgHost.instance.provider).getContext();
    }

    /**
     * Used by scaleResources so sizes land on 1/16 steps. Exact multiples are unchanged (2.5 stays
     * 2.5), and negative values move toward zero (-2.3 gives -2.25).
     */
    public static float ceilDp(float value) {
        // Rounds up to a 1/16 step. Example: 2.3 gives 2.3125.
        return (float) Math.ceil(value * 16.0F) / 16.0F;
    }

    /**
     * Null comes back for a null, missing, non-regular, unreadable or empty file. The file is read
     * with a single read call, and a short read also gives null rather than a partial array.
     */
    public static final byte[] readFileBytes(File file) {
        if ((file == null) || (!file.isFile()) || (!file.exists()) || (!file.canRead()) || (file.length() <= 0L)) {
            return null;
        }
        FileInputStream fis = null;
        try {
            long len = file.length();
            fis = new FileInputStream(file);
            byte[] data = new byte[(int) len];
            long read = fis.read(data);
            if (read != len) {
                return null;
            } else {
                return data;
            }
        } catch (Throwable e) {
            return null;
        } finally {
            // 确保流被关闭
            if (fis != null) {
                try {
                    fis.close();
                    fis = null;
                } catch (Throwable t) {
                }
            }
        }

    }

    /**
     * Same directory handling as getTempFile, but returns the file name with no suffix added. The
     * file itself is not created.
     */
    public static final File getFileInDir(String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (dir.isFile())
            dir.delete();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    /**
     * Null language or country becomes "". The Configuration is a copy, so the original context is
     * not changed, and createConfigurationContext returns a separate context carrying the new
     * locale.
     */
    public static void setLocale(Context context, String language, String country) {
        try {
            if (language == null) {
                language = "";
            }
            if (country == null) {
                country = "";
            }
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(new Locale(language, country));
            appContext = context.createConfigurationContext(config);
        } catch (Throwable e) {
            Logger.print(e.getMessage());
        }
        // This runs outside the try, so after a failure ResourceUtils still gets whatever
        // appContext held before, which may be null.
        ResourceUtils.localeContext = appContext;
    }

    /**
     * Always ends with a slash. Example: a baseDir of "/data/x" gives "/data/x/ad_log_event/".
     */
    public static String getAdLogDir() {
        return EventPaths.baseDir + "/" + "ad_log_event" + "/";
    }

    /**
     * Replaces every ':' with '-'; for example "pkg:remote" becomes "pkg-remote". A null process
     * name would throw NullPointerException at the contains call.
     */
    public static String getProcessNameSafe(Context context) {
        String processName = NetworkUtils.getProcessName(context);
        if (processName.contains(":")) {
            processName = processName.replace(":", "-");
        }
        return processName;
    }

    /**
     * In multi-process mode the tag is prefixed with the dash-safe process name, so each process
     * gets its own directory. Example: process "pkg:remote" with tag "img" gives
     * <cache>/pkg-remote-img. A separator is added only if missing, and a failed mkdirs is not
     * reported.
     */
    public static File getCacheSubDir(Context context, boolean isMultiProcess, String tag) {
        String cacheDirPath = context.getCacheDir().getAbsolutePath();
        if (isMultiProcess) {
            tag = getProcessNameSafe(context) + "-" + tag;

        }
        if (cacheDirPath != null && !cacheDirPath.endsWith(File.separator)) {
            cacheDirPath += File.separator;
        }
        File subCacheDir = new File(cacheDirPath + tag);
        if (!subCacheDir.exists()) {
            subCacheDir.mkdirs();
        }
        return subCacheDir;
    }

    /**
     * Merges by index up to local's length only, so network elements past that length are dropped.
     * An empty network returns the local instance itself, while an empty local returns null even
     * when network has items. Example: local [1,{"a":1,"b":2}] with network [5,{"b":3}] gives
     * [5,{"a":1,"b":3}].
     */
    public static JSONArray mergeJsonArray(JSONArray local, JSONArray network) {
        if (network == null || network.length() <= 0) return local; // network 为空，返回 local
        if (local == null || local.length() <= 0) return null; // local 为空，返回 null
        JSONArray result = new JSONArray();
        try {
            for (int i = 0; i < local.length(); i++) {
                Object localChild = local.opt(i);
                Object networkChild = network.opt(i);
                if (networkChild == null) {
                    result.put(i, localChild); // network 中无此项，取 local 的值
                    continue;
                }
                // JsonObject merge
                if (localChild instanceof JSONObject && networkChild instanceof JSONObject) {
                    JSONObject localObject = (JSONObject) localChild;
                    JSONObject networkObject = (JSONObject) networkChild;
                    JSONObject o = mergeJson(localObject, networkObject);
                    result.put(i, o);
                } else if (localChild instanceof JSONArray && networkChild instanceof JSONArray) { // JsonArray merge
                    JSONArray localArray = (JSONArray) localChild;
                    JSONArray networkArray = (JSONArray) networkChild;
                    JSONArray array = mergeJsonArray(localArray, networkArray);
                    result.put(i, array);
                } else {
                    result.put(i, networkChild);
                }
            }
        } catch (JSONException e) {

        }
        // If put throws JSONException, the partly filled result is returned as is.
        return result;
    }

    /**
     * Local keys come first in their own iteration order, nested objects and arrays are merged
     * recursively, scalars take the network value, and network-only keys are added last. Example:
     * {"a":1,"b":{"c":1,"d":2}} with {"b":{"d":3},"e":4} gives {"a":1,"b":{"c":1,"d":3},"e":4}. An
     * empty network returns local itself.
     */
    public static JSONObject mergeJson(JSONObject local, JSONObject network) {
        if (network == null || network.length() <= 0) {
            return local;
        }
        if (local == null) return local;
        JSONObject result = new JSONObject();
        try {
            Iterator<String> localIterators = local.keys();
            while (localIterators.hasNext()) {
                String key = localIterators.next();
                Object localChild = local.opt(key);
                Object networkChild = network.opt(key);
                if (networkChild == null) {
                    result.put(key, localChild);
                    continue;
                }
                if (localChild instanceof JSONObject && networkChild instanceof JSONObject) { // JsonObject merge
                    JSONObject localObject = (JSONObject) localChild;
                    JSONObject networkObject = (JSONObject) networkChild;
                    JSONObject o = mergeJson(localObject, networkObject);
                    result.put(key, o);
                } else if (localChild instanceof JSONArray && networkChild instanceof JSONArray) { // JsonArray merge
                    JSONArray localArray = (JSONArray) localChild;
                    JSONArray networkArray = (JSONArray) networkChild;
                    // When the local array is empty, mergeJsonArray returns null, and putting null
                    // removes the key, so such a key is absent from the result.
                    JSONArray array = mergeJsonArray(localArray, networkArray);
                    result.put(key, array);
                } else {
                    result.put(key, networkChild);
                }
            }
            // This second pass adds the keys that exist only in network; keys that exist in both
            // were already handled above.
            Iterator<String> networkIterators = network.keys();
            while (networkIterators.hasNext()) {
                String key = networkIterators.next();
                if (!local.has(key)) {
                    result.put(key, network.opt(key));
                }
            }
        } catch (JSONException e) {

        }
        return result;
    }


    /**
     * Same as parseValue(json, "data"). Null is returned only when the JSON does not parse or has
     * no "values" object; a missing "data" key gives "" from optString.
     */
    public static String parseValuesData(String json) {
        JSONObject root = JsonUtils.parseObject(json);
        if (root == null) {
            return null;
        }
        JSONObject values = root.optJSONObject("values");
        if (values == null) {
            return null;
        }
        return values.optString("data");
    }

    /**
     * optString turns non-string values into text, so {"values":{"n":3}} with key "n" gives "3",
     * and a missing key gives "".
     */
    public static String parseValue(String json, String key) {
        JSONObject root = JsonUtils.parseObject(json);
        if (root == null) {
            return null;
        }
        JSONObject values = root.optJSONObject("values");
        if (values == null) {
            return null;
        }
        return values.optString(key);
    }


    /**
     * Null is ignored and checked exceptions from close are swallowed, but RuntimeExceptions are
     * rethrown to the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The map gets an entry only when fromType is 1, under the same key getTncConfigKey builds;
     * any other fromType still hands an empty map to the saver. The method returns early when the
     * config for subProcessId has no saver, and any exception while building or looking up also
     * ends it quietly.
     */
    public static void saveMultiProcessData(Context context, int fromType, String data, int subProcessId) {
        Map<String, String> map;
        ConfigSaver saver;
        try {
            map = new LinkedHashMap<>();
            if (fromType == 1) {
                map.put("tnc_config" + subProcessId, data);
            }
            ConfigLogger.log("MultiProcessFileUtils", "saveData = " + data);
            if (ConfigManager.getInstance().getConfig(subProcessId).saver == null) {
                return;
            }
            saver = ConfigManager.getInstance().getConfig(subProcessId).saver;
        } catch (Exception e) {
            return;
        }
        // The cast runs outside both try blocks, so a saver of another type throws
        // ClassCastException to the caller.
        MultiProcessConfigSaver multiProcessSaver = (MultiProcessConfigSaver) saver;
        try {
            multiProcessSaver.save(context, map);
        } catch (Exception e) {

        }
    }

    /**
     * 将 VersionInfo 对象序列化为 JSON 字符串，
     * 并保存到 temp_pkg_info.json 文件中
     */
    public static void saveVersionInfo() {
        // 1. 检查版本信息是否有效
        VersionInfo vi = versionInfo;
        if (vi == null) {
            Logger.info("Version", "version save error1");
            return;
        }
        // 2. 将 VersionInfo 对象序列化为 JSON 字符串
        String json = null;
        // An invalid VersionInfo, or any Throwable during serialisation, leaves json null and ends
        // at the "error2" log below.
        if (vi.isValid()) {
            try {
                JSONObject jo = new JSONObject();

                jo.putOpt("name", vi.getName());
                // putOpt skips null values, so a version or main that is not set simply leaves
                // that key out of the JSON.
                jo.putOpt("version", vi.version);
                jo.putOpt("main", vi.main);

                JSONArray array = new JSONArray();
                if (vi.getResources() != null) {
                    for (VersionInfo.ResourceEntry re : vi.getResources()) {
                        JSONObject t = new JSONObject();
                        t.putOpt("url", re.url);
                        t.putOpt("md5", re.md5);
                        t.putOpt("level", re.level);
                        array.put(t);
                    }
                }
                jo.putOpt("resources", array);

                VersionInfo.ArchiveInfo ai = vi.archive;
                if (ai != null) {
                    JSONObject ao = new JSONObject();
                    ao.put("url", ai.url);
                    ao.put("md5", ai.md5);
                    JSONObject amo = new JSONObject();
                    List<Pair<String, String>> amapList = ai.fileMap;
                    if (amapList != null) {
                        for (Pair<String, String> ap : amapList) {
                            // Pairs are written in list order, so a later pair with the same first
                            // value replaces an earlier one.
                            amo.put(ap.first, ap.second);
                        }
                    }
                    ao.put("map", amo);
                    jo.putOpt("resources_archive", ao);
                }

                json = jo.toString();
            } catch (Throwable ignored) {
            }
        }
        if (TextUtils.isEmpty(json)) {
            Logger.info("Version", "version save error2");
            return;
        }

        // 3. 确定文件路径：包目录/temp_pkg_info.json
        File cacheDir = PkgStorage.getDir();
        File saveFile = new File(cacheDir, "temp_pkg_info.json");
        File tmp = new File(saveFile + ".tmp"); // 先写入临时文件

        if (tmp.exists()) {
            tmp.delete();
        }
        // 4. 写入 JSON 到临时文件
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tmp);
            fos.write(json.getBytes("utf-8"));

            // 5. 重命名：将临时文件替换为正式文件
            if (saveFile.exists()) {
                saveFile.delete();
            }
            tmp.renameTo(saveFile);
        } catch (Throwable t) {
            Logger.error("Version", "version save error3", t);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 清空版本信息：
     * 1. 删除包目录下的 temp_pkg_info.json
     * 2. 删除包目录下各资源对应的文件
     */
    public static void clearVersionInfo() {
        // Nothing is deleted when no version info is loaded. Each delete sits in its own try, so
        // one failed delete does not stop the rest.
        VersionInfo vi = getVersionInfo();
        if (vi == null) {
            return;
        }
        File cacheDir = PkgStorage.getDir();

        // 1. 删除主配置文件 temp_pkg_info.json
        try {
            File prevVi = new File(cacheDir, "temp_pkg_info.json");
            prevVi.delete();
        } catch (Throwable ignored) {
        }

        // 2. 删除所有资源文件
        if (vi.getResources() != null) {
            for (VersionInfo.ResourceEntry re : vi.getResources()) {
                try {
                    // Each resource file name is derived from its URL with FileNameUtils.fromUrl.
                    String fn = FileNameUtils.fromUrl(re.url);
                    File prevRf = new File(cacheDir, fn);
                    prevRf.delete();
                } catch (Throwable ignored) {
                }
            }
        }
        // Assigned directly because setVersionInfo ignores null; in the code shown, this is the
        // only place versionInfo is cleared.
        versionInfo = null; // 清空内存中的版本信息
    }


    // 仅在提供者存在时返回 true；提供者须为 SdkContextProvider
    public static boolean isCacheLoaded() {
        ContextProvider provider = PkgHost.instance.provider;
        if (provider == null) {
            return false;
        }
        // The cast acts as a type check: a provider of another type throws ClassCastException
        // rather than returning false.
        ContextProvider sdkProvider = (SdkContextProvider) provider;
        return true;
    }

    /**
     * Uses the same PkgManager.class lock as setVersionInfo, so a reader never sees a
     * half-finished replacement.
     */
    public static VersionInfo getVersionInfo() {
        synchronized (PkgManager.class) {
            return versionInfo;
        }
    }

    /**
     * A null or invalid info is ignored without notice and the previous value is kept.
     */
    public static void setVersionInfo(VersionInfo info) {
        synchronized (PkgManager.class) {
            if (info != null && info.isValid()) {
                versionInfo = info;
            }
        }
    }

    /**
     * Example: 2 gives "tnc_config2", the same key that saveMultiProcessData writes for
     * sub-process 2.
     */
    public static String getTncConfigKey(int index) {
        return "tnc_config" + index;
    }


    /**
     * Depth-first: each child is removed before the directory itself. Delete results are ignored,
     * so if a child stays behind, the final directory delete just fails quietly. When listFiles
     * returns null, it still tries to delete the directory.
     */
    public static final void deleteRecursively(File file) {
        if ((file == null) || (!file.exists())) {
            return;
        }
        if (file.isFile()) {
            try {
                file.delete();
                return;
            } catch (Throwable ignored) {
            }
        } else {
            File[] children = file.listFiles();
            if ((children != null) && (children.length > 0))
                for (File child : children) {
                    if (child.isDirectory())
                        deleteRecursively(child);
                    else {
                        try {
                            child.delete();
                        } catch (Throwable ignored) {

                        }
                    }
                }
            try {
                file.delete();
            } catch (Throwable ignored) {
            }
        }
    }


    /**
     * Throws IllegalArgumentException, not NullPointerException, for null. requireNonNullMessage
     * below behaves the same way.
     */
    public static void requireNonNullWithMessage(Object value, String message) {
        if (value == null)
            throw new IllegalArgumentException(message);
    }

    public static void requireNonNullMessage(Object value, String message) {
        if (value == null)
            throw new IllegalArgumentException(message);
    }


    /**
     * Throws IllegalArgumentException with errorMessage when expression is false.
     */
    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression)
            throw new IllegalArgumentException(errorMessage);
    }

    /**
     * Null or empty values both fail.
     */
    public static void checkNotEmpty(String value, String message) {
        if (TextUtils.isEmpty(value))
            throw new IllegalArgumentException(message);
    }

    /**
     * The order must be strict, so equal values are rejected: (1, 1, 3) fails the first check. The
     * minimum is checked before the maximum.
     */
    public static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        if (minZoom >= midZoom)
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        if (midZoom >= maxZoom)
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
    }


    /**
     * Heap sizes are in whole megabytes. extraMb is how far the heap can still grow; when it is
     * zero or less, only the free part of the current heap counts. Example: free 20, total 100,
     * max 256 gives extra 156 and availableMb (20+156-10)/2 = 83, so the limit is min(830,
     * maxLimit). Low memory gives 1 even if maxLimit is 0. A null ctx returns maxLimit.
     */
    public static long getAdLimitByMemory(int maxLimit, Context ctx) {
        long limit;
        if (ctx != null) {
            Runtime runtime = Runtime.getRuntime();
            long freeMb = runtime.freeMemory() / 1048576L;
            long totalMb = runtime.totalMemory() / 1048576L;
            long extraMb = runtime.maxMemory() / 1048576L - totalMb;
            if (extraMb <= 0L) {
                if (freeMb <= 2L)
                    limit = 1L;
                else if (freeMb <= 10L)
                    limit = Math.min(maxLimit, 10);
                else
                    limit = Math.min(freeMb / 2L * 10L, maxLimit);
            } else {
                long availableMb = (freeMb + extraMb - 10L) / 2L;
                if (availableMb <= 2L)
                    limit = 1L;
                else if (availableMb <= 10L)
                    limit = Math.min(maxLimit, 10);
                else
                    limit = Math.min(availableMb * 10L, maxLimit);
            }
        } else {
            limit = maxLimit;
        }
        logDebug("ad limit by memory:" + limit);
        return limit;
    }

    /**
     * True only when the process name equals the package name: "pkg" passes, while "pkg:remote" or
     * a null name gives false.
     */
    @Deprecated
    public static boolean isMainProcess(Context context) {
        String name = NetworkUtils.getProcessName(context);
        if ((name != null) && (name.contains(":")))
            return false;
        if ((name != null) && (name.equals(context.getPackageName()))) {
            return true;
        }
        return false;
    }

    /**
     * Null or empty content returns null. The key's default-charset bytes are used directly as the
     * AES key, and any failure, including a null key, is printed and turned into null.
     */
    @Deprecated
    public static String decryptAes(String content, String key) {
        if (TextUtils.isEmpty(content))
            return null;
        try {
            // Uses standard Base64, unlike the URL_SAFE codec in encodeBase64 and
            // decodeBase64.
            byte[] encrypted = Base64.decode(content, Base64.DEFAULT);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            if (TextUtils.isEmpty(cipherTransformation)) {
                // The transformation name comes from xorDecode once and is then cached in
                // cipherTransformation.
                cipherTransformation = xorDecode("AES/CBC/PKCS5Padding");
            }
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decode = cipher.doFinal(encrypted);
            return new String(decode);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The key array is as long as the input, and every entry is zero except indices 4 to 6. XOR
     * with zero leaves a byte unchanged, so only bytes at those positions (modulo the key length)
     * change. The input must have at least seven characters, or the assignments throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String xorDecode(String value) {
        int[] keys = new int[value.length()];
        keys[4] = 6;
        keys[5] = 1;
        keys[6] = 1;
        byte[] bytes = value.getBytes();
        if ((bytes != null) && (bytes.length != 0) && (keys.length != 0)) {
            byte[] result = new byte[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                result[i] = (byte) (bytes[i] ^ keys[i % keys.length]);
            }
            bytes = result;
        }
        return new String(bytes);
    }


    /**
     * A null copy is ignored, while original must not be null.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static void copyAlphaFlag(Bitmap original, Bitmap copy) {
        if (copy != null) {
            copy.setHasAlpha(original.hasAlpha());
        }
    }

    /**
     * Returns false without calling the callback when ctx or intent is null. A non-Activity
     * context needs FLAG_ACTIVITY_NEW_TASK, which is added to the caller's intent. Because
     * onSuccess runs inside the try, an exception from it triggers onFailure and a false result.
     */
    public static boolean startActivitySafely(Context ctx, Intent intent,
                                              @Nullable StartCallback bizCallback) {
        if (ctx == null || intent == null)
            return false;
        try {
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
            if (bizCallback != null) {
                bizCallback.onSuccess();
            }
            return true;
        } catch (Throwable t) {
            if (bizCallback != null) {
                bizCallback.onFailure(t);
            }
            return false;
        }
    }

    /**
     * A network that is still connecting also counts as available. Any Throwable, such as a
     * SecurityException from a missing permission, is logged and gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            NetworkInfo[] allNetworkInfo = manager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo info : allNetworkInfo) {
                    if (info.getState() == NetworkInfo.State.CONNECTED
                            || info.getState() == NetworkInfo.State.CONNECTING) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            Log.e("ignored", e.toString());
        }
        return false;
    }

    // 按 URL 路径后缀判断资源类型，默认为图片
    public static ResourceType getResourceType(String url) {
        ResourceType type = ResourceType.IMAGE;
        if (!TextUtils.isEmpty(url)) {
            try {
                String path = Uri.parse(url).getPath();
                if (path != null) {
                    if (path.endsWith(".css")) {
                        type = ResourceType.CSS;
                    } else if (path.endsWith(".js")) {
                        type = ResourceType.JS;
                    } else if (path.endsWith(".jpg") || path.endsWith(".gif") || path.endsWith(".png")
                            || path.endsWith(".jpeg") || path.endsWith(".webp") || path.endsWith(".bmp")
                            || path.endsWith(".ico")) {
                        type = ResourceType.IMAGE;
                    } else if (path.endsWith(".html")) {
                        type = ResourceType.HTML;
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return type;
    }


    /**
     * A missing file is not created; the method just returns. If setLastModified fails, an empty
     * file is deleted and recreated, and an IOException is thrown if either step fails. Otherwise
     * the last byte is read and written back in "rwd" mode to change the timestamp. A warning is
     * logged only on that fallback path, when the time still did not move.
     */
    public static void touchFile(File file) throws IOException {
        if (!file.exists()) {
            return;
        } else {
            Logger.debug("splashLoadAd", "update file modify time");
            long modified = System.currentTimeMillis();

            if (file.setLastModified(modified)) {
                // 成功修改时间，直接返回
                return;
            } else {
                // 如果 setLastModified 失败，尝试重写最后一个字节
                long size = file.length();

                if (size == 0) {
                    // 如果文件大小为0，删除并重新创建
                    if (!file.delete() || !file.createNewFile()) {
                        throw new IOException("Error recreate zero-size file " + file);
                    }
                } else {
                    // 通过 RandomAccessFile 尝试读取和重写最后一个字节
                    RandomAccessFile raf = null;
                    try {
                        raf = new RandomAccessFile(file, "rwd");
                        raf.seek(size - 1); // 指向文件最后一个字节
                        byte lastByte = raf.readByte();
                        raf.seek(size - 1);  // 回到文件最后一个字节
                        raf.write(lastByte); // 重写最后一个字节
                    } catch (Throwable ignored) {
                        // 忽略异常
                    } finally {
                        if (raf != null)
                            raf.close();
                    }
                }

                if (file.lastModified() < modified) {
                    Logger.warn("Files", "Last modified date " + new Date(file.lastModified()) + " is not set for file " + file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Matches the three ASCII letters that open a GIF header, so data starting with "GIF89a"
     * passes and anything shorter than three bytes fails.
     */
    public static boolean isGif(byte[] data) {
        return data != null && data.length >= 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F';
    }

    public static boolean isHttpUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            return url.startsWith("http://") || url.startsWith("https://");
        }
        return false;
    }


    public static void logOmidError(String msg, Exception e) {
        // A non-null exception is always logged. Without one, the debug flag must be true and msg
        // non-empty.
        if ((d.a.a.a.a.e.a && !TextUtils.isEmpty(msg)) || (e != null)) {
            Log.e("OMIDLIB", msg, e);
        }
    }


    /**
     * Returns clones of the items resized so their sizes add up to targetSize, and the source list
     * is never modified. Fixed items scale only when targetSize is below their total. Flexible
     * items share whatever space is left over.
     */
    public static List<FlexLayout.Item> scaleResources (float targetSize, List<FlexLayout.Item> sourceItems) {
        // Every item is cloned before any size changes, so neither the rescaling nor the recursive
        // rerun ever changes the caller's items.
        List<FlexLayout.Item> items = new ArrayList<FlexLayout.Item>();
        for (FlexLayout.Item sourceItem : sourceItems) {
            items.add((FlexLayout.Item) sourceItem.clone());
        }

        boolean allFixed = true;
        // The totals are ints, so each += drops the fraction: fixed sizes 10.5 and 10.5 give
        // fixedTotal 20, not 21.
        int fixedTotal = 0, flexibleTotal = 0;
        for (FlexLayout.Item item : items) {
            if (item.fixed) {
                fixedTotal += item.size;
            } else {
                flexibleTotal += item.size;
                allFixed = false;
            }
        }
        // When every item is fixed and there is spare room, the clones come back unscaled and
        // nothing is padded. An empty list returns an empty list here whenever targetSize is
        // positive.
        if (allFixed && targetSize > fixedTotal)
            return items;

        // Example: fixed sizes 40 and 60 with a target of 80 give a scale of 0.8, so the sizes
        // become 32 and 48.
        float fixedScale = targetSize < fixedTotal ? targetSize / fixedTotal : 1.0f;
        float flexibleScale = 0;
        // If targetSize does not exceed the fixed total, this stays 0 and every flexible item
        // collapses to size 0.
        if (targetSize > fixedTotal) {
            // Example: a fixed total of 100, flexible sizes 50 and 50, and a target of 300 give
            // (300-100)/100 = 2.0.
            flexibleScale = (targetSize - fixedTotal) / flexibleTotal;
        }

        // When flexible items would grow, any whose scaled size passes a non-zero maxSize is
        // pinned to maxSize, made fixed, and the whole pass reruns. Example: fixed 100, flexible
        // 50 (max 80) and 50, target 300: the first item is pinned at 80, the rerun gives the
        // other (300-180)/50 = 2.4, so it becomes 120. Each rerun pins at least one more item.
        if (flexibleScale > 1.0f) {
            boolean pinnedAny = false;
            List<FlexLayout.Item> rerunItems = new ArrayList<FlexLayout.Item>();
            for (FlexLayout.Item item : items ) {
                if (!item.fixed && item.maxSize != 0 && item.size * flexibleScale > item.maxSize) {
                    item.size = item.maxSize;
                    item.fixed = true;
                    pinnedAny = true;
                }
                rerunItems.add(item);
            }
            if (pinnedAny) {
                return scaleResources(targetSize, rerunItems);
            }
        }

        // resultTotal is an int, so each addition drops the fraction of the running sum.
        int resultTotal = 0;
        for (FlexLayout.Item item : items) {
            if (item.fixed)
                item.size = ceilDp(item.size * fixedScale);
            else
                item.size = ceilDp(item.size * flexibleScale);
            resultTotal += item.size;
        }

        if (resultTotal < targetSize) {
            float remaining = targetSize - resultTotal;
            // The index wraps with modulo, so the loop cycles through the list adding 1/16 to each
            // eligible item until remaining reaches zero: fixed items when shrinking, flexible
            // items when growing. Example: 0.125 remaining over two flexible items gives each one
            // 0.0625.
            for (int index = 0; (index < items.size() && remaining > 0); index++, index = index % items.size()) {
                FlexLayout.Item item = items.get(index);
                if (
                        (targetSize < fixedTotal && item.fixed) || (targetSize > fixedTotal && !item.fixed)) {
                    item.size += 0.0625f;// 1/16
                    remaining -= 0.0625f;
                }
            }
        }
        return items;
    }

    /**
     * 比较传入的 newVersion 是否比当前版本更新。
     * 版本格式示例：1.0.1
     * 比较规则：
     * 1. 按点分割后逐段比较，先比长度再按字符比较；
     * 2. 若某一段不同，返回是否大于当前版本；
     * 3. 若较短长度内各段均相同，段数更多的版本更新；
     * 4. 当前版本为空时视为更新，出现异常时返回 false。
     *
     * @param newVersion 新版本号字符串
     * @return 是否为更新版本
     */
    public static boolean isVersionNewer(String newVersion) {
        try {

            // 1. 如果当前版本为空，新版本视为更新
            if ((getVersionInfo() == null)
                    || TextUtils.isEmpty(getVersionInfo().version)) {
                return true;
            }

            // 2. 如果新版本为空，不视为更新
            if (TextUtils.isEmpty(newVersion)) {
                return false;
            }

            // 3. 缓存当前版本字符串
            String current = getVersionInfo().version;

            // 4. 按"." 分割版本号，例如 "1.0.1" → ["1", "0", "1"]
            String[] aa = newVersion.split("\\.");  // 新版本
            // Worked cases against a current "1.9": "1.10" gives true because "10" is longer;
            // "1.8" gives false. "1.0" against "1.0.1" gives false, equal strings give false, and
            // "01" beats "1" because it is longer.
            String[] bb = current.split("\\.");     // 当前版本

            // 5. 逐位比较每一段版本号（取两者较短长度作为循环边界）
            for (int i = 0, len = Math.min(aa.length, bb.length); i < len; i++) {
                // 5.1 比较长度：如 "10" 比 "9" 更大（视为更高位数）
                if (aa[i].length() != bb[i].length()) {
                    return aa[i].length() > bb[i].length();
                }

                // 5.2 若长度相同，则进行字符比较（ASCII码比较）
                int result = aa[i].compareTo(bb[i]);

                // 5.3 若当前段更大，说明新版本更高
                if (result > 0) {
                    return true;
                }

                // 5.4 若当前段更小，说明新版本更低
                if (result < 0) {
                    return false;
                }

                // 5.5 若相等，则继续比较下一段
                // 6. 如果所有字段都相等，则比较数量（"更长"的版本更新）
                if (i == len - 1) {
                    return aa.length > bb.length;
                }
            }
        } catch (Throwable if_err) {
            // 7. 捕获所有异常，防止崩溃，默认返回 false
        }
        return false;
    }

    /**
     * Checks run in order: attachment, then the view's own visibility, then alpha, and the first
     * failing check names the result. A detached view with alpha 0 gives "notAttached", and alpha
     * is looked at only when the view is VISIBLE.
     */
    public static String getViewStatus(View v) {
        if (!v.isAttachedToWindow()) {
            return "notAttached";
        } else {
            int visibility = v.getVisibility();
            // null means attached, visible and not fully transparent. Ancestors are not checked.
            if (visibility != View.VISIBLE) {
                if (visibility != View.INVISIBLE) {
                    return visibility != View.GONE ? "viewNotVisible" : "viewGone";
                } else {
                    return "viewInvisible";
                }
            } else if (v.getAlpha() == 0.0F) {
                return "viewAlphaZero";
            } else {
                return null;
            }
        }
    }

    /**
     * getZ is elevation plus translationZ. Before Lollipop it always returns 0.
     */
    public static float getElevation(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return v.getZ();
        }
        return 0;
    }

    /**
     * Decodes only the bounds, so no pixel memory is allocated. outWidth is positive only when a
     * header was recognised, so an empty or unknown byte array gives false.
     */
    public static boolean isDecodableImage(byte[] data) {
        if (data == null) return false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return options.outWidth > 0;}

        /**
         * Example: a CodedException with code 404 gives {"code":404}, while null or any other
         * throwable gives {"code":0}.
         */
        public static String errorJson (@Nullable Throwable e){
            int errCode = 0;
            if (e instanceof CodedException) {
                CodedException codedException = (CodedException) e;
                errCode = codedException.code;
            }
            return "{\"code\":" + errCode + "}";
        }

        /**
         * The result is the blurred image at 20% size, and the caller must scale it back up; for
         * example, 500x300 becomes 100x60. A dimension under 3 rounds to 0 and makes
         * createScaledBitmap throw. A radius outside what ScriptIntrinsicBlur accepts makes
         * setRadius throw. Both cases are caught and give null.
         */
        public static Bitmap blurBitmap (Context context, Bitmap source, int radius){
            RenderScript rs = null;
            try {
                // 1. 计算缩放尺寸（按 0.2 比例缩小）
                int scaledWidth = Math.round(source.getWidth() * 0.2f);
                int scaledHeight = Math.round(source.getHeight() * 0.2f);

                // 2. 创建缩放后的 Bitmap
                Bitmap inputBitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, false);

                // 3. 创建输出 Bitmap（与输入尺寸一致）
                Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

                // 4. 初始化 RenderScript
                rs = RenderScript.create(context);
                if (rs == null) {
                    return null; // RenderScript 初始化失败
                }

                // 5. 创建脚本（使用内置 ScriptIntrinsicBlur 实现高斯模糊）
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

                // 6. 创建输入输出 Allocation
                Allocation in = Allocation.createFromBitmap(rs, inputBitmap);
                Allocation out = Allocation.createFromBitmap(rs, outputBitmap);

                // 7. 设置模糊半径并执行模糊
                blurScript.setRadius(radius);
                blurScript.setInput(in);
                blurScript.forEach(out);

                // 8. 将模糊结果复制到 outputBitmap
                out.copyTo(outputBitmap);

                // 9. 返回模糊后的 Bitmap
                return outputBitmap;

            } catch (Throwable ignored) {
                // 捕获所有异常并打印堆栈
                ignored.printStackTrace();
            } finally {
                // Destroying the context releases the script and allocations made in it.
                if (rs != null) {
                    rs.destroy();
                }
            }
            // 10. 若处理失败，返回 null
            return null;
        }

        /**
         * Falls back to ARGB_8888 when the bitmap reports no config, so the pool lookup and
         * createBitmap always get a value.
         */
        public static Bitmap.Config getConfigOrDefault (Bitmap bitmap){
            return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        }

        /**
         * 根据方向信息旋转 Bitmap，并复用 BitmapPool 中的可复用位图。
         *
         * @param toRotate 原始位图（待旋转）
         * @param pool     Bitmap 池，用于复用 Bitmap 减少内存分配
         * @param orientation 原图的 Exif 方向标记（如 ExifInterface.ORIENTATION_ROTATE_90）
         * @return 旋转后的新位图（可能是池中复用的）
         */
        public static Bitmap rotateBitmap (Bitmap toRotate, BitmapPool pool,int orientation)
        {
            Matrix matrix = new Matrix(); // 创建变换矩阵
            // 根据 Exif 方向设置不同的变换
            switch (orientation) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: // 水平翻转（镜像）
                    matrix.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180: // 旋转 180°
                    matrix.setRotate(180);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL: // 垂直翻转 = 旋转180° + 水平翻转
                    matrix.setRotate(180);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE: // 转置（沿主对角线翻转）
                    // 先旋 90° 再水平翻转 = 转置
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90: // 顺时针旋转 90°
                    matrix.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE: // 逆转置（沿副对角线翻转）
                    // 先旋 -90° 再水平翻转 = 逆转置
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270: // 逆时针旋转 90°
                    matrix.setRotate(-90);
                    break;
                default:
                    // 无需旋转，直接返回原图
                    return toRotate;
            }

            // 如果矩阵是单位矩阵（无变换），直接返回原图，避免不必要的计算
            if (matrix.isIdentity()) {
                return toRotate;
            }

            // 创建一个 RectF，表示原始图片的矩形区域（0,0 到 width,height）
            RectF newRect = new RectF(0, 0, toRotate.getWidth(), toRotate.getHeight());
            matrix.mapRect(newRect); // 将变换应用到矩形，得到旋转后的边界框

            // 计算旋转后图片的新宽高（四舍五入）
            int width = Math.round(newRect.width());
            int height = Math.round(newRect.height());

            // 获取配置（如 ARGB_8888）
            Bitmap.Config config = getConfigOrDefault(toRotate);

            // 尝试从池中获取一个可复用的 Bitmap，尺寸和配置匹配
            Bitmap result = pool.get(width, height, config);
            // 如果池中没有合适的，则新建一个
            if (result == null) {
                result = Bitmap.createBitmap(width, height, config);
            }

            // 平移矩阵，使旋转后的图片左上角对齐到 (0,0)
            matrix.postTranslate(-newRect.left, -newRect.top);

            // 创建画布，绘制到目标 Bitmap 上
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG); // 位图过滤与抖动
            canvas.drawBitmap(toRotate, matrix, paint); // 应用矩阵变换并绘制

            // 返回旋转后的新图片
            return result;
        }
    }
