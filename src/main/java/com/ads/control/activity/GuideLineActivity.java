/*
 * Sets up the guide pager with swiping off and hooks the navigation views to GuideClickListener
 * kinds. GuidePageChangeListener follows the pager with this activity as its owner. finishGuide
 * closes the activity. The banner is requested from AdmobInterHelper only for users who are not
 * premium; otherwise its container is taken out of layout.
 */
package com.ads.control.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ads.control.customview.SwipeViewPager;

import ads.AdmobInterHelper;
import app.ads.BaseAdActivity;
import app.ads.GuideClickListener;
import app.ads.GuidePageChangeListener;
import app.ads.GuidePagerAdapter;
import app.helpers.AppUtils;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

/**
 * The guide: three pages (GuidePagerAdapter) moved by the next button (swiping only on the last
 * page), closed by the start or full button on the last page. A banner shows under the pages
 * before the last one, except for premium users.
 */
public class GuideLineActivity extends BaseAdActivity {
    public static int initMarker;
    public int currentPage;
    public SwipeViewPager viewPager;
    public View nextButton;
    public View startButton;
    public View fullButton;
    public View finishLayout;
    public RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guideline);
        viewPager = findViewById(R.id.guideViewPager);
        nextButton = findViewById(R.id.guideNextButton);
        startButton = findViewById(R.id.guideStartButton);
        fullButton = findViewById(R.id.guideFullButton);
        finishLayout = findViewById(R.id.guideFinishLayout);
        adContainer = findViewById(R.id.guideAdContainer);
        viewPager.setAdapter(new GuidePagerAdapter(this, this));
        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
        // Swiping starts off, so the next button is the only way forward from the first page.
        viewPager.setSwipeEnabled(false);
        nextButton.setOnClickListener(new GuideClickListener(this, 0));
        startButton.setOnClickListener(new GuideClickListener(this, 1));
        // Start and full share kind 1, so either button ends the guide the same way.
        fullButton.setOnClickListener(new GuideClickListener(this, 1));
        finishLayout.setOnClickListener(new GuideClickListener(this, 2));
        // Premium is checked once, at creation; a GONE container takes no space.
        if (AppUtils.isPremiumUser()) {
            adContainer.setVisibility(View.GONE);
        } else {
            // The class name string goes to the helper together with the container the banner is
            // put into.
            AdmobInterHelper.getInstance().loadBanner(this, getClass().toString(), adContainer);
        }
    }

    public void finishGuide() {
        finish();
    }
}
