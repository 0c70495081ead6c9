/*
 * Runs one of thirteen actions, chosen by the integer type given to the constructor, on a target
 * object that is cast to the class that action expects. The actions are: the result-screen exit
 * animation of SmartChargingActivity, one step of side-sheet settling, the interstitial or
 * app-open ad decision, an animated pager scroll, icon and layout refreshes for input fields,
 * clearing a RelativeLayout, processing a byte stream, running a TaskRunner, finishing or
 * restyling charging screens, and deleting the live-history rows. Any type outside 0–12 falls to
 * the database action.
 */
package app.battery.detail;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.ads.control.activity.AdAppearActivity;
import com.ads.control.activity.GuideLineActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.SmartChargingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityAnimChargingScreen;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityDemoChargingScreen;

import app.ads.LoadingCountdownTimer;
import ads.AdmobInterHelper;
import ads.AppLovinHelper;
import ads.AdResultCallback;
import ads.AdCallback;
import ads.AppOpenAdManager;
import ads.AppOpenLifecycleManager;
import app.helpers.AppUtils;
import streams.StreamUtils;
import tasks.TaskRunner;
import app.ellania.ChargingDemoHolder;
import battery.storage.ChargingDatabase;
import sheet.SheetHolder;
import holders.AdHolder;
import inputfield.PopupController;
import inputfield.ItemListController;

import java.io.ByteArrayInputStream;

public final class ActionRunnable implements Runnable {

    // Selects which of the bundled actions run() performs.
    public final int type;
    /**
     * The object the action works on. Its runtime class must match what the chosen case casts to,
     * or run() throws ClassCastException.
     */
    public final Object target;

