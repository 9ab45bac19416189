/*
 * A lazily created singleton with no state: getInstance creates it on the first call and returns
 * that same instance afterwards.
 */
package com.brivania.core.manager;

/**
 * The core SDK's settings; this channel reads none of them.
 */
public class FYCoreConfigManager {
    private static FYCoreConfigManager sInstance;

    public static synchronized FYCoreConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new FYCoreConfigManager();
        }
        return sInstance;
    }
}
