/*
 * Routes every click to one of about twenty screens or controllers through a single
 * View.OnClickListener, picking the branch from the integer kind fixed at construction and casting
 * the stored target to the type that branch expects. Several branches drop taps that arrive within
 * 500 ms of the last accepted one, using a timestamp field kept on the target itself, so the
 * window is shared by every listener bound to that same target. Branches read and write flags in
 * ChargingDatabase, switch page visibility and animations, and start screens either through
 * launcher fields on the target or through the static startActivitySafe helper at the end. Any
 * kind outside 0 to 20 falls through to the default branch, which treats the target as an
 * AnimatedPanel.
 */
package app.evvevia;

import common.AdHelper;
import common.ServiceStarter;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.IconRoundCornerProgressBar;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.SplashScreenActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.LanguageActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.PolicyActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.SettingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.SoundPickerActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.SmartChargingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityAnimChargingScreen;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityDemoChargingScreen;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ChargingEffectActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.widget.BatteryWidgetProvider;

import inputfield.CoroutineOwner;
import inputfield.PopupController;
import inputfield.ItemListController;

import ads.AdmobInterHelper;

import app.helpers.AppUtils;
import app.dispatch.CallbackDispatcher;
import app.batteryhistory.BatteryDetailView;
import app.history.BatteryHistoryAdapter;
import app.battery.detail.AntiTheftEvent;
import app.battery.detail.BatteryInfoDetailPresenter;
import app.ellania.ChargingEffectController;
import charging.ui.AnimatedPanel;
import charging.ui.ActionBinder;
import battery.storage.ChargingDatabase;
import app.charging.ChargingScreen;

