/*
 * Stand-in for the channel SDK (a sign-in and billing service that cannot be had here).
 */
package com.flamingo.sdk.access;

/** The result of the exit dialog: 1 when the player confirmed. */
public class GPExitResult {
    public int mResultCode;
}
