/*
 * Creates the mod's eleven items and registers them in BuiltInRegistries.ITEM under the mod's
 * namespace during class initialisation, in field order, then hands them out as suppliers. The
 * special trinkets have their own item classes. The three awakened hourglasses share one class and
 * differ only in the TemporalState they are given. The last four are plain TrinketItems with base
 * stats.
 */
package com.misavo.nameless_trinkets.init;

import com.misavo.nameless_trinkets.NamelessTrinkets;
import com.misavo.nameless_trinkets.events.ShatteredHourglassHandler.TemporalState;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketData;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketItem;
import com.misavo.nameless_trinkets.items.subTrinket.TrinketsStats;
import com.misavo.nameless_trinkets.items.trinkets.AwakenedHourglass;
import com.misavo.nameless_trinkets.items.trinkets.EclipseAshes;
import com.misavo.nameless_trinkets.items.trinkets.LunarCrest;
import com.misavo.nameless_trinkets.items.trinkets.ParasiteHive;
import com.misavo.nameless_trinkets.items.trinkets.ShatteredHourglass;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * Every item is registered when this class is first used.
 */
public class ModItems {
    public static final Supplier<Item> SHATTERED_HOURGLASS = register("shattered_hourglass", name -> new ShatteredHourglass());
    public static final Supplier<Item> AWAKENED_HOURGLASS_TIME_STOP = register("awakened_hourglass_time_stop", name -> new AwakenedHourglass(name, TemporalState.TIME_STOP));
    public static final Supplier<Item> AWAKENED_HOURGLASS_ACCELERATION = register("awakened_hourglass_acceleration", name -> new AwakenedHourglass(name, TemporalState.ACCELERATION));
    public static final Supplier<Item> AWAKENED_HOURGLASS_DILATION = register("awakened_hourglass_dilation", name -> new AwakenedHourglass(name, TemporalState.DILATION));
    public static final Supplier<Item> PARASITE_HIVE = register("parasite_hive", name -> new ParasiteHive());
    public static final Supplier<Item> ECLIPSE_ASHES = register("eclipse_ashes", name -> new EclipseAshes());
    public static final Supplier<Item> LUNAR_CREST = register("lunar_crest", name -> new LunarCrest());
    public static final Supplier<Item> CRACKED_CROWN = register("cracked_crown", ModItems::plainTrinket);
    public static final Supplier<Item> GODS_CROWN = register("gods_crown", ModItems::plainTrinket);
    public static final Supplier<Item> SCARAB_AMULET = register("scarab_amulet", ModItems::plainTrinket);
    public static final Supplier<Item> SPEED_FORCE = register("speed_force", ModItems::plainTrinket);

    /**
     * The body is empty; the call alone makes the JVM initialise the class, which runs every
     * register call above exactly once.
     */
    public static void register() {
    }

    private static Item plainTrinket(String name) {
        return new TrinketItem<>(new TrinketData(name, null, null, TrinketsStats.class));
    }

    private static Supplier<Item> register(String name, Function<String, Item> factory) {
        // The factory gets the same name as the registry path, so shattered_hourglass is
        // registered as MOD_ID:shattered_hourglass and its item is built knowing that name.
        Item item = Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath(NamelessTrinkets.MOD_ID, name), factory.apply(name));
        // The supplier captures the instance already registered, so every get returns that same
        // object and nothing is created lazily.
        return () -> item;
    }
}
