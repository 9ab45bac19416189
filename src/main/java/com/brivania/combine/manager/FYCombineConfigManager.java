/*
 * Loads the channel's settings from the class-path resource fycombine.properties the first time
 * getInstance is called. It then keeps them in one shared Properties object for every later
 * lookup.
 */
package com.brivania.combine.manager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The channel's settings, read once from fycombine.properties on the class path.
 */
public class FYCombineConfigManager {
    private static FYCombineConfigManager sInstance;
    private final Properties mExtras = new Properties();

    private FYCombineConfigManager() {
        // If the resource is absent, the stream is null and load throws, so getInstance fails
        // without setting sInstance and tries again on the next call.
        try (InputStream in = FYCombineConfigManager.class.getResourceAsStream("/fycombine.properties")) {
            mExtras.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized FYCombineConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new FYCombineConfigManager();
        }
        return sInstance;
    }

    /**
     * @return the value of a setting, or null when it is missing
     */
    public String getCombineExtra(String key) {
        return mExtras.getProperty(key);
    }
}
