/*
 * Runs a setup screen that checks four system permissions and two feature flags and picks which of
 * six pages to show. updatePermissionIcons is the shared gate: it loads current permission state
 * and preferences into permissionsGranted, monitorEnabled and historyEnabled and reports whether
 * any step is left. refreshForSkip, showGuide, checkNextPermission and the kind 0 animation-end
 * listener all branch on those fields. checkNextPermission consumes one pending flag per call and
 * opens the first missing permission. Once all four are held, playLottieIfGranted plays the
 * success animation, whose end listener picks the next page or exits through showAppOpenOrFinish.
 * updateLayoutParams places the guide panel and the content for the current orientation.
 */
package app.evvevia;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.safedk.android.utils.Logger;

import ads.AdmobInterHelper;
import config.RemoteConfig;
import velsaren.chargemaster.charginganimation.batteryalarm.ChargingAnimationActivity;
import app.helpers.AppUtils;
import battery.storage.ChargingDatabase;
import app.chart.style2.FontManager;

/**
 * State lives in public fields that the host activity and listener classes read and write
 * directly. The view, launcher and preferences fields are used without null checks, so they must
 * be assigned before any method here runs.
 */
public final class ChargingAnimationController {
    public ChargingAnimationActivity activity;
    /**
     * Cleared by checkNextPermission on entry, so each time it is set it yields at most one
     * request. It is checked before pendingOverlayCheck, which is left untouched in the same call.
     */
    public boolean pendingPermissionRequest;
    public boolean pendingOverlayCheck;
    /**
     * True only when overlay, do-not-disturb access, notification permission and write-settings
     * are all held. Refreshed by updatePermissionIcons.
     */
    public boolean permissionsGranted;
    /**
     * monitorEnabled and historyEnabled are each true when their feature preference is on or their
     * matching skip key is set, so a skipped feature counts as done.
     */
    public boolean monitorEnabled;
    public boolean historyEnabled;
    /**
     * Assigned only by refreshForSkip. When true, the animation end goes straight to
     * showAppOpenOrFinish, which then neither touches the ad counter nor waits for an
     * interstitial.
     */
    public boolean skipNewFeature;
    /**
     * Time of the last accepted showGuide call, used for its one-second debounce. It starts at
     * zero, so the first call passes.
     */
    public long lastClickTime;
    public long lastUpdateTime;
    public boolean showingGuide;

    public ChargingDatabase preferences;
    /**
     * Pages two and three are shown while monitorEnabled is false, four and five while only
     * historyEnabled is false, and six by showSlideIn. refreshForSkip hides all six before showing
     * one group.
     */
    public View pageOne;
    public View pageTwo;
    public View pageThree;
    public View pageFour;
    public View pageFive;
    public View pageSix;
    /**
     * In order: overlay status, combined do-not-disturb and notification status, and
     * write-settings status.
     */
    public ImageView iconOne;
    public ImageView iconTwo;
    public ImageView iconThree;
    public LottieAnimationView lottieView;
    public View mainView;
    public View guideLayout;
    public View contentLayout;
    /**
     * These are raw-typed. permissionLauncher is given a permission name and writeSettingsLauncher
     * an Intent, so their registered contracts must accept those input types or launching fails at
     * runtime.
     */
    public ActivityResultLauncher overlayLauncher;
    public ActivityResultLauncher writeSettingsLauncher;
    public ActivityResultLauncher permissionLauncher;

    /**
     * The trace line is logged before the null check, so it appears even when nothing launches. A
     * null intent returns quietly instead of reaching Context.startActivity.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Sets text on 22 text views by id. bindTextViews styles the same ids in the same order, so
     * keep both lists in step. Each lookup is cast without checks: an id absent from the layout
     * gives a NullPointerException, and a view that is not a TextView gives a ClassCastException.
     */
    public final void setLabels() {
        AppCompatActivity activity = this.activity;

        ((TextView)activity.findViewById(2131363654)).setText(2131952181);
        ((TextView)activity.findViewById(2131363570)).setText(2131952182);
        ((TextView)activity.findViewById(2131363573)).setText(2131952183);
        ((TextView)activity.findViewById(2131363571)).setText(2131952184);
        ((TextView)activity.findViewById(2131363574)).setText(2131952185);
        ((TextView)activity.findViewById(2131363572)).setText(2131952186);
        ((TextView)activity.findViewById(2131363575)).setText(2131952187);
        ((TextView)activity.findViewById(2131363622)).setText(2131951838);
        ((TextView)activity.findViewById(2131363447)).setText(2131951926);
        ((TextView)activity.findViewById(2131363655)).setText(2131952066);
        ((TextView)activity.findViewById(2131363449)).setText(2131952266);
        ((TextView)activity.findViewById(2131363451)).setText(2131952267);
        ((TextView)activity.findViewById(2131363423)).setText(2131951879);
        ((TextView)activity.findViewById(2131363539)).setText(2131952224);
        ((TextView)activity.findViewById(2131363623)).setText(2131951838);
        ((TextView)activity.findViewById(2131363656)).setText(2131952258);
        ((TextView)activity.findViewById(2131363450)).setText(2131951774);
        ((TextView)activity.findViewById(2131363452)).setText(2131951775);
        ((TextView)activity.findViewById(2131363424)).setText(2131951879);
        ((TextView)activity.findViewById(2131363540)).setText(2131952224);
        ((TextView)activity.findViewById(2131363624)).setText(2131951838);
        ((TextView)activity.findViewById(2131363630)).setText(2131952272);
    }

