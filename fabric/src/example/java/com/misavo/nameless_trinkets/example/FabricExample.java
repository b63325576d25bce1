/*
 * Drives the mod end to end without a game launch: main runs every main and client entrypoint,
 * shortens the Shattered Hourglass effects to two seconds, then run plays scripted phases against
 * one server, one player and one client. Each tick advances the server, then the player's
 * trinkets, then the client, copying the server's tick rate to the client before it draws a frame.
 * Apart from the phase headers, report does the printing. It keeps the last seen tick rate, packet
 * index, summons, post effect and silverfish health in fields and prints only what differs from
 * them.
 */
package com.misavo.nameless_trinkets.example;

import com.misavo.nameless_trinkets.client.ClientTemporalShaderHelper;
import com.misavo.nameless_trinkets.config.common.CommonConfigManager;
import com.misavo.nameless_trinkets.events.EclipseAshesHandler;
import com.misavo.nameless_trinkets.events.FOVHandler;
import com.misavo.nameless_trinkets.events.ParasiteHiveHandler;
import com.misavo.nameless_trinkets.init.ModEvents;
import com.misavo.nameless_trinkets.init.ModItems;
import com.misavo.nameless_trinkets.items.trinkets.ShatteredHourglassBase;
import com.misavo.nameless_trinkets.mixin.client.GameRendererAccessor;
import com.misavo.nameless_trinkets.mixin.client.PostChainAccessor;
import com.misavo.nameless_trinkets.mixin.client.PostPassAccessor;
import com.mojang.blaze3d.buffers.GpuBuffer;

import eu.pb4.trinkets.api.TrinketsApi;

import io.wispforest.accessories.api.AccessoriesCapability;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.item.ItemStack;

/**
 * The host's part, played with the stand-in host: starts the mod's entrypoints as Fabric Loader
 * would, then runs a server with one player wearing trinkets and the integrated client that shows
 * that player's screen, and prints what the mod does.
 */
public class FabricExample {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = new ServerPlayer(level);
    /**
     * Hostile silverfish placed 1.5 blocks from the player; its hits are what the hive and the
     * ashes answer.
     */
    private final Silverfish attacker = new Silverfish(level);
    private final Minecraft client = ClientHost.newClient();
    /**
     * Last post effect report has printed; null until the client shows one.
     */
    private Identifier postEffect;
    /**
     * Parasite silverfish and phantom wolves already reported as spawned; an entity leaves the set
     * on the report that finds it removed.
     */
    private final Set<Entity> summoned = new HashSet<>();
    /**
     * Index into the player's sent packets up to which report has printed.
     */
    private int packetsSeen;
    /**
     * Starts at the rate before any tick, so a report prints a rate only when it changes.
     */
    private String tickRate = rate();
    private float attackerHealth = attacker.getHealth();

    public static void main(String[] args) {
        // Runs every declared main entrypoint first, then every client one, as Fabric Loader
        // orders them.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        // As a player's config/nameless_trinkets/shattered_hourglass.json would: 2 second effects.
        ShatteredHourglassBase.Stats config = ((ShatteredHourglassBase) ModItems.SHATTERED_HOURGLASS.get()).getTrinketConfig();
        // With min and max equal there is no range left, so each effect lasts exactly 2 seconds;
        // in FabricModTest 1 second comes to 20 server ticks.
        config.minEffectDurationSeconds = config.maxEffectDurationSeconds = 2.0;
        new FabricExample().run();
    }

