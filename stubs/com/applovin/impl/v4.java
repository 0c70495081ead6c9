// Stand-in for com.applovin.impl.v4, an obfuscated AppLovin SDK internal: only a type in app/callback/DispatchListener.kt (the value handed to com.applovin.impl.sdk.ad.b_2.z); the code calls no member of it.
package com.applovin.impl;

public class v4 {
}
