/*
 * Stand-in for the channel SDK (a sign-in and billing service that cannot be had here).
 */
package com.flamingo.sdk.access;

/** Told when a login finishes. */
public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
