// Stand-in for the R8-named helper com.bytedance.sdk.openadsdk.activity.a: q() is the API 28 call
// that lets a full-screen window draw into the display cutout (short edges).
package com.bytedance.sdk.openadsdk.activity;

import android.view.WindowManager;

public final class a {
    private a() {
    }

    public static void q(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
