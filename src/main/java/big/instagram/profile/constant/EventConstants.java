/*
 * Defines integer event codes in separate numeric ranges: page-control events from 4000 upward,
 * app events from 9000, and ad events in the 100s and 200s. Every value is distinct, so a receiver
 * can tell events apart by one int. Because each field is a static final int, the values are
 * compile-time constants and can serve as switch case labels.
 */
package big.instagram.profile.constant;

public class EventConstants {

    // Page Control Events
    public static final int EVT_PAGE_START                     = 4000;
    /**
     * Page codes run consecutively from 4000, so a new page event should take the next unused
     * number to avoid sharing a value with an existing case.
     */
    public static final int EVT_PAGE_DESK_SWITCH               = 4001;
    public static final int EVT_PAGE_INIT_FINISH               = 4002;
    public static final int EVT_PAGE_LOAD_URL                  = 4003;
    public static final int EVT_PAGE_RELOAD_URL                = 4004;
    public static final int EVT_PAGE_LOAD_START                = 4005;
    public static final int EVT_PAGE_RECEIVED_TITLE            = 4006;
    public static final int EVT_PAGE_RECEIVED_FAVICON          = 4007;
    public static final int EVT_PAGE_OVERRIDE_URL              = 4008;
    public static final int EVT_PAGE_PROGRESS_CHANGED          = 4009;
    public static final int EVT_PAGE_LOAD_CANCELED             = 4010;
    public static final int EVT_PAGE_LOAD_FINISHED             = 4011;
    public static final int EVT_PAGE_LOAD_FAILED               = 4012;
    public static final int EVT_PAGE_SHOW_FILE_CHOOSER         = 4013;
    public static final int EVT_PAGE_OPEN_FILE_CHOOSER         = 4014;
    public static final int EVT_PAGE_SCROLL_DOWN               = 4015;
    public static final int EVT_PAGE_SCROLL_UP                 = 4016;

    /**
     * These continue the 4000 run after the scroll events, ending at 4019.
     */
    public static final int EVT_PAGE_RESET_PADDING             = 4017;
    public static final int EVT_PAGE_GO_BACK      = 4018;
    public static final int EVT_PAGE_GO_FORWARD      = 4019;

    // App events
    public static final int EVT_GALLERY_START = 9000;
    /**
     * App codes form their own run from 9000, far from the page range, so the two groups do not
     * overlap.
     */
    public static final int EVT_GALLERY_DELETE = 9001;
    public static final int EVT_LOGIN_SUCCESS = 9002;
    public static final int EVT_DOWNLOAD_SUCCESS = 9003;
    public static final int EVT_RATE_STAR = 9004;
    public static final int EVT_FAVORITE_UPDATE = 9005;
    public static final int EVT_HISTORY_UPDATE = 9006;

    // Ads
    public static final int SPLASH_AD_LOADED = 100;
    /**
     * Each ad type has a loaded and a complete code, with splash in the 100s and interstitial in
     * the 200s.
     */
    public static final int SPLASH_AD_COMPLETE = 101;

    public static final int INTERSTITIAL_AD_LOADED = 200;
    public static final int INTERSTITIAL_AD_COMPLETE = 201;
}
