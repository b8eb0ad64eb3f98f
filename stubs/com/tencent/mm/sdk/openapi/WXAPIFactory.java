package com.tencent.mm.sdk.openapi;

import android.content.Context;

/** Stand-in for the WeChat SDK's factory. */
public class WXAPIFactory {
    /**
     * Ignores appId, which the WeChat SDK keeps in the API it returns.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new d(context);
    }
}
