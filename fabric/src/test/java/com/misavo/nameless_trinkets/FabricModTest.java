/*
 * Server-side checks of each trinket's behaviour under Fabric. Every test gets a fresh server,
 * overworld and player, plus a silverfish 10 blocks off, while FabricHost starts the mod only once
 * per run. Time moves through tick, which runs a server tick and then the player's trinket tick.
 * Outcomes are read from the tick rate manager, the packets sent to the player and the entities in
 * the level. Item configs are objects changed in place, so each test sets the values it relies on.
 */
package com.misavo.nameless_trinkets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misavo.nameless_trinkets.config.common.CommonConfigManager;
import com.misavo.nameless_trinkets.events.EclipseAshesHandler;
import com.misavo.nameless_trinkets.events.FOVHandler;
import com.misavo.nameless_trinkets.events.ParasiteHiveHandler;
import com.misavo.nameless_trinkets.events.ShatteredHourglassHandler;
import com.misavo.nameless_trinkets.init.ModEvents;
import com.misavo.nameless_trinkets.init.ModItems;
import com.misavo.nameless_trinkets.items.trinkets.AwakenedHourglassBase;
import com.misavo.nameless_trinkets.items.trinkets.EclipseAshesBase;
import com.misavo.nameless_trinkets.items.trinkets.ParasiteHiveBase;
import com.misavo.nameless_trinkets.items.trinkets.ShatteredHourglassBase;
import com.misavo.nameless_trinkets.network.TemporalEffectPayload;

import eu.pb4.trinkets.api.TrinketsApi;

import io.wispforest.accessories.api.AccessoriesCapability;

