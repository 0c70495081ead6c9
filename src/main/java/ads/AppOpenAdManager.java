/*
 * Loads and shows app-open ads from two networks, an AdMob AppOpenAd and an AppLovin MaxAppOpenAd,
 * choosing between them with remote-config flags and the admob_disable_session preference. loadAd2
 * starts loads, using AppOpenLoadCallback for AdMob and initApplovin then loadApplovinAd for
 * AppLovin. showAdIfReady stores the caller's AdCallback and then launches AdAppearActivity for a
 * ready ad, starts a LoadingCountdownTimer to wait, or fails at once. notifyPendingCallback and
 * dismissPendingCallback end a request and clear pendingCallback after one call.
 * AppOpenLifecycleManager creates this object and shares applovinInitStarted, showCount and
 * lastAdShownTime with it.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import app.ads.LoadingCountdownTimer;
import adutil.AdUtils;
import app.callback.DispatchListener;
import app.helpers.AppUtils;
import callbacks.CallbackWrapper;
import config.RemoteConfig;
import callbacks.InitListener;

import com.ads.control.activity.AdAppearActivity;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.safedk.android.utils.Logger;

import velsaren.chargemaster.charginganimation.batteryalarm.R;

import java.util.Date;

public final class AppOpenAdManager {
   /**
    * Cached AdMob ad; it counts as usable only within four hours of loadTime.
    */
   public AppOpenAd admobAd;
   public AdCallback pendingCallback;
   public MaxAppOpenAd applovinAd;
   /**
    * Wall-clock milliseconds at which the AdMob ad loaded, set by AppOpenLoadCallback.
    */
   public long loadTime;
   /**
    * True while an AdMob load is in flight; it stops loadAd2 from starting another load until the
    * load callback clears it.
    */
   public boolean admobLoading;
   /**
    * Set when an AppLovin load starts; while it is true, loadApplovinAd does nothing.
    */
   public boolean applovinLoading;

   public final AppOpenLifecycleManager appOpenManager;
   public final Application application;
   public String mediationAdapterName;
   public boolean applovinLoaded;
   public Activity currentActivity;
   /**
    * Countdown that showAdIfReady starts when it waits for a load instead of failing.
    */
   public LoadingCountdownTimer pendingTask;

   /**
    * Reports success to the waiting caller once, then clears the callback so a later dismiss
    * cannot fire for the same request.
    */
   public static void notifyPendingCallback(AppOpenAdManager adManager) {
      AdCallback callback = adManager.pendingCallback;
      if (callback != null) {
         callback.onSuccess();
         adManager.pendingCallback = null;
      }

      // ActivityFinisher mode 1 is posted 200 ms later, but only when currentActivity is set. new
      // Handler() uses the calling thread's Looper, so this must run on a thread that has one,
      // such as the main thread.
      if (adManager.currentActivity != null) {
         (new Handler()).postDelayed(new ActivityFinisher(adManager, 1), 200L);
      }

   }

   /**
    * Failure counterpart of notifyPendingCallback: it calls onAdFailed once, clears the callback,
    * and posts ActivityFinisher mode 0 after 200 ms when currentActivity is set.
    */
   public final void dismissPendingCallback() {
      AdCallback callback = this.pendingCallback;
      if (callback != null) {
         callback.onAdFailed();
         this.pendingCallback = null;
      }

      if (this.currentActivity != null) {
         (new Handler()).postDelayed(new ActivityFinisher(this, 0), 200L);
      }

   }

   /**
    * Reaches loadApplovinAd by one of three paths. If the SDK is already initialized, it loads
    * directly. If the lifecycle manager has started its own init, a LoadTimeoutTimer waits on that
    * flag and then calls back here. Otherwise it starts the SDK init itself with an InitListener.
    */
   public final void initApplovin(ContextWrapper wrapper) {
      AppOpenLifecycleManager lifecycleManager = this.appOpenManager;
      if (AppLovinSdk.getInstance(lifecycleManager.application).isInitialized()) {
         this.loadApplovinAd(wrapper);
      } else {
         Log.i("ads.log", "AppOpenAdManager: initApplovin: isInitApplovin = " + lifecycleManager.applovinInitStarted);
         if (lifecycleManager.applovinInitStarted) {
            new LoadTimeoutTimer(this, wrapper).start();
         } else {
            Log.i("ads.log", "AppOpenAdManager: AppLovin Init SDK");
            // The SDK key comes from AdUtils and the mediation provider is max, the same settings
            // AppOpenLifecycleManager uses for its own init.
            AppLovinSdkInitializationConfiguration config = AppLovinSdkInitializationConfiguration.builder(AdUtils.getSdkKey(wrapper), wrapper).setMediationProvider("max").build();
            AppLovinSdk.getInstance(wrapper).initialize(config, new InitListener(15, this, wrapper));
         }
      }

   }

   /**
    * An ad loaded 3 h 59 min ago is under 14,400,000 ms and counts; one loaded exactly 4 h ago
    * fails the strict comparison. A null admobAd is never available.
    */
   public final boolean isAdmobAdAvailable() {
      boolean available;
      if (this.admobAd != null && (new Date()).getTime() - this.loadTime < 14400000L) {
         available = true;
      } else {
         available = false;
      }

      Log.i("ads.log", "Admob: isAdAvailableAdmob = " + available);
      return available;
   }

   /**
    * Ready only if an ad object exists, the AppLovin SDK is initialized, remote flag
    * disable_applovin_open is off, and the ad reports isReady(); the first three are checked
    * before isReady() is called.
    */
   public final boolean isApplovinAdAvailable() {
      boolean ready;
      if (this.applovinAd != null && AppLovinSdk.getInstance(this.application).isInitialized() && !RemoteConfig.getInstance().getBoolean("disable_applovin_open")) {
         ready = this.applovinAd.isReady();
      } else {
         ready = false;
      }

      Log.i("ads.log", "Applovin: isAdAvailableApplovin = " + ready);
      return ready;
   }

   /**
    * Starts at most one load per call. Example: with applovin_enable off, admob_disable_session
    * off and nothing cached or loading, the AdMob branch runs and sets admobLoading, so a repeat
    * call before the callback arrives does nothing. With applovin_enable on, the AppLovin branch
    * runs instead.
    */
   public final void loadAd2(ContextWrapper wrapper) {
      Log.i("ads.log", "AppOpenAdManager loadAd");
      // && binds tighter than ||, so work happens when no AdMob load is running and none is
      // cached, or whenever admob_disable_session is set, whatever the AdMob state.
      if (!this.admobLoading && !this.isAdmobAdAvailable() || AppUtils.getBooleanPref("admob_disable_session")) {
         if (!RemoteConfig.getInstance().getBoolean("applovin_enable") && !AppUtils.getBooleanPref("admob_disable_session")) {
            this.admobLoading = true;
            AdRequest request = (new AdRequest.Builder()).build();
            Log.i("ads.log", "Admob: Start Load Open Ad");
            String adUnitId = RemoteConfig.getInstance().getString("admob_open");
            // An empty remote ad unit id falls back to the bundled string resource.
            if (adUnitId.isEmpty()) {
               adUnitId = wrapper.getString(R.string.admob_open);
            }

            AppOpenLoadCallback callback = new AppOpenLoadCallback(this, wrapper);
            AppOpenAd.load(wrapper, adUnitId, request, callback);
         } else {
            Log.i("ads.log", "AppOpenAdManager loadAd: Start Load Applovin Open Ad");
            // Clears admobLoading on the AppLovin path, so the flag does not keep blocking the
            // gate above.
            this.admobLoading = false;
            if (!this.isApplovinAdAvailable()) {
               this.initApplovin(wrapper);
            }
         }
      }

   }

   /**
    * Runs only when no AppLovin load is flagged and no ready ad exists. Each start replaces
    * applovinAd with a new MaxAppOpenAd and sets both applovinLoading and applovinLoaded.
    */
   public final void loadApplovinAd(ContextWrapper wrapper) {
      if (!this.applovinLoading && !this.isApplovinAdAvailable()) {
         Log.i("ads.log", "Applovin:  Load Open Ad Start");
         this.applovinLoading = true;
         this.applovinLoaded = true;
         RemoteConfig remoteConfig = RemoteConfig.getInstance();
         String adUnitId = remoteConfig.getString("applovin_open_ads");
         // Same empty-string fallback as the AdMob unit id.
         if (adUnitId.isEmpty()) {
            adUnitId = wrapper.getString(R.string.applovin_open_ads);
         }

         this.applovinAd = new MaxAppOpenAd(adUnitId, wrapper);
         this.applovinAd.loadAd();
         this.applovinAd.setListener(new CallbackWrapper(this, 29));
         this.applovinAd.setRevenueListener(new DispatchListener(wrapper, 23));
      }

   }

   /**
    * Precondition: applovinAd is non-null. It records the show time on the lifecycle manager,
    * stamps AdmobInterHelper's load time when that helper exists, and calls onAdShown.
    * pendingCallback is not cleared here, so the request still ends through notify or dismiss.
    */
   public final void showAd() {
      this.applovinAd.showAd();
      long now = System.currentTimeMillis();
      this.appOpenManager.lastAdShownTime = now;
      if (AdmobInterHelper.getInstance() != null) {
         now = System.currentTimeMillis();
         AdmobInterHelper.getInstance().setLoadTime(now);
      }

      AdCallback callback = this.pendingCallback;
      if (callback != null) {
         callback.onAdShown();
      }

   }

   /**
    * Replaces any earlier pending callback without calling it, then resolves the request; removed
    * ads or enable_ads off fail at once. Example: a cached AdMob ad with admob_disable_session off
    * starts AdAppearActivity. Nothing cached with waitForLoad true resets showCount and starts a
    * LoadingCountdownTimer. Nothing cached with waitForLoad false fails.
    */
   public final void showAdIfReady(AdCallback callback, boolean waitForLoad) {
      this.pendingCallback = callback;
      if (AppUtils.isAdsRemoved()) {
         this.dismissPendingCallback();
      } else if (!RemoteConfig.getInstance().getBoolean("enable_ads")) {
         this.dismissPendingCallback();
      } else {
         AppOpenLifecycleManager lifecycleManager;
         if (this.isAdmobAdAvailable()) {
            // With the session preference set, a cached AdMob ad is passed over and only a ready
            // AppLovin ad is shown. Without one, it waits only when waitForLoad is true and an
            // AdMob or AppLovin load is running.
            if (AppUtils.getBooleanPref("admob_disable_session")) {
               if (this.isApplovinAdAvailable()) {
                  startAdAppearActivity();
               } else if (!waitForLoad || !this.admobLoading && !this.applovinLoading) {
                  this.dismissPendingCallback();
               } else {
                  lifecycleManager = this.appOpenManager;
                  lifecycleManager.showCount = 0;
                  this.pendingTask = new LoadingCountdownTimer(this);
                  this.pendingTask.start();
               }
            } else {
               startAdAppearActivity();
            }
         } else if (this.isApplovinAdAvailable()) {
            startAdAppearActivity();
         } else if (waitForLoad) {
            lifecycleManager = this.appOpenManager;
            lifecycleManager.showCount = 0;
            this.pendingTask = new LoadingCountdownTimer(this);
            this.pendingTask.start();
         } else {
            this.dismissPendingCallback();
         }
      }
   }

   /**
    * Both ads start absent and no load is flagged as running.
    */
   public AppOpenAdManager(AppOpenLifecycleManager lifecycleManager, Application application) {
      this.appOpenManager = lifecycleManager;
      this.admobAd = null;
      this.applovinAd = null;
      this.admobLoading = false;
      this.applovinLoading = false;
      this.applovinLoaded = false;
      this.application = application;
   }

   /**
    * Uses AppOpenLifecycleManager.instance's current activity both as the intent's context and to
    * start it, so that instance must exist and hold a live activity. The intent carries the extra
    * type with the value open.
    */
   public static void startAdAppearActivity() {
      Intent intent = new Intent(AppOpenLifecycleManager.instance.getCurrentActivity(), AdAppearActivity.class);
      intent.putExtra("type", "open");
      startActivityLogged(AppOpenLifecycleManager.instance.getCurrentActivity(), intent);
   }

   // Logs through SafeDK before starting the activity; a null intent is ignored.
   public static void startActivityLogged(Activity activity, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
      if (intent == null) {
         return;
      }

      activity.startActivity(intent);
   }
}
