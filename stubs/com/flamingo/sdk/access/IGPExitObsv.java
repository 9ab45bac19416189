/*
 * Stand-in for the channel SDK (a sign-in and billing service that cannot be had here).
 */
package com.flamingo.sdk.access;

/** Told when the exit dialog closes. */
public interface IGPExitObsv {
    void onExitFinish(GPExitResult result);
}
