// Stand-in for com.applovin.impl.sdk.ad.b_2, an obfuscated AppLovin SDK internal: z() maps an ad source and a value to the value to use (here the value itself).
package com.applovin.impl.sdk.ad;

import com.applovin.impl.v4;

public class b_2 {
    public static Object z(e source, v4 value) {
        return value;
    }
}
