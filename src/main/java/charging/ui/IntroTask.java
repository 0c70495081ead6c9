/*
 * Runnable posted by the settings screen for two jobs, chosen by mode. Mode 0 shows both panels,
 * and the Lottie view, title and subtitle each start their own copy of the same entrance
 * animation. It also runs a ValueAnimator from 0 to 100 over 3.8 seconds and feeds each value to
 * ProgressUpdateListener mode 2. Any other mode calls hideContentAnimated on the
 * SmartChargingActivity held by the panel's helper. ButtonClickHandler posts that second job 300
 * ms after a close-button click.
 */
package charging.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import animators.ProgressUpdateListener;
import app.evvevia.ChargingAnimatorListener;

import velsaren.chargemaster.charginganimation.batteryalarm.battery.SmartChargingActivity;

public final class IntroTask implements Runnable {
    public final int mode;
    public final SettingsPanel owner;

    public IntroTask(SettingsPanel settingsPanel, int i) {
        this.mode = i;
        this.owner = settingsPanel;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Reveal the panel and animate its content in
                SettingsPanel settingsPanel = this.owner;
                settingsPanel.bottomPanel.setVisibility(View.VISIBLE);
                settingsPanel.topPanel.setVisibility(View.VISIBLE);
                AppCompatActivity activity = settingsPanel.activity;
                final Animation loadAnimation = AnimationUtils.loadAnimation(activity, 2130771988);
                LottieAnimationView lottieAnimationView = settingsPanel.lottieView;
                ChargingAnimatorListener chargingAnimatorListener = new ChargingAnimatorListener(settingsPanel, 4);
                // The listener is attached before playAnimation so it also sees the start of this
                // run.
                lottieAnimationView.addAnimatorListener(chargingAnimatorListener);
                settingsPanel.lottieView.setVisibility(View.VISIBLE);
                settingsPanel.lottieView.startAnimation(loadAnimation);
                settingsPanel.lottieView.playAnimation();
                final Animation loadAnimation2 = AnimationUtils.loadAnimation(activity, 2130771988);
                settingsPanel.titleText.setVisibility(View.VISIBLE);
                settingsPanel.titleText.startAnimation(loadAnimation2);
                final Animation loadAnimation3 = AnimationUtils.loadAnimation(activity, 2130771988);
                settingsPanel.subtitleText.setVisibility(View.VISIBLE);
                settingsPanel.subtitleText.startAnimation(loadAnimation3);
                // The listener receives every intermediate value from 0 to 100, spread across the
                // 3800 ms duration.
                ValueAnimator ofInt = ValueAnimator.ofInt(0, 100);
                ofInt.setDuration(3800L);
                ofInt.addUpdateListener(new ProgressUpdateListener(settingsPanel, 2));
                ofInt.start();
                return;
            default:
                ((SmartChargingActivity) this.owner.helper.target).hideContentAnimated();
                return;
        }
    }
}
