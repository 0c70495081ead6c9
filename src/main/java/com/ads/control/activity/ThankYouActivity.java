/*
 * Shows a thank-you layout with two rotating images and, 3000 ms after creation, runs an
 * ActivityRunnable built with this activity and 15.
 */
package com.ads.control.activity;

import common.ActivityRunnable;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ads.BaseAdActivity;

import velsaren.chargemaster.charginganimation.batteryalarm.R;

public class ThankYouActivity extends BaseAdActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeFullscreen();
        setContentView(R.layout.thank_you_dlg);

        Animation squareAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_square);
        Animation semicircleAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_semicircle);
        findViewById(R.id.successImageOne).startAnimation(squareAnimation);
        findViewById(R.id.successImageTwo).startAnimation(semicircleAnimation);

        new Handler().postDelayed(new ActivityRunnable(this, 15), 3000);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection after teardown; Runtime.gc is only a hint to the JVM.
        Runtime.getRuntime().gc();
    }
}
