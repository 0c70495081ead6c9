// Stand-in for com.applovin.impl.sdk.c.b_2, an obfuscated AppLovin SDK internal: a listener told of an SDK error (a).
package com.applovin.impl.sdk.c;

public interface b_2 {
    void a(a error);
}
