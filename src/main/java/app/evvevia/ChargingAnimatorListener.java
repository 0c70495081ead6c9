/*
 * Runs per-screen follow-up work when an Animator finishes. It either moves the setup controller
 * to its next page or exit, shows an app-open ad from the splash, builds the battery monitor's
 * charts and helpers once, schedules a delayed smart-charging action, or reveals a settings
 * panel's title and subtitle. Only kind 2 also reacts when an animation starts, and no kind acts
 * on cancel or repeat. ChargingAnimationController.playLottieIfGranted attaches one with kind 0 to
 * its Lottie view.
 */
package app.evvevia;

import android.animation.Animator;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;

import actions.ActionSplash;
import ads.AppOpenAdManager;
import ads.AppOpenLifecycleManager;
import app.battery.detail.ActionRunnable;
import app.battery.detail.BatteryInfoDetailPresenter;
import app.battery.detail.BatteryMonitorCallback;
import app.battery.detail.ChargingAnimationListener2;
import app.batteryhistory.BatteryDetailView;
import velsaren.chargemaster.charginganimation.batteryalarm.MyApplication;
import velsaren.chargemaster.charginganimation.batteryalarm.SplashScreenActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.BatteryMonitorActivity;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.SmartChargingActivity;
import charging.ui.AnimatedPanel;
import charging.ui.SettingsPanel;
import app.chart.style2.FontManager;
import app.chart.style2.PermissionDialogs;

/**
 * One listener type serves five screens: kind picks both the end behaviour and the type target is
 * cast to (0 controller, 1 splash activity, 2 battery monitor activity, 3
 * ChargingAnimationListener2, anything else SettingsPanel). A target that does not match its kind
 * throws ClassCastException when the animation ends.
 */
