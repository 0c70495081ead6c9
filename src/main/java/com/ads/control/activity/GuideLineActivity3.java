/*
 * A guide screen that sets its content to one of two layouts chosen by the
 * "guideline_bottom_layout" feature flag.
 */
package com.ads.control.activity;

import app.helpers.AppUtils;

import android.os.Bundle;

import app.ads.BaseAdActivity;

public class GuideLineActivity3 extends BaseAdActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read on each onCreate, so a changed value takes effect the next time the
        // activity is created, for example after a configuration change.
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