    /**
     * POST_NOTIFICATIONS became a runtime permission in API 33, so older devices skip the request.
     * On 33 and up the request launches only while the permission is denied, and the result
     * arrives in permissionLauncher's registered callback.
     */
    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    public final void openWriteSettings() {
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        // The package URI makes the system page target this app instead of showing the full app
        // list.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityLogged(activity, intent);
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread. About 500 ms after the settings page is
        // launched, DelayedFlagSetter kind 0 runs against this controller.
        new Handler().postDelayed(new DelayedFlagSetter(this, 0), 500L);
    }

    /**
     * Does nothing unless all four permissions hold. They are rechecked here, not read from
     * permissionsGranted, so this does not depend on that field being current.
     */
    public final void playLottieIfGranted() {
        AppCompatActivity activity = this.activity;
        boolean canDrawOverlays = Settings.canDrawOverlays(activity);
        boolean dndAccess = AppUtils.hasDndAccess(activity);
        boolean notificationPermission = AppUtils.hasNotificationPermission(activity);
        boolean canWrite = Settings.System.canWrite(activity);

        if (!canDrawOverlays || !dndAccess || !notificationPermission || !canWrite) {
            return;
        }

        activity.findViewById(2131363746).setVisibility(View.GONE);
        activity.findViewById(2131363824).setVisibility(View.GONE);

        lottieView.setVisibility(View.VISIBLE);
        // the end listener hides the permission page once the animation finishes
        lottieView.addAnimatorListener(new ChargingAnimatorListener(this, 0));
        lottieView.playAnimation();
    }

    /**
     * Applies fonts to the same ids setLabels fills, bold or regular per view, with the last id
     * getting regular weight. applySacramento then goes to five more views that setLabels leaves
     * alone.
     */
    public final void bindTextViews(FontManager fontManager) {
        AppCompatActivity activity = this.activity;

        fontManager.applyBold((TextView)activity.findViewById(2131363654));
        fontManager.applyRegular((TextView)activity.findViewById(2131363570));
        fontManager.applyRegular((TextView)activity.findViewById(2131363573));
        fontManager.applyRegular((TextView)activity.findViewById(2131363571));
        fontManager.applyRegular((TextView)activity.findViewById(2131363574));
        fontManager.applyRegular((TextView)activity.findViewById(2131363572));
        fontManager.applyRegular((TextView)activity.findViewById(2131363575));
        fontManager.applyBold((TextView)activity.findViewById(2131363622));
        fontManager.applyBold((TextView)activity.findViewById(2131363447));
        fontManager.applyBold((TextView)activity.findViewById(2131363655));
        fontManager.applyRegular((TextView)activity.findViewById(2131363449));
        fontManager.applyRegular((TextView)activity.findViewById(2131363451));
        fontManager.applyBold((TextView)activity.findViewById(2131363423));
        fontManager.applyBold((TextView)activity.findViewById(2131363539));
        fontManager.applyBold((TextView)activity.findViewById(2131363623));
        fontManager.applyBold((TextView)activity.findViewById(2131363656));
        fontManager.applyRegular((TextView)activity.findViewById(2131363450));
        fontManager.applyRegular((TextView)activity.findViewById(2131363452));
        fontManager.applyBold((TextView)activity.findViewById(2131363424));
        fontManager.applyBold((TextView)activity.findViewById(2131363540));
        fontManager.applyBold((TextView)activity.findViewById(2131363624));

        fontManager.applySacramento((TextView)activity.findViewById(2131362286));
        fontManager.applySacramento((TextView)activity.findViewById(2131363187));
        fontManager.applySacramento((TextView)activity.findViewById(2131363324));
        fontManager.applySacramento((TextView)activity.findViewById(2131363348));
        fontManager.applySacramento((TextView)activity.findViewById(2131363331));

        fontManager.applyRegular((TextView)activity.findViewById(2131363630));
    }

