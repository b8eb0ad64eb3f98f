/*
 * Holds the message text.
 */
package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's text message object. */
public class WXTextObject {
    public String text;
}
