package com.tencent.mm.sdk.openapi;

import android.content.Context;

/** Stand-in for the WeChat SDK's factory, under its obfuscated name. */
public class i {
    /**
     * Ignores appId and returns a new d.
     */
    public static d a(Context context, String appId) {
        return new d(context);
    }
}