import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerTickRateManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FabricModTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerTickRateManager tickRate = server.tickRateManager();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = new ServerPlayer(level);
    private final Silverfish attacker = new Silverfish(level);

    @BeforeEach
    void setUp() {
        FabricHost.start();
        server.getPlayerList().placeNewPlayer(player);
        attacker.setPos(10.0, 0.0, 0.0);
        level.addFreshEntity(attacker);
    }

    @AfterEach
    void tearDown() {
        // Each test ends by passing this player's UUID and server to cleanSession, whatever state
        // the hourglass was left in.
        ShatteredHourglassHandler.cleanSession(player.getUUID(), server);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            // Trinkets tick after the server, so tick(n) means n server ticks, each followed by
            // one trinket update.
            TrinketsApi.tick(player);
        }
    }

    private void equip(Item item) {
        TrinketsApi.equip(player, "slot", new ItemStack(item));
    }

    private List<String> sent() {
        // Chat components become their plain text and payloads their record form, such as
        // TemporalEffectPayload[mode=0, reverse=false].
        return player.connection.sent.stream().map(p -> p instanceof Component c ? c.getString() : p.toString()).toList();
    }

    private float hit(LivingEntity target, Entity source) {
        // Runs only the DamageModifyCallback chain with 5.0 from the given source and returns the
        // resulting amount; no health changes. So 5.0 means the hit passed unchanged and 0.0 means
        // it was cancelled.
        return ModEvents.DamageModifyCallback.EVENT.invoker().modify(target, new DamageSource(source), 5.0f);
    }

    @Test
    void shatteredHourglassRunsCooldownPrecastEffectCollapseAndResume() {
        ShatteredHourglassBase.Stats config = ((ShatteredHourglassBase) ModItems.SHATTERED_HOURGLASS.get()).getTrinketConfig();
        // Equal min and max fix the cooldown at 1 s, which is 20 ticks, and the effect at 1 s.
        config.minCooldownSeconds = config.maxCooldownSeconds = 1.0;
        config.minEffectDurationSeconds = config.maxEffectDurationSeconds = 1.0;
        equip(ModItems.SHATTERED_HOURGLASS.get());

        // After 20 ticks the cooldown has just run out with nothing sent; the 21st tick sends the
        // precast payload while the rate is still 20.
        tick(20);
        assertTrue(sent().isEmpty(), "cooldown of 20 ticks");
        tick(1);
        TemporalEffectPayload precast = (TemporalEffectPayload) player.connection.sent.getFirst();
        assertFalse(precast.reverse());
        assertEquals(20.0f, tickRate.tickrate());
        // Fifty ticks later the effect is on: mode 1 freezes at 20, mode 2 runs at 50 and mode 3
        // at 5, and the matching chat line is the second thing sent.
        tick(50);
        float rate = switch (precast.mode()) {
            case 1 -> 20.0f;
            case 2 -> 50.0f;
            default -> 5.0f;
        };
        assertEquals(precast.mode() == 1, tickRate.isFrozen());
        assertEquals(rate, tickRate.tickrate());
        assertEquals(List.of("Time stands still.", "Time rushes forward.", "Time slows to a crawl.").get(precast.mode() - 1), sent().get(1));

        // The 1 s effect lasts 20 ticks whatever the rate; then the reverse payload with the same
        // mode is sent third.
        tick(20);
        assertEquals(new TemporalEffectPayload(precast.mode(), true), player.connection.sent.get(2));
        // The collapse spans 1.6 seconds' worth of ticks at the effect's rate, for example 8 ticks
        // at 5 TPS or 80 at 50. Afterwards the rate is back to normal, and the end message is
        // followed by a mode 0 payload.
        tick((int) (1.6f * rate));
        assertFalse(tickRate.isFrozen());
        assertEquals(20.0f, tickRate.tickrate());
        assertEquals(List.of("Time flows again.", "TemporalEffectPayload[mode=0, reverse=false]"), sent().subList(3, 5));
    }

    @Test
    void awakenedHourglassHoldsItsRateWhilePermanentAndCyclesWhenTimed() {
        equip(ModItems.AWAKENED_HOURGLASS_ACCELERATION.get());
        // 52 ticks cover the precast. A permanent hourglass then holds 50 TPS through 1000 more
        // ticks, and unequipping restores 20 TPS at once, without a tick.
        tick(52);
        assertEquals(50.0f, tickRate.tickrate());
        tick(1000);
        assertEquals(50.0f, tickRate.tickrate());
        TrinketsApi.unequip(player, ModItems.AWAKENED_HOURGLASS_ACCELERATION.get());
        assertEquals(20.0f, tickRate.tickrate());

        AwakenedHourglassBase.Stats timed = ((AwakenedHourglassBase) ModItems.AWAKENED_HOURGLASS_DILATION.get()).getTrinketConfig();
        // A timed dilation cycle: 20 ticks of cooldown, plus 1, plus about 50 of precast, then 20
        // of effect, then 8 of collapse, which is 1.6 × 5 at 5 TPS.
        timed.isPermanent = false;
        timed.cooldownSeconds = 1.0;
        timed.effectDurationSeconds = 1.0;
        equip(ModItems.AWAKENED_HOURGLASS_DILATION.get());
        tick(21 + 50);
        assertEquals(5.0f, tickRate.tickrate());
        tick(20 + 8);
        assertEquals(20.0f, tickRate.tickrate());
        tick(21 + 50);
        assertEquals(5.0f, tickRate.tickrate(), "the next cycle after the cooldown");
    }

    @Test
    void sessionEndsOnUnequipDisconnectAndRespawn() {
        Item stop = ModItems.AWAKENED_HOURGLASS_TIME_STOP.get();
        // Each ending is checked after the time stop has frozen the server: unequip, the
        // disconnect event, and a respawn through AFTER_RESPAWN.
        equip(stop);
        tick(52);
        assertTrue(tickRate.isFrozen());
        TrinketsApi.unequip(player, stop);
        assertFalse(tickRate.isFrozen());

        equip(stop);
        tick(52);
        assertTrue(tickRate.isFrozen());
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.connection, server);
        assertFalse(tickRate.isFrozen());

        // Firing the disconnect event alone leaves the player listed and the hourglass worn, so
        // ticking again freezes the server again.
        tick(52);
        assertTrue(tickRate.isFrozen());
        ServerPlayer respawned = server.getPlayerList().respawn(player, false);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(player, respawned, false);
        assertFalse(tickRate.isFrozen());
        // The respawned player is told to clear the screen effect with a mode 0 payload.
        assertEquals(new TemporalEffectPayload(0, false), respawned.connection.sent.getLast());
    }

    @Test
    void parasiteSwarmAnswersAHitAndSparesItsOwnerAndItself() {
        ((ParasiteHiveBase) ModItems.PARASITE_HIVE.get()).getTrinketConfig().chanceToActivate = 100.0f;
        // A chance of 100 makes the hive answer every hit.
        equip(ModItems.PARASITE_HIVE.get());

        // The hive leaves the damage at 5 and spawns its swarm in response.
        assertEquals(5.0f, hit(player, attacker));
        List<Silverfish> swarm = level.getAllEntities().stream().filter(ParasiteHiveHandler::isParasiteSilverfish).map(Silverfish.class::cast).toList();
        assertFalse(swarm.isEmpty());

        // Swarm hits on the owner and on one another are cancelled to 0 and leave the striker in
        // place; a hit on another mob keeps its 5 and removes the striker.
        assertEquals(0.0f, hit(player, swarm.getFirst()));
        assertEquals(0.0f, hit(swarm.getLast(), swarm.getFirst()));
        assertFalse(swarm.getFirst().isRemoved());
        assertEquals(5.0f, hit(attacker, swarm.getFirst()));
        assertTrue(swarm.getFirst().isRemoved());
    }

    @Test
    void eclipseAshesCallAPhantomWolfThatVanishesAfterItsBlow() {
        ((EclipseAshesBase) ModItems.ECLIPSE_ASHES.get()).getTrinketConfig().chanceToActivate = 100.0f;
        equip(ModItems.ECLIPSE_ASHES.get());

        // The hit is unchanged. One tick later the phantom wolf targets the silverfish, and after
        // one blow of its own the wolf is removed.
        assertEquals(5.0f, hit(player, attacker));
        Wolf wolf = (Wolf) level.getAllEntities().stream().filter(EclipseAshesHandler::isPhantomWolf).findFirst().orElseThrow();
        tick(1);
        assertEquals(attacker, wolf.getTarget());

        assertEquals(5.0f, hit(attacker, wolf));
        assertTrue(wolf.isRemoved());
    }

    @Test
    void disabledTrinketDoesNothing() {
        ShatteredHourglassBase.Stats config = ((ShatteredHourglassBase) ModItems.SHATTERED_HOURGLASS.get()).getTrinketConfig();
        // Restored in finally because the item's config object outlives this test. The 3000 ticks,
        // 150 s at 20 TPS, pass with nothing sent and the rate untouched.
        config.isEnable = false;
        try {
            equip(ModItems.SHATTERED_HOURGLASS.get());
            tick(3000);
            assertTrue(sent().isEmpty());
            assertEquals(20.0f, tickRate.tickrate());
        } finally {
            config.isEnable = true;
        }
    }

    @Test
    void fovIsPinnedOnlyWithTheOptionOnAndASpeedTrinketWorn() {
        // FOV is pinned to 1.0 only when disableFOV is on and Speed Force is worn through
        // Accessories; either one alone leaves 1.3 as it is.
        assertEquals(1.3f, FOVHandler.onFOVUpdate(player, 1.3f));
        CommonConfigManager.getConfig().disableFOV = true;
        try {
            assertEquals(1.3f, FOVHandler.onFOVUpdate(player, 1.3f));
            AccessoriesCapability.get(player).attemptToEquipAccessory(new ItemStack(ModItems.SPEED_FORCE.get()));
            assertEquals(1.0f, FOVHandler.onFOVUpdate(player, 1.3f));
        } finally {
            // Reset so the other tests see the option off.
            CommonConfigManager.getConfig().disableFOV = false;
        }
    }
}
