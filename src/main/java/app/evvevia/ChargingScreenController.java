/*
 * Wires up the main charging-animation screen. The constructor finds the views, gives all
 * clickable ones one shared click dispatcher, registers two activity-result launchers and applies
 * the saved animation, so it must run after the activity's layout is set and before the activity
 * starts. selectAction stores an action code in pendingAction, and runPendingAction carries it
 * out: directly, after a 300 ms handler delay through delayedRefresh, or through ResultCallback
 * once an interstitial ends. Screens started through activityLauncher report back to
 * ResultCallback, while refreshStatus and applyAnimation re-read saved preferences to update the
 * alarm icons, the status label and the animation shown.
 */
package app.evvevia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.safedk.android.utils.Logger;

import ads.AdmobInterHelper;

import app.batteryhistory.BatteryDetailView;
import app.charging.ChargingScreen;
import app.chart.style2.FontManager;
import app.helpers.AppUtils;

import battery.storage.ChargingDatabase;

import common.AdHelper;
import common.PrefsHolder;

import config.RemoteConfig;

import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.AlarmSettingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.activity.SettingActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.AntiTheftActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.charginghistory.ActivityBatteryHistory;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ActivityDemoChargingScreen;
import velsaren.chargemaster.charginganimation.batteryalarm.chargingscreen.ChargingEffectActivity;

import results.ActivityResultHandler;

import java.util.Locale;

public final class ChargingScreenController {
    public final ChargingAnimationActivity activity;
    public final ChargingDatabase preferences;
    public final PrefsHolder helper;
    public final NestedScrollView scrollView;
    public final LottieAnimationView lottieView;
    public final ImageView customImage;
    public final ImageView fullChargingIcon;
    public final ImageView lowBatteryIcon;
    public final ImageView tempAlarmIcon;
    public final TextView statusText;
    public final ActivityResultLauncher activityLauncher;
    public final ActivityResultLauncher simpleLauncher;
    public final ChargingScreen chargingScreen;
    public final BatteryDetailView batteryDetails;
    public final View bannerView;
    public final View primaryView;
    public final View secondaryView;
    /**
     * Phase-0 task posted by postActionDelayed; when the delay ends it calls runPendingAction.
     */
    public final TaskRunnable delayedRefresh;
    public boolean isRewardReady;
    public boolean isBannerShown;
    /**
     * Created on the first delayed post; a no-argument Handler binds to the looper of the thread
     * that creates it.
     */
    public Handler handler;
    /**
     * Set while an interstitial is shown for a pending action; ResultCallback.onResult clears it
     * when the ad reports back.
     */
    public boolean pendingLaunch = false;
    /**
     * -1 means no action; codes 1 to 8 match the cases in runPendingAction, and any other code
     * does nothing there.
     */
    public int pendingAction = -1;
    /**
     * Saved animation group read by applyAnimation; group 2 also switches the Lottie view to
     * center-crop.
     */
    public int animationGroup;
    public int groupId;
    /**
     * groupId, posId and rawId are sent as extras to the demo screen for action 3; this class
     * never assigns them, so they stay 0 unless set from outside.
     */
    public int posId;
    public int rawId;
    public int animationResId;
    public long idleTimestamp;
    /**
     * Time in ms of the last native-ad request; starting at 0 lets the first showNativeAd call
     * pass the interval check.
     */
    public long lastReloadTime = 0;
    /**
     * Makes ResultCallback.onActivityResult do its price update only once for the life of this
     * controller.
     */
    public boolean resultHandled;

