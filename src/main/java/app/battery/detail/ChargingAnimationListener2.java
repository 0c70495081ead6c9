/*
 * Listens for SmartChargingActivity's view animations; only the end callback acts, and its action
 * depends on type. Type 0 swaps the content panel for the result panel, plays the power_clean
 * Lottie animation and fades in a "clean completed" title. Every other type ends the screen: it
 * restores device settings or shows an AdMob interstitial. ActionRunnable's exit animation uses
 * type 1.
 */
package app.battery.detail;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.airbnb.lottie.LottieAnimationView;

import velsaren.chargemaster.charginganimation.batteryalarm.R;
import velsaren.chargemaster.charginganimation.batteryalarm.battery.SmartChargingActivity;

import ads.AdmobInterHelper;
import app.evvevia.ChargingAnimatorListener;

public final class ChargingAnimationListener2 implements Animation.AnimationListener {

    // Selects which behaviour onAnimationEnd performs.
    public final int type;
    public final SmartChargingActivity activity;

    public ChargingAnimationListener2(SmartChargingActivity smartChargingActivity, int i) {
        this.type = i;
        this.activity = smartChargingActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Each start handler is empty, so the start callback does nothing for any type.
        switch (this.type) {
            case 0:
                onFirstAnimation(animation);
                return;
            case 1:
                onSecondAnimation(animation);
                return;
            case 2:
                onThirdAnimation(animation);
                return;
            default:
                onFourthAnimation(animation);
                return;
        }
    }

    private final void onFirstAnimation(Animation animation) {
    }

    private final void onSecondAnimation(Animation animation) {
    }

    private final void onThirdAnimation(Animation animation) {
    }

    private final void onFourthAnimation(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.type) {
            case 0: {
                SmartChargingActivity smartChargingActivity = this.activity;
                smartChargingActivity.contentLayout.setVisibility(View.GONE);
                smartChargingActivity.resultLayout.setVisibility(View.VISIBLE);
                // Clearing the title's old animation first lets the fade-in started below take
                // over cleanly.
                smartChargingActivity.titleView.clearAnimation();
                LottieAnimationView lottieAnimationView = (LottieAnimationView) smartChargingActivity.findViewById(R.id.lottie_view);
                // A type-3 Lottie listener is attached before playback starts, so it receives the
                // animation's events.
                lottieAnimationView.addAnimatorListener(new ChargingAnimatorListener(this, 3));
                lottieAnimationView.setAnimation(R.raw.power_clean);
                lottieAnimationView.setImageAssetsFolder("power_clean");
                lottieAnimationView.playAnimation();
                smartChargingActivity.titleView.setText(smartChargingActivity.getString(R.string.clean_completed));
                Animation loadAnimation = AnimationUtils.loadAnimation(smartChargingActivity.getApplicationContext(), R.anim.fade_in_animation);
                smartChargingActivity.titleView.setVisibility(View.VISIBLE);
                smartChargingActivity.titleView.startAnimation(loadAnimation);
                return;
            }
            default: {
                SmartChargingActivity smartChargingActivity = this.activity;
                // Settings are restored without an ad only when SHOW_AD_CHARGING is false (false
                // if never stored) and showButtonSetting is true. For example, an absent
                // preference with the flag on skips the ad; otherwise the interstitial is shown
                // with SmartChargingCallback.
                if (!((SharedPreferences) smartChargingActivity.prefsHolder.preferences).getBoolean("SHOW_AD_CHARGING", false) && smartChargingActivity.showButtonSetting) {
                    smartChargingActivity.restoreDeviceSettings();
                } else {
                    AdmobInterHelper.getInstance().showInterstitial(new SmartChargingCallback(smartChargingActivity));
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
