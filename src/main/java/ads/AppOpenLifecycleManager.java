/*
 * Watches every activity and the process lifecycle to decide when app-open ads are loaded and
 * offered. Activity callbacks keep a weak reference to the latest created or resumed activity, and
 * the constructor publishes this object as the static instance that AppOpenAdManager reads.
 * initMobileAdsSdk initializes Audience Network, AppLovin and, depending on remote flags, AdMob;
 * in one branch it calls initAppOpen directly, which loads the app-open ad and the interstitial
 * config. Resumes of BaseAdActivity screens and process starts post AdOpenTask runs, while the
 * boolean flags here gate repeated initialization.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.BaseAdActivity;
import adutil.AdUtils;
import app.callback.DispatchListener;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import config.RemoteConfig;
import app.helpers.AppUtils;

import velsaren.chargemaster.charginganimation.batteryalarm.MyApplication;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

import java.lang.ref.WeakReference;

public final class AppOpenLifecycleManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
   /**
    * Set in the constructor; other classes reach the current activity and the ad manager through
    * it.
    */
   public static AppOpenLifecycleManager instance;
   public final AppOpenAdManager openAdManager;
   public final MyApplication application;
   /**
    * Weak so the manager does not keep a finished activity in memory. It is replaced on each
    * create and resume, and never cleared by pause, stop or destroy.
    */
   public WeakReference currentActivityRef;
   /**
    * Epoch milliseconds of the last open ad shown through AppOpenAdManager.showAd; -1 means none
    * yet.
    */
   public long lastAdShownTime;
   public int showCount;
   public boolean doNotShowAdsTemp;
   /**
    * Set true only in the skip_init_admob_sdk branch; it lets one initAppOpen call proceed while
    * applovin_enable is off, and that call clears it.
    */
   public boolean skipAdmobInit;
   /**
    * Set when this manager starts AppLovin init; AppOpenAdManager.initApplovin and
    * LoadTimeoutTimer read it to avoid starting a second init.
    */
   public boolean applovinInitStarted;
   /**
    * Set by initAppOpen when it starts work and cleared at the start of initMobileAdsSdk, so
    * initAppOpen proceeds at most once per SDK init call.
    */
   public boolean initInProgress;

   /**
    * The observer is added last because addObserver replays lifecycle events up to the current
    * state. onStart can therefore run inside this constructor and must find instance and
    * openAdManager already set.
    */
   public AppOpenLifecycleManager(MyApplication application) {
      this.lastAdShownTime = -1L;
      this.showCount = 0;
      this.doNotShowAdsTemp = false;
      this.skipAdmobInit = false;
      this.applovinInitStarted = false;
      Log.i("ads.log", "AdOpenManager Init");
      this.application = application;
      this.application.registerActivityLifecycleCallbacks(this);
      this.openAdManager = new AppOpenAdManager(this, this.application);
      instance = this;
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
   }

   /**
    * Returns null when no activity has been recorded or the recorded one has been
    * garbage-collected.
    */
   public final Activity getCurrentActivity() {
      WeakReference ref = this.currentActivityRef;
      Activity activity;
      if (ref != null) {
         activity = (Activity)ref.get();
      } else {
         activity = null;
      }

      return activity;
   }

   /**
    * Trace with applovin_enable off: after the skip branch of initMobileAdsSdk sets skipAdmobInit,
    * the first call clears it and proceeds, and a second call returns at once because
    * initInProgress is now true. With applovin_enable on, the call proceeds only while
    * applovinInitStarted is false.
    */
   public final void initAppOpen(long delayMs) {
      if (this.initInProgress) {
         return;
      }

      Log.i("ads.log", "AdOpenManager initAppOpen: Start");
      boolean applovinEnable = RemoteConfig.getInstance().getBoolean("applovin_enable");
      AppOpenAdManager adManager = this.openAdManager;
      boolean alreadyStarted;
      if (applovinEnable) {
         alreadyStarted = this.applovinInitStarted;
      } else {
         if (!this.skipAdmobInit) {
            return;
         }

         this.skipAdmobInit = false;
         alreadyStarted = false;
      }

      if (!alreadyStarted) {
         this.initInProgress = true;
         // The open ad loads right away only for a positive delay or when load_open_when_charging
         // is on.
         if (delayMs > 0L || RemoteConfig.getInstance().getBoolean("load_open_when_charging")) {
            adManager.loadAd2(this.application);
         }

         // The interstitial config loads only while a current activity exists, and the follow-up
         // task is posted after delayMs.
         if (this.getCurrentActivity() != null) {
            AdmobInterHelper interHelper = AdmobInterHelper.getInstance();
            Activity activity = this.getCurrentActivity();
            Log.i("ads.log", "AdmobHelp: Init");
            interHelper.loadInterConfig();
            (new Handler()).postDelayed(new com.vungle.ads.internal.ui.a(8, interHelper, activity), delayMs);
         }
      }

   }

   /**
    * Precondition: a current activity exists, since its class name is read. Full init runs only
    * when that name contains Splash or force is true; from any other activity with force false,
    * only Audience Network is initialized.
    */
   public final void initMobileAdsSdk(long delayMs, boolean force) {
      Log.d("ads.log", "AdOpenManager initializeMobileAdsSdk: delay = " + delayMs + " / isForce = " + force);
      this.initInProgress = false;
      AudienceNetworkAds.initialize(this.getCurrentActivity());
      if (this.getCurrentActivity().getClass().toString().contains("Splash") || force) {
         MyApplication application = this.application;
         String[] deviceIds = application.getResources().getStringArray(R.array.list_device_id);
         // With applovin_enable on, only AppLovin is initialized here, and it reports to
         // SdkInitListener mode 0.
         if (RemoteConfig.getInstance().getBoolean("applovin_enable")) {
            Log.i("ads.log", "AppLovin Init SDK: AppLovin Enable");
            this.applovinInitStarted = true;
            AppLovinSdkInitializationConfiguration config = AppLovinSdkInitializationConfiguration.builder(AdUtils.getSdkKey(application), application).setMediationProvider("max").build();
            AppLovinSdk.getInstance(application).initialize(config, new SdkInitListener(this, delayMs, 0));
         } else {
            this.skipAdmobInit = false;
            // In the skip branch, AdMob still gets MobileAds.initialize with AdmobInitLogListener,
            // and initAppOpen is called right away rather than from a listener.
            if (RemoteConfig.getInstance().getBoolean("skip_init_admob_sdk")) {
               Log.i("ads.log", "Admob init SDK: Skip Init SDK");
               MobileAds.initialize(application, new AdmobInitLogListener());
               this.skipAdmobInit = true;
               Log.i("ads.log", "AppLovin Init SDK");
               this.applovinInitStarted = true;
               AppLovinSdkInitializationConfiguration config = AppLovinSdkInitializationConfiguration.builder(AdUtils.getSdkKey(application), application).setMediationProvider("max").build();
               AppLovinSdk.getInstance(application).initialize(config, new DispatchListener(this, 22));
               this.initAppOpen(delayMs);
            } else {
               Log.i("ads.log", "Admob init SDK");
               // Here AdmobInitCompleteListener receives the device id array and the delay, and
               // AppLovin reports to SdkInitListener mode 1.
               MobileAds.initialize(application, new AdmobInitCompleteListener(this, deviceIds, delayMs));
               Log.i("ads.log", "AppLovin Init SDK");
               this.applovinInitStarted = true;
               AppLovinSdkInitializationConfiguration config = AppLovinSdkInitializationConfiguration.builder(AdUtils.getSdkKey(application), application).setMediationProvider("max").build();
               AppLovinSdk.getInstance(application).initialize(config, new SdkInitListener(this, delayMs, 1));
            }
         }
      }

   }

   public final void setDoNotShowAdsTemp(boolean doNotShow) {
      Log.d("ads.log", "setDoNotShopAdsTempOutSite = " + doNotShow);
      this.doNotShowAdsTemp = doNotShow;
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle bundle) {
      // Recorded before logging because the log line reads getCurrentActivity().
      currentActivityRef = new WeakReference(activity);
      Log.d("ads.log", "AdOpenManager onActivityCreated: " + getCurrentActivity().getClass());
      // With admob_disable_session set, each newly created BaseAdActivity other than splash and
      // AdAppearActivity starts the AppLovin interstitial path. Matching uses substrings of the
      // class's toString, so any class name containing Splash is excluded.
      if (AppUtils.getBooleanPref("admob_disable_session") && this.getCurrentActivity() != null && this.getCurrentActivity() instanceof BaseAdActivity && !this.getCurrentActivity().getClass().toString().contains("Splash") && !this.getCurrentActivity().getClass().toString().contains("AdAppearActivity")) {
         AppLovinHelper.getInstance().initSdkThenLoadInterstitial(this.getCurrentActivity());
      }

   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
   }

   @Override
   public final void onActivityPaused(Activity activity) {
      Log.d("ads.log", "AdOpenManager onActivityPaused: " + activity.getClass());
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      // Each resume of a BaseAdActivity posts AdOpenTask mode 0 after 300 ms, and a failure while
      // posting is swallowed.
      currentActivityRef = new WeakReference(activity);
      Log.d("ads.log", "AdOpenManager onActivityResumed: " + activity.getClass() + " / doNotShopAdsTempOutSite = " + doNotShowAdsTemp);
      if (activity instanceof BaseAdActivity) {
         try {
            (new Handler()).postDelayed(new AdOpenTask(this, 0), 300L);
         } catch (Exception ignored) {
         }
      }

   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivityStarted(Activity activity) {
   }

   @Override
   public final void onActivityStopped(Activity activity) {
   }

   /**
    * This and the other process callbacks except onStart only delegate to the interface defaults.
    */
   @Override
   public final void onCreate(LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onCreate(owner);
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onDestroy(owner);
   }

   @Override
   public final void onPause(LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onPause(owner);
   }

   @Override
   public final void onResume(LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onResume(owner);
   }

   /**
    * A process onStart means the app came to the foreground; AdOpenTask mode 1 is posted 100 ms
    * later when no activity is known or the current one is a BaseAdActivity.
    */
   @Override
   public final void onStart(LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onStart(owner);
      if (this.getCurrentActivity() == null || this.getCurrentActivity() instanceof BaseAdActivity) {
         (new Handler()).postDelayed(new AdOpenTask(this, 1), 100L);
      }

   }

   @Override
   public final void onStop(LifecycleOwner owner) {
      DefaultLifecycleObserver.super.onStop(owner);
   }
}
