// Stand-in for Minecraft's compound tag: named numbers.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Number> values = new HashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getIntOr(String key, int fallback) {
        return values.containsKey(key) ? values.get(key).intValue() : fallback;
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public float getFloatOr(String key, float fallback) {
        return values.containsKey(key) ? values.get(key).floatValue() : fallback;
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }
}