/**
 * One class stands in for many separate listeners: the caller pairs a target object with the kind
 * number whose branch knows how to cast and drive it, so a wrong pairing fails only when the view
 * is actually clicked, with a ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch of onClick; it is final, so an instance always runs the same branch for
     * its whole life.
     */
    public final int kind;
    /**
     * Held as Object because each kind casts it to a different type; the cast happens on every
     * click, not at construction.
     */
    public final Object target;

    /**
     * Note the argument order, target first and kind second.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

    // Cases 0 to 20 each name one target type; every other value, including negative ones, ends in
    // the default branch.
    switch (kind) {

            case 0: {

                // Drives the onboarding pages and the permission requests for the charging
                // animation; fields read and written here live on the controller and outlive this
                // listener.
                ChargingAnimationController self = (ChargingAnimationController) target;

                // DEBOUNCE
                if (System.currentTimeMillis() - self.lastUpdateTime < 500) return;
                // The timestamp moves only when a tap is accepted, so ignored taps do not stretch
                // the window: with lastUpdateTime at 1000, a tap at 1400 is dropped (400 < 500)
                // and a tap at 1600 is accepted and stores 1600.
                self.lastUpdateTime = System.currentTimeMillis();

                int id = v.getId();

                Context context = self.activity;
                // Both locals alias controller fields, so writes through preference persist for
                // every later click on this controller.
                ChargingDatabase preference = self.preferences;

                // Request the missing permissions one at a time
                if (id == 2131362096) {

                    // All four checks run on every tap, but only the first missing permission in
                    // the order overlay, do-not-disturb, notification, write-settings is
                    // requested; the user must tap again for the next one, and only when all four
                    // are held does the animation play.
                    boolean overlay = Settings.canDrawOverlays(context);
                    boolean dnd = AppUtils.hasDndAccess(context);
                    boolean notification = AppUtils.hasNotificationPermission(context);
                    boolean writeSetting = Settings.System.canWrite(context);

                    if (!overlay) {

                        Intent intentSettingMainChargerAnim = new Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + context.getPackageName()));
                        // The overlay settings screen is opened in a new task, matching how
                        // Settings.ACTION_MANAGE_OVERLAY_PERMISSION is usually started with a
                        // package Uri.
                        intentSettingMainChargerAnim.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        self.overlayLauncher.launch(intentSettingMainChargerAnim);

                        // The no-argument Handler binds to the calling thread's Looper, which for
                        // a click callback is the main thread; the setter with code 1 runs half a
                        // second after the settings screen is launched, not after it returns.
                        new Handler().postDelayed(new DelayedFlagSetter(self, 1), 500);

                    } else if (!dnd) {

                        Intent dndSettingIntent = new Intent(
                                Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        // The do-not-disturb screen goes through writeSettingsLauncher, so its
                        // result arrives in that launcher's callback rather than the overlay one.
                        self.writeSettingsLauncher.launch(dndSettingIntent);

                    } else if (!notification) {

                        // Notification permission is delegated to the controller, which decides
                        // how to ask on the running Android version.
                        self.requestNotificationPermission();

                    } else if (!writeSetting) {
                        self.openWriteSettings();
                    } else {
                        // Reached only when every check above returned true.
                        self.playLottieIfGranted();
                    }
                }
                // First feature card
                else if (id == 2131362032 || id == 2131362098 || id == 2131362100) {

                    // Three ids share this card with different side effects: 2131362098 enables
                    // the monitor and marks the card skipped, 2131362100 only marks it skipped,
                    // and 2131362032 changes no preference and just moves on.
                    if (id == 2131362098) {
                        preference.setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", true);
                    }
                    if (id != 2131362032) {
                        preference.setStaticBoolean("KEY_SKIP_NEW_FEATURE_1", true);
                    }

                    // Recomputed from stored flags rather than reused, because the second card may
                    // have been accepted or skipped on an earlier visit; either flag being true
                    // counts as done.
                    self.historyEnabled = preference.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE")
                            || preference.getStaticBoolean("KEY_SKIP_NEW_FEATURE_2");

                    // The listener code tells ViewAnimationListener which page just left; the view
                    // is set GONE before the slide-out starts, so the animation plays on a view
                    // already excluded from layout.
                    Animation slideOutPage1 = AnimationUtils.loadAnimation(context, 2130772001);
                    slideOutPage1.setAnimationListener(new ViewAnimationListener(self, 1));
                    self.pageThree.setVisibility(View.GONE);
                    self.pageThree.startAnimation(slideOutPage1);

                    // When the second card is already settled both cards are skipped and the flow
                    // jumps straight to the slide-in; otherwise pages four and five are revealed
                    // so the second card can be answered.
                    if (self.historyEnabled) {
                        self.showSlideIn();
                    } else {
                        // Pages four and five are shown together, but only pageFive is animated;
                        // pageFour simply appears.
                        Animation slideInPage = AnimationUtils.loadAnimation(context, 2130772056);
                        slideInPage.setAnimationListener(new ViewAnimationListener(self, 2));
                        self.pageFour.setVisibility(View.VISIBLE);
                        self.pageFive.setVisibility(View.VISIBLE);
                        self.pageFive.startAnimation(slideInPage);
                    }
                }
                // Second feature card
                else if (id == 2131362033 || id == 2131362099 || id == 2131362101) {

                    // Mirrors the first card: 2131362099 turns history on and marks it skipped,
                    // 2131362101 only marks it skipped, and 2131362033 changes nothing.
                    if (id == 2131362099) {
                        preference.setStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE", true);
                    }
                    if (id != 2131362033) {
                        preference.setStaticBoolean("KEY_SKIP_NEW_FEATURE_2", true);
                    }

                    // Listener code 3 identifies this second card's exit; no further choice is
                    // needed here because the second card is the last one.
                    Animation slideOutPage2 = AnimationUtils.loadAnimation(context, 2130772001);
                    slideOutPage2.setAnimationListener(new ViewAnimationListener(self, 3));
                    self.pageFive.setVisibility(View.GONE);
                    self.pageFive.startAnimation(slideOutPage2);

                    // -> go to next page
                    self.showSlideIn();
                }
                else if (id == 2131362158) {

                    // ➜ Step 1 logic
                    self.monitorEnabled = preference.getStaticBoolean(
                            "KEY_CHARGING_MONITOR_ENABLE") ||
                            preference.getStaticBoolean("KEY_SKIP_NEW_FEATURE_1");

                    // ➜ Step 2 logic
                    self.historyEnabled = preference.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE") ||
                            preference.getStaticBoolean("KEY_SKIP_NEW_FEATURE_2");

                    // Hide page 1
                    Animation slideOutPage1 = AnimationUtils.loadAnimation(context, 2130772001);
                    // Code 0 marks the first page's exit; the two flags above must be computed
                    // before this point because the branch below depends on them.
                    slideOutPage1.setAnimationListener(new ViewAnimationListener(self, 0));
                    self.pageOne.setVisibility(View.GONE);
                    self.pageOne.startAnimation(slideOutPage1);

                    // if step 1 + step 2 enabled or new features skipped -> leave the cards
                    if ((self.monitorEnabled && self.historyEnabled) || self.skipNewFeature) {
                        // skipNewFeature wins over both card flags: when it is set the cards are
                        // bypassed and showAppOpenOrFinish runs even if neither feature is on;
                        // when only both card flags hold, showSlideIn runs instead.
                        if (self.skipNewFeature) {
                            self.showAppOpenOrFinish();
                        } else {
                            self.showSlideIn();
                        }
                    }
                    else {
                        // Reached when at least one card is unsettled and skipping is off; the
                        // guide is hidden so a card can take its place.
                        self.guideLayout.setVisibility(View.GONE);

                        // determine visible cards
                        if (self.monitorEnabled) {
                            // A settled first card means only the second card is left, so pages
                            // four and five are shown; otherwise pages two and three show the
                            // first card, and the second one follows later from the first card's
                            // own click. For example monitorEnabled false with historyEnabled true
                            // still shows pages two and three.
                            self.pageFour.setVisibility(View.VISIBLE);
                            self.pageFive.setVisibility(View.VISIBLE);
                            self.pageFive.startAnimation(
                                    AnimationUtils.loadAnimation(context, 2130772056));
                        } else {
                            self.pageTwo.setVisibility(View.VISIBLE);
                            self.pageThree.setVisibility(View.VISIBLE);
                            self.pageThree.startAnimation(
                                    AnimationUtils.loadAnimation(context, 2130772056));
                        }
                    }
                }
                break;
            }

            case 1: {

                // Home-screen handler; its debounce uses idleTimestamp, a field separate from the
                // other controllers, so taps here never block taps on another screen.
                ChargingScreenController controller = (ChargingScreenController) target;

                // DEBOUNCE
                if (System.currentTimeMillis() - controller.idleTimestamp < 500) return;
                // Same 500 ms rule as above: a rejected tap leaves idleTimestamp unchanged.
                controller.idleTimestamp = System.currentTimeMillis();

                int viewId = v.getId();
                ChargingDatabase preferences = controller.preferences;
                var context = controller.activity;

                switch (viewId) {

                    case R.id.icPremiumHome:
                        // Forwards the tap to another view's own click listener, so the premium
                        // icon and that view run the same handling; it relies on that view being
                        // present in the activity's layout.
                        controller.activity.findViewById(2131362175).performClick();
                        break;

                    case R.id.icShareHome:
                        // Builds a plain-text share intent and starts it through simpleLauncher,
                        // so the app is left for an external chooser or app.
                        controller.simpleLauncher.launch(new Intent("android.intent.action.SEND").setType("text/plain")
                                .putExtra("android.intent.extra.SUBJECT", "I love this app")
                                .putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                        // Cleared after every external launch in this branch, so whatever reads
                        // the app-open-ad flag sees ads disallowed when the user returns.
                        AppUtils.setAppOpenAdAllowed(false);
                        break;

                    case 2131361975:
                    case R.id.layoutAntiTheft:
                        // Two views trigger the same action code; the meaning of each code lives
                        // in selectAction.
                        controller.selectAction(6);
                        break;

                    case 2131361983:
                        // Tries the battery saver settings first; if launching throws, power usage
                        // summary is tried, and only when the package manager resolves it is it
                        // launched, otherwise a long toast shows; any second failure also ends in
                        // the toast.
                        try {
                            Intent intentOpenSettingBattery = new Intent();
                            intentOpenSettingBattery.setAction(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                            controller.simpleLauncher.launch(intentOpenSettingBattery);
                            AppUtils.setAppOpenAdAllowed(false);
                        } catch (Exception e) {
                            try {
                                Intent intentOpenUsageSummary = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                                if (context.getPackageManager().resolveActivity(intentOpenUsageSummary, 0) != null) {
                                    controller.simpleLauncher.launch(intentOpenUsageSummary);
                                    AppUtils.setAppOpenAdAllowed(false);
                                } else {
                                    Toast.makeText(context, context.getString(2131952146), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception ex) {
                                Toast.makeText(context, context.getString(2131952146), Toast.LENGTH_LONG).show();
                            }
                        }
                        break;

                    case 2131361984:
                    case 2131362142:
                        // Each group of ids below shares one action code, so adding a view to a
                        // feature means adding its id to the matching group.
                        controller.selectAction(8);
                        break;

                    case 2131361990:
                    case 2131361992:
                    case 2131361993:
                    case 2131361994:
                    case 2131362022:
                    case 2131362148:
                        controller.selectAction(5);
                        break;

                    case 2131361991: {
                        ChargingScreen batteryStatus = controller.chargingScreen;
                        // A missing charging screen counts as -1, so both a null screen and a
                        // plugType of 0 or below fall back to selectAction(5); only a positive
                        // plugType opens the smart-charging screen, for example plugType 1 opens
                        // it and 0 does not.
                        int chargingState = batteryStatus != null ? batteryStatus.plugType : -1;
                        if(chargingState > 0){
                            Intent intent = new Intent(context, SmartChargingActivity.class);
                            // The false extra is passed to the started screen, which reads it
                            // under the same key.
                            intent.putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            controller.activityLauncher.launch(intent);
                        }else{
                            controller.selectAction(5);
                        }
                        break;
                    }

                    case 2131361999:
                        controller.selectAction(4);
                        break;

                    case 2131362017:
                    case 2131362149:
                        controller.selectAction(7);
                        break;

                    case 2131362036:
                        // Closes the first promo view and records it in isBannerShown; the flag is
                        // only set here, not cleared.
                        controller.primaryView.setVisibility(View.GONE);
                        controller.isBannerShown = true;
                        break;

                    case 2131362037:
                        // Same pattern for the second promo view, recorded in isRewardReady.
                        controller.secondaryView.setVisibility(View.GONE);
                        controller.isRewardReady = true;
                        break;

                    case 2131362056:
                        // All three ids are zeroed before selectAction(3), so the action starts
                        // from the default animation rather than one left over from an earlier
                        // tap.
                        controller.groupId = 0;
                        controller.posId = 0;
                        controller.rawId = 0;
                        controller.selectAction(3);
                        break;

                    case 2131362062: {
                        // Both values come from storage; getStringResId turns the pair into a
                        // resource id, and the three fields must be set before selectAction(3)
                        // because the action reads them from the controller.
                        int groupAnim = preferences.getStaticInt("KEY_GROUP_ANIMATION");
                        int posAnim = preferences.getStaticInt("KEY_POS_ANIMATION");
                        int resId = AppUtils.getStringResId(groupAnim, posAnim);
                        controller.groupId = groupAnim;
                        controller.posId = posAnim;
                        controller.rawId = resId;
                        controller.selectAction(3);
                        break;
                    }

                    case 2131362065:
                        // The flag is written before openSettings(0) so the settings screen
                        // already sees the monitor enabled; the promo view is hidden last.
                        preferences.setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", true);
                        controller.openSettings(0);
                        controller.primaryView.setVisibility(View.GONE);
                        break;

                    case 2131362066:
                        // Same sequence for history, paired with openSettings(1) and the second
                        // promo view.
                        preferences.setStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE", true);
                        controller.openSettings(1);
                        controller.secondaryView.setVisibility(View.GONE);
                        break;

                    case 2131362070:
                    case R.id.frameLayoutCarCharging:
                    case R.id.frameLayoutMonsterMove:
                    case R.id.frameLayoutMonsterEat:
                        controller.selectAction(2);
                        break;

                    case 2131362151:
                        // Opens settings with -1, the value used here when no section is singled
                        // out.
                        controller.openSettings(-1);
                        break;

                    case 2131362176: {
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        ComponentName myProvider = new ComponentName(context, BatteryWidgetProvider.class);
                        // Pinned widgets exist only from Android 8.0 (API 26); on older versions
                        // the tap does nothing and shows no message.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                                // Asks the launcher to pin BatteryWidgetProvider; the device may
                                // still refuse, which this code does not observe.
                                ServiceStarter.requestPinAppWidget(appWidgetManager, myProvider);
                            } else {
                                Toast.makeText(context, "The device does not support adding widgets automatically!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    }

                    default:
                        break;
                }

            break;
            }

            case 2: {

                // Each language button stores its code, highlights it and reloads ads, but nothing
                // is applied until 2131362054 calls applySelectedLanguage; 2131361980 closes the
                // screen without applying. Codes such as "es US", "zh CN" and "NA" are passed
                // exactly as written.
                var act = (LanguageActivity) target;
                switch (v.getId()) {
                    case 2131361977:
                        // selectedLang is assigned first because highlightLang receives the
                        // field's new value; the three steps repeat in the same order in every
                        // language case.
                        act.selectedLang = "ar"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131361980:
                        act.finish();
                        break;
                    case 2131362008:
                        act.selectedLang = "bn"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362054:
                        // The only place the chosen code is acted on; tapping it with no language
                        // picked passes whatever selectedLang already holds.
                        act.applySelectedLanguage();
                        break;
                    case 2131362059:
                        act.selectedLang = "de"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362060:
                        act.selectedLang = "NA"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362064:
                        act.selectedLang = "en"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362067:
                        act.selectedLang = "es"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362068:
                        act.selectedLang = "es US"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362093:
                        act.selectedLang = "fr"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362104:
                        act.selectedLang = "hi"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362111:
                        act.selectedLang = "in"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362116:
                        act.selectedLang = "it"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362119:
                        act.selectedLang = "ja"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362120:
                        act.selectedLang = "ko"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362128:
                        act.selectedLang = "ms"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362135:
                        act.selectedLang = "pt"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362140:
                        act.selectedLang = "ru"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362167:
                        act.selectedLang = "th"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362168:
                        act.selectedLang = "tr"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362174:
                        act.selectedLang = "vi"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362179:
                        act.selectedLang = "zh CN"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    case 2131362180:
                        act.selectedLang = "zh TW"; act.highlightLang(act.selectedLang); act.loadAds();
                        break;
                    default:
                        break;
                }
                break;
            }

            case 3:

                ((PolicyActivity) target).onBackPressed();

                break;

            case 4:
                ((SoundPickerActivity) target).finish();
                break;

            case 5:

                // The target here is the progress bar itself; the click and the view are handed to
                // its static method unchanged.
                IconRoundCornerProgressBar.f((IconRoundCornerProgressBar) target, v);

                break;

            case 6:
                // The target is the native ad object, passed with the clicked view to the ad
                // view's static method.
                MaxNativeAdView.b((MaxNativeAd) target, v);
                break;

            case 7:
                ((com.google.android.material.datepicker.p_2) target).b();
                throw null;

            case 8: {

                var managerOfStuff = (AntiTheftActivity) target;

                // The interstitial is shown through the shared helper instance, and the
                // AntiTheftEvent wrapping the activity is what runs once the ad flow ends, so any
                // follow-up belongs there.
                AdmobInterHelper.getInstance()
                        .showInterstitial(new AntiTheftEvent(managerOfStuff));

                break;
            }

            case 9: {

                // Page handler for the battery monitor, with its own timestamp lastChargeMs for
                // the 500 ms debounce.
                BatteryMonitorActivity monitorActivity = (BatteryMonitorActivity) target;

                // Any exception from the debounce or a handler below ends the click with no
                // further action and nothing reported.
                try {

                    // DEBOUNCE
                    if (System.currentTimeMillis() - monitorActivity.lastChargeMs < 500) {
                        return;
                    } else
                        monitorActivity.lastChargeMs = System.currentTimeMillis();

                    // Most ids pick a page index between 0 and 15 through selectPage; the index
                    // order does not follow the id order, for example 2131361986 gives 0 and
                    // 2131361982 gives 5.
                    switch (v.getId()) {
                        case 2131361980:
                            // Passing true into handleBackPress marks this as the on-screen back
                            // button.
                            monitorActivity.handleBackPress(true);
                            break;
                        case 2131361982:
                            monitorActivity.selectPage(5);
                            break;
                        case 2131361986:
                            monitorActivity.selectPage(0);
                            break;
                        case 2131361987:
                            monitorActivity.selectPage(11);
                            break;
                        case 2131361995:
                            // Settings shortcuts are delegated to the activity, which owns any
                            // fallback when the screen is missing.
                            monitorActivity.openBatterySaverSettings();
                            break;
                        case 2131361997:
                        case 2131361998:
                            monitorActivity.openPowerUsageSummary();
                            break;
                        case 2131362000:
                            monitorActivity.selectPage(2);
                            break;
                        case 2131362001:
                            monitorActivity.selectPage(3);
                            break;
                        case 2131362004:
                            monitorActivity.selectPage(1);
                            break;
                        case 2131362027:
                            monitorActivity.selectPage(10);
                            break;
                        case 2131362028:
                            monitorActivity.selectPage(4);
                            break;
                        case 2131362029:
                            monitorActivity.selectPage(8);
                            break;
                        case 2131362063:
                            monitorActivity.selectPage(9);
                            break;
                        case 2131362095:
                            // Hides the animated panel instead of changing page.
                            monitorActivity.hideAnimatedPanel();
                            break;
                        case 2131362112:
                            monitorActivity.selectPage(15);
                            break;
                        case 2131362113:
                            monitorActivity.selectPage(14);
                            break;
                        case 2131362114:
                            monitorActivity.selectPage(13);
                            break;
                        case 2131362123:
                            monitorActivity.selectPage(6);
                            break;
                        case 2131362124:
                            monitorActivity.selectPage(7);
                            break;
                        case 2131362130:
                            monitorActivity.selectPage(12);
                            break;
                        default:
                            break;
                    }

                } catch (Exception e) {
                }
                break;
            }

            case 10: {

                SmartChargingActivity smartCharging = (SmartChargingActivity) target;

                int id2 = v.getId();

                if (id2 == 2131361980) {
                    // The back id ends the screen through finishByState with true.
                    smartCharging.finishByState(true);
                }
                else if (id2 == 2131362141) {
                    // currentState is static, so it is shared by every SmartChargingActivity
                    // instance; while it equals 2 the settings button does nothing.
                    if (SmartChargingActivity.currentState != 2) {
                        Intent intent = new Intent(smartCharging.getApplicationContext(), SettingActivity.class);
                        // Highlight index 0 is passed to the settings screen under this key, the
                        // same index openSettings(0) uses on the home screen.
                        intent.putExtra("EXTRA_SETTING_HIGHLIGHT", 0);
                        // The intent is built on the application context but started from the
                        // activity, so no new-task flag is needed.
                        startActivitySafe(smartCharging, intent);
                        // Custom enter and exit animations apply to the transition just started;
                        // this must follow the start call.
                        smartCharging.overridePendingTransition(2130772056, 2130771989);
                    }
                }

                break;
            }

            case 11:
                ((BatteryInfoDetailPresenter) target).hideIfShown();
                break;

            case 12: {
                // Clears the input field; refreshClearIcon runs whenever the field exists, even
                // when its text was null, so the icon always matches the field afterwards.
                PopupController fragment12 = (PopupController) target;
                if (fragment12.editText != null) {
                    Editable text = fragment12.editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    fragment12.refreshClearIcon();
                }
                break;
            }

            case 13:
                ((ItemListController) target).toggle();
                break;

            case 14: {

                CoroutineOwner coroutineOwner = (CoroutineOwner) target;

                if (coroutineOwner.textField != null) {
                    // Captured before the change because swapping the transformation method can
                    // reset the cursor; TextView returns -1 when there is no selection, which the
                    // check below skips.
                    int selectionEnd = coroutineOwner.textField.getSelectionEnd();

                    // A password transformation means the text is hidden, so it is removed to
                    // reveal the text; any other state, including none, gets the shared password
                    // instance to hide it again.
                    if (coroutineOwner.textField != null &&
                            coroutineOwner.textField.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        coroutineOwner.textField.setTransformationMethod(null);
                    } else {
                        coroutineOwner.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    // Restore cursor position
                    if (selectionEnd >= 0) {
                        // Puts the cursor back at the saved end, for example at position 5 if the
                        // user was typing at the end of a five-character entry.
                        coroutineOwner.textField.setSelection(selectionEnd);
                    }

                    // Update icon
                    coroutineOwner.updateToggleIcon();
                }

                break;
            }

            case 15:
                ((BatteryDetailView) target).hidePanel();
                break;

            case 16: {

                // Row clicks carry their position in the view tag, set by the adapter when
                // binding.
                var trackingAdapter = (BatteryHistoryAdapter) target;

                // The tag must be non-null and its string must parse as an int, for example "3"
                // gives position 3; otherwise the parse throws before the listener is consulted.
                int position = Integer.parseInt(v.getTag().toString());
                CallbackDispatcher listener = trackingAdapter.listener;

                // With no listener attached the click is dropped.
                if (listener != null) {
                    listener.onItemSelected(position);
                }

                break;
            }

            case 17: {

                // Full-screen charging animation; most ids leave it, either closing it or opening
                // another screen first.
                var liveActivity = (ActivityAnimChargingScreen) target;

                // DEBOUNCE for everything except the preview container
                if (v.getId() != 2131363809) {
                    if (System.currentTimeMillis() - liveActivity.lastClickTime < 500) {
                        return;
                    }
                    liveActivity.lastClickTime = System.currentTimeMillis();
                }

                switch (v.getId()) {

                    case 2131361896:
                    case 2131363323:
                    case 2131363330:
                    case 2131363347: {

                        // Several ids open the battery monitor with the back-home extra set to
                        // true, then close this screen so it is not left underneath.
                        Intent intentOpenMain = new Intent(liveActivity, BatteryMonitorActivity.class);
                        intentOpenMain.putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", true);

                        startActivitySafe(liveActivity, intentOpenMain);

                        liveActivity.finish();

                        break;
                    }

                    case 2131361980:
                        liveActivity.finish();
                        break;


                    case 2131362110: {
                        // Starts the app again from the splash screen and closes this one.
                        var settingIntent = new Intent(liveActivity, SplashScreenActivity.class);
                        startActivitySafe(liveActivity, settingIntent);
                        liveActivity.finish();
                        break;
                    }

                    case 2131363809:

                        // With KEY_HIDE_ANIMATION at 0 one tap closes the screen; otherwise two
                        // taps within 500 ms are needed, for example a tap at 10000 stores the
                        // time, one at 10300 closes (300 < 500), and one at 10700 would instead
                        // store a new time.
                        if (liveActivity.preferences.getStaticInt("KEY_HIDE_ANIMATION") == 0) {
                            liveActivity.finish();
                        }
                        else if (System.currentTimeMillis() - liveActivity.lastTapTime < 500)
                        { // 500ms double-tap threshold
                            liveActivity.finish();
                        }
                        else {
                            liveActivity.lastTapTime = System.currentTimeMillis();
                        }
                        break;

                    default:
                        break;
                }

                break;
            }

            case 18: {

                // Preview editor for the charging screen; togglePanel(0, true) returning true
                // means the tap went to closing or toggling a panel, so the normal action is
                // skipped.
                ActivityDemoChargingScreen demoScreenActivity = (ActivityDemoChargingScreen) target;
                int getViewId = v.getId();

                switch (getViewId) {
                    case 2131361969:
                    case 2131362137:
                        if (!demoScreenActivity.togglePanel(0, true)) {
                            // The ad flag is cleared before the system picker opens, because
                            // picking a photo leaves the app.
                            AppUtils.setAppOpenAdAllowed(false);
                            Intent intentChangePhoto = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            intentChangePhoto.addCategory(Intent.CATEGORY_OPENABLE);
                            intentChangePhoto.setType("image/*");
                            demoScreenActivity.activityLauncher.launch(intentChangePhoto);
                        }
                        break;
                    case 2131361980:
                        // Back is ignored while the ad helper is showing or while a panel consumes
                        // the tap; only otherwise does the screen close.
                        if (demoScreenActivity.adHelper.isShowing() || demoScreenActivity.togglePanel(0, true)) {
                            break;
                        }
                        demoScreenActivity.finish();
                        break;
                    case 2131362129:
                        if (!demoScreenActivity.togglePanel(0, true)) {
                            // Both canShow and isPremium must be true to show the ad helper with
                            // the product price; in that case nothing is saved and the screen
                            // stays open.
                            boolean canCallBackSubmit = AdHelper.canShow(demoScreenActivity);
                            if (demoScreenActivity.isPremium && canCallBackSubmit) {
                                demoScreenActivity.adHelper.show(demoScreenActivity.billingDataSource.getProductPrice());
                                break;
                            }
                            // setStaticInt takes the value first and the key second, the reverse
                            // of setStaticBoolean and setStaticString.
                            demoScreenActivity.database.setStaticInt(demoScreenActivity.fontStyle, "KEY_FONT_STYLE");
                            demoScreenActivity.database.setStaticInt(demoScreenActivity.colorStyle, "KEY_COLOR_STYLE");
                            // A positive rawId means a built-in animation was chosen, so its group
                            // and position are stored and the custom flag is cleared; otherwise
                            // the chosen image is stored, which needs imageUri set, with the
                            // custom flag on and the current crop mode.
                            if (demoScreenActivity.rawId > 0) {
                                demoScreenActivity.database.setStaticInt(demoScreenActivity.groupId, "KEY_GROUP_ANIMATION");
                                demoScreenActivity.database.setStaticInt(demoScreenActivity.positionId, "KEY_POS_ANIMATION");
                                demoScreenActivity.database.setStaticBoolean("KEY_CUSTOM_ANIMATION", false);
                            } else {
                                demoScreenActivity.database.setStaticString("KEY_IMAGE_URI", demoScreenActivity.imageUri.toString());
                                demoScreenActivity.database.setStaticBoolean("KEY_CUSTOM_ANIMATION", true);
                                demoScreenActivity.database.setStaticBoolean("KEY_IMAGE_CENTER_CROP", demoScreenActivity.isImageCenterCrop);
                            }
                            demoScreenActivity.finish();
                        }
                        break;
                    case 2131362156:
                        // Tab and panel ids call togglePanel with their panel index and false,
                        // unlike the guarded actions that pass 0 and true.
                        demoScreenActivity.togglePanel(2, false);
                        break;
                    case 2131362175:
                        // Shows the ad helper with the product price directly, without the checks
                        // used by the apply button.
                        demoScreenActivity.adHelper.show(demoScreenActivity.billingDataSource.getProductPrice());
                        break;
                    case 2131362181:
                        if (!demoScreenActivity.togglePanel(0, true)) {
                            // The image view and icon are switched to the opposite mode before the
                            // flag flips, so a true flag leads to CENTER_INSIDE and leaves the
                            // flag false.
                            if (demoScreenActivity.isImageCenterCrop) {
                                demoScreenActivity.backgroundImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                demoScreenActivity.scaleModeIcon.setImageResource(2131231339);
                            } else {
                                demoScreenActivity.backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                demoScreenActivity.scaleModeIcon.setImageResource(2131231338);
                            }
                            demoScreenActivity.isImageCenterCrop = !demoScreenActivity.isImageCenterCrop;
                            // The image is reloaded with Glide into the same view after the scale
                            // type changes, so the new mode is applied to a fresh load.
                            com.bumptech.glide.Glide.with(demoScreenActivity).load(demoScreenActivity.imageUri).into(demoScreenActivity.backgroundImage);
                        }
                        break;
                    case 2131363809:
                        demoScreenActivity.togglePanel(0, true);
                        break;
                    case 2131362038:
                        demoScreenActivity.togglePanel(1, false);
                        break;
                    case 2131362039:
                        // Color style indices do not follow the id order: the first id gives 1,
                        // the next six give 10 to 15, then 2 to 9; font ids below run 0, 1, 10 to
                        // 18, then 2 to 9 in the same way.
                        demoScreenActivity.setColorStyle(1);
                        break;
                    case 2131362040:
                        demoScreenActivity.setColorStyle(10);
                        break;
                    case 2131362041:
                        demoScreenActivity.setColorStyle(11);
                        break;
                    case 2131362042:
                        demoScreenActivity.setColorStyle(12);
                        break;
                    case 2131362043:
                        demoScreenActivity.setColorStyle(13);
                        break;
                    case 2131362044:
                        demoScreenActivity.setColorStyle(14);
                        break;
                    case 2131362045:
                        demoScreenActivity.setColorStyle(15);
                        break;
                    case 2131362046:
                        demoScreenActivity.setColorStyle(2);
                        break;
                    case 2131362047:
                        demoScreenActivity.setColorStyle(3);
                        break;
                    case 2131362048:
                        demoScreenActivity.setColorStyle(4);
                        break;
                    case 2131362049:
                        demoScreenActivity.setColorStyle(5);
                        break;
                    case 2131362050:
                        demoScreenActivity.setColorStyle(6);
                        break;
                    case 2131362051:
                        demoScreenActivity.setColorStyle(7);
                        break;
                    case 2131362052:
                        demoScreenActivity.setColorStyle(8);
                        break;
                    case 2131362053:
                        demoScreenActivity.setColorStyle(9);
                        break;
                    case 2131362073:
                        demoScreenActivity.togglePanel(0, false);
                        break;
                    case 2131362074:
                        demoScreenActivity.setFontStyle(0, false);
                        break;
                    case 2131362075:
                        demoScreenActivity.setFontStyle(1, false);
                        break;
                    case 2131362076:
                        demoScreenActivity.setFontStyle(10, false);
                        break;
                    case 2131362077:
                        demoScreenActivity.setFontStyle(11, false);
                        break;
                    case 2131362078:
                        demoScreenActivity.setFontStyle(12, false);
                        break;
                    case 2131362079:
                        demoScreenActivity.setFontStyle(13, false);
                        break;
                    case 2131362080:
                        demoScreenActivity.setFontStyle(14, false);
                        break;
                    case 2131362081:
                        demoScreenActivity.setFontStyle(15, false);
                        break;
                    case 2131362082:
                        demoScreenActivity.setFontStyle(16, false);
                        break;
                    case 2131362083:
                        demoScreenActivity.setFontStyle(17, false);
                        break;
                    case 2131362084:
                        demoScreenActivity.setFontStyle(18, false);
                        break;
                    case 2131362085:
                        demoScreenActivity.setFontStyle(2, false);
                        break;
                    case 2131362086:
                        demoScreenActivity.setFontStyle(3, false);
                        break;
                    case 2131362087:
                        demoScreenActivity.setFontStyle(4, false);
                        break;
                    case 2131362088:
                        demoScreenActivity.setFontStyle(5, false);
                        break;
                    case 2131362089:
                        demoScreenActivity.setFontStyle(6, false);
                        break;
                    case 2131362090:
                        demoScreenActivity.setFontStyle(7, false);
                        break;
                    case 2131362091:
                        demoScreenActivity.setFontStyle(8, false);
                        break;
                    case 2131362092:
                        demoScreenActivity.setFontStyle(9, false);
                        break;
                    case 2131363835:
                        // The two tab ids forward to the real tab views' own click handling, so
                        // each tab behaves the same whichever view was tapped.
                        demoScreenActivity.fontTab.performClick();
                        break;
                    case 2131363836:
                        demoScreenActivity.colorTab.performClick();
                        break;
                    default:
                        break;
                }
                break;
            }

            case 19: {

                var batteryChargingEffectActivity = (ChargingEffectActivity) target;

                // The screen closes only when no controller exists or it has no interstitial
                // pending; while one is pending the tap is ignored.
                ChargingEffectController liveController = batteryChargingEffectActivity.controller;

                if (liveController == null || !liveController.interstitialPending) {
                    ((ChargingEffectActivity) target).finish();
                }

                break;
            }

            case 20: {

                ChargingEffectController selfController = (ChargingEffectController) target;

                // DEBOUNCE
                if (System.currentTimeMillis() - selfController.lastPresentTime < 500) return;
                // This controller has its own 500 ms window in lastPresentTime, separate from the
                // home screen's idleTimestamp.
                selfController.lastPresentTime = System.currentTimeMillis();

                int vId = v.getId();

                if (vId == 2131362056) {
                    // Zeros for group, position and resource id show the default animation,
                    // matching how the home screen resets its ids before selectAction(3).
                    selfController.show(0, 0, 0, false);
                } else if (vId == 2131362062) {
                    ChargingDatabase pref = selfController.database;

                    int groupAnim = pref.getStaticInt("KEY_GROUP_ANIMATION");
                    int posAnim = pref.getStaticInt("KEY_POS_ANIMATION");
                    // The stored pair is resolved with the same getStringResId call the home
                    // screen uses, so both paths show the same animation for the same stored
                    // values.
                    int resId = AppUtils.getStringResId(groupAnim, posAnim);

                    selfController.show(groupAnim, posAnim, resId, false);
                }

                break;
            }


            default: {

                // Handles every kind not matched above; it starts screens through
                // startActivitySafe with the panel's own context instead of a launcher.
                AnimatedPanel instance = (AnimatedPanel) target;

                int vId1 = v.getId();
                Context context2 = instance.context;

                if (vId1 == 2131361983) {

                    // Same fallback chain as the home screen: battery saver settings, then power
                    // usage summary when it resolves, otherwise a long toast; no ad flag is
                    // touched here.
                    try {
                        Intent intentOpenSettingBattery = new Intent();
                        intentOpenSettingBattery.setAction(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                        startActivitySafe(context2, intentOpenSettingBattery);

                    } catch (Exception e) {

                        try {
                            Intent intentOpenUsageSummary = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                            if (context2.getPackageManager().resolveActivity(intentOpenUsageSummary, 0) != null) {
                                startActivitySafe(context2, intentOpenUsageSummary);
                            } else {
                                Toast.makeText(context2, context2.getString(2131952146), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception ex) {
                            Toast.makeText(context2, context2.getString(2131952146), Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (vId1 == 2131361991 ||
                        vId1 == 2131361992 ||
                        vId1 == 2131361993 ||
                        vId1 == 2131361994 ||
                        vId1 == 2131362022) {

                    // These ids open the battery monitor with the back-home extra set to false,
                    // the opposite of the animation screen's shortcut.
                    Intent intentOpenBatteryMonitor = new Intent(context2, BatteryMonitorActivity.class);
                    intentOpenBatteryMonitor.putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
                    startActivitySafe(context2, intentOpenBatteryMonitor);
                } else if (vId1 == 2131361999) {
                    BatteryDetailView detailView = instance.detailView;
                    // Reuses the detail view as a panel: the summary card is hidden and the icon
                    // and subtitle are swapped before showPanel, so the panel opens already
                    // showing the new content.
                    detailView.summaryCard.setVisibility(View.GONE);
                    detailView.icon.setImageResource(2131231319);
                    detailView.subtitleText.setText(2131952316);
                    detailView.showPanel();
                } else if (vId1 == 2131362138 || vId1 == 2131362139) {
                    ActionBinder binder = instance.callback;
                    // Both refresh ids call the same callback, and nothing happens when no
                    // callback is attached.
                    if (binder != null) {
                        binder.onRefresh();
                    }
                }
                break;
            }
        }
    }

    /**
     * Shared start helper used by several branches; a null intent returns without logging an
     * error, and the context must be able to start an activity, which Android allows from a
     * non-Activity context only when the intent carries FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startActivitySafe(Context context, Intent intent) {
        // The log call runs before the null check, so it is written even for a null intent.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Every non-null intent is passed to detectAdClick with this string tag before the start,
        // so each start through this helper goes through that call first.
        BrandSafetyUtils.detectAdClick(intent, "com.bumptech.glide");
        context.startActivity(intent);
    }

}
