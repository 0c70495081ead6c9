/*
 * Shows a full-screen ad loading screen that runs a LoadingCountdownTimer while the screen is
 * visible. The timer is created on the first resume, cancelled on each pause and started again on
 * each later resume. On destroy it is cancelled, its remainingTime is zeroed and the reference is
 * dropped. An intent extra "type" equal to "inter" resets AdmobInterHelper's screenCount when the
 * screen is created.
 */
package com.ads.control.activity;

import app.evvevia.BackPressCallback;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.ads.LoadingCountdownTimer;
import app.ads.BaseAdActivity;

import ads.AdmobInterHelper;

public class AdAppearActivity extends BaseAdActivity {
    public LoadingCountdownTimer ad = null;
    public String adType;
    public boolean adHandled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adHandled = false;
        adType = getIntent().getStringExtra("type");
        // The null check comes before equals, so a missing extra skips the reset.
        if (adType != null && adType.equals("inter")) {
            AdmobInterHelper.getInstance().screenCount=0;
        }
        setContentView(2131558460);
        // The callback is registered with this activity as its lifecycle owner, so the dispatcher
        // removes it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true,1));
        Window window = getWindow();
        // Together these window settings let the layout draw under a transparent status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            ad.cancel();
            // remainingTime is zeroed as well as the timer being cancelled, before the reference
            // is dropped.
            ad.remainingTime = 0L;
            ad = null;
        }
        // Requests a garbage collection once the timer is released.
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancelling here pairs with start in onResume, so the timer runs only while the screen is
        // in the foreground.
        if (ad != null)
            ad.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // adHandled is cleared in onCreate. While it is true, onResume neither creates nor starts
        // the timer.
        if(adHandled){
            return;
        }
        if (ad != null) {
            ad.start();
        } else {
            ad = new LoadingCountdownTimer(this);
            ad.start();
        }
    }
}
