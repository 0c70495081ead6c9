// Stand-in for com.applovin.impl.sdk.d_2, an obfuscated AppLovin SDK internal: keeps the last error reported to it.
package com.applovin.impl.sdk;

public class d_2 {
    public com.applovin.impl.sdk.c.a lastError;

    public static void a(d_2 target, com.applovin.impl.sdk.c.a error) {
        target.lastError = error;
    }
}
