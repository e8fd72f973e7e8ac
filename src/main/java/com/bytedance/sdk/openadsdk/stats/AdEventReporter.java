/*
 * Builds analytics events about an ad and commits each one through EventLog.Builder, with one
 * public static entry point per kind of event. Most entry points pack their arguments into a
 * JSONObject, often with a nested object serialized to a string, and then call logTimedEvent. That
 * method adds the ad's extInfo and extraParams and commits with no callback. Work is wrapped in
 * NamedTask objects and sent through runOrPost, so in async mode an event passes through the main
 * handler to the executor, and many events make that trip twice. Timestamps are usually read on
 * the calling thread before scheduling, so the logged time is the call time rather than the run
 * time.
 */
package com.bytedance.sdk.openadsdk.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.sdk.component.adexpress.widget.DynamicUnlockView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ApmHelper;
import com.bytedance.sdk.openadsdk.device.DeviceInfo;

import app.common.strings.TextDecoder;
import vendor.ads.sdk.component.data.encoding.TagDecoder;
import app.common.keys.KeyDecoder;
import vendor.ads.sdk.component.format.FieldDecoder;
import vendor.ads.sdk.component.format.decode.ExtraDecoder;
import vendor.ads.sdk.component.format.decode.ValueDecoder;
import vendor.ads.sdk.component.format.extra.NameDecoder;
import sdk.component.base.ad.log.event.task.NamedTask;
import sdk.component.base.ad.thread.ExecutorHolder;
import vendor.ads.sdk.component.util.AdDataConverter;
import sdk.ad.kit.openad.core.HandlerHolder;
import vendor.ads.sdk.component.util.LabelDecoder;
import lib.util.log.Logger;
import vendor.ads.sdk.core.ad.AdTracker;
import sdk.ad.kit.openad.core.AppContext;
import vendor.ads.sdk.core.ad.ChannelResolver;
import vendor.ads.sdk.core.ad.delivery.DeliveryHelper;
import vendor.ads.sdk.core.ad.model.AdInfo;
import vendor.ads.sdk.core.ad.model.JsonSource;
import vendor.ads.sdk.core.ad.settings.SdkSettings;
import vendor.ads.sdk.core.ad.trace.TraceCenter;
import vendor.ads.sdk.core.event.AdTagTask;
import vendor.ads.sdk.core.event.EventLog;
import vendor.ads.sdk.core.event.ExtraProvider;
import vendor.ads.sdk.core.event.ReportDispatcher;
import vendor.ads.sdk.core.event.callback.EventCallback;
import vendor.ads.sdk.core.runtime.ProcessStore;
import vendor.ads.sdk.core.runtime.StatsPayload;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields; all shared state lives in SdkSettings, ProcessStore and the ad objects passed in.
 */
public class AdEventReporter {

    /**
     * Commits at once on the caller's thread, unlike most other entry points. It is the only
     * method here that forwards a caller's EventCallback, and the only one that sets extInfo as a
     * builder field rather than inside the extra JSON. A null ad drops the event, and the callback
     * is then never invoked.
     */
    public static void sendLog(long timestamp, AdInfo ad, String tag, String eventTag, JSONObject json,
                               EventCallback callback) {
        if (ad == null) {
            return;
        }
        EventLog.Builder builder = new EventLog.Builder(timestamp);
        builder.value = ad.value;
        builder.logExtra = ad.getLogExtra();
        builder.extInfo = ad.extInfo;
        builder.userData = ad.userData;
        builder.tag = tag;
        builder.label = eventTag;
        builder.setExtra(json);
        builder.commit(callback);
    }

    /**
     * Schedules an event only when ad and provider are non-null and provider.startTime is
     * positive; a startTime of 0 or below drops it silently. The timestamp is read here, before
     * scheduling, and is passed on to logTimedEvent.
     */
    @Keep
    public static void sendTaggedEvent(final String key, final AdInfo ad, final String tag,
                                       final ExtraProvider provider) {
        if (ad != null && provider != null && provider.startTime > 0L) {
            final long currentTimeMillis = System.currentTimeMillis();
            NamedTask adRunnable = new NamedTask(KeyDecoder.decode("")) {
                @Override
                public void run() {
                    JSONObject json = new JSONObject();
                    try {
                        // The key argument is stored as a plain value. provider.fill(null) is
                        // called twice, once to test for null and once to read, so the stored
                        // string comes from the second call.
                        json.put(KeyDecoder.decode(""), key);
                        if (provider != null && provider.fill(null) != null) {
                            json.put(FieldDecoder.decode(""), provider.fill(null).toString());
                        }
                    } catch (Throwable th) {
                    }
                    // Runs even if building json threw, so a partly filled json is still sent.
                    // logTimedEvent then schedules a second task, so in async mode this event
                    // makes two main-handler-to-executor hops.
                    AdEventReporter.logTimedEvent(currentTimeMillis, AppContext.getContext(), ad, tag,
                            FieldDecoder.decode(""), json);
                }
            };
            runOrPost(adRunnable);
        }
    }