    public ChargingScreenController(ChargingAnimationActivity activity, ChargingDatabase pref, FontManager fontManager, PrefsHolder contextHelper) {
        // Both helpers keep a reference back to this controller, so they are built before any view
        // is wired.
        delayedRefresh = new TaskRunnable(this, 0);
        // This one ClickDispatcher instance serves every clickable view registered below.
        ClickDispatcher clickListener = new ClickDispatcher(this, 1);
        resultHandled = false;
        this.activity = activity;
        this.preferences = pref;
        this.helper = contextHelper;
        this.bannerView = activity.findViewById(R.id.layoutBanner);
        // The banner is hidden only when the view exists and AppUtils.shouldShowAds returns true
        // for this activity.
        if (bannerView != null && AppUtils.shouldShowAds(activity)) {
            bannerView.setVisibility(View.GONE);
        }

        // A TextView must be selected before it can marquee-scroll, if its layout sets marquee
        // ellipsizing.
        activity.findViewById(R.id.heathDes).setSelected(true);
        activity.findViewById(R.id.textChargingGoodCondition).setSelected(true);
        scrollView = activity.findViewById(R.id.scrollView);

        activity.findViewById(R.id.icPremiumHome).setOnClickListener(clickListener);
        activity.findViewById(R.id.icSettingsHome).setOnClickListener(clickListener);
        activity.findViewById(R.id.icShareHome).setOnClickListener(clickListener);
        activity.findViewById(R.id.statsTitle).setSelected(true);

        View batteryHealth = activity.findViewById(R.id.layoutBatteryHealth);
        View alarmSettings = activity.findViewById(R.id.layoutAlarmSettings);
        View thiefAlarm = activity.findViewById(R.id.layoutThiefAlarm);
        View antiTheft = activity.findViewById(R.id.layoutAntiTheft);
        View batteryHistory = activity.findViewById(R.id.layoutBatteryHistory);

        batteryHealth.setOnClickListener(clickListener);
        alarmSettings.setOnClickListener(clickListener);
        thiefAlarm.setOnClickListener(clickListener);
        antiTheft.setOnClickListener(clickListener);
        batteryHistory.setOnClickListener(clickListener);

        // These further clickable views are found by raw resource ids instead of R constants and
        // share the same dispatcher.
        activity.findViewById(2131361990).setOnClickListener(clickListener);
        activity.findViewById(2131361983).setOnClickListener(clickListener);
        activity.findViewById(2131361999).setOnClickListener(clickListener);
        activity.findViewById(2131362148).setOnClickListener(clickListener);
        activity.findViewById(2131361975).setOnClickListener(clickListener);
        activity.findViewById(2131362017).setOnClickListener(clickListener);
        activity.findViewById(2131362149).setOnClickListener(clickListener);
        activity.findViewById(2131362176).setOnClickListener(clickListener);
        activity.findViewById(2131361984).setOnClickListener(clickListener);
        activity.findViewById(2131362142).setOnClickListener(clickListener);
        activity.findViewById(2131362151).setOnClickListener(clickListener);
        // Six more views get the same listener in a loop; findViewById must find each id, or
        // setOnClickListener fails on null.
        for (int id : new int[]{2131362036, 2131362037, 2131362056, 2131362062, 2131362065, 2131362066}) activity.findViewById(id).setOnClickListener(clickListener);

        // These views are kept in fields because applyAnimation and refreshStatus change them
        // after construction.
        lottieView = activity.findViewById(R.id.chargingAnimationView);
        customImage = activity.findViewById(R.id.iv_background_normal);
        fullChargingIcon = activity.findViewById(R.id.ivFullChargingReminderStatus);
        lowBatteryIcon = activity.findViewById(R.id.ivBatteryLowAlarmStatus);
        tempAlarmIcon = activity.findViewById(R.id.ivBatteryTempAlarmStatus);
        statusText = activity.findViewById(R.id.txtDeviceOptimized);

        // simpleLauncher passes its results to ActivityResultHandler with code 11, and
        // activityLauncher passes them to ResultCallback. Launchers have to be registered before
        // the activity starts, which is why this happens in the constructor.
        simpleLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(11));

        activityLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this));

        // ChargingScreen and BatteryDetailView are created before bindTextViews, which styles
        // chargingScreen's texts first.
        this.chargingScreen = new ChargingScreen(activity, pref);
        this.batteryDetails = new BatteryDetailView(activity, fontManager);
        this.bindTextViews(fontManager);

        this.primaryView = activity.findViewById(R.id.adConstraintLayoutPrimaryMain);
        this.secondaryView = activity.findViewById(R.id.layoutAdConstraintLayoutSecondaryMain);

        // The four animation preview tiles route their taps through the same dispatcher.
        FrameLayout chargingScreenLayout = activity.findViewById(R.id.frameLayoutChargingScreen);
        FrameLayout carCharging = activity.findViewById(R.id.frameLayoutCarCharging);
        FrameLayout monsterMove = activity.findViewById(R.id.frameLayoutMonsterMove);
        FrameLayout monsterEat = activity.findViewById(R.id.frameLayoutMonsterEat);

        chargingScreenLayout.setOnClickListener(clickListener);
        carCharging.setOnClickListener(clickListener);
        monsterMove.setOnClickListener(clickListener);
        monsterEat.setOnClickListener(clickListener);

        // Shows the saved animation and starts chargingScreen's receivers; refreshStatus repeats
        // both steps.
        this.applyAnimation();
        chargingScreen.registerReceivers();
    }

    /**
     * Refreshes chargingScreen's views, then sets six title and description texts again from
     * string resources so they match the current resource configuration.
     */
    public final void updateLabels() {
        if (this.chargingScreen != null) {
            this.chargingScreen.updateViews(true);
        }

        ChargingAnimationActivity act = this.activity;

        ((TextView) act.findViewById(R.id.tvChargingAnimationTitle)).setText(R.string.choose_creative_charging_animation);
        ((TextView) act.findViewById(R.id.tvFancyChargingScreenDescription)).setText(R.string.make_charger_animation_different_from_ordinary_screenlock);
        ((TextView) act.findViewById(R.id.tvAlarmSettingTitle)).setText(R.string.battery_alarms);
        ((TextView) act.findViewById(R.id.tvAlarmSettingDescription)).setText(R.string.do_not_forget_disconnect_charging_device);
        ((TextView) act.findViewById(R.id.tvThiefAlarmTitle)).setText(R.string.theft_alarm);
        ((TextView) act.findViewById(R.id.tvThiefAlarmDescription)).setText(R.string.trigger_alarm_if_your_charging_is_pulled_from_device);
    }

    /**
     * Stores the action, then either posts it with a delay when shouldShowAds returns true, or
     * shows an interstitial first and lets ResultCallback.onResult go on with the action
     * afterwards.
     */
    public final void selectAction(int action) {
        this.pendingAction = action;
        if (AppUtils.shouldShowAds(activity)) {
            postActionDelayed(true);
        } else {
            this.pendingLaunch = true;
            // A fresh ResultCallback is made for each interstitial. Its onResult calls
            // postActionDelayed(!finished), so an ad that did not finish still leads to the action
            // after 300 ms.
            AdmobInterHelper.getInstance().showInterstitial(new ResultCallback(this));
        }
    }

    // Runs the pending action now, or after a short delay when requested or for action 1.
    public final void postActionDelayed(boolean isReward) {
        // Example: postActionDelayed(false) with pendingAction 1 still waits 300 ms, while with
        // pendingAction 5 it launches at once.
        if (isReward || pendingAction == 1) {
            if (handler == null) {
                handler = new Handler();
            }
            // The same delayedRefresh object is posted on every call, so two quick calls run the
            // current pendingAction twice.
            handler.postDelayed(delayedRefresh, 300L);
        } else {
            runPendingAction();
        }
    }

    /**
     * Applies regular or bold fonts from fontManager, first to chargingScreen's own texts and then
     * to this screen's labels, some of them found by raw ids.
     */
    public final void bindTextViews(FontManager fontManager) {
        if (this.chargingScreen != null) {
            this.chargingScreen.applyTextStyles(fontManager);
        }
        ChargingAnimationActivity act = this.activity;
        fontManager.applyRegular(act.findViewById(R.id.heathDes));
        fontManager.applyBold(act.findViewById(R.id.textChargingGoodCondition));
        fontManager.applyRegular(act.findViewById(R.id.textChargingHealthCondition));
        fontManager.applyBold(act.findViewById(R.id.tMainMainTitle));
        fontManager.applyBold(act.findViewById(R.id.textChargingAnimation));
        fontManager.applyBold(act.findViewById(R.id.textMonsterEat));
        fontManager.applyBold(act.findViewById(R.id.textMonsterMove));
        fontManager.applyBold(act.findViewById(R.id.textCarCharging));
        fontManager.applyRegular(act.findViewById(R.id.tvCoolingDownDes));
        fontManager.applyRegular(act.findViewById(2131363364));
        fontManager.applyRegular(act.findViewById(R.id.textBatteryHistoryDescription));
        fontManager.applyRegular(act.findViewById(R.id.tvOtherFeature));
        fontManager.applyRegular(act.findViewById(2131363309));
        fontManager.applyRegular(act.findViewById(R.id.tvScreenEffectDescription));
        fontManager.applyRegular(act.findViewById(R.id.tvAntiTheftDescription));
        fontManager.applyRegular(act.findViewById(R.id.tvBatteryMonitorDescription));
        fontManager.applyRegular(act.findViewById(R.id.txtDeviceOptimized));
        fontManager.applyRegular(act.findViewById(2131363600));
        fontManager.applyBold(act.findViewById(2131363657));
        fontManager.applyRegular(act.findViewById(2131363555));
        fontManager.applyBold(act.findViewById(2131363426));
        fontManager.applyBold(act.findViewById(2131363658));
        fontManager.applyRegular(act.findViewById(2131363556));
        fontManager.applyBold(act.findViewById(2131363427));
        fontManager.applyRegular(act.findViewById(R.id.tvScreenEffect));
        fontManager.applyRegular(act.findViewById(R.id.tvBatteryMonitor));
    }

    /**
     * Requests a native ad into layoutBanner at most once per remote-config interval given in
     * seconds.
     */
    public final void showNativeAd() {
        // Example: with time_reload_native_main 30, a call 20000 ms after the last load is skipped
        // and one 31000 ms after it goes on; a value of 0 lets every call through.
        if (System.currentTimeMillis() - this.lastReloadTime > RemoteConfig.getInstance().getLong("time_reload_native_main") * 1000L) {
            ChargingAnimationActivity act = this.activity;
            if (!AppUtils.shouldShowAds(act)) {
                // The timestamp is updated only when a load is actually requested, which happens
                // only when shouldShowAds returns false.
                this.lastReloadTime = System.currentTimeMillis();
                AdmobInterHelper.getInstance().loadNative(1, act, "SubViewMainScreen", null, null, act.findViewById(R.id.layoutBanner), 0, null);
            }
        }
    }

    /**
     * Restarts the receivers, applies the animation again and sets the three alarm icons to
     * enabled or disabled from their saved flags.
     */
    public final void refreshStatus() {
        if (this.chargingScreen != null) {
            this.chargingScreen.registerReceivers();
        }
        this.applyAnimation();
        ChargingDatabase db = this.preferences;
        if (db != null) {
            this.fullChargingIcon.setImageResource(db.getStaticBoolean("KEY_FULL_CHARGING_REMINDER_ENABLE") ? R.drawable.ic_enable : R.drawable.ic_disable);
            this.lowBatteryIcon.setImageResource(db.getStaticBoolean("KEY_BATTERY_LOW_ALARM_ENABLE") ? R.drawable.ic_enable : R.drawable.ic_disable);
            this.tempAlarmIcon.setImageResource(db.getStaticBoolean("KEY_BATTERY_TEMP_ALARM_ENABLE") ? R.drawable.ic_enable : R.drawable.ic_disable);
        }

        String status = AdHelper.getStatusText();
        // If AdHelper returns no status text, the label shows the sum of the three stored status
        // counts; for example healthy 3, normal 2 and over 1 show "6".
        if (status.isEmpty()) {
            int healthyCount = this.preferences.getStaticInt("KEY_STATUS_HEALTHY");
            int normalCount = this.preferences.getStaticInt("KEY_STATUS_NORMAL");
            int overCount = this.preferences.getStaticInt("KEY_STATUS_OVER");
            int total = healthyCount + normalCount + overCount;
            status = String.format(Locale.getDefault(), "%d", total);
        }
        this.statusText.setText(status);
    }

    /**
     * Carries out the stored action code: 1 hides the charging screen, 4 shows the battery detail
     * panel, and 2, 3 and 5 to 8 launch screens through activityLauncher so their results reach
     * ResultCallback. pendingAction is not reset afterwards, so a later call repeats the same
     * action.
     */
    public final void runPendingAction() {
        int action = this.pendingAction;
        ChargingAnimationActivity act = this.activity;
        switch (action) {
            case 1:
                act.hideChargingScreen();
                break;
            case 2:
                Intent chargingEffectIntent = new Intent(act, ChargingEffectActivity.class);
                activityLauncher.launch(chargingEffectIntent);
                break;
            case 3:
                Intent intent = new Intent(act, ActivityDemoChargingScreen.class);
                intent.putExtra("EXTRAS_RAW_ID", this.rawId);
                intent.putExtra("EXTRAS_GROUP_ID", this.groupId);
                intent.putExtra("EXTRAS_POS_ID", this.posId);
                // From here the demo screen always gets EXTRAS_IS_PREMIUM set to false.
                intent.putExtra("EXTRAS_IS_PREMIUM", false);
                activityLauncher.launch(intent);
                break;
            case 4:
                BatteryDetailView details = this.batteryDetails;
                // Hides the summary card and sets the pin icon and the charging subtitle before
                // the panel is shown.
                details.summaryCard.setVisibility(View.GONE);
                details.icon.setImageResource(R.drawable.ic_pin_home);
                details.subtitleText.setText(R.string.your_phone_is_now_charging);
                details.showPanel();
                break;
            case 5:
                // Like openSettings, this step increases the interstitial helper's screen counter
                // before launching.
                AdmobInterHelper.getInstance().screenCount++;
                Intent batteryMonitorIntent = new Intent(act, BatteryMonitorActivity.class);
                batteryMonitorIntent.putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
                activityLauncher.launch(batteryMonitorIntent);
                break;
            case 6:
                Intent antiTheftIntent = new Intent(act, AntiTheftActivity.class);
                antiTheftIntent.putExtra("ANTI_THEFT_MODE", 1);
                activityLauncher.launch(antiTheftIntent);
                break;
            case 7:
                Intent historyIntent = new Intent(act, ActivityBatteryHistory.class);
                historyIntent.putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
                activityLauncher.launch(historyIntent);
                break;
            case 8:
                Intent alarmSettingIntent = new Intent(act, AlarmSettingActivity.class);
                activityLauncher.launch(alarmSettingIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Opens SettingActivity with settingType as the highlight extra. It starts directly instead of
     * through a launcher, so no result comes back to ResultCallback.
     */
    public final void openSettings(int settingType) {
        AdmobInterHelper.getInstance().screenCount++;
        ChargingAnimationActivity act = this.activity;
        Intent intent = new Intent(act, SettingActivity.class);
        intent.putExtra("EXTRA_SETTING_HIGHLIGHT", settingType);

        startActivityLogged(act, intent);
    }

    /**
     * Turns the saved group and position into a Lottie resource id, then shows either the custom
     * image, loaded with Glide, or the Lottie animation, hiding the other one.
     */
    public final void applyAnimation() {
        ChargingDatabase pref = this.preferences;
        this.animationGroup = pref.getStaticInt("KEY_GROUP_ANIMATION");
        int posAnimation = pref.getStaticInt("KEY_POS_ANIMATION");
        this.animationResId = AppUtils.getStringResId(this.animationGroup, posAnimation);

        boolean isCenterCrop = pref.getStaticBoolean("KEY_IMAGE_CENTER_CROP");
        boolean isCustomAnimation = pref.getStaticBoolean("KEY_CUSTOM_ANIMATION");

        String imageUriString = pref.getStaticString("KEY_IMAGE_URI");
        // The URI is parsed before the branch but only the custom-image branch uses it.
        Uri imageUri = Uri.parse(imageUriString);

        if (isCustomAnimation) {
            this.lottieView.setVisibility(View.GONE);
            this.customImage.setVisibility(View.VISIBLE);
            // KEY_IMAGE_CENTER_CROP chooses between cropping to fill the view and fitting the
            // whole image inside it.
            if (isCenterCrop) {
                this.customImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                this.customImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            ChargingAnimationActivity act = this.activity;
            com.bumptech.glide.Glide.with(act).load(imageUri).into(this.customImage);
        } else {
            this.lottieView.setVisibility(View.VISIBLE);
            this.customImage.setVisibility(View.GONE);
            // Only group 2 sets the scale type. Other groups keep whatever the view already had,
            // including center-crop left over from an earlier group-2 call.
            if (this.animationGroup == 2) {
                this.lottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            this.lottieView.setAnimation(this.animationResId);
            this.lottieView.playAnimation();

            // The render mode is set to software after playback has already started.
            this.lottieView.setRenderMode(RenderMode.SOFTWARE);
        }
    }

    /**
     * Logs a fixed debug message, then starts the intent from the given context; a null intent is
     * logged but never started.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