    /**
     * Returns true while any step is left: a missing permission, or a feature that is neither
     * enabled nor skipped. Example: all four permissions granted, monitor preference on, history
     * preference and its skip key off. That gives permissionsGranted and monitorEnabled true,
     * historyEnabled false, and a result of true. All three fields are overwritten on each call,
     * so callers run this before reading them.
     */
    public final boolean updatePermissionIcons() {
        ChargingAnimationActivity activity = this.activity;

        boolean overlayVal = android.provider.Settings.canDrawOverlays(activity);
        boolean dndAccess = AppUtils.hasDndAccess(activity);
        boolean notificationPermission = AppUtils.hasNotificationPermission(activity);
        boolean canWrite = android.provider.Settings.System.canWrite(activity);

        iconOne.setImageResource(overlayVal ? 2131231332 : 2131231216);

        // The middle icon shows its granted image only when do-not-disturb access and notification
        // permission both hold.
        iconTwo.setImageResource((dndAccess && notificationPermission) ? 2131231332 : 2131231217);

        iconThree.setImageResource(canWrite ? 2131231332 : 2131231218);

        permissionsGranted = dndAccess && canWrite && notificationPermission && overlayVal;

        monitorEnabled = preferences.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE")
                || preferences.getStaticBoolean("KEY_SKIP_NEW_FEATURE_1");

        historyEnabled = preferences.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE")
                || preferences.getStaticBoolean("KEY_SKIP_NEW_FEATURE_2");

        return !(permissionsGranted && monitorEnabled && historyEnabled);
    }

    /**
     * With pendingPermissionRequest set, only the first missing item is requested, in the order
     * do-not-disturb, notifications, write-settings. Overlay is never requested here; it is only
     * checked inside playLottieIfGranted once the other three hold.
     */
    public final void checkNextPermission() {
        if (pendingPermissionRequest) {
            pendingPermissionRequest = false;

            boolean dndAccess = AppUtils.hasDndAccess(activity);
            boolean notificationGranted = AppUtils.hasNotificationPermission(activity);
            boolean writeSettingsGranted = android.provider.Settings.System.canWrite(activity);

            if (!dndAccess) {
                android.content.Intent intent = new android.content.Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                // The do-not-disturb access page is started through writeSettingsLauncher, so its
                // result reaches that launcher's callback.
                writeSettingsLauncher.launch(intent);
            } else if (!notificationGranted) {
                requestNotificationPermission();
            } else if (!writeSettingsGranted) {
                openWriteSettings();
            } else {
                playLottieIfGranted();
            }
        } else if (pendingOverlayCheck) {
            pendingOverlayCheck = false;
            playLottieIfGranted();
        }

        // Runs on every call, even with no flag pending, so the icons match any change made in
        // system settings. The return value is not used here.
        updatePermissionIcons();
    }

    public final void showAppOpenOrFinish() {
        // isNotFirstRun stays true only if it already was and the skip path is active.
        activity.isNotFirstRun = activity.isNotFirstRun && skipNewFeature;

        // With no animation controller, the charging screen is hidden. With one, pendingAction is
        // set to 1 before choosing between a direct delayed post and an interstitial.
        if (activity.animationController != null) {
            if (!skipNewFeature) {
                // Outside the skip path, the helper's screen counter is set equal to its threshold
                // before the controller proceeds.
                AdmobInterHelper helper = AdmobInterHelper.getInstance();
                helper.screenCount = helper.countThreshold;
            }

            ChargingScreenController animationController = activity.animationController;
            animationController.pendingAction = 1;

            // The interstitial is bypassed on the skip path or when AppUtils.shouldShowAds returns
            // true. Otherwise pendingLaunch records that the controller is waiting, and
            // ResultCallback receives the ad outcome.
            if (skipNewFeature || AppUtils.shouldShowAds(animationController.activity)) {
                animationController.postActionDelayed(true);
            } else {
                animationController.pendingLaunch = true;
                AdmobInterHelper.getInstance().showInterstitial(new ResultCallback(animationController));
            }
        } else {
            activity.hideChargingScreen();
        }
    }

    /**
     * Reveals page six with the same animation resource used for page fades, and
     * ViewAnimationListener kind 4 handles what follows. guideLayout is made visible first because
     * refreshForSkip hides it on the monitor and history pages.
     */
    public final void showSlideIn() {
        Animation slideAnim = AnimationUtils.loadAnimation(activity, 2130772056);
        slideAnim.setAnimationListener(new ViewAnimationListener(this, 4));

        if (guideLayout.getVisibility() != View.VISIBLE) {
            guideLayout.setVisibility(View.VISIBLE);
        }

        pageSix.setVisibility(View.VISIBLE);
        pageSix.startAnimation(slideAnim);
    }

