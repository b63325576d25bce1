/*
 * Tests the phantom wolf handler against a server, level, player and silverfish attacker that
 * JUnit builds anew for each test method. setUp raises the chance to 100, so every hit that passes
 * the other checks summons a wolf. The wolves() helper finds wolves by filtering all level
 * entities through isPhantomWolf. The tests then cover summoning, the refusals, the single strike,
 * the damage callback and the three ways a wolf vanishes.
 */
package com.misavo.nameless_trinkets.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misavo.nameless_trinkets.items.trinkets.EclipseAshesBase;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EclipseAshesHandlerTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = new ServerPlayer(level);
    private final Silverfish attacker = new Silverfish(level);
    private final EclipseAshesBase ashes = new EclipseAshesBase();
    private final ItemStack stack = new ItemStack(ashes);
    /**
     * A new item per test instance means a new cached Stats, and the handler reads this same
     * object through the stack's item, so edits here steer it.
     */
    private final EclipseAshesBase.Stats config = ashes.getTrinketConfig();

    @BeforeEach
    void setUp() {
        // nextFloat() is below 1, so the roll times 100 stays under 100 and can never exceed a
        // chance of 100.
        config.chanceToActivate = 100.0f;
        server.getPlayerList().placeNewPlayer(player);
        attacker.setPos(10.0, 0.0, 0.0);
        level.addFreshEntity(attacker);
    }

    private List<Wolf> wolves() {
        return level.getAllEntities().stream().filter(EclipseAshesHandler::isPhantomWolf).map(Wolf.class::cast).toList();
    }

    @Test
    void hitSummonsOneWolfTamedToTheWearerThatChasesTheAttacker() {
        EclipseAshesHandler.onPlayerAttacked(player, attacker, stack);

        // The wolf enters the map before addFreshEntity, so it is already found when
        // onPlayerAttacked returns.
        Wolf wolf = wolves().getFirst();
        assertEquals(1, wolves().size());
        assertEquals(player, wolf.getOwner());
        assertEquals(attacker, wolf.getTarget());

        // Neither a phantom wolf, something the wearer owns, nor the wearer is ever a target.
        EclipseAshesHandler.onPlayerAttacked(player, wolf, stack);
        // A wolf tamed to the player is an OwnableEntity owned by the wearer, so the ownership
        // check turns it away.
        Wolf pet = new Wolf(level);
        pet.tame(player);
        EclipseAshesHandler.onPlayerAttacked(player, pet, stack);
        EclipseAshesHandler.onPlayerAttacked(player, player, stack);
        // Still one: each of the three refused hits returned before any wolf was created.
        assertEquals(1, wolves().size());
    }

    @Test
    void noWolfWhenChanceFailsOrDisabled() {
        // Covers the two early returns in turn: a failed roll, then isEnable false with the chance
        // set back to 100.
        config.chanceToActivate = 0.0f;
        EclipseAshesHandler.onPlayerAttacked(player, attacker, stack);
        config.chanceToActivate = 100.0f;
        config.isEnable = false;
        EclipseAshesHandler.onPlayerAttacked(player, attacker, stack);
        assertTrue(wolves().isEmpty());
    }

    @Test
    void wolfStrikesOnceInReachThenVanishes() {
        EclipseAshesHandler.onPlayerAttacked(player, attacker, stack);
        Wolf wolf = wolves().getFirst();
        // With the attacker out of reach, the tick only steers the wolf toward it and leaves it in
        // the level.
        EclipseAshesHandler.tick(player, stack);
        assertFalse(wolf.isRemoved());

        // One block away gives a squared distance of 1.0, within the 4.0 limit, so the next tick
        // strikes and then vanishes.
        attacker.setPos(wolf.getX() + 1.0, wolf.getY(), wolf.getZ());
        EclipseAshesHandler.tick(player, stack);

        // Expects exactly one blow of wolfDamage, with the default 6 taking 20 down to 14.
        assertEquals(20.0f - (float) config.wolfDamage, attacker.getHealth());
        assertTrue(wolf.isRemoved());
        // vanish dropped the map entry, so even the discarded wolf is no longer reported as a
        // phantom.
        assertFalse(EclipseAshesHandler.isPhantomWolf(wolf));
    }

    @Test
    void blowReportedByTheDamageCallbackEndsTheWolf() {
        EclipseAshesHandler.onPlayerAttacked(player, attacker, stack);
        Wolf wolf = wolves().getFirst();

        // Called as the wolf's damage callback would be; the wolf's level is a ServerLevel, so
        // vanish runs.
        EclipseAshesHandler.onPhantomWolfAttack(wolf, attacker);

        assertTrue(wolf.isRemoved());
        assertFalse(EclipseAshesHandler.isPhantomWolf(wolf));
    }

    @Test
    void wolfVanishesWhenExpiredOrTargetGoneOrFar() {
        // With a lifetime of 5, a wolf ends only when game time exceeds its spawn tick by more
        // than 5. Five server ticks leave a gap of 5, so it stays; the sixth makes the gap 6, and
        // it vanishes.
        config.wolfLifetimeTicks = 5;
        EclipseAshesHandler.onPlayerAttacked(player, attacker, stack);
        Wolf expiring = wolves().getFirst();
        for (int i = 0; i < 5; i++) {
            server.tickServer();
            EclipseAshesHandler.tick(player, stack);
        }
        assertFalse(expiring.isRemoved());
        server.tickServer();
        EclipseAshesHandler.tick(player, stack);
        assertTrue(expiring.isRemoved());

        // getFirst picks the new wolf because every earlier wolf has already left the map.
        EclipseAshesHandler.onPlayerAttacked(player, attacker, stack);
        Wolf chasingFar = wolves().getFirst();
        // Moved out to x = 65, which the test expects to put the target beyond 64 blocks from the
        // player, a squared distance over 4096.
        attacker.setPos(65.0, 0.0, 0.0);
        EclipseAshesHandler.tick(player, stack);
        assertTrue(chasingFar.isRemoved());

        // Back within range, so the next wolf ends because its target is missing, not because of
        // distance.
        attacker.setPos(10.0, 0.0, 0.0);
        EclipseAshesHandler.onPlayerAttacked(player, attacker, stack);
        Wolf orphan = wolves().getFirst();
        // A discarded attacker no longer resolves to a living, alive entity, so the next tick ends
        // the wolf.
        attacker.discard();
        EclipseAshesHandler.tick(player, stack);
        assertTrue(orphan.isRemoved());
        assertFalse(EclipseAshesHandler.isPhantomWolf(orphan));
    }
}
