/*
 * Stand-in for the channel SDK (a sign-in and billing service that cannot be had here).
 */
package com.flamingo.sdk.access;

/** Told when a payment finishes. */
public interface IGPPayObsv {
    void onPayFinish(GPPayResult result);
}
