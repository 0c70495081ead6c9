// Stand-in for com.applovin.impl.sdk.ad.f, an R8-merged class that ChargingEffectController
// registers (kind 13) as the result callback of the preview screen. The effects list refreshes its
// applied mark in its own onResume, so the result needs no handling here.
package com.applovin.impl.sdk.ad;

import androidx.activity.result.ActivityResultCallback;

public final class f implements ActivityResultCallback {
    public final int kind;

    public f(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
    }
}
