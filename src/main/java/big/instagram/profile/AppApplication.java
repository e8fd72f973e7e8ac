/*
 * Application subclass that sets up state for the whole process at startup. attachBaseContext runs
 * first: it applies the chosen language to the base context and stores it in AppContextHolder.
 * onCreate then stores the application itself in the holder and sets the log level and analytics.
 * It also registers a locale-change receiver, schedules ad SDK setup, tracks the foreground flag
 * and creates the download folder on a worker thread. The static executor, main-thread handler,
 * foreground flag and back-press time are shared with the rest of the app.
 */
package big.instagram.profile;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import big.instagram.profile.analyze.AnalyticsUtil;
import big.instagram.profile.utils.AppFrontBackHelper;
import big.instagram.profile.utils.ChangeLanguageUtil;
import big.instagram.profile.widget.XToast;
import big.profile.picture.forinstagram.R;

import core.app.base.receiver.LocaleChangeReceiver;
import app.prefs.PrefsUtil;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.MobileAds;

import lib.util.AppContextHolder;
import lib.util.log.Logger;
import lib.ads.callback.AdsInitListener;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppApplication extends MultiDexApplication {
   /**
    * A cached pool creates threads on demand and reuses idle ones.
    */
   public static final ExecutorService executor = Executors.newCachedThreadPool();
   /**
    * Bound to the main looper, so runnables posted from any thread run on the UI thread.
    */
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * Starts true and is switched by the AppFrontBackHelper callbacks registered in onCreate.
    */
   public static boolean isAppInForeground = true;
   /**
    * Starting at zero, 0 + 2500 is never greater than the current time, so the first press always
    * shows the toast.
    */
   public static long lastBackPressTime = 0L;

   public static Context getAppContext() {
      return AppContextHolder.getInstance().context;
   }

   public final void initAds() {
      // Runs 300 ms later on the main thread; user consent is set on AppLovin before
      // MobileAds.initialize starts.
      mainHandler.postDelayed(new Runnable() {
         @Override
         public void run() {
            AppApplication application = AppApplication.this;
            AppLovinPrivacySettings.setHasUserConsent(true, application);
            MobileAds.initialize(application, new AdsInitListener());
         }
      }, 300L);
   }

   @Override
   public void attachBaseContext(Context base) {
      // The raw base is stored first. On API 24 and up it is replaced by the wrapped context. On
      // older versions the language is updated on the base itself, and the holder keeps it.
      AppContextHolder.getInstance().context = base;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         base = ChangeLanguageUtil.wrapContext(base);
         AppContextHolder.getInstance().context = base;
         super.attachBaseContext(base);
      } else {
         ChangeLanguageUtil.updateLanguage(base);
         super.attachBaseContext(base);
      }
   }

   public final void registerLocaleReceiver() {
      IntentFilter filter = new IntentFilter("android.intent.action.LOCALE_CHANGED");
      // Registered on the application, so LOCALE_CHANGED broadcasts arrive for as long as the
      // process lives.
      this.registerReceiver(new LocaleChangeReceiver(), filter);
   }

   @Override
   public void onCreate() {
      super.onCreate();
      // This replaces the context stored in attachBaseContext, so getAppContext returns the
      // Application from here on.
      AppContextHolder.getInstance().context = this;
      Logger.setLogLevel(Log.WARN);
      AnalyticsUtil.init(this);
      this.registerLocaleReceiver();
      this.initAds();
      (new AppFrontBackHelper()).register(this, new AppFrontBackHelper.OnAppStatusListener() {
         @Override
         public void onBack() {
            Logger.info("AppFrontBackHelper on back");
            AppApplication.isAppInForeground = false;
         }

         @Override
         public void onFront() {
            Logger.info("AppFrontBackHelper on front");
            AppApplication.isAppInForeground = true;
         }
      });
      // Directory creation runs on the executor to keep file I/O off the main thread; an existing
      // folder is left alone.
      Runnable createDirTask = new Runnable() {
         @Override
         public void run() {
            File dir = new File(PrefsUtil.getDownloadPath());
            if (!dir.exists()) {
               dir.mkdirs();
            }

         }
      };
      executor.execute(createDirTask);
   }

   // A second back press within 2.5 seconds finishes the activity
   public static void handleBackPress(Activity activity) {
      // With the last press at 10,000 ms, a press at 11,500 gives 12,500 > 11,500 and finishes,
      // while a press at 13,000 shows the toast instead.
      if (lastBackPressTime + 2500L > System.currentTimeMillis()) {
         activity.finish();
      } else {
         XToast.showToast(R.string.global_exit_again);
      }

      // Updated in both branches, so every press starts a new 2.5-second window.
      lastBackPressTime = System.currentTimeMillis();
   }
}
