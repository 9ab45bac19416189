/*
 * Stand-in for the channel SDK (a sign-in and billing service that cannot be had here).
 */
package com.flamingo.sdk.access;

/** The result of a payment: 0 paid, 4 cancelled, else failed. */
public class GPPayResult {
    public int mErrCode;
}
