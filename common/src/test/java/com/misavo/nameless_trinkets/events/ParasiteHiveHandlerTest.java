/*
 * Tests the silverfish swarm handler on the same pattern as the wolf tests. Each test gets a fresh
 * server, player and silverfish attacker, with the chance set to 100, and finds the swarm by
 * filtering all level entities through isParasiteSilverfish. The tests check that swarm size stays
 * within the configured bounds, and the target, damage and ownership of each parasite. They also
 * cover the refusals, a single strike followed by removal, the three vanish cases, and that a
 * silverfish gone from the level is dropped by both isParasiteSilverfish and isOwner.
 */
package com.misavo.nameless_trinkets.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misavo.nameless_trinkets.items.trinkets.ParasiteHiveBase;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Silverfish;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ParasiteHiveHandlerTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = new ServerPlayer(level);
    private final Silverfish attacker = new Silverfish(level);
    private ParasiteHiveBase.Stats config;

    @BeforeEach
    void setUp() {
        // Settings written to this Stats are expected to steer the handler in every test below.
        config = new ParasiteHiveBase().getTrinketConfig();
        config.chanceToActivate = 100.0f;
        server.getPlayerList().placeNewPlayer(player);
        attacker.setPos(10.0, 0.0, 0.0);
        level.addFreshEntity(attacker);
    }

    private List<Silverfish> swarm() {
        return level.getAllEntities().stream().filter(ParasiteHiveHandler::isParasiteSilverfish)
                .map(Silverfish.class::cast).toList();
    }

    @Test
    void swarmSizeIsWithinConfigAndSparesOwnerAndItself() {
        // Twenty hits, with the swarm cleared before each, so each count is one swarm's size
        // checked against the inclusive bounds 2 and 4.
        config.minSilverfish = 2;
        config.maxSilverfish = 4;
        for (int hit = 0; hit < 20; hit++) {
            // Discarded silverfish drop out of getAllEntities, so the next count sees only the new
            // swarm.
            swarm().forEach(Silverfish::discard);
            ParasiteHiveHandler.onPlayerAttacked(player, attacker);
            assertTrue(swarm().size() >= 2 && swarm().size() <= 4, "swarm of " + swarm().size());
        }
        Silverfish parasite = swarm().getFirst();
        assertEquals(attacker, parasite.getTarget());
        // The test expects each parasite to carry an attack damage of 4.0 under the default
        // config.
        assertEquals(4.0, parasite.getAttributeValue(Attributes.ATTACK_DAMAGE));
        // Ownership ties a parasite to the wearer only; the attacker is neither owned by the
        // player nor a parasite.
        assertTrue(ParasiteHiveHandler.isOwner(parasite, player));
        assertFalse(ParasiteHiveHandler.isOwner(parasite, attacker));
        assertFalse(ParasiteHiveHandler.isParasiteSilverfish(attacker));

        // A parasite or the wearer never becomes a target.
        int swarmSize = swarm().size();
        // Neither hit may add silverfish; the count taken just above is compared afterwards.
        ParasiteHiveHandler.onPlayerAttacked(player, parasite);
        ParasiteHiveHandler.onPlayerAttacked(player, player);
        assertEquals(swarmSize, swarm().size());
    }

    @Test
    void noSwarmWhenChanceFailsOrDisabled() {
        config.chanceToActivate = 0.0f;
        ParasiteHiveHandler.onPlayerAttacked(player, attacker);
        config.chanceToActivate = 100.0f;
        config.isEnable = false;
        ParasiteHiveHandler.onPlayerAttacked(player, attacker);
        assertTrue(swarm().isEmpty());
    }

    @Test
    void parasiteStrikesOnceInReachAndVanishesFromEveryStore() {
        // Setting min and max to 1 gives a swarm of exactly one, so getFirst names the only
        // parasite.
        config.minSilverfish = 1;
        config.maxSilverfish = 1;
        ParasiteHiveHandler.onPlayerAttacked(player, attacker);
        Silverfish parasite = swarm().getFirst();
        // Put on the parasite's own position, at distance zero, so the first tick is within reach
        // and strikes.
        attacker.setPos(parasite.getX(), parasite.getY(), parasite.getZ());

        ParasiteHiveHandler.tick(player);

        // From 20 health, one blow of 4 damage leaves 16, proving the parasite struck exactly
        // once.
        assertEquals(16.0f, attacker.getHealth());
        assertTrue(parasite.isRemoved());
        assertFalse(ParasiteHiveHandler.isParasiteSilverfish(parasite));
        // After the strike, neither lookup knows the parasite any more.
        assertFalse(ParasiteHiveHandler.isOwner(parasite, player));
    }

    @Test
    void parasiteVanishesWhenExpiredOrTargetGoneOrFar() {
        config.minSilverfish = 1;
        config.maxSilverfish = 1;
        // Same timing as the wolf test: five server ticks leave a gap of 5, which is not more than
        // the lifetime, and the sixth makes the gap 6.
        config.silverfishLifetimeTicks = 5;
        ParasiteHiveHandler.onPlayerAttacked(player, attacker);
        Silverfish expiring = swarm().getFirst();
        for (int i = 0; i < 5; i++) {
            server.tickServer();
            ParasiteHiveHandler.tick(player);
        }
        assertFalse(expiring.isRemoved());
        server.tickServer();
        ParasiteHiveHandler.tick(player);
        assertTrue(expiring.isRemoved());

        ParasiteHiveHandler.onPlayerAttacked(player, attacker);
        Silverfish chasingFar = swarm().getFirst();
        // Moved out to x = 65, which the test expects to be beyond the 64-block limit from the
        // player.
        attacker.setPos(65.0, 0.0, 0.0);
        ParasiteHiveHandler.tick(player);
        assertTrue(chasingFar.isRemoved());

        // Back within range, so the orphan ends because its target is gone, not because of
        // distance.
        attacker.setPos(10.0, 0.0, 0.0);
        ParasiteHiveHandler.onPlayerAttacked(player, attacker);
        Silverfish orphan = swarm().getFirst();
        attacker.discard();
        ParasiteHiveHandler.tick(player);
        assertTrue(orphan.isRemoved());
        assertFalse(ParasiteHiveHandler.isOwner(orphan, player));
    }

    @Test
    void silverfishGoneFromTheLevelLeavesEveryStore() {
        config.minSilverfish = 1;
        config.maxSilverfish = 1;
        ParasiteHiveHandler.onPlayerAttacked(player, attacker);
        Silverfish parasite = swarm().getFirst();
        // Removed from the level directly, not through the handler, so the next tick must notice
        // it is missing and clear it from both lookups.
        parasite.discard();

        ParasiteHiveHandler.tick(player);

        assertFalse(ParasiteHiveHandler.isParasiteSilverfish(parasite));
        assertFalse(ParasiteHiveHandler.isOwner(parasite, player));
    }
}
