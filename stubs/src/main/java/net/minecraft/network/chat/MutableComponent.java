// Stand-in for Minecraft's mutable component: a translation key and its arguments (styles are not kept),
// resolved against assets/<namespace>/lang/en_us.json, the namespace being the key's second part.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, JsonObject> LANGUAGES = new ConcurrentHashMap<>();
    private final String key;
    private final Object[] args;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    /**
     * Formats are dropped here, unlike Minecraft, which styles the text.
     */
    public MutableComponent withStyle(ChatFormatting... formats) {
        return this;
    }

    @Override
    public String getString() {
        String[] parts = key.split("\\.");
        // Only the lang file named by the key's second part is searched, unlike Minecraft's merged
        // language.
        JsonObject language = parts.length < 2 ? new JsonObject() : LANGUAGES.computeIfAbsent(parts[1], MutableComponent::load);
        return language.has(key) ? String.format(language.get(key).getAsString(), args) : key;
    }

    @Override
    public String toString() {
        return getString();
    }

    private static JsonObject load(String namespace) {
        try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