public final class ChargingAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object target;

    /**
     * Nothing ties target to kind. Kind 2 also casts in onAnimationStart, so a mismatch there
     * fails as soon as the animation starts, not only at its end.
     */
    public ChargingAnimatorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void ignoreControllerCancel(Animator animator) {
    }

    private void ignoreSplashCancel(Animator animator) {
    }

    private void ignoreMonitorCancel(Animator animator) {
    }

    private void ignoreSmartChargingCancel(Animator animator) {
    }

    private void ignorePanelCancel(Animator animator) {
    }

    private void ignoreControllerRepeat(Animator animator) {
    }

    private void ignoreSplashRepeat(Animator animator) {
    }

    private void ignoreMonitorRepeat(Animator animator) {
    }

    private void ignoreSmartChargingRepeat(Animator animator) {
    }

    private void ignorePanelRepeat(Animator animator) {
    }

    private void ignoreControllerStart(Animator animator) {
    }

    private void ignoreSplashStart(Animator animator) {
    }

    private void ignoreSmartChargingStart(Animator animator) {
    }

    private void ignorePanelStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        int currentKind = this.kind;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Object target = this.target;
        switch(this.kind) {
        case 0: {
            ChargingAnimationController controller = (ChargingAnimationController)target;
            // Rereads only the feature flags from preferences and leaves permissionsGranted
            // unchanged. Each flag is true when its feature is on or its skip key is set.
            controller.monitorEnabled = controller.preferences.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE") || controller.preferences.getStaticBoolean("KEY_SKIP_NEW_FEATURE_1");
            boolean historyEnabled = controller.preferences.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE") || controller.preferences.getStaticBoolean("KEY_SKIP_NEW_FEATURE_2");
            controller.historyEnabled = historyEnabled;
            Animation animation = AnimationUtils.loadAnimation(controller.activity, 2130772001);
            // SettingsRefreshListener is given this listener, not the controller, with kind 0. It
            // reacts when page one's exit animation ends.
            animation.setAnimationListener(new SettingsRefreshListener(this, 0));
            controller.pageOne.setVisibility(View.GONE);
            controller.pageOne.startAnimation(animation);
            // Parsed as (monitor and history) or skip. With skipNewFeature set, the flow exits
            // through showAppOpenOrFinish whatever the flags say. Without it, both features done
            // leads to page six through showSlideIn.
            if (controller.monitorEnabled && controller.historyEnabled || controller.skipNewFeature) {
                if (controller.skipNewFeature) {
                    controller.showAppOpenOrFinish();
                    return;
                }

                controller.showSlideIn();
                return;
            }

            // Otherwise the guide panel is hidden and the first unfinished feature is shown, the
            // same choice refreshForSkip makes. Monitor done but history not gives pages four and
            // five; monitor not done gives pages two and three. In both cases the second page of
            // the pair fades in.
            controller.guideLayout.setVisibility(View.GONE);
            if (controller.monitorEnabled) {
                controller.pageFour.setVisibility(View.VISIBLE);
                controller.pageFive.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(controller.activity, 2130772056);
                controller.pageFive.startAnimation(animation);
                return;
            }

            controller.pageTwo.setVisibility(View.VISIBLE);
            controller.pageThree.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(controller.activity, 2130772056);
            controller.pageThree.startAnimation(animation);
            return;
        }
        case 1: {
            SplashScreenActivity splash = (SplashScreenActivity)target;
            // Takes the application-wide ad manager from MyApplication.instance. ActionSplash kind
            // 16 is the continuation to run once the ad step is over.
            AppOpenLifecycleManager registry = MyApplication.instance.adManager;
            ActionSplash action = new ActionSplash(splash, 16);
            AppOpenAdManager appOpenManager = registry.openAdManager;
            Log.i("ad.trace", "AdOpenManager showAdIfAvailable: appOpenManager = " + appOpenManager);
            // With no app-open manager, the continuation runs at once, so the splash still moves
            // on with no ad.
            if (appOpenManager != null) {
                appOpenManager.showAdIfReady(action, true);
            } else {
                action.onComplete();
            }
            return;
        }
        case 2: {
            BatteryMonitorActivity activity = (BatteryMonitorActivity)target;
            // A null chargeHandler marks the first completion. Building only then stops later ends
            // of this animation from recreating the handler, helpers and charts.
            if (activity.chargeHandler == null) {
                activity.chargeHandler = new Handler();
                // The new Handler binds to the calling thread's Looper and runs
                // chargeUpdateRunnable once, 300 ms later.
                activity.chargeHandler.postDelayed(activity.chargeUpdateRunnable, 300L);
                activity.isHistoryLoaded = true;
                FontManager fontManager = activity.fontHelper;
                activity.chargeRecorder = new PermissionDialogs(activity, fontManager);
                activity.animManager = new AnimatedPanel(activity, activity.settingsStore, fontManager, 1);
                // animManager and statsPanel each get their own BatteryMonitorCallback instance
                // bound to the same activity.
                activity.animManager.callback = new BatteryMonitorCallback(activity);
                activity.detailViewHolder = new BatteryInfoDetailPresenter(activity, activity.fontHelper);
                activity.statsPanel = new BatteryDetailView(activity, activity.fontHelper);
                activity.statsPanel.host = new BatteryMonitorCallback(activity);
                // All three charts get the same setup: no offsets, description, legend, right axis
                // or touch. The left axis shows labels and grid. The x axis sits at the bottom
                // with labels and grid hidden. Each chart gets the same no-data text and shows at
                // most 30 x-axis units at once. A change meant for all three must be made in each
                // block.
                activity.currentChart = (LineChart)activity.findViewById(2131362987);
                activity.maxTempText = (TextView)activity.findViewById(2131363635);
                activity.minTempText = (TextView)activity.findViewById(2131363636);
                activity.fontHelper.applyRegular(activity.maxTempText);
                activity.fontHelper.applyRegular(activity.minTempText);
                activity.currentChart.setViewPortOffsets(0.0F, 0.0F, 0.0F, 0.0F);
                activity.currentChart.setDescription(null);
                activity.currentChart.getXAxis().setDrawLabels(false);
                activity.currentChart.getXAxis().setDrawGridLines(false);
                activity.currentChart.getAxisLeft().setDrawGridLines(true);
                activity.currentChart.getAxisLeft().setDrawLabels(true);
                activity.currentChart.getAxisRight().setEnabled(false);
                activity.currentChart.getLegend().setEnabled(false);
                activity.currentChart.setDrawGridBackground(false);
                activity.currentChart.setTouchEnabled(false);
                activity.currentChart.setNoDataText(activity.getString(2131952145));
                activity.currentChart.setVisibleXRangeMaximum(30.0F);
                XAxis currentXAxis = activity.currentChart.getXAxis();
                currentXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                currentXAxis.setDrawLabels(false);
                currentXAxis.setDrawGridLines(false);
                // Axis line and axis text share one color resource, resolved through ContextCompat
                // against the activity.
                currentXAxis.setAxisLineColor(ContextCompat.getColor(activity, 2131099706));
                currentXAxis.setTextColor(ContextCompat.getColor(activity, 2131099706));
                activity.voltageChart = (LineChart)activity.findViewById(2131362988);
                activity.maxVoltText = (TextView)activity.findViewById(2131363678);
                activity.minVoltText = (TextView)activity.findViewById(2131363679);
                activity.fontHelper.applyRegular(activity.maxVoltText);
                activity.fontHelper.applyRegular(activity.minVoltText);
                activity.voltageChart.setViewPortOffsets(0.0F, 0.0F, 0.0F, 0.0F);
                activity.voltageChart.setDescription(null);
                activity.voltageChart.getXAxis().setDrawLabels(false);
                activity.voltageChart.getXAxis().setDrawGridLines(false);
                activity.voltageChart.getAxisLeft().setDrawGridLines(true);
                activity.voltageChart.getAxisLeft().setDrawLabels(true);
                activity.voltageChart.getAxisRight().setEnabled(false);
                activity.voltageChart.getLegend().setEnabled(false);
                activity.voltageChart.setDrawGridBackground(false);
                activity.voltageChart.setTouchEnabled(false);
                activity.voltageChart.setNoDataText(activity.getString(2131952145));
                activity.voltageChart.setVisibleXRangeMaximum(30.0F);
                XAxis voltageXAxis = activity.voltageChart.getXAxis();
                voltageXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                voltageXAxis.setDrawLabels(false);
                voltageXAxis.setDrawGridLines(false);
                voltageXAxis.setAxisLineColor(ContextCompat.getColor(activity, 2131099706));
                voltageXAxis.setTextColor(ContextCompat.getColor(activity, 2131099706));
                activity.tempChart = (LineChart)activity.findViewById(2131362986);
                activity.minCurrentText = (TextView)activity.findViewById(2131363402);
                activity.maxCurrentText = (TextView)activity.findViewById(2131363403);
                activity.fontHelper.applyRegular(activity.minCurrentText);
                activity.fontHelper.applyRegular(activity.maxCurrentText);
                activity.tempChart.setViewPortOffsets(0.0F, 0.0F, 0.0F, 0.0F);
                activity.tempChart.setDescription(null);
                activity.tempChart.getXAxis().setDrawLabels(false);
                activity.tempChart.getXAxis().setDrawGridLines(false);
                activity.tempChart.getAxisLeft().setDrawGridLines(true);
                activity.tempChart.getAxisLeft().setDrawLabels(true);
                activity.tempChart.getAxisRight().setEnabled(false);
                activity.tempChart.getLegend().setEnabled(false);
                activity.tempChart.setDrawGridBackground(false);
                activity.tempChart.setTouchEnabled(false);
                activity.tempChart.setNoDataText(activity.getString(2131952145));
                activity.tempChart.setVisibleXRangeMaximum(30.0F);
                XAxis tempXAxis = activity.tempChart.getXAxis();
                tempXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                tempXAxis.setDrawLabels(false);
                tempXAxis.setDrawGridLines(false);
                tempXAxis.setAxisLineColor(ContextCompat.getColor(activity, 2131099706));
                tempXAxis.setTextColor(ContextCompat.getColor(activity, 2131099706));
                // Runs only after all three charts and their text views are assigned above, with
                // loadHistory following.
                activity.updateChartsFromHistory();
                activity.loadHistory();
                return;
            }

            return;
        }
        case 3: {
            Handler handler = new Handler();
            // Reads the SmartChargingActivity held by the ChargingAnimationListener2 target.
            // ActionRunnable kind 0 runs on it 150 ms later, on a Handler bound to the calling
            // thread's Looper.
            SmartChargingActivity activity = ((ChargingAnimationListener2)target).activity;
            handler.postDelayed(new ActionRunnable(activity, 0), 150L);
            return;
        }
        default: {
            // Title and subtitle use the same animation resource, but each gets its own Animation
            // instance. Only the title's animation carries SettingsRefreshListener kind 4, so that
            // follow-up runs once, not once per view.
            SettingsPanel panel = (SettingsPanel)target;
            Animation animation = AnimationUtils.loadAnimation(panel.activity, 2130772005);
            animation.setAnimationListener(new SettingsRefreshListener(this, 4));
            // INVISIBLE rather than GONE keeps both views' space reserved, so the layout does not
            // shift while they animate.
            panel.titleText.setVisibility(View.INVISIBLE);
            panel.titleText.startAnimation(animation);
            Animation secondAnimation = AnimationUtils.loadAnimation(panel.activity, 2130772005);
            panel.subtitleText.setVisibility(View.INVISIBLE);
            panel.subtitleText.startAnimation(secondAnimation);
            return;
        }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        int currentKind = this.kind;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Only kind 2 acts on start: the monitor's title is made visible and animated, with the
        // animation loaded from the application context. Every other kind reaches the empty
        // default.
        switch(this.kind) {
        case 2:
            BatteryMonitorActivity activity = (BatteryMonitorActivity)this.target;
            Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), 2130771984);
            activity.titleText.setVisibility(View.VISIBLE);
            activity.titleText.startAnimation(animation);
        default:
        }
    }
}
