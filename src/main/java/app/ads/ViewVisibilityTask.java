/*
 * A runnable that changes an activity's ad views by mode. Mode 0 shows the groupAd, btnAdSample,
 * textNativeFullScreen, ctFAd and ctSubLine views, and mode 2 makes the same five invisible. Modes
 * 1 and 3 show or hide ctSmallAd, and any other mode loads an AppLovin banner into the activity's
 * banner container.
 */
package app.ads;

import android.view.View;

import ads.AppLovinHelper;
import velsaren.chargemaster.charginganimation.batteryalarm.R;

public final class ViewVisibilityTask implements Runnable {
    public final int mode;
    public final BaseAdActivity activity;

    public ViewVisibilityTask(BaseAdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Each view is null-checked on its own because findViewById returns null for ids
                // missing from the current layout. A missing view is skipped and the rest are
                // still updated.
                View g1 = activity.findViewById(R.id.groupAd);
                if (g1 != null) {
                    g1.setVisibility(View.VISIBLE);
                }
                View g2 = activity.findViewById(R.id.btnAdSample);
                if (g2 != null) {
                    g2.setVisibility(View.VISIBLE);
                }
                View g3 = activity.findViewById(R.id.textNativeFullScreen);
                if (g3 != null) {
                    g3.setVisibility(View.VISIBLE);
                }
                View g4 = activity.findViewById(R.id.ctFAd);
                if (g4 != null) {
                    g4.setVisibility(View.VISIBLE);
                }
                View g5 = activity.findViewById(R.id.ctSubLine);
                if (g5 != null) {
                    g5.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 1:
                View view6 = activity.findViewById(R.id.ctSmallAd);
                if (view6 != null) {
                    view6.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2:
                View g6 = activity.findViewById(R.id.groupAd);
                if (g6 != null) {
                    // INVISIBLE rather than GONE keeps the hidden views' space, so the layout does
                    // not shift when mode 0 shows them again.
                    g6.setVisibility(View.INVISIBLE);
                }
                View g7 = activity.findViewById(R.id.btnAdSample);
                if (g7 != null) {
                    g7.setVisibility(View.INVISIBLE);
                }
                View g8 = activity.findViewById(R.id.textNativeFullScreen);
                if (g8 != null) {
                    g8.setVisibility(View.INVISIBLE);
                }
                View g9 = activity.findViewById(R.id.ctFAd);
                if (g9 != null) {
                    g9.setVisibility(View.INVISIBLE);
                }
                View g10 = activity.findViewById(R.id.ctSubLine);
                if (g10 != null) {
                    g10.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 3:
                View view13 = activity.findViewById(R.id.ctSmallAd);
                if (view13 != null) {
                    view13.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            default:
                // The SDK start and banner load happen only when this runnable executes, not when
                // it is created.
                AppLovinHelper.getInstance().initSdkThenLoadBanner(activity, activity.bannerContainer);
                return;
        }
    }
}