    /**
     * The null check on ad is inside the task, so a task is scheduled and run even for a null ad;
     * it then returns without logging. The nested object holds the slot's native ad type and
     * ad.primaryType and is stored as a string, not as a JSON object.
     */
    public static void logAdInfo(final Context context, final AdInfo ad, final String tag) {
        NamedTask adRunnable = new NamedTask(LabelDecoder.decode("")) {
            @Override
            public void run() {
                if (ad == null) {
                    return;
                }
                JSONObject extraJson = new JSONObject();
                JSONObject json = new JSONObject();
                try {
                    // If reading these values throws, the catch logs it and json stays empty, but
                    // the event is still sent below.
                    extraJson.put(ApmHelper.decode(""), ad.slot.getNativeAdType());
                    extraJson.put(ApmHelper.decode(""), ad.primaryType);
                    json.put(ApmHelper.decode(""), extraJson.toString());
                } catch (Throwable th) {
                    Logger.log(th.toString());
                }
                AdEventReporter.logTimedEvent(System.currentTimeMillis(), context, ad,
                        tag, ApmHelper.decode(""), json);
            }
        };
        runOrPost(adRunnable);
    }

    /**
     * Passes -1 as the duration, which sendDurationMapEvent treats as no duration, so the extra
     * carries only the serialized map.
     */
    public static void logMapForAd(AdInfo ad, String eventTag, Map<String, Object> map) {
        if (ad == null) {
            return;
        }
        sendDurationMapEvent(ad, eventTag, -1L, map);
    }

