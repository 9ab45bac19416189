/*
 * Stand-in for the channel SDK (a sign-in and billing service that cannot be had here).
 */
package com.flamingo.sdk.access;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Hands out the SDK. */
public class GPApiFactory {
    /**
     * Creates the SDK and hands it to the callback later on the main looper.
     */
    public static void getGPApiForMarshmellow(Context context, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCallBack(new GPApiStandIn());
            }
        });
    }
}
