/*
 * A guide screen that picks one of two layouts from the "guideline_bottom_layout" feature flag,
 * like the other guide screens, and plays a custom transition when the user goes back.
 */
package com.ads.control.activity;

import app.helpers.AppUtils;

import android.os.Bundle;

import app.ads.BaseAdActivity;

public class GuideLineActivity2 extends BaseAdActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(AppUtils.isFeatureEnabled("guideline_bottom_layout")){
            setContentView(2131558449);
        }else {
            setContentView(2131558450);
        }
        // The view behind this id is not of the type this screen expects.
        findViewById(2131362298).getClass();
        throw new ClassCastException();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed, so the given enter and exit animations replace the
        // default transition for the finishing activity.
        overridePendingTransition(2130772027, 2130772030);
    }

    @Override
    public final void onResume() {
        super.onResume();
        throw null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        throw null;
    }

}
