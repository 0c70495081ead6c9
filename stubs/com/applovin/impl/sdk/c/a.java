// Stand-in for com.applovin.impl.sdk.c.a, an obfuscated AppLovin SDK internal: an SDK error with its message.
package com.applovin.impl.sdk.c;

public class a {
    public final String message;

    public a(String message) {
        this.message = message;
    }
}
