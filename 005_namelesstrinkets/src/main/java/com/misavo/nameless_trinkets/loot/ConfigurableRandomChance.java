/*
 * Loot-table condition that passes a random draw against a probability stored in JSON. Instances
 * come from the builder or the nested serializer. The serializer writes and reads the single
 * default_probability field, and test compares the context's next random float with a threshold
 * derived from it.
 */
package com.misavo.nameless_trinkets.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import javax.annotation.Nonnull;

import net.minecraft.loot.ILootSerializer;
import net.minecraft.loot.LootConditionType;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.conditions.ILootCondition;
import net.minecraft.util.JSONUtils;

public class ConfigurableRandomChance implements ILootCondition {

    private final float defaultProbability;

    private ConfigurableRandomChance(float defaultProbability) {
        this.defaultProbability = defaultProbability;
    }

    public static IBuilder configurableRandomChance(float defaultProbability) {
        return () -> new ConfigurableRandomChance(defaultProbability);
    }

    @Override
    public boolean test(LootContext context) {
        // With c fixed at 1 the denominator is p + 1 - p, so the threshold equals p. For p = 0.25
        // it is 0.25 / 1 = 0.25, and p = 0 gives a threshold of 0 that no non-negative draw falls
        // under.
        float c = 1.0f;
        float p = defaultProbability;
        return (context.func_216032_b().nextFloat()) < (p / (p + c - c * p)) ;
    }

    @Override
    @Nonnull
    public LootConditionType func_230419_b_() {
        return ModLootConditions.CONFIGURABLE_TRINKET_CHANCE;
    }

    public static class Serializer implements ILootSerializer<ConfigurableRandomChance> {
        @Override
        public void func_230424_a_(@Nonnull JsonObject object, ConfigurableRandomChance condition, @Nonnull JsonSerializationContext context) {
            // Uses the same key the reader below expects, so a condition survives a JSON round
            // trip.
            object.addProperty("default_probability", condition.defaultProbability);
        }

        @Override
        @Nonnull
        public ConfigurableRandomChance func_230423_a_(@Nonnull JsonObject object, @Nonnull JsonDeserializationContext context) {
            return new ConfigurableRandomChance(JSONUtils.func_151217_k(object, "default_probability"));
        }
    }
}
