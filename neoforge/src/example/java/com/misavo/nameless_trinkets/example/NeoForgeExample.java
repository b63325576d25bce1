/*
 * Runs the mod outside a game. load() builds the @Mod class with MOD_BUS, puts the listed
 * subscriber classes on NeoForge.EVENT_BUS and posts RegisterEvent. gatherData() posts
 * GatherDataEvent on MOD_BUS and returns the generator its listeners filled. main then wears
 * trinkets in curio slots, posts kill, damage, sleep, break-speed and fluid events on the game bus
 * through post(), and prints what the handlers left on each event or stack. load() must run first,
 * because before it no listener is registered and the item holders are unbound.
 */
package com.misavo.nameless_trinkets.example;

import com.misavo.nameless_trinkets.NamelessTrinketsNeoForge;
import com.misavo.nameless_trinkets.events.SigilOfBaphometEvents;
import com.misavo.nameless_trinkets.events.SleepingPillsEvents;
import com.misavo.nameless_trinkets.events.TrueHeartOfTheSeaEvents;
import com.misavo.nameless_trinkets.events.WoodenStickEvents;
import com.misavo.nameless_trinkets.events.WoundbearerEvents;
import com.misavo.nameless_trinkets.init.ModItems;
import com.misavo.nameless_trinkets.init.ModItemsExpand;

import be.florens.expandability.api.forge.LivingFluidCollisionEvent;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * The host's part, played with the stand-in host: loads the mod as FML would, runs data
 * generation, then posts the events a game would around one player and prints what the mod
 * decided.
 */
public class NeoForgeExample {
    /**
     * The private mod bus handed to the mod constructor; gatherData posts on it because the
     * GatherDataEvent listener was added here, not on the game bus.
     */
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    private static final List<Class<?>> SUBSCRIBERS = List.of(SigilOfBaphometEvents.class, SleepingPillsEvents.class,
            TrueHeartOfTheSeaEvents.class, WoodenStickEvents.class, WoundbearerEvents.class);
    private static boolean loaded;

    /**
     * FML's part, once: constructs the @Mod class with its bus, registers the mod's
     * @EventBusSubscriber classes on the game bus and opens the registries.
     */
    public static synchronized void load() throws ReflectiveOperationException {
        // Tests call load() before every test, and this guard stops the mod being built and its
        // listeners added again.
        if (loaded) {
            return;
        }
        // The flag is set before the work, so a call that throws part-way is not retried.
        loaded = true;
        // Throws NullPointerException if the class lacks @Mod; the id read here is matched against
        // each subscriber below.
        String modId = NamelessTrinketsNeoForge.class.getAnnotation(Mod.class).value();
        NamelessTrinketsNeoForge.class.getConstructor(IEventBus.class).newInstance(MOD_BUS);
        for (Class<?> subscriber : SUBSCRIBERS) {
            if (subscriber.getAnnotation(EventBusSubscriber.class).modid().equals(modId)) {
                NeoForge.EVENT_BUS.register(subscriber);
            }
        }
        // Posted after the constructor has registered ModItems and ModItemsExpand on MOD_BUS, so
        // their holders get their items.
        MOD_BUS.post(new RegisterEvent());
    }

    public static DataGenerator gatherData() {
        DataGenerator generator = new DataGenerator(new PackOutput(Path.of("generated")));
        // The lookup future is already completed, so a provider that waits on it gets the empty
        // provider at once.
        MOD_BUS.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(new HolderLookup.Provider() {
        })));
        return generator;
    }

    /**
     * Returns the posted event itself, so callers can read the cancellation or result the handlers
     * set.
     */
    public static <E extends Event> E post(E event) {
        return NeoForge.EVENT_BUS.post(event);
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        load();
        DataGenerator generator = gatherData();
        generator.run();
        System.out.println("data generation ran " + generator.getProviders().stream().map(p -> p.getClass().getSimpleName()).toList());

        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server.overworld());
        server.getPlayerList().placeNewPlayer(player);
        ItemStack sigil = wear(player, ModItems.SIGIL_OF_BAPHOMET.get());
        ItemStack woundbearer = wear(player, ModItems.WOUNDBEARER.get());
        for (Item item : List.of(ModItems.SLEEPING_PILLS.get(), ModItems.TRUE_HEART_OF_THE_SEA.get(), ModItems.WOODEN_STICK.get(),
                ModItemsExpand.NELUMBO.get(), ModItemsExpand.DARK_NELUMBO.get())) {
            wear(player, item);
        }

        // Five kills by the player, which at the default killsPerImmunity of 5 pay for one
        // cancelled hit.
        for (int kill = 1; kill <= 5; kill++) {
            post(new LivingDeathEvent(new Silverfish(server.overworld()), new DamageSource(player)));
        }
        System.out.println("after 5 kills:");
        for (int hit = 1; hit <= 6; hit++) {
            boolean cancelled = post(new LivingIncomingDamageEvent(player)).isCanceled();
            System.out.println("  hit " + hit + (cancelled ? " cancelled" : " lands"));
            // Only a hit that lands is posted as damage, and each adds 2.5 to the Woundbearer, so
            // five landing hits give 12.5.
            if (!cancelled) {
                post(new LivingDamageEvent.Post(player, 2.5f));
            }
        }
        System.out.println("Woundbearer's total of damage taken: "
                + woundbearer.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getFloatOr("damage_taken", 0.0f));
        System.out.println("sleep: " + post(new CanPlayerSleepEvent(player)).getProblem());

        // With water on the eyes, the true heart divides the speed by the submerged mining speed,
        // 0.2, and multiplies it by five off the ground: 0.04 gives 0.2 on the ground and 1.0 off
        // it.
        player.fluidOnEyes.add(FluidTags.WATER);
        System.out.println("breaking a block under water, swimming: speed 0.04 becomes " + post(new PlayerEvent.BreakSpeed(player, 0.04f)).getNewSpeed());

        System.out.println("on water: " + post(new LivingFluidCollisionEvent(player, new FluidState(FluidTags.WATER))).getResult());
        System.out.println("on lava: " + post(new LivingFluidCollisionEvent(player, new FluidState(FluidTags.LAVA))).getResult());
        // Crouching gives up the nelumbo's footing; it is reset afterwards so the last line checks
        // the fall alone.
        player.setShiftKeyDown(true);
        System.out.println("on water, crouching: " + post(new LivingFluidCollisionEvent(player, new FluidState(FluidTags.WATER))).getResult());
        player.setShiftKeyDown(false);
        player.fallDistance = 8.0;
        System.out.println("on lava, falling 8 blocks: " + post(new LivingFluidCollisionEvent(player, new FluidState(FluidTags.LAVA))).getResult());
    }

    /**
     * Wears a new stack in the "curio" slot and returns it; main reads the Woundbearer's saved
     * total from that same stack.
     */
    private static ItemStack wear(ServerPlayer player, Item item) {
        ItemStack stack = new ItemStack(item);
        CuriosApi.getCuriosHelper().setEquippedCurio(player, "curio", stack);
        return stack;
    }
}
