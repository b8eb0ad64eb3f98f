/*
 * Handles one response.
 */
package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's result handler. */
public interface e {
    void a(b resp);
}