    /**
     * Nothing checks here that target fits the type; a mismatch surfaces only when run() casts.
     */
    public ActionRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Hides the result layout at once and starts the exit animation on it and on the
            // button row.
            case 0: {
                SmartChargingActivity smartChargingActivity = (SmartChargingActivity) this.target;
                Animation loadAnimation = AnimationUtils.loadAnimation(smartChargingActivity.getApplicationContext(), R.anim.first_exit_anim);
                // A type-1 listener on animation end either restores device settings or shows an
                // interstitial.
                loadAnimation.setAnimationListener(new ChargingAnimationListener2(smartChargingActivity, 1));
                smartChargingActivity.resultLayout.setVisibility(View.GONE);
                smartChargingActivity.resultLayout.startAnimation(loadAnimation);
                smartChargingActivity.buttonLayout.startAnimation(AnimationUtils.loadAnimation(smartChargingActivity.getApplicationContext(), R.anim.first_exit_anim));
                return;
            }
            case 1: {
                SheetHolder sheetHolder = (SheetHolder) this.target;
                // Clearing the flag lets the sheet post a fresh settle runnable after this one.
                sheetHolder.settlingPosted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sheetHolder.behavior;
                ViewDragHelper viewDragHelper = sideSheetBehavior.i;
                // While the drag helper still reports settling, the step repeats through
                // continueSettlingToState. Once the helper is absent or finished, the behaviour
                // gets targetState only under the h check.
                if (viewDragHelper == null || !viewDragHelper.continueSettling(true)) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.a(sheetHolder.targetState);
                        return;
                    }
                    return;
                }
                sheetHolder.continueSettlingToState(sheetHolder.targetState);
                return;
            }
            case 2: {
                // The countdown timer wraps the activity that displays the ad.
                AdAppearActivity adAppearActivity = (AdAppearActivity) ((LoadingCountdownTimer) this.target).target;
                // The first run sets adHandled, so any later run returns at once and no ad is
                // shown twice.
                if (adAppearActivity.adHandled) {
                    return;
                }
                adAppearActivity.adHandled = true;
                String str = adAppearActivity.adType;
                if (str != null && str.equals("inter")) {
                    AdmobInterHelper adMobManager = AdmobInterHelper.getInstance();
                    AdResultCallback callback = AdmobInterHelper.getInstance().callback;
                    adMobManager.getClass();
                    Activity activity = AppOpenLifecycleManager.instance.getCurrentActivity();
                    // instanceof is false for null, so this needs both a loaded AdMob interstitial
                    // and a current activity.
                    boolean adReady = adMobManager.interstitialAd != null && (activity instanceof Activity);
                    if (adReady) {
                        // When this preference is set, AppLovin is used even though an AdMob ad is
                        // loaded. If AppLovin is not ready, the callback gets false.
                        if (AppUtils.getBooleanPref("admob_disable_session")) {
                            if (AppLovinHelper.getInstance().isInterstitialReady(AppOpenLifecycleManager.instance.getCurrentActivity())) {
                                AppLovinHelper.getInstance().showInterstitial(AppOpenLifecycleManager.instance.getCurrentActivity(), callback);
                            } else if (callback != null) {
                                callback.onResult(false);
                            }
                        } else {
                            adMobManager.interstitialAd.show(AppOpenLifecycleManager.instance.getCurrentActivity());
                            // Show times are stored on both managers so later ads can be spaced
                            // from this one.
                            adMobManager.lastShowTime = System.currentTimeMillis();
                            AppOpenLifecycleManager.instance.lastAdShownTime = System.currentTimeMillis();
                        }
                    } else if (AppLovinHelper.getInstance().isInterstitialReady(AppOpenLifecycleManager.instance.getCurrentActivity())) {
                        AppLovinHelper.getInstance().showInterstitial(AppOpenLifecycleManager.instance.getCurrentActivity(), callback);
                    } else {
                        // This reads the same callback field as the line above, and reports false
                        // when no network has an ad.
                        AdResultCallback apiCallback = adMobManager.callback;
                        if (apiCallback != null) {
                            apiCallback.onResult(false);
                        }
                    }
                    // Every inter path finishes the activity, whether or not an ad was shown.
                    adAppearActivity.finish();
                    return;
                }
                String str2 = adAppearActivity.adType;
                // Unlike the inter branch, this open branch does not finish the activity itself.
                if (str2 != null && str2.equals("open")) {
                    Log.i("ads.debug", "Do show Open Ad if available");
                    // INVISIBLE: the background keeps its layout space.
                    adAppearActivity.findViewById(R.id.progress_background).setVisibility(View.INVISIBLE);
                    AppOpenLifecycleManager appOpenLifecycleManager = AppOpenLifecycleManager.instance;
                    if (appOpenLifecycleManager != null) {
                        AppOpenAdManager appOpenAdManager = appOpenLifecycleManager.openAdManager;
                        if (appOpenAdManager != null) {
                            // The ad manager must show over this activity, so the reference is set
                            // before any show call.
                            appOpenAdManager.currentActivity = adAppearActivity;
                            // Outcomes: AdMob available and session allowed shows AdMob. AdMob
                            // available but disabled, or AdMob unavailable, shows AppLovin if
                            // ready. Otherwise the pending callback is dismissed.
                            if (appOpenAdManager.isAdmobAdAvailable()) {
                                if (AppUtils.getBooleanPref("admob_disable_session")) {
                                    if (appOpenAdManager.isApplovinAdAvailable()) {
                                        appOpenAdManager.showAd();
                                        return;
                                    } else {
                                        appOpenAdManager.dismissPendingCallback();
                                        return;
                                    }
                                } else {
                                    appOpenAdManager.admobAd.setFullScreenContentCallback(new AdHolder(appOpenAdManager, 4));
                                    appOpenAdManager.admobAd.show(AppOpenLifecycleManager.instance.getCurrentActivity());
                                    // Recording the time on both the lifecycle manager and the
                                    // interstitial helper spaces the next open and interstitial
                                    // ads from this one.
                                    appOpenAdManager.appOpenManager.lastAdShownTime = System.currentTimeMillis();
                                    if (AdmobInterHelper.getInstance() != null) {
                                        AdmobInterHelper.getInstance().setLoadTime(System.currentTimeMillis());
                                    }
                                    AdCallback adCallback = appOpenAdManager.pendingCallback;
                                    if (adCallback != null) {
                                        // The pending caller is told the ad appeared right after
                                        // show() is called.
                                        adCallback.onAdShown();
                                        return;
                                    }
                                    return;
                                }
                            } else if (appOpenAdManager.isApplovinAdAvailable()) {
                                appOpenAdManager.showAd();
                                return;
                            } else {
                                appOpenAdManager.dismissPendingCallback();
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                // Any other adType does nothing, yet adHandled stays true.
                return;
            }
            case 3: {
                GuideLineActivity guideLineActivity = (GuideLineActivity) this.target;
                // Animated scroll to the page index the activity already stored.
                guideLineActivity.viewPager.setCurrentItem(guideLineActivity.currentPage, true);
                return;
            }
            case 4: {
                PopupController popupController = (PopupController) this.target;
                popupController.updateIconState(true);
                return;
            }
            case 5: {
                ItemListController itemListController = (ItemListController) this.target;
                // The icon and the stored flag both mirror whether the dropdown is showing now.
                boolean isPopupShowing = itemListController.autoCompleteTextView.isPopupShowing();
                itemListController.setIconChecked(isPopupShowing);
                itemListController.popupShowing = isPopupShowing;
                return;
            }
            case 6: {
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                textInputLayout.getEditText().requestLayout();
                return;
            }
            case 7: {
                // Starts the ad activity only when some ad could show: AdMob with the session
                // allowed, or AppLovin ready. If AdMob is loaded but disabled and AppLovin is not
                // ready, the pending callback is dismissed.
                AppOpenAdManager appOpenAdManager2 = (AppOpenAdManager) ((LoadingCountdownTimer) this.target).target;
                if (appOpenAdManager2.isAdmobAdAvailable()) {
                    if (AppUtils.getBooleanPref("admob_disable_session")) {
                        if (appOpenAdManager2.isApplovinAdAvailable()) {
                            AppOpenAdManager.startAdAppearActivity();
                            return;
                        } else {
                            appOpenAdManager2.dismissPendingCallback();
                            return;
                        }
                    } else {
                        AppOpenAdManager.startAdAppearActivity();
                        return;
                    }
                } else if (appOpenAdManager2.isApplovinAdAvailable()) {
                    AppOpenAdManager.startAdAppearActivity();
                    return;
                } else {
                    // With neither network available, it returns and leaves the pending callback
                    // as it is.
                    return;
                }
            }
            case 8: {
                RelativeLayout relativeLayout = (RelativeLayout) this.target;
                // Any exception while clearing the views is swallowed, so the caller never sees a
                // failure.
                try {
                    relativeLayout.removeAllViews();
                    relativeLayout.requestLayout();
                    return;
                } catch (Exception unused) {
                    return;
                }
            }
            case 9: {
                ByteArrayInputStream byteArrayInputStream = (ByteArrayInputStream) this.target;
                StreamUtils.processStream(byteArrayInputStream);
                return;
            }
            case 10: {
                TaskRunner taskRunner = (TaskRunner) this.target;
                taskRunner.execute();
                return;
            }
            case 11: {
                ((ActivityAnimChargingScreen) this.target).finish();
                return;
            }
            case 12: {
                ActivityDemoChargingScreen activityDemoChargingScreen = ((ChargingDemoHolder) this.target).activity;
                // Reapplies the activity's current font style with the flag set to true.
                activityDemoChargingScreen.setFontStyle(activityDemoChargingScreen.fontStyle, true);
                return;
            }
            default: {
                // Every type other than 0–12 lands here, including negative values.
                ChargingDatabase chargingDatabase = (ChargingDatabase) this.target;
                chargingDatabase.getClass();
                try {
                    // A null where-clause makes SQLiteDatabase.delete remove every row. Errors are
                    // swallowed.
                    chargingDatabase.db.delete("LIVE_HISTORY_TABLE", null, null);
                    return;
                } catch (Exception unused2) {
                    return;
                }
            }
        }
    }
}
