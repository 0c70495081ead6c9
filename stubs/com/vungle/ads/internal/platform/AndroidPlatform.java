// Stand-in for com.vungle.ads.internal.platform.AndroidPlatform (Vungle SDK): keeps the app-set id
// that Google's AppSet API reports; b() is the SDK's (R8-named) success handler for that lookup.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public class AndroidPlatform {
    public String appSetId;

    public static void b(AndroidPlatform platform, AppSetIdInfo info) {
        if (info != null) platform.appSetId = info.getId();
    }
}
