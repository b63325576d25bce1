package com.misavo.nameless_trinkets.config.common;

import com.google.gson.Gson;
import com.misavo.nameless_trinkets.NamelessTrinkets;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Loads JSON config files with Gson. The shown code only reads files and never writes them.
 */
public class CommonConfigManager {

    private static final Gson GSON = new Gson();
    private static CommonConfig config;

    /** Read once from config/nameless_trinkets/common.json, or the defaults without it. */
    public static CommonConfig getConfig() {
        if (config == null) {
            config = load("common", CommonConfig.class);
        }
        return config;
    }

    /**
     * Reads config/nameless_trinkets/<name>.json under the working folder; fields the file leaves
     * out, or all of them without a file, keep the class's defaults.
     */
    public static <T> T load(String name, Class<T> type) {
        Path file = Path.of("config", NamelessTrinkets.MOD_ID, name + ".json");
        try {
            // Malformed JSON is not caught here; Gson's runtime exception propagates to the
            // caller.
            return GSON.fromJson(Files.exists(file) ? Files.readString(file) : "{}", type);
        } catch (IOException e) {
            // Read failures are rethrown unchecked, so callers need no throws clause.
            throw new UncheckedIOException("Cannot read " + file, e);
        }
    }

    public static class CommonConfig {
        public boolean disableFOV = false;

        public boolean isDisableFOV() {
            return disableFOV;
        }
    }
}