    /**
     * The reporting switch and the context are checked inside the task, so the setting is read
     * when the task runs, not at call time. A null context or disabled reporting drops the event.
     */
    @Keep
    public static void sendAdEvent(final Context context, final AdInfo ad, final String tag,
                                   final StatsPayload statsEvent) {
        if (ad == null) {
            return;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        NamedTask adRunnable = new NamedTask(ApmHelper.decode("")) {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                if (!SdkSettings.get().isReportEnabled()) {
                    return;
                }
                JSONObject json = new JSONObject();
                try {
                    // statsEvent is read inside the try, so a payload that throws ends in a caught
                    // exception, and the event is still sent with an empty json.
                    json.put(LabelDecoder.decode(""), statsEvent.getData());
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                String str = tag;
                int index = -1;
                // Matches tag against six decoded names by comparing String.hashCode first and
                // then equals, since different strings can share a hash. index records which name
                // matched and stays -1 otherwise.
                switch (str.hashCode()) {
                    case -1695837674:
                        if (str.equals(KeyDecoder.decode(""))) {
                            index = 0;
                        }
                        break;
                    case -1364000502:
                        if (str.equals(KeyDecoder.decode(""))) {
                            index = 3;
                        }
                        break;
                    case -764631662:
                        if (str.equals(LabelDecoder.decode(""))) {
                            index = 4;
                        }
                        break;
                    case -712491894:
                        if (str.equals(LabelDecoder.decode(""))) {
                            index = 2;
                        }
                        break;
                    case 1844104722:
                        if (str.equals(LabelDecoder.decode(""))) {
                            index = 1;
                        }
                        break;
                    case 1912999166:
                        if (str.equals(LabelDecoder.decode(""))) {
                            index = 5;
                        }
                        break;
                    default:
                        break;
                }
                // Each of the six indices selects its own decoded label. An unmatched tag gets the
                // empty label but is still logged under the original tag.
                String eventTag;
                if (index == 0) {
                    eventTag = LabelDecoder.decode("");
                } else if (index == 1) {
                    eventTag = LabelDecoder.decode("");
                } else if (index == 2) {
                    eventTag = LabelDecoder.decode("");
                } else if (index == 3) {
                    eventTag = LabelDecoder.decode("");
                } else if (index == 4) {
                    eventTag = LabelDecoder.decode("");
                } else if (index == 5) {
                    eventTag = LabelDecoder.decode("");
                } else {
                    eventTag = "";
                }
                AdEventReporter.logTimedEvent(currentTimeMillis, context, ad, tag, eventTag, json);
            }
        };
        runOrPost(adRunnable);
    }

    /**
     * Most other methods end up here. It adds ad.extInfo and ad.extraParams to the caller's
     * extraJson in place, inside the task, so in async mode the caller's object changes after this
     * call returns. putOpt skips null values, so a null extInfo leaves that key out. A null
     * extraJson only produces a warning log, and the event is then committed with a null extra.
     */
    @Keep
    public static void logTimedEvent(final long timestamp, Context context, final AdInfo ad, final String tag,
                                     final String eventTag, final JSONObject extraJson) {
        if (ad != null) {
            NamedTask adRunnable = new NamedTask(KeyDecoder.decode("")) {
                @Override
                public void run() {
                    try {
                        if (extraJson != null) {
                            extraJson.putOpt(DynamicUnlockView.decode(""), ad.extInfo);
                            extraJson.putOpt(DynamicUnlockView.decode(""), ad.extraParams);
                        } else {
                            Logger.logWithTag(KeyDecoder.decode(""), TextDecoder.decode(""));
                        }
                    } catch (JSONException e) {
                    }
                    // commit gets no callback, so nothing reports delivery back to the caller of
                    // this path.
                    EventLog.Builder builder = new EventLog.Builder(timestamp);
                    builder.tag = tag;
                    builder.label = eventTag;
                    builder.value = ad.value;
                    builder.userData = ad.userData;
                    builder.setExtra(extraJson);
                    builder.logExtra = ad.getLogExtra();
                    builder.commit(null);
                }
            };
            runOrPost(adRunnable);
        }
    }

    /**
     * Produces the same event as logTimedEvent, but with a fresh JSON holding only extInfo and
     * extraParams under LabelDecoder keys. sendJsonEvent and sendMapEventForAd use it when they
     * have no extra data.
     */
    @Keep
    public static void logSimpleEvent(final long timestamp, Context context, final AdInfo ad, final String tag,
                                      final String eventTag) {
        if (ad != null) {
            NamedTask adRunnable = new NamedTask(LabelDecoder.decode("")) {
                @Override
                public void run() {
                    JSONObject json = new JSONObject();
                    try {
                        json.putOpt(LabelDecoder.decode(""), ad.extInfo);
                        json.putOpt(LabelDecoder.decode(""), ad.extraParams);
                    } catch (JSONException e) {
                    }
                    EventLog.Builder builder = new EventLog.Builder(timestamp);
                    builder.tag = tag;
                    builder.label = eventTag;
                    builder.value = ad.value;
                    builder.userData = ad.userData;
                    builder.setExtra(json);
                    builder.logExtra = ad.getLogExtra();
                    builder.commit(null);
                }
            };
            runOrPost(adRunnable);
        }
    }

    /**
     * A null slot still reports, with an empty code id. A slot with a non-empty bid adm reports
     * nothing. Any other slot passes its code id on to sendCachedEvent.
     */
    public static void sendSlotEvent(AdSlot slot) {
        String codeId;
        if (slot == null) {
            codeId = "";
        } else if (!TextUtils.isEmpty(slot.getBidAdm())) {
            return;
        } else {
            codeId = slot.getCodeId();
        }
        sendCachedEvent(codeId);
    }

    /**
     * Dispatches a record built from ad.appInfo only when ChannelResolver returns non-empty text
     * for the app context; otherwise nothing is sent. ad must be non-null here.
     */
    public static void sendDownloadInfo(AdInfo ad) {
        if (!TextUtils.isEmpty(ChannelResolver.resolve(AppContext.getContext()))) {
            ReportDispatcher.dispatch(AdDataConverter.toRecord(ad.appInfo, true));
        }
    }

    /**
     * Sends a fixed nested object, a decoded string and the number 0 under one key, through
     * reportJsonEvent and so logTimedEvent. eventTag becomes the tag, and the label is a decoded
     * constant.
     */
    public static void sendBasicEvent(Context context, AdInfo ad, String eventTag) {
        if (ad == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            JSONObject subJson = new JSONObject();
            subJson.putOpt(ValueDecoder.decode(""), ValueDecoder.decode(""));
            subJson.putOpt(ValueDecoder.decode(""), 0);
            json.putOpt(ValueDecoder.decode(""), subJson);
        } catch (Exception unused) {
        }
        reportJsonEvent(context, ad, eventTag, ValueDecoder.decode(""), json);
    }

    /**
     * A value of -1 for l means no duration and leaves that key out; any other value, including 0
     * or a negative, is written. The map is copied into its own object and stored as a string.
     * sendLog then sends it with a decoded constant as tag, eventTag as label and ad.extInfo as a
     * builder field.
     */
    public static void sendDurationMapEvent(final AdInfo ad, final String eventTag, final long l,
                                            final Map<String, Object> map) {
        if (ad == null) {
            return;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        NamedTask adRunnable = new NamedTask(KeyDecoder.decode("")) {
            @Override
            public void run() {
                JSONObject extraJson = new JSONObject();
                try {
                    if (l != -1L) {
                        extraJson.put(NameDecoder.decode(""), l);
                    }
                    JSONObject mapDataJson = new JSONObject();
                    if (map != null) {
                        // JSONObject.put throws on a non-finite double, which stops the copy. The
                        // catch then leaves the map string unstored, and the event still goes out
                        // with only what was put before.
                        for (Map.Entry<String, Object> entry : map.entrySet()) {
                            mapDataJson.put(entry.getKey(), entry.getValue());
                        }
                    }
                    extraJson.put(NameDecoder.decode(""), mapDataJson.toString());
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                AdEventReporter.sendLog(currentTimeMillis, ad, NameDecoder.decode(""), eventTag, extraJson, null);
            }
        };
        runOrPost(adRunnable);
    }

    /**
     * A non-null extra has its string form wrapped under one key and goes through logTimedEvent; a
     * null extra goes to logSimpleEvent with only the ad's own fields. AdTracker.complete for the
     * matching label runs here on the caller's thread, so in async mode it can happen before the
     * event is committed.
     */
    public static void sendJsonEvent(Context context, AdInfo ad, String eventTag, String eventLabel, JSONObject extra) {
        if (ad == null) {
            return;
        }
        if (extra != null) {
            JSONObject srtJson = new JSONObject();
            try {
                srtJson.put(LabelDecoder.decode(""), extra.toString());
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            logTimedEvent(System.currentTimeMillis(), context, ad, eventTag, eventLabel, srtJson);
        } else {
            logSimpleEvent(System.currentTimeMillis(), context, ad, eventTag, eventLabel);
        }
        if (LabelDecoder.decode("").equals(eventLabel)) {
            AdTracker.complete(ad);
        }
    }

    /**
     * Unlike the map helpers, duration is stored as a number and extra is nested as a JSON object,
     * not as a string. A null extra just leaves that key out.
     */
    public static void sendTimedJsonEvent(Context context, AdInfo ad, String tag, String eventTag, long duration,
                                          JSONObject extra) {
        if (ad == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(LabelDecoder.decode(""), duration);
            if (extra != null) {
                json.putOpt(LabelDecoder.decode(""), extra);
            }
        } catch (Exception unused) {
        }
        logTimedEvent(System.currentTimeMillis(), context, ad, tag, eventTag, json);
    }

    /**
     * Copies the map into a JSON object and stores it as one string field, so a null map still
     * sends the string of an empty object. Only JSONException is caught here.
     */
    public static void logMapEvent(Context context, AdInfo ad, String eventTag, String eventLabel, Map<String, Object> map) {
        if (ad == null) {
            return;
        }
        JSONObject json = new JSONObject();
        JSONObject extraJson = new JSONObject();
        try {
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            extraJson.put(NameDecoder.decode(""), json.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        logTimedEvent(System.currentTimeMillis(), context, ad, eventTag, eventLabel, extraJson);
    }

    /**
     * Packs the map like logMapEvent, but under a KeyDecoder key. Every Throwable is caught and
     * logged, so a failing value gives a partial extra instead of an exception to the caller.
     */
    public static void sendMapEvent(Context context, AdInfo ad, String eventTag, String eventLabel, Map<String, Object> extra) {
        if (ad == null) {
            return;
        }
        JSONObject json = new JSONObject();
        JSONObject extraJson = new JSONObject();
        try {
            if (extra != null) {
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            extraJson.put(KeyDecoder.decode(""), json.toString());
        } catch (Throwable e2) {
            Logger.log(e2.toString());
        }
        logTimedEvent(System.currentTimeMillis(), context, ad, eventTag, eventLabel, extraJson);
    }

    /**
     * A null json is replaced with an empty one, so this path never reaches the warning branch in
     * logTimedEvent. A null ad drops the event.
     */
    @Keep
    public static void reportJsonEvent(Context context, AdInfo ad, String tag, String eventTag, JSONObject json) {
        if (ad != null) {
            if (json == null) {
                json = new JSONObject();
            }
            logTimedEvent(System.currentTimeMillis(), context, ad, tag, eventTag, json);
        }
    }

    /**
     * Same shape as logMapEvent, with the key taken from KeyDecoder; the serialized map is the
     * only field.
     */
    public static void trackMapEvent(Context context, AdInfo ad, String tag, String eventTag, Map<String, Object> map) {
        if (ad == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            JSONObject extraJson = new JSONObject();
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    extraJson.put(entry.getKey(), entry.getValue());
                }
            }
            json.put(KeyDecoder.decode(""), extraJson.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        logTimedEvent(System.currentTimeMillis(), context, ad, tag, eventTag, json);
    }

    /**
     * Same shape again, with an ExtraDecoder key. Any Exception is swallowed without a log, so a
     * map value that JSONObject rejects leaves json without the field.
     */
    public static void recordMapEvent(Context context, AdInfo ad, String tag, String eventTag, Map<String, Object> map) {
        if (ad == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            JSONObject extraJson = new JSONObject();
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    extraJson.put(entry.getKey(), entry.getValue());
                }
            }
            json.put(ExtraDecoder.decode(""), extraJson.toString());
        } catch (Exception unused) {
        }
        logTimedEvent(System.currentTimeMillis(), context, ad, tag, eventTag, json);
    }

    /**
     * Stores l as a number under a decoded key, with eventTag as the tag and a decoded constant as
     * the label. The app-wide context from AppContext takes the place of a caller context.
     */
    public static void sendDurationEvent(AdInfo ad, String eventTag, long l) {
        if (ad == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(ValueDecoder.decode(""), l);
        } catch (Exception unused) {
        }
        logTimedEvent(System.currentTimeMillis(), AppContext.getContext(), ad, eventTag, ValueDecoder.decode(""), json);
    }

    /**
     * Autoplay is coded as 1 and anything else as 2, stored in a nested object serialized to a
     * string, next to durationMillis as a number. The timestamp is read inside the task, so it is
     * the run time, not the call time.
     */
    public static void sendPlayEvent(final Context context, final AdInfo ad, final String tag, final long durationMillis,
                                     final boolean ifAutoPlay) {
        NamedTask adRunnable = new NamedTask(LabelDecoder.decode("")) {
            @Override
            public void run() {
                if (ad == null) {
                    return;
                }
                JSONObject jsonObjectChild = new JSONObject();
                JSONObject json = new JSONObject();
                try {
                    jsonObjectChild.put(ApmHelper.decode(""), ifAutoPlay ? 1 : 2);
                    json.put(ApmHelper.decode(""), jsonObjectChild.toString());
                    json.put(ApmHelper.decode(""), durationMillis);
                } catch (Throwable e2) {
                    Logger.log(e2.toString());
                }
                AdEventReporter.logTimedEvent(System.currentTimeMillis(), context, ad, tag,
                        ApmHelper.decode(""), json);
            }
        };
        runOrPost(adRunnable);
    }

    /**
     * downloadSize and currentRunnableSize are sent as strings in value and extValue, replacing
     * ad.value. Inside the task, extraJson is changed in place: an embedded JSON string under one
     * key is parsed, extended and written back as a string, and tag is copied into it. A null
     * extraJson skips all of that and commits with a null extra.
     */
    @Keep
    public static void sendDetailedEvent(final AdInfo ad, final String category, final String tag, final String eventTag,
                                         final long downloadSize, final long currentRunnableSize,
                                         final JSONObject extraJson) {
        if (ad == null) {
            return;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        NamedTask adRunnable = new NamedTask(LabelDecoder.decode("")) {
            @Override
            public void run() {
                if (extraJson != null) {
                    JSONObject sdkExtJson = new JSONObject();
                    try {
                        // optString with a null fallback returns null when the key is missing, so
                        // a missing key starts from an empty object. A malformed string throws
                        // JSONException, which abandons the remaining edits, but the event is
                        // still committed.
                        String stringifySdkExt = extraJson.optString(TagDecoder.decode(""), null);
                        if (stringifySdkExt != null) {
                            sdkExtJson = new JSONObject(stringifySdkExt);
                        }
                        // Device info is added only when eventTag differs from this decoded tag.
                        // The completion branch below likewise tests eventTag against a decoded
                        // tag.
                        if (!TagDecoder.decode("").equals(eventTag)) {
                            sdkExtJson.put(TagDecoder.decode(""),
                                    DeviceInfo.collect(AppContext.getContext(), false).toString());
                        }
                        extraJson.put(TagDecoder.decode(""), sdkExtJson.toString());
                        extraJson.put(TagDecoder.decode(""), tag);
                        if (TagDecoder.decode("").equals(eventTag)) {
                            AdTracker.complete(ad);
                            String jsonText = extraJson.optString(TagDecoder.decode(""));
                            // The millisecond clock is divided by 1000 as a long before widening,
                            // so nowSeconds is whole seconds: 12345678 ms gives 12345.0.
                            double nowSeconds = System.currentTimeMillis() / 1000L;
                            JSONObject parsedJson = AdInfo.parseJson(jsonText);
                            // When the stored text does not parse or lacks the field, startSeconds
                            // is 0, so the elapsed value becomes the whole clock reading in
                            // seconds.
                            double startSeconds = parsedJson != null ? parsedJson.optDouble("", 0.0) : 0.0;
                            // elapsed seconds, never negative
                            float elapsed = (float) (nowSeconds - startSeconds);
                            // The test !(elapsed > 0) maps negatives and NaN alike to 0. A start
                            // of 1200 s with now at 1000 s gives -200, so 0 is sent.
                            extraJson.putOpt(TagDecoder.decode(""), !(elapsed > 0.0F) ? 0.0F : elapsed);
                            // The link record is dispatched only when a channel resolves to
                            // non-empty text.
                            if (!TextUtils.isEmpty(ChannelResolver.resolve(AppContext.getContext())) && ad != null) {
                                ReportDispatcher.dispatch(AdDataConverter.toRecord(ad.linkInfo, true));
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
                EventLog.Builder builder = new EventLog.Builder(currentTimeMillis);
                builder.category = category;
                builder.tag = tag;
                builder.label = eventTag;
                builder.value = String.valueOf(downloadSize);
                builder.extValue = String.valueOf(currentRunnableSize);
                builder.userData = ad.userData;
                builder.setExtra(extraJson);
                builder.logExtra = ad.getLogExtra();
                builder.commit(null);
                // The debug line is written only when Logger.logLevel is at or below Log.DEBUG,
                // after the commit.
                if (Logger.logLevel <= android.util.Log.DEBUG) {
                    Logger.logWithTag(TagDecoder.decode(""), TagDecoder.decode(""));
                }
            }
        };
        runOrPost(adRunnable);
    }

    /**
     * Runs its steps in a set order on the task thread: AdTracker.record, building the extra,
     * posting an AdTagTask to the main handler, committing the event, then app delivery and an
     * optional trace trigger. The label is a fixed decoded constant, so callers choose only the
     * tag.
     */
    @Keep
    public static void sendPricedEvent(Context context, final AdInfo ad, final String tag,
                                       final Map<String, Object> map, final Double price) {
        if (ad != null) {
            final long currentTimeMillis = System.currentTimeMillis();
            NamedTask adRunnable = new NamedTask(KeyDecoder.decode("")) {
                @Override
                public void run() {
                    JSONObject json = null;
                    try {
                        AdTracker.record(ad);
                        json = new JSONObject();
                        JSONObject extraJson = new JSONObject();
                        if (map != null) {
                            for (Map.Entry<String, Object> entry : map.entrySet()) {
                                extraJson.put(entry.getKey(), entry.getValue());
                            }
                        }
                        // primaryType and secondaryType are written after the map entries, so they
                        // override any map entry with the same key.
                        extraJson.put(TextDecoder.decode(""), ad.primaryType);
                        extraJson.put(TextDecoder.decode(""), ad.secondaryType);
                        json.put(TextDecoder.decode(""), extraJson.toString());
                        json.putOpt(FieldDecoder.decode(""), ad.extInfo);
                        // nowSeconds is whole seconds from the long division, and elapsed is
                        // measured from ad.getLoadTime() with the same clamp to 0.
                        double nowSeconds = System.currentTimeMillis() / 1000L;
                        double loadTime = ad.getLoadTime();
                        // elapsed seconds, never negative
                        float elapsed = (float) (nowSeconds - loadTime);
                        json.putOpt(FieldDecoder.decode(""), !(elapsed > 0.0F) ? 0.0F : elapsed);
                        json.putOpt(FieldDecoder.decode(""), ad.extraParams);
                        String priceText = ad.priceText;
                        if (!TextUtils.isEmpty(priceText)) {
                            try {
                                // The price text is scaled by 100000 and rounded: "1.5" becomes
                                // 150000, and "0.000004" becomes 0. Text that does not parse
                                // writes 0 under the same key.
                                int round = Math.round(Float.parseFloat(priceText) * 100000.0F);
                                json.put(FieldDecoder.decode(""), round);
                            } catch (Throwable e2) {
                                json.put(FieldDecoder.decode(""), 0);
                                e2.printStackTrace();
                            }
                        }
                        if (ad.extraMap != null) {
                            try {
                                // A second scaled price is written only when the extra map holds a
                                // type that parses to the integer 2. The price argument wins over
                                // the map's stored value; both are scaled by 100000 and rounded,
                                // so 0.25 becomes 25000. A non-numeric type or value is swallowed
                                // by the catch and adds nothing.
                                Object type = ad.extraMap.get(NameDecoder.decode(""));
                                if (type != null && Integer.parseInt(type.toString()) == 2) {
                                    if (price != null) {
                                        json.put(ValueDecoder.decode(""), Math.round(price.doubleValue() * 100000.0));
                                    } else {
                                        Object value = ad.extraMap.get(NameDecoder.decode(""));
                                        if (value != null) {
                                            json.put(ValueDecoder.decode(""),
                                                    Math.round(Double.parseDouble(value.toString()) * 100000.0));
                                        }
                                    }
                                }
                            } catch (Throwable th) {
                            }
                        }
                        if (ad != null) {
                            // AdTagTask runs later on the main thread, on its own schedule apart
                            // from the commit below.
                            HandlerHolder.getMainHandler().post(new AdTagTask(ad, tag));
                        }
                    } catch (JSONException e) {
                    }
                    EventLog.Builder builder = new EventLog.Builder(currentTimeMillis);
                    builder.tag = tag;
                    builder.label = FieldDecoder.decode("");
                    builder.value = ad.value;
                    builder.userData = ad.userData;
                    builder.setExtra(json);
                    builder.logExtra = ad.getLogExtra();
                    builder.commit(null);
                    // Delivery handling is skipped when reportMode is 1. Otherwise an ad with app
                    // info goes to DeliveryHelper with a callback, and one without goes to
                    // sendDownloadInfo, which dispatches only when a channel resolves.
                    if (ad.reportMode != 1) {
                        if (ad.hasAppInfo()) {
                            DeliveryHelper.handle(ad.appInfo, new DeliveryHelper.Callback(FieldDecoder.decode(""), ad));
                        } else {
                            AdEventReporter.sendDownloadInfo(ad);
                        }
                    }
                    // The trace trigger fires only when SdkSettings reports tracing on, and always
                    // after the commit.
                    if (SdkSettings.get().isTraceEnabled()) {
                        TraceCenter.Holder.instance.trigger("");
                    }
                }
            };
            runOrPost(adRunnable);
        }
    }

    /**
     * The null check on ad is inside the task, so scheduling happens regardless. source decides
     * whether the nested extra is built: with a null source, only extInfo, elapsed time and
     * extraParams are sent. The event's label is the label argument, and decoded label values
     * trigger a link dispatch and AdTracker.complete after the commit.
     */
    @Keep
    public static void sendInteractionEvent(final Context context, final String label, final AdInfo ad,
                                            final JsonSource source, final String tag, final boolean flag,
                                            final Map<String, Object> map, final int type) {
        final long currentTimeMillis = System.currentTimeMillis();
        NamedTask adRunnable = new NamedTask(LabelDecoder.decode("")) {
            @Override
            public void run() {
                if (ad == null) {
                    return;
                }
                if (context == null) {
                    // the result is not used here
                    AppContext.getContext();
                }
                JSONObject json = new JSONObject();
                try {
                    if (source != null) {
                        JSONObject extraJson = source.toJson();
                        // Keys are written in the order flag, type, map entries, primaryType.
                        // Where keys coincide, a map entry overrides flag or type, and primaryType
                        // overrides the map.
                        extraJson.put(LabelDecoder.decode(""), flag);
                        // type is written only for 1 or 2; any other value, such as 0, leaves the
                        // key out.
                        if (type >= 1 && type <= 2) {
                            extraJson.put(TextDecoder.decode(""), type);
                        }
                        if (map != null) {
                            for (Map.Entry<String, Object> entry : map.entrySet()) {
                                extraJson.put(entry.getKey(), entry.getValue());
                            }
                        }
                        extraJson.put(TextDecoder.decode(""), ad.primaryType);
                        json.put(TextDecoder.decode(""), extraJson.toString());
                    }
                    json.putOpt(LabelDecoder.decode(""), ad.extInfo);
                    double nowSeconds = System.currentTimeMillis() / 1000L;
                    double loadTime = ad.getLoadTime();
                    // elapsed seconds, never negative
                    float elapsed = (float) (nowSeconds - loadTime);
                    json.putOpt(LabelDecoder.decode(""), !(elapsed > 0.0F) ? 0.0F : elapsed);
                    json.putOpt(LabelDecoder.decode(""), ad.extraParams);
                } catch (JSONException e) {
                }
                EventLog.Builder builder = new EventLog.Builder(currentTimeMillis);
                builder.tag = tag;
                builder.label = label;
                builder.value = ad.value;
                builder.userData = ad.userData;
                builder.setExtra(json);
                builder.logExtra = ad.getLogExtra();
                builder.commit(null);
                // The link record is dispatched only when a channel resolves and label matches a
                // decoded label, and only after the commit.
                if (!TextUtils.isEmpty(ChannelResolver.resolve(AppContext.getContext()))
                        && LabelDecoder.decode("").equals(label)) {
                    ReportDispatcher.dispatch(AdDataConverter.toRecord(ad.linkInfo, true));
                }
                if (LabelDecoder.decode("").equals(label)) {
                    AdTracker.complete(ad);
                }
            }
        };
        runOrPost(adRunnable);
    }

    /**
     * currentTime and totalTime go in as numbers, and the map is serialized to a string.
     * extraProvider fills the map object only for two decoded event tags and is skipped for any
     * other tag or when null. currentState becomes the event tag and eventTag the label. Any
     * Throwable stops the packing without a log, and whatever was put is still sent.
     */
    public static void sendStateEvent(Context context, AdInfo ad, String currentState, String eventTag,
                                      long currentTime, int totalTime, Map<String, Object> map,
                                      ExtraProvider extraProvider) {
        if (ad == null) {
            return;
        }
        JSONObject json = new JSONObject();
        JSONObject extraJson = new JSONObject();
        try {
            json.put(DynamicUnlockView.decode(""), currentTime);
            json.put(DynamicUnlockView.decode(""), totalTime);
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    extraJson.put(entry.getKey(), entry.getValue());
                }
            }
            if ((DynamicUnlockView.decode("").equals(eventTag) || DynamicUnlockView.decode("").equals(eventTag))
                    && extraProvider != null) {
                extraProvider.fill(extraJson);
            }
            json.put(DynamicUnlockView.decode(""), extraJson.toString());
        } catch (Throwable th) {
        }
        logTimedEvent(System.currentTimeMillis(), context, ad, currentState, eventTag, json);
    }

    /**
     * The timestamp is read before the null check. A non-empty map adds device info and the map's
     * entries, and one entry is pulled out to become a top-level number. An empty or null map
     * falls back to logSimpleEvent with a decoded label.
     */
    @Keep
    public static void sendMapEventForAd(final AdInfo ad, final String eventTag, final Map<String, Object> map) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (ad == null) {
            return;
        }
        NamedTask adRunnable = new NamedTask(DynamicUnlockView.decode("")) {
            @Override
            public void run() {
                Context context = AppContext.getContext();
                JSONObject json = new JSONObject();
                if (map != null && map.size() > 0) {
                    try {
                        JSONObject extraJson = new JSONObject();
                        extraJson.put(TagDecoder.decode(""), DeviceInfo.collect(context, false).toString());
                        // remove acts on the passed map, not a copy, so that entry is not copied
                        // into extraJson. Only a Long value is kept; any other type, including
                        // Integer, writes 0.
                        Object remove = map.remove(LabelDecoder.decode(""));
                        for (Map.Entry<String, Object> entry : map.entrySet()) {
                            extraJson.put(entry.getKey(), entry.getValue());
                        }
                        if (remove instanceof Long) {
                            json.put(TextDecoder.decode(""), remove);
                        } else {
                            json.put(TextDecoder.decode(""), 0);
                        }
                        json.put(TextDecoder.decode(""), extraJson.toString());
                    } catch (Exception unused) {
                    }
                    // Runs even when packing threw, so a partial json is sent.
                    AdEventReporter.logTimedEvent(currentTimeMillis, context, ad, eventTag, TextDecoder.decode(""), json);
                } else {
                    AdEventReporter.logSimpleEvent(currentTimeMillis, context, ad, eventTag, NameDecoder.decode(""));
                }
            }
        };
        runOrPost(adRunnable);
    }

    /**
     * Reports how long ago a cached entry was saved, reading from ProcessStore or plain
     * SharedPreferences depending on multi-process mode. A recent save rebuilds the cached ad and
     * sends an event for it; an old one clears the store. Every failure in this task is swallowed
     * by the outer catch.
     */
    public static void sendCachedEvent(final String codeId) {
        final long currentTimeMillis = System.currentTimeMillis();
        NamedTask adRunnable = new NamedTask(ApmHelper.decode("")) {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    JSONObject extraJson = new JSONObject();
                    extraJson.put(KeyDecoder.decode(""), codeId);
                    json.put(KeyDecoder.decode(""), extraJson.toString());
                    long now = System.currentTimeMillis();
                    long cacheSaveTime;
                    try {
                        if (ProcessStore.isMultiProcess()) {
                            // A read failure or a missing value gives 0, which makes the interval
                            // equal to the current clock reading. That lies far outside the
                            // window, so the store is cleared.
                            cacheSaveTime = ProcessStore.getLong("", "", 0L);
                        } else {
                            SharedPreferences sp = ProcessStore.getPreferences("");
                            if (sp != null) {
                                cacheSaveTime = sp.getLong("", 0L);
                            } else {
                                cacheSaveTime = 0L;
                            }
                        }
                    } catch (Throwable th) {
                        cacheSaveTime = 0L;
                    }
                    // Worked case: saved at 1000 ms with now at 301000 ms gives 300000, inside the
                    // window. A save time later than now gives a negative interval, which also
                    // takes the clearing branch.
                    long timeInterval = now - cacheSaveTime;
                    // only within ten minutes of the cached save; otherwise the cache is cleared
                    if (timeInterval <= 600000L && timeInterval >= 0L) {
                        json.put(LabelDecoder.decode(""), timeInterval);
                        String cacheAdFeedback;
                        try {
                            if (ProcessStore.isMultiProcess()) {
                                cacheAdFeedback = ProcessStore.getString("", "", null);
                            } else {
                                SharedPreferences sp = ProcessStore.getPreferences("");
                                if (sp != null) {
                                    cacheAdFeedback = sp.getString("", null);
                                } else {
                                    cacheAdFeedback = null;
                                }
                            }
                        } catch (Throwable ignored) {
                            cacheAdFeedback = null;
                        }
                        // A null ad from parsing ends the task with nothing sent and nothing
                        // cleared.
                        AdInfo ad = AdDataConverter.parseAd(new JSONObject(cacheAdFeedback));
                        if (ad == null) {
                            return;
                        }
                        String cacheAdStr = null;
                        try {
                            if (ProcessStore.isMultiProcess()) {
                                cacheAdStr = ProcessStore.getString("", "", null);
                            } else {
                                SharedPreferences sp = ProcessStore.getPreferences("");
                                if (sp != null) {
                                    cacheAdStr = sp.getString("", null);
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                        // The stored ad string is passed as the event tag, so it may be null.
                        // sendLog commits at once here, since this code already runs inside the
                        // task.
                        AdEventReporter.sendLog(currentTimeMillis, ad, cacheAdStr, LabelDecoder.decode(""), json, null);
                    } else if (ProcessStore.isMultiProcess()) {
                        ProcessStore.clear("");
                    } else {
                        SharedPreferences sp = ProcessStore.getPreferences("");
                        if (sp != null) {
                            // clear() empties the whole preferences file, not just the keys read
                            // above, and apply() writes it in the background.
                            sp.edit().clear().apply();
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        };
        runOrPost(adRunnable);
    }

    /**
     * A null value is skipped by putOpt, leaving an empty nested object that is still sent. The
     * nested object stays a JSON object rather than a string.
     */
    public static void sendValueEvent(AdInfo ad, String tag, String value) {
        if (ad == null) {
            return;
        }
        JSONObject json = new JSONObject();
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.putOpt(ApmHelper.decode(""), value);
            json.putOpt(ApmHelper.decode(""), extraJson);
        } catch (JSONException unused) {
        }
        logTimedEvent(System.currentTimeMillis(), AppContext.getContext(), ad, tag, ApmHelper.decode(""), json);
    }

    /**
     * A null extra still sends the event with an empty json; a non-null one is stored as its
     * string form under an ExtraDecoder key.
     */
    public static void logJsonEvent(Context context, AdInfo ad, String eventTag, String eventLabel, JSONObject extra) {
        if (ad == null) {
            return;
        }
        JSONObject json = new JSONObject();
        if (extra != null) {
            try {
                json.put(ExtraDecoder.decode(""), extra.toString());
            } catch (Exception unused) {
            }
        }
        logTimedEvent(System.currentTimeMillis(), context, ad, eventTag, eventLabel, json);
    }

    /**
     * The nested object carries the wall-clock millis serialized as a string. It is read just
     * before the event timestamp passed to logTimedEvent, so the two can differ slightly.
     */
    public static void sendShowEvent(AdInfo ad, String tag) {
        if (ad == null) {
            return;
        }
        JSONObject json = new JSONObject();
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put(ValueDecoder.decode(""), System.currentTimeMillis());
            json.put(ValueDecoder.decode(""), extraJson.toString());
        } catch (Exception unused) {
        }
        logTimedEvent(System.currentTimeMillis(), AppContext.getContext(), ad, tag, ValueDecoder.decode(""), json);
    }

    /**
     * When async mode is on, the task is first posted to the main handler and only from there
     * handed to the shared executor. When it is off, the task runs inline on the caller's thread
     * before this returns. A null task is ignored. logTimedEvent and logSimpleEvent call this
     * again from inside their own tasks, so most events are scheduled twice.
     */
    public static void runOrPost(final NamedTask runnable) {
        if (runnable == null) {
            return;
        }
        // The async switch is read on every call, so a change applies from the next event on.
        if (ProcessStore.isAsyncEnabled()) {
            HandlerHolder.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ExecutorHolder.getExecutor().execute(runnable);
                }
            });
        } else {
            runnable.run();
        }
    }
}
