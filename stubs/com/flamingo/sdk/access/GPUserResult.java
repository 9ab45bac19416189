/*
 * Stand-in for the channel SDK (a sign-in and billing service that cannot be had here).
 */
package com.flamingo.sdk.access;

/** The result of a login: 0 when it succeeded. */
public class GPUserResult {
    public int mErrCode;
}
