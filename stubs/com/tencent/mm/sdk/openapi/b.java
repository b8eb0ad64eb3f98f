/*
 * Holds only the error code.
 */
package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's response; a is its error code. */
public class b {
    public int a;
}
