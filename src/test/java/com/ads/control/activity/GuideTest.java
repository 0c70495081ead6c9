/*
 * Builds the guide screen directly and pages through it with its next button, checking which
 * controls each page shows. Half a second of looper time after each click lets the pager finish
 * moving.
 */
package com.ads.control.activity;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.AppFlow;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

/** The guide (nothing in the app opens it: it is built as the manifest declares it). */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    @Test
    public void nextPagesToTheLastPageWhoseStartClosesTheGuide() {
        GuideLineActivity guide = Robolectric.buildActivity(GuideLineActivity.class).setup().get();
        guide.nextButton.performClick();
        AppFlow.idle(500);
        assertEquals(1, guide.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, guide.adContainer.getVisibility());
        assertEquals(View.GONE, guide.finishLayout.getVisibility());

        guide.nextButton.performClick();
        AppFlow.idle(500);
        assertEquals(2, guide.viewPager.getCurrentItem());
        // The title is read from the pager's last child view, which is taken here to be the page
        // now shown.
        TextView title = guide.viewPager.getChildAt(guide.viewPager.getChildCount() - 1).findViewById(R.id.tvScreenTitle);
        assertEquals(guide.getString(R.string.guideline_battery_description), title.getText().toString());
        assertEquals(View.GONE, guide.nextButton.getVisibility());
        assertEquals(View.GONE, guide.adContainer.getVisibility());
        assertEquals(View.VISIBLE, guide.startButton.getVisibility());
        assertEquals(View.VISIBLE, guide.finishLayout.getVisibility());
        assertFalse(guide.isFinishing());
        // Start finishes the screen at once, with no looper time in between.
        guide.startButton.performClick();
        assertTrue(guide.isFinishing());
    }
}
