// Stand-in for com.applovin.impl.sdk.ad.e, an obfuscated AppLovin SDK internal (an ad source): only a type in DispatchListener.kt.
package com.applovin.impl.sdk.ad;

public class e {
}
