// Stand-in for the R8-named helper com.google.android.gms.internal.ads.f: l() is the API 34
// form of Service.startForeground, with the service's declared type (special use) and the
// notification id that the caller's older-API branch uses.
package com.google.android.gms.internal.ads;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public final class f {
    private f() {
    }

    public static void l(Service service, Notification notification) {
        service.startForeground(2101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }
}
