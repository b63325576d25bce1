package com.misavo.nameless_trinkets.example;

import com.misavo.nameless_trinkets.events.EclipseAshesHandler;
import com.misavo.nameless_trinkets.events.ParasiteHiveHandler;
import com.misavo.nameless_trinkets.init.ModEvents;
import com.misavo.nameless_trinkets.init.ModItems;

import eu.pb4.trinkets.api.TrinketsApi;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.item.ItemStack;

/**
 * The host's part, played with the stand-in host: starts the mod's entrypoints as Fabric Loader
 * would, then runs a server with one player wearing trinkets and prints what the mod does.
 */
public class FabricExample {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = new ServerPlayer(level);
    private final Silverfish attacker = new Silverfish(level);
    private final Set<Entity> summoned = new HashSet<>();
    private int packetsSeen;
    private String tickRate = rate();
    private float attackerHealth = attacker.getHealth();

    public static void main(String[] args) {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        new FabricExample().run();
    }

    private void run() {
        server.getPlayerList().placeNewPlayer(player);
        attacker.setPos(1.5, 0.0, 0.0);
        level.addFreshEntity(attacker);
        TrinketsApi.equip(player, "hand/ring", new ItemStack(ModItems.SHATTERED_HOURGLASS.get()));
        TrinketsApi.equip(player, "chest/necklace", new ItemStack(ModItems.PARASITE_HIVE.get()));
        TrinketsApi.equip(player, "legs/belt", new ItemStack(ModItems.ECLIPSE_ASHES.get()));

        System.out.println("== Shattered Hourglass: ticking until an effect has come and gone");
        while (!tickRate.equals("20.0 TPS") || !player.connection.sent.stream().anyMatch(p -> p.toString().equals("Time flows again."))) {
            tick();
        }

        System.out.println("== The attacker hits the player until the hive and the ashes answer");
        for (int hit = 0; hit < 50 && (count(ParasiteHiveHandler::isParasiteSilverfish) == 0 || count(EclipseAshesHandler::isPhantomWolf) == 0); hit++) {
            DamageSource source = new DamageSource(attacker);
            // Where Mixin would hand the hit to DamageModifyCallback on the damage path.
            player.hurtServer(level, source, ModEvents.DamageModifyCallback.EVENT.invoker().modify(player, source, 1.0f));
            report();
        }
        System.out.println("player health: " + player.getHealth());
        for (int i = 0; i < 220; i++) {
            tick();
        }

        System.out.println("== Awakened Hourglass of Stillness in place of the Shattered one");
        TrinketsApi.unequip(player, ModItems.SHATTERED_HOURGLASS.get());
        TrinketsApi.equip(player, "hand/ring", new ItemStack(ModItems.AWAKENED_HOURGLASS_TIME_STOP.get()));
        for (int i = 0; i < 100; i++) {
            tick();
        }
        System.out.println("== Unequipped");
        TrinketsApi.unequip(player, ModItems.AWAKENED_HOURGLASS_TIME_STOP.get());
        report();
        System.out.println("== Disconnected");
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.connection, server);
        server.getPlayerList().remove(player);
        report();
    }

    private void tick() {
        server.tickServer();
        TrinketsApi.tick(player);
        report();
    }

    private long count(java.util.function.Predicate<Entity> kind) {
        return level.getAllEntities().stream().filter(kind).count();
    }

    private String rate() {
        return server.tickRateManager().isFrozen() ? "frozen" : server.tickRateManager().tickrate() + " TPS";
    }

    /** Prints what changed since the last report. */
    private void report() {
        String at = "tick " + server.getTickCount() + ": ";
        if (!rate().equals(tickRate)) {
            tickRate = rate();
            System.out.println(at + "server tick rate " + tickRate);
        }
        for (; packetsSeen < player.connection.sent.size(); packetsSeen++) {
            System.out.println(at + "to player: " + player.connection.sent.get(packetsSeen));
        }
        for (Entity entity : level.getAllEntities()) {
            if ((ParasiteHiveHandler.isParasiteSilverfish(entity) || EclipseAshesHandler.isPhantomWolf(entity)) && summoned.add(entity)) {
                System.out.println(at + "spawned " + name(entity));
            }
        }
        summoned.removeIf(entity -> {
            if (entity.isRemoved()) {
                System.out.println(at + "vanished " + name(entity));
            }
            return entity.isRemoved();
        });
        if (attacker.getHealth() != attackerHealth) {
            attackerHealth = attacker.getHealth();
            System.out.println(at + "attacker struck, health " + attackerHealth);
        }
    }

    private static String name(Entity entity) {
        return entity.getClass().getSimpleName() + " " + entity.getUUID().toString().substring(0, 8);
    }
}