    /**
     * Returns true when nothing is left and false after showing the page for the first unfinished
     * step. Order matters: showGuide and updatePermissionIcons refresh the fields the branches
     * read. Example: permissions held, monitor off, not skipping. Pages two and three are shown,
     * page three fades in, and the guide panel is hidden.
     */
    public final boolean refreshForSkip(boolean skip) {
        this.skipNewFeature = skip;

        if (skip) {
            // showGuide has its own one-second debounce, so a skip right after another guide
            // request does not call loadNative again.
            showGuide();
        }

        if (this.skipNewFeature && !AppUtils.shouldShowAds(activity)) {
            guideLayout.setVisibility(View.VISIBLE);
        }

        if (updatePermissionIcons()) {
            showingGuide = false;

            Animation fadeIn = AnimationUtils.loadAnimation(activity, 2130772056);

            // App-open ads are disallowed only when a step is left, before any page is shown.
            AppUtils.setAppOpenAdAllowed(false);

            pageOne.setVisibility(View.GONE);
            pageTwo.setVisibility(View.GONE);
            pageThree.setVisibility(View.GONE);
            pageFour.setVisibility(View.GONE);
            pageFive.setVisibility(View.GONE);
            pageSix.setVisibility(View.GONE);

            // Cancels any running animation on these views, so the new fade starts from its
            // beginning.
            mainView.clearAnimation();
            pageOne.clearAnimation();

            if (!permissionsGranted) {
                mainView.setVisibility(View.VISIBLE);
                pageOne.setVisibility(View.VISIBLE);
                pageOne.startAnimation(fadeIn);
            } else if (!monitorEnabled) {
                guideLayout.setVisibility(View.GONE);
                mainView.setVisibility(View.VISIBLE);
                pageTwo.setVisibility(View.VISIBLE);
                pageThree.setVisibility(View.VISIBLE);
                pageThree.startAnimation(fadeIn);
            } else {
                guideLayout.setVisibility(View.GONE);
                mainView.setVisibility(View.VISIBLE);
                pageFour.setVisibility(View.VISIBLE);
                pageFive.setVisibility(View.VISIBLE);
                pageFive.startAnimation(fadeIn);
            }

            return false;
        }

        return true;
    }

    /**
     * lastClickTime is stamped before the remaining-work check, so even a call that returns early
     * starts a new one-second window.
     */
    public final void showGuide() {
        // ignore repeated calls within one second
        if (System.currentTimeMillis() - lastClickTime < 1000L) {
            return;
        }

        lastClickTime = System.currentTimeMillis();

        // Nothing is loaded once updatePermissionIcons reports every step done.
        if (!updatePermissionIcons()) {
            return;
        }
        AdmobInterHelper helper = AdmobInterHelper.getInstance();
        String title = activity.getString(2131952271);
        PermissionResultCallback listener = new PermissionResultCallback(this, 0);
        // Remote config yields a long that is narrowed to int, so values outside the int range
        // wrap.
        int margin = (int) RemoteConfig.getInstance().getLong("margin_native_distance");
        // The native ad goes into the container found by id in the activity, and
        // PermissionResultCallback kind 0 receives the load result.
        helper.loadNative(2, activity, "GuiView", title, listener, activity.findViewById(2131362198), margin, null);
    }

    /**
     * Reuses the existing LayoutParams objects. Any exception, such as a parent that is not a
     * RelativeLayout, is swallowed. If it comes after the guide's setLayoutParams, the guide keeps
     * its new params and the content keeps its old ones.
     */
    public final void updateLayoutParams() {
        ChargingAnimationActivity activity = this.activity;
        try {
            // A wide landscape guide needs a network connection and shouldShowAds returning false.
            // Otherwise the landscape guide collapses to zero width.
            boolean showWideGuide = AppUtils.isNetworkConnected(activity) && !AppUtils.shouldShowAds(activity);
            boolean isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // In landscape, heightPixels is the shorter side. On a display reporting 1080 by 2340,
            // the guide becomes a 1080-pixel column at the end edge.
            int screenHeight = metrics.heightPixels;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();

            if (isLandscape) {

                layoutParams.width = showWideGuide ? screenHeight : 0;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

                // Rules persist on the reused params, so the rule from the other orientation is
                // removed before the new one is added. Without that, a rotated guide would carry
                // both bottom and end alignment.
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);

            } else {

                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            guideLayout.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams contentParams =
                    (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            contentParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            contentParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

            // Content fills the parent but is bounded by the guide: to its start in landscape,
            // above it in portrait. The opposite rule is removed first for the same reason as
            // above.
            if (isLandscape) {
                contentParams.removeRule(RelativeLayout.ABOVE);
                contentParams.addRule(RelativeLayout.START_OF, guideLayout.getId());
            } else {
                contentParams.removeRule(RelativeLayout.START_OF);
                contentParams.addRule(RelativeLayout.ABOVE, guideLayout.getId());
            }

            contentLayout.setLayoutParams(contentParams);

        } catch (Exception ignored) {}
    }

}
