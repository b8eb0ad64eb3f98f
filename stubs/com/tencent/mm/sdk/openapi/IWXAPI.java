/*
 * Declares the three calls that are used.
 */
package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's API, which talks to the WeChat app. */
public interface IWXAPI {
    boolean registerApp(String appId);

    int getWXAppSupportAPI();

    boolean sendReq(SendMessageToWX.Req req);
}
