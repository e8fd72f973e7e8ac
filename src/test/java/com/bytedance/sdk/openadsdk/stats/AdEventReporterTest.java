/*
 * Checks that AdEventReporter.logJsonEvent commits one event record carrying the tag, label, the
 * ad's value and log extra, and the given JSON extra. awaitRecord is public and static so the
 * end-card test can wait for records the same way. EventLog.records is a static list shared by
 * every test, so each test clears it before acting.
 */
package com.bytedance.sdk.openadsdk.stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import vendor.ads.sdk.core.ad.model.AdInfo;
import vendor.ads.sdk.core.event.EventLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdEventReporterTest {

    /** Runs the main looper until a record is committed off the main thread. */
    public static EventLog.Builder awaitRecord() throws InterruptedException {
        // Polls for at most 5 seconds of uptime, idling the main looper and sleeping 10 ms between
        // checks so work posted back to the main thread gets to run.
        long end = SystemClock.uptimeMillis() + 5000;
        while (EventLog.records.isEmpty() && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one record must exist: a timeout leaves zero, and records left over from an
        // uncleared run make more, and either fails here.
        assertEquals(1, EventLog.records.size());
        return EventLog.records.get(0);
    }

    @Test
    public void jsonEventCommitsRecordCarryingTheExtra() throws Exception {
        // Cleared first because awaitRecord demands exactly one record.
        EventLog.records.clear();
        AdInfo ad = new AdInfo();
        ad.value = "ad-1";
        ad.logExtra = "log-extra";
        JSONObject extra = new JSONObject().put("step", 3);

        AdEventReporter.logJsonEvent(RuntimeEnvironment.getApplication(), ad, "tag", "label", extra);

        EventLog.Builder record = awaitRecord();
        assertEquals("tag", record.tag);
        assertEquals("label", record.label);
        assertEquals("ad-1", record.value);
        assertEquals("log-extra", record.logExtra);
        // The hidden key decodes to itself, so the extra sits under "".
        assertEquals(3, new JSONObject(record.extra.getString("")).getInt("step"));
    }
}
