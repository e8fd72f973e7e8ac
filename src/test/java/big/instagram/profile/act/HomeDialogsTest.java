/*
 * Robolectric tests of what HomeActivity shows around its start: the privacy dialog in an EU
 * locale, the update and new-app dialogs driven by remote config, the back-press sequence, the
 * promotion button and the exit ad. Config values come from remoteConfig, which writes them to a
 * temporary JSON file and waits until RemoteConfig reads them. It has to run before startHome,
 * because the activity reads the config when it starts. setUp clears every watched key, and
 * tearDown resets the locale, the file property and the singleton so that no test sees another's
 * config.
 */
package big.instagram.profile.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import big.instagram.profile.AppApplication;
import big.instagram.profile.analyze.AnalyticsUtil;
import big.instagram.profile.widget.ClickColorSpan;
import big.profile.picture.forinstagram.R;

import app.ads.AdHolder;
import app.prefs.PrefsUtil;
import app.prefs.RemoteConfig;
import lib.ad.nativead.NativeAdHolder;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {
    /**
     * Captured when the test instance is built, so tearDown can put back the default that the
     * privacy test changes to Germany.
     */
    private final Locale locale = Locale.getDefault();

    /**
     * Only these keys are polled by remoteConfig; a key outside this list would be written to the
     * file but never waited on.
     */
    private static final String[] KEYS = {"upgrade_app", "upgrade_new_app", "ad_exit_switch"};

    /**
     * Fetches a remote config holding the given key/value pairs and waits until every key reads
     * its new value (the activated values outlive the RemoteConfig instance).
     */
    private static void remoteConfig(String... keyValues) throws Exception {
        // Arguments alternate key, value; ("upgrade_app", "{…}") gives one entry, and an odd count
        // throws on keyValues[i + 1].
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            values.put(keyValues[i], keyValues[i + 1]);
        }
        File file = File.createTempFile("remote", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), JSON.toJSONString(values).getBytes(StandardCharsets.UTF_8));
        // Cleared before the property is set, so getInstance does not return the instance that
        // read the previous file.
        RemoteConfig.instance = null;
        System.setProperty("remote.config.file", file.getPath());
        RemoteConfig config = RemoteConfig.getInstance();
        // One five-second deadline is shared by all keys, not given to each.
        long deadline = System.currentTimeMillis() + 5000;
        for (String key : KEYS) {
            // A key left out is expected to read "", so the empty call in setUp waits until all
            // three keys are blank.
            String expected = values.containsKey(key) ? values.get(key) : "";
            // Idling the main looper runs the posted fetch and activation work, and the sleep
            // gives background threads time to finish.
            while (!config.getString(key).equals(expected) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Once the deadline passes, this fails with the value actually read instead of looping
            // on.
            assertEquals(expected, config.getString(key));
        }
    }

    @Before
    public void setUp() throws Exception {
        remoteConfig();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        System.clearProperty("remote.config.file");
        RemoteConfig.instance = null;
    }

    private static HomeActivity startHome() {
        // setup() drives the activity through create, start and resume, so its startup dialogs and
        // delayed posts are scheduled.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed or belong to an earlier activity; only a
        // showing one counts, and otherwise null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String storePage(HomeActivity activity) {
        // Takes the next started intent off the queue, so a second call sees the one after it; it
        // throws if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getData().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void privacyDialogInEuLinksAndAgreeIsRemembered() {
        // A German default locale puts the user in the EU, so the privacy dialog is expected on
        // start.
        Locale.setDefault(Locale.GERMANY);
        HomeActivity activity = startHome();
        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        // events and eventParams are parallel lists, so the index of the last "gdpr" event finds
        // its parameters.
        int last = AnalyticsUtil.analytics.events.lastIndexOf("gdpr");
        assertEquals("DISPLAY", AnalyticsUtil.analytics.eventParams.get(last).getString("dialog_event_type"));

        TextView content = dialog.findViewById(R.id.tv_dialog_content_privacy);
        Spanned text = (Spanned) content.getText();
        ClickColorSpan[] spans = text.getSpans(0, text.length(), ClickColorSpan.class);
        // Exactly one clickable span is expected, and it covers only the link text.
        assertEquals(1, spans.length);
        int start = text.getSpanStart(spans[0]);
        assertEquals(activity.getString(R.string.dialog_guide_privacy_policy_link_text),
                text.subSequence(start, text.getSpanEnd(spans[0])).toString());
        // Real text measures: the body is laid out whole, the close icon stands above the text,
        // and a finger on the link's first letter opens the policy.
        shadowOf(Looper.getMainLooper()).idle();
        Layout layout = content.getLayout();
        // The laid-out text must fit inside the view minus its padding, so no line is clipped.
        assertTrue(layout.getHeight() <= content.getHeight() - content.getTotalPaddingTop() - content.getTotalPaddingBottom());
        View close = dialog.findViewById(R.id.iv_close);
        int[] icon = new int[2];
        int[] title = new int[2];
        close.getLocationInWindow(icon);
        ((ViewGroup) content.getParent()).getChildAt(0).getLocationInWindow(title);
        // The first child of the content's parent is taken as the title, and its top must sit at
        // or below the close icon's bottom edge.
        assertTrue(title[1] >= icon[1] + close.getHeight());
        int line = layout.getLineForOffset(start);
        // x is the midpoint between the first and second characters of the link, and y is the
        // middle of its line; both are offset by the padding because layout coordinates start
        // inside it. With characters at 120 and 132 px, x = padding + 126.
        PictureTestSupport.press(content,
                content.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(start) + layout.getPrimaryHorizontal(start + 1)) / 2,
                content.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f, 0);
        assertEquals(PrivacyPolicyDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Agree, not the close icon: closing logs CANCEL and ends the process.
        PictureTestSupport.findByText(dialog.getWindow().getDecorView(), activity.getString(R.string.dialog_guide_privacy_policy_content_agree)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The default of true makes a missing key fail; agreeing must have stored false.
        assertFalse(PrefsUtil.getPreferences().getBoolean("privacy_policy_dialog", true));

        startHome();
        // A second start adds no dialog, so the latest dialog is still the one already closed.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateDialogFollowsMinVersionAndForce() throws Exception {
        // With min_version 11 the dialog shows, while 10 in the loop below does not; force hides
        // the close icon and ignores back.
        remoteConfig("upgrade_app", "{\"min_version\": 11, \"force\": true}");
        HomeActivity activity = startHome();
        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        PictureTestSupport.findByText(dialog.getWindow().getDecorView(), activity.getString(R.string.base_ok)).performClick();
        assertFalse(dialog.isShowing());
        // OK opens the store page of the app's own package.
        assertEquals("market://details?id=big.profile.picture.forinstagram", storePage(activity));

        // Both a lower min_version and a value that is not JSON must leave the start without a
        // dialog.
        for (String value : new String[]{"{\"min_version\": 10, \"force\": true}", "not json"}) {
            remoteConfig("upgrade_app", value);
            startHome();
            assertNull(shownDialog());
        }
    }

    @Test
    public void newAppDialogShowsAfterTwoSecondsAndRemembersClose() throws Exception {
        remoteConfig("upgrade_new_app", "{\"package\": \"new.app\", \"message\": \"Try new app\"}");
        startHome();
        // Nothing is shown right after start; the two-second idle below releases the delayed
        // dialog.
        assertNull(shownDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        assertEquals("Try new app", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        // Closing stores a flag whose key ends with the package name, so each new package is
        // remembered on its own.
        assertTrue(PrefsUtil.getPreferences().getBoolean("new_app_close_new.app", false));

        // Once closed it is skipped, unless forced; OK opens the package's store page.
        remoteConfig("upgrade_new_app", "{\"package\": \"new.app\", \"force\": true}");
        // force shows the dialog again in spite of the stored close flag.
        HomeActivity activity = startHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dialog = shownDialog();
        PictureTestSupport.findByText(dialog.getWindow().getDecorView(), activity.getString(R.string.base_ok)).performClick();
        assertEquals("market://details?id=new.app", storePage(activity));
    }

    @Test
    public void backClearsQueryLeavesSelectModeThenAsksAgainThenExits() {
        // The static time of the last press is reset, so the first exit press below counts as the
        // first of two.
        AppApplication.lastBackPressTime = 0L;
        HomeActivity activity = startHome();
        activity.searchFragment.et_url.setText("someone");
        // With text in the query, back clears it instead of leaving.
        activity.onBackPressed();
        assertEquals("", activity.searchFragment.et_url.getText().toString());

        activity.viewpager.setCurrentItem(1);
        // On page 1, the status button turns on select mode in the favourites list.
        activity.findViewById(R.id.fl_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.favoriteFragment.adapter.getSelectMode());
        activity.onBackPressed();
        assertFalse(activity.favoriteFragment.adapter.getSelectMode());
        // Leaving select mode uses up that press without the exit toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.global_exit_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // An immediate second press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void promotionButtonOpensStorePage() {
        HomeActivity activity = startHome();
        activity.findViewById(R.id.fl_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=ins.story.saver.instagram.save.download.video", storePage(activity));
        List<String> events = AnalyticsUtil.analytics.events;
        // The promotion click is also logged, as the latest analytics event.
        assertEquals("action_bar_ad", events.get(events.size() - 1));
    }

    @Test
    public void exitAdLoadsIntoHolderAndCleanerClearsIt() throws Exception {
        // The static holder is cleared so the assertions see only this start's load.
        AdHolder.ad = null;
        remoteConfig("ad_exit_switch", "true");
        startHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        NativeAdHolder holder = AdHolder.ad;
        assertNotNull(holder);
        assertEquals(NativeAdHolder.Size.LARGE, holder.adSize);
        // In the test environment the large ad is expected to fail, leaving a load error and no
        // native ad.
        assertNotNull(holder.loadError);
        assertNull(holder.nativeAd);
        // The cleaner is expected to empty the static slot and the holder's error together.
        holder.adCleaner.clear();
        assertNull(AdHolder.ad);
        assertNull(holder.loadError);
    }
}
