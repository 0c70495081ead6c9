// Stand-in for com.unity3d.ads.IUnityAdsTokenListener (Unity Ads SDK): receives a bidding token.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
