/*
 * Stand-in for the channel SDK (a sign-in and billing service that cannot be had here).
 */
package com.flamingo.sdk.access;

/** The result of a player info upload. */
public class GPUploadPlayerInfoResult {
}
