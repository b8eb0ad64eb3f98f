/*
 * Sends text to com.tencent.mm as a plain ACTION_SEND intent and reports the installed versionCode
 * as the supported level. An errCode extra is passed to the handler.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/** Stand-in for the WeChat SDK's API: it hands messages to the installed WeChat app (com.tencent.mm). */
public class d implements IWXAPI {
    private static final String WECHAT = "com.tencent.mm";
    private final Context context;
    private String appId;

    d(Context context) {
        this.context = context;
    }

    public boolean a(String appId) {
        this.appId = appId;
        return true;
    }

    public boolean registerApp(String appId) {
        return a(appId);
    }

    public int getWXAppSupportAPI() {
        try {
            return context.getPackageManager().getPackageInfo(WECHAT, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public boolean sendReq(SendMessageToWX.Req req) {
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(WECHAT).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, req.message.mediaObject.text)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(send);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public boolean a(Intent intent, e handler) {
        if (intent == null || !intent.hasExtra("errCode")) {
            return false;
        }
        b resp = new b();
        resp.a = intent.getIntExtra("errCode", 0);
        handler.a(resp);
        return true;
    }
}