    private void run() {
        server.getPlayerList().placeNewPlayer(player);
        attacker.setPos(1.5, 0.0, 0.0);
        level.addFreshEntity(attacker);
        TrinketsApi.equip(player, "hand/ring", new ItemStack(ModItems.SHATTERED_HOURGLASS.get()));
        TrinketsApi.equip(player, "chest/necklace", new ItemStack(ModItems.PARASITE_HIVE.get()));
        TrinketsApi.equip(player, "legs/belt", new ItemStack(ModItems.ECLIPSE_ASHES.get()));

        System.out.println("== Shattered Hourglass, seen in third person: ticking until an effect has come and gone");
        client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        // Loops until both hold: the rate string is back at 20.0 TPS and the end message has been
        // sent. The rate alone already reads 20.0 TPS during cooldown and precast, so the message
        // is what marks the effect as over.
        while (!tickRate.equals("20.0 TPS") || !player.connection.sent.stream().anyMatch(p -> p.toString().equals("Time flows again."))) {
            tick();
        }

        System.out.println("== The attacker hits the player until the hive and the ashes answer");
        // Caps the run at 50 hits and stops early once at least one parasite silverfish and one
        // phantom wolf exist, since each trinket answers a hit only when its chance allows.
        for (int hit = 0; hit < 50 && (count(ParasiteHiveHandler::isParasiteSilverfish) == 0 || count(EclipseAshesHandler::isPhantomWolf) == 0); hit++) {
            DamageSource source = new DamageSource(attacker);
            // Where Mixin would hand the hit to DamageModifyCallback on the damage path.
            player.hurtServer(level, source, ModEvents.DamageModifyCallback.EVENT.invoker().modify(player, source, 1.0f));
            // Reporting after each hit shows spawns and the silverfish's health on the tick they
            // happen.
            report();
        }
        System.out.println("player health: " + player.getHealth());
        // 220 more ticks, 11 seconds at 20 TPS, during which report prints whatever the summons
        // and the hourglass do.
        for (int i = 0; i < 220; i++) {
            tick();
        }

        System.out.println("== Awakened Hourglass of Stillness in place of the Shattered one, seen in first person");
        client.options.setCameraType(CameraType.FIRST_PERSON);
        // The Shattered Hourglass comes off before the awakened one goes into the same ring slot.
        TrinketsApi.unequip(player, ModItems.SHATTERED_HOURGLASS.get());
        TrinketsApi.equip(player, "hand/ring", new ItemStack(ModItems.AWAKENED_HOURGLASS_TIME_STOP.get()));
        // 100 ticks cover the precast, which takes about 50 ticks in FabricModTest, and then let
        // the time stop hold.
        for (int i = 0; i < 100; i++) {
            tick();
        }
        System.out.println("== Unequipped");
        TrinketsApi.unequip(player, ModItems.AWAKENED_HOURGLASS_TIME_STOP.get());
        report();
        System.out.println("== Speed Force worn as an accessory");
        AccessoriesCapability.get(player).attemptToEquipAccessory(new ItemStack(ModItems.SPEED_FORCE.get()));
        // Where Mixin would hand the player's FOV modifier to FOVHandler; then as common.json would
        // with "disableFOV": true.
        System.out.println("FOV modifier 1.15 becomes " + FOVHandler.onFOVUpdate(player, 1.15f));
        CommonConfigManager.getConfig().disableFOV = true;
        System.out.println("with disableFOV, it becomes " + FOVHandler.onFOVUpdate(player, 1.15f));
        System.out.println("== Disconnected");
        // Only the disconnect event is fired here; the player is then taken off the list by a
        // separate call.
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.connection, server);
        server.getPlayerList().remove(player);
        report();
    }

    private void tick() {
        server.tickServer();
        TrinketsApi.tick(player);
        // The server's tick rate reaches the client, which then draws a frame; while the temporal
        // effect shows, the server ticks in real time at its tick rate.
        client.level.tickRateManager().setFrozen(server.tickRateManager().isFrozen());
        client.level.tickRateManager().setTickRate(server.tickRateManager().tickrate());
        // Gizmos are cleared before each frame, so the wave boxes a report lists are the ones this
        // frame drew.
        Gizmos.DRAWN.clear();
        ClientHost.drawFrame(client);
        report();
        if (ClientTemporalShaderHelper.isActive()) {
            try {
                // Sleeps one tick's length so the wall-clock expansion and collapse keep pace with
                // ticks: 1000 / 5.0 gives 200 ms at 5 TPS, and 1000 / 50.0 gives 20 ms.
                Thread.sleep((long) (1000 / server.tickRateManager().tickrate()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private long count(Predicate<Entity> kind) {
        // Counts the matching entities in the overworld at the moment of the call.
        return level.getAllEntities().stream().filter(kind).count();
    }

    private String rate() {
        // Float concatenation yields strings such as "20.0 TPS", the exact form the first loop in
        // run compares against.
        return server.tickRateManager().isFrozen() ? "frozen" : server.tickRateManager().tickrate() + " TPS";
    }

    /** Prints what changed since the last report. */
    private void report() {
        // Each printed line is prefixed with the server's tick count.
        String at = "tick " + server.getTickCount() + ": ";
        if (!rate().equals(tickRate)) {
            tickRate = rate();
            System.out.println(at + "server tick rate " + tickRate);
        }
        // Prints each packet sent since the last report and advances packetsSeen, so no packet is
        // printed twice.
        for (; packetsSeen < player.connection.sent.size(); packetsSeen++) {
            System.out.println(at + "to player: " + player.connection.sent.get(packetsSeen));
        }
        for (Entity entity : level.getAllEntities()) {
            // Set.add returns false for an entity already held, so each summon is printed only
            // once.
            if ((ParasiteHiveHandler.isParasiteSilverfish(entity) || EclipseAshesHandler.isPhantomWolf(entity)) && summoned.add(entity)) {
                System.out.println(at + "spawned " + name(entity));
            }
        }
        // An entity is printed and dropped from the set on the first report that finds it removed.
        summoned.removeIf(entity -> {
            if (entity.isRemoved()) {
                System.out.println(at + "vanished " + name(entity));
            }
            return entity.isRemoved();
        });
        Identifier effect = ((GameRendererAccessor) client.gameRenderer).nameless_trinkets$getPostEffectId();
        // Prints whenever the renderer's post effect id is not the one last recorded, including
        // the change to null when the effect ends.
        if (effect != postEffect) {
            postEffect = effect;
            System.out.println(at + "client post effect " + effect);
        }
        // While an effect is active, every 10th server tick prints its first pass's SquareConfig
        // uniform: the float at byte 0 is progress, 4 the border, and 16 to 24 the colour. It also
        // prints the X sizes of the wave boxes drawn this frame.
        if (effect != null && server.getTickCount() % 10 == 0) {
            PostChain chain = client.getShaderManager().getPostChain(effect, Set.of(PostChain.MAIN_TARGET_ID));
            GpuBuffer config = ((PostPassAccessor) ((PostChainAccessor) chain).nameless_trinkets$getPasses().getFirst())
                    .nameless_trinkets$getCustomUniforms().get("SquareConfig");
            ByteBuffer floats = config.data();
            System.out.printf("%sSquareConfig progress %.3f, border %.4f, colour %.2f %.2f %.2f; wave boxes %s%n", at,
                    floats.getFloat(0), floats.getFloat(4), floats.getFloat(16), floats.getFloat(20), floats.getFloat(24),
                    Gizmos.DRAWN.stream().map(box -> String.format("%.1f", box.box().getXsize())).toList());
        }
        // A health change shows a blow from the swarm or the phantom wolf landing on the
        // silverfish.
        if (attacker.getHealth() != attackerHealth) {
            attackerHealth = attacker.getHealth();
            System.out.println(at + "attacker struck, health " + attackerHealth);
        }
    }

    private static String name(Entity entity) {
        // Simple class name plus the first 8 characters of the UUID, enough to tell summons apart
        // in the output.
        return entity.getClass().getSimpleName() + " " + entity.getUUID().toString().substring(0, 8);
    }
}
