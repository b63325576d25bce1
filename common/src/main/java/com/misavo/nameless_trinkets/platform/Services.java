/*
 * Looks up the loader's IPlatformHelper through ServiceLoader once, when this class loads, and
 * fails at once if none is registered.
 */
package com.misavo.nameless_trinkets.platform;

import java.util.ServiceLoader;

public class Services {
    public static final IPlatformHelper PLATFORM = ServiceLoader.load(IPlatformHelper.class).findFirst()
            .orElseThrow(() -> new IllegalStateException("No IPlatformHelper for this loader"));
}
