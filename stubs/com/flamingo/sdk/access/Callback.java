/*
 * Stand-in for the channel SDK (a sign-in and billing service that cannot be had here).
 */
package com.flamingo.sdk.access;

/** Receives the SDK once the factory has it ready. */
public interface Callback {
    void onCallBack(IGPApi gpApi);
}
