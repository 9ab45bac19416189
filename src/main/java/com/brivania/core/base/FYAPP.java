/*
 * Keeps the application and, through an activity lifecycle listener registered in init, the
 * activity most recently created or resumed. init must run before the activities it should track
 * are created. Until init runs, getApplication and getTopActivity return null. The instance is a
 * lazily created singleton, so every caller shares the same two fields.
 */
package com.brivania.core.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Holds the game's application and tracks its top activity.
 */
public class FYAPP {
    private static FYAPP sInstance;
    private Application mApplication;
    private Activity mTopActivity;

    public static synchronized FYAPP getInstance() {
        if (sInstance == null) {
            sInstance = new FYAPP();
        }
        return sInstance;
    }

    /**
     * Keeps the application and follows its activities from now on.
     */
    public void init(Application application) {
        mApplication = application;
        // Each call to init registers another listener, and none is ever removed.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Creation and resumption both set the top activity, while pausing and stopping
                // leave it alone, so it can name an activity that is no longer in front.
                mTopActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mTopActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the tracked activity clears the field. With A created and then B created,
                // destroying A leaves B as the top activity.
                if (mTopActivity == activity) {
                    mTopActivity = null;
                }
            }
        });
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * @return the activity most recently created or resumed, or null once it is destroyed
     */
    public Activity getTopActivity() {
        return mTopActivity;
    }
}
