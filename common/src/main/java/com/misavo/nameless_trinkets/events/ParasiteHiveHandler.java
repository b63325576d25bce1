/*
 * Spawns short-lived silverfish beside a player passed to onPlayerAttacked and sends them at the
 * resolved attacker. Each one is removed after one melee hit, when its lifetime runs out, or when
 * its target becomes invalid. Four concurrent stores, all keyed by silverfish UUID, record which
 * silverfish are parasites along with each one's owner, target and spawn game time.
 * onPlayerAttacked fills those stores, and tick advances the owner's swarm each time it is called
 * for that player. The vanish and forget helpers discard the entity and clear its entries. Since
 * swarms move only from their owner's tick, an owner who stops ticking has to be cleared through
 * vanishOwnedSilverfish.
 */
package com.misavo.nameless_trinkets.events;

import com.misavo.nameless_trinkets.items.trinkets.ParasiteHiveBase;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.ClimbOnTopOfPowderSnowGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ParasiteHiveHandler {
    /**
     * Lets isParasiteSilverfish, and through it resolveActualTarget and the damage callback, tell
     * parasites apart from ordinary silverfish.
     */
    private static final Set<UUID> PARASITE_SILVERFISH =
            Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Maps silverfish UUID to owning player UUID. tick scans all of it and keeps the owner's
     * entries, and it is the only store vanishOwnedSilverfish searches.
     */
    private static final Map<UUID, UUID> SILVERFISH_OWNERS = new ConcurrentHashMap<>();
    /**
     * Maps silverfish UUID to the UUID of the entity it was sent against. tick looks the entity up
     * again on every call, because it may have died, unloaded or changed level.
     */
    private static final Map<UUID, UUID> SILVERFISH_TARGETS = new ConcurrentHashMap<>();
    /**
     * Holds the game time at spawn, which tick compares with silverfishLifetimeTicks. A silverfish
     * with no entry here never expires by age.
     */
    private static final Map<UUID, Long> SILVERFISH_SPAWN_TICKS = new ConcurrentHashMap<>();

    /**
     * Runs only on the server and only for a non-null attacker. Each call rolls the activation
     * chance once and, on success, spawns the whole group against the resolved target.
     */
    public static void onPlayerAttacked(Player player, LivingEntity attacker) {
        if (player.level().isClientSide() || attacker == null) {
            return;
        }

        ParasiteHiveBase.Stats config = ParasiteHiveBase.INSTANCE.getTrinketConfig();
        if (!config.isEnable) {
            return;
        }

        // chanceToActivate is a percentage. With 25, a roll of 0.3 gives 30 > 25 and stops, while
        // 0.2 gives 20 and proceeds, so about a quarter of calls activate.
        if (player.getRandom().nextFloat() * 100.0f > config.chanceToActivate) {
            return;
        }

        // Resolves to null when the attacker is the player, a parasite, or something the player
        // owns, so the swarm is never sent against its owner's side.
        LivingEntity target = resolveActualTarget(player, attacker);
        if (target == null || target == player || !target.isAlive() || target.isRemoved() || target.isSpectator()) {
            return;
        }

        // The cast holds because client-side calls returned above.
        ServerLevel level = (ServerLevel) player.level();
        // One timestamp is shared by the whole group, so all of them expire on the same tick.
        long currentGameTime = level.getGameTime();

        // Gives an inclusive range from min to max. With min 2 and max 4, nextInt(3) yields 0 to
        // 2, so 2 to 4 spawn. If max is below min, the Math.max guard turns it into nextInt(1), so
        // exactly min spawn.
        int countToSpawn = config.minSilverfish
                + level.getRandom().nextInt(Math.max(1, config.maxSilverfish - config.minSilverfish + 1));

        for (int spawnIndex = 0; spawnIndex < countToSpawn; spawnIndex++) {
            Silverfish silverfish = EntityType.SILVERFISH.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
            // A failed create skips that slot, so fewer than countToSpawn may appear.
            if (silverfish == null) {
                continue;
            }

            // Picks a random point on a ring 0.8 to 2.0 blocks from the player horizontally, 0.1
            // above their feet.
            double angle = level.getRandom().nextDouble() * Math.PI * 2.0;
            double distance = 0.8 + level.getRandom().nextDouble() * 1.2;
            double spawnX = player.getX() + Math.cos(angle) * distance;
            double spawnZ = player.getZ() + Math.sin(angle) * distance;
            double spawnY = player.getY() + 0.1;

            silverfish.setPos(spawnX, spawnY, spawnZ);

            AttributeInstance damageAttribute = silverfish.getAttribute(Attributes.ATTACK_DAMAGE);
            if (damageAttribute != null) {
                // Damage comes from config, while movement speed below is fixed at 0.35 whatever
                // the config says. An attribute the entity lacks is simply skipped.
                damageAttribute.setBaseValue(config.silverfishDamage);
            }

            AttributeInstance speedAttribute = silverfish.getAttribute(Attributes.MOVEMENT_SPEED);
            if (speedAttribute != null) {
                speedAttribute.setBaseValue(0.35D);
            }

            // Drop vanilla behaviour, keeping only the basic movement goals
            silverfish.targetSelector.removeAllGoals(goal -> true);
            silverfish.goalSelector.removeAllGoals(goal -> !(goal instanceof FloatGoal)
                    && !(goal instanceof ClimbOnTopOfPowderSnowGoal));
            silverfish.goalSelector.addGoal(1, new FloatGoal(silverfish));
            // Melee attack at 1.4 speed. The true flag keeps it chasing the target even when the
            // target is out of sight.
            silverfish.goalSelector.addGoal(2, new MeleeAttackGoal(silverfish, 1.4D, true));

            // Target and path are set before the entity is added, so it heads for the attacker
            // from its first tick.
            silverfish.setTarget(target);
            silverfish.getNavigation().moveTo(target, 1.4D);

            // Registered in all four stores before addFreshEntity, so tick and the damage callback
            // already recognise it once it exists in the level.
            PARASITE_SILVERFISH.add(silverfish.getUUID());
            SILVERFISH_OWNERS.put(silverfish.getUUID(), player.getUUID());
            SILVERFISH_TARGETS.put(silverfish.getUUID(), target.getUUID());
            SILVERFISH_SPAWN_TICKS.put(silverfish.getUUID(), currentGameTime);

            level.sendParticles(ParticleTypes.POOF, spawnX, spawnY + 0.2, spawnZ, 5, 0.15, 0.15, 0.15, 0.05);
            level.playSound(
                    null,
                    silverfish.blockPosition(),
                    SoundEvents.SILVERFISH_HURT,
                    SoundSource.HOSTILE,
                    0.7f,
                    1.2f
            );

            level.addFreshEntity(silverfish);
        }
    }

    /**
     * Called when a parasite deals damage. It is removed on that hit, so each parasite strikes
     * once. Entities that are not in a ServerLevel are ignored.
     */
    public static void onParasiteSilverfishAttack(Silverfish silverfish) {
        if (silverfish.level() instanceof ServerLevel level) {
            vanishSilverfish(level, silverfish);
        }
    }

    /**
     * Null-safe membership check by UUID.
     */
    public static boolean isParasiteSilverfish(Entity entity) {
        if (entity == null) {
            return false;
        }
        return PARASITE_SILVERFISH.contains(entity.getUUID());
    }

    /**
     * True only when the stored owner UUID of this silverfish equals the entity's UUID. An unknown
     * silverfish or a null argument gives false.
     */
    public static boolean isOwner(Silverfish silverfish, Entity entity) {
        if (silverfish == null || entity == null) {
            return false;
        }

        UUID ownerUUID = SILVERFISH_OWNERS.get(silverfish.getUUID());
        return ownerUUID != null && ownerUUID.equals(entity.getUUID());
    }

    /**
     * Drives only the calling player's swarm and ignores entities that are not server players. A
     * disabled config clears every parasite the player owns, in any level.
     */
    public static void tick(LivingEntity entity) {
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }

        ParasiteHiveBase.Stats config = ParasiteHiveBase.INSTANCE.getTrinketConfig();
        if (!config.isEnable) {
            vanishOwnedSilverfish(player.getUUID(), player.level().getServer());
            return;
        }

        ServerLevel level = (ServerLevel) player.level();
        long currentGameTime = level.getGameTime();

        // ambientSoundChance is compared with a 0 to 1 roll, unlike the percentage used for
        // activation. A value of 0.01 plays roughly once per hundred calls.
        if (player.getRandom().nextFloat() < config.ambientSoundChance) {
            level.playSound(
                    null,
                    player.getX(),
                    player.getY(),
                    player.getZ(),
                    SoundEvents.SILVERFISH_AMBIENT,
                    SoundSource.PLAYERS,
                    0.6f,
                    0.8f + player.getRandom().nextFloat() * 0.4f
            );
        }

        // Visits every owner's entries and filters them by UUID. The concurrent map allows entries
        // to be removed during the loop, both through the iterator and through forgetSilverfish.
        Iterator<Map.Entry<UUID, UUID>> iterator = SILVERFISH_OWNERS.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<UUID, UUID> entry = iterator.next();

            if (!entry.getValue().equals(player.getUUID())) {
                continue;
            }

            UUID silverfishUUID = entry.getKey();
            Entity silverfishEntity = level.getEntity(silverfishUUID);

            // Entities gone from this level are dropped from every store without effects; one the
            // owner left alive in another dimension is vanished there first.
            if (!(silverfishEntity instanceof Silverfish silverfish) || !silverfish.isAlive() || silverfish.isRemoved()) {
                vanishInAnyLevel(level.getServer(), silverfishUUID);
                iterator.remove();
                PARASITE_SILVERFISH.remove(silverfishUUID);
                SILVERFISH_TARGETS.remove(silverfishUUID);
                SILVERFISH_SPAWN_TICKS.remove(silverfishUUID);
                continue;
            }

            Long spawnTick = SILVERFISH_SPAWN_TICKS.get(silverfishUUID);
            // The comparison is strict. With spawn 1000 and lifetime 200, the parasite survives at
            // 1200 and goes at 1201.
            boolean isExpired = spawnTick != null && currentGameTime - spawnTick > config.silverfishLifetimeTicks;

            UUID targetUUID = SILVERFISH_TARGETS.get(silverfishUUID);
            Entity targetEntity = targetUUID != null ? level.getEntity(targetUUID) : null;

            // The target must be a living, present entity in the same level and within 64 blocks
            // of the owner, checked as a squared distance against 4096.
            boolean hasInvalidTarget = !(targetEntity instanceof LivingEntity livingTarget)
                    || !livingTarget.isAlive()
                    || livingTarget.isRemoved()
                    || livingTarget.level() != level
                    || livingTarget.distanceToSqr(player) > 64.0 * 64.0;

            if (isExpired || hasInvalidTarget) {
                // vanishSilverfish already forgets this UUID from every store. iterator.remove
                // clears the same owner entry through the loop's own view.
                vanishSilverfish(level, silverfish);
                iterator.remove();
                continue;
            }

            LivingEntity target = (LivingEntity) targetEntity;

            // Re-applies the stored target whenever the silverfish's current target differs from
            // it, for example after vanilla AI switched it to the owner or cleared it.
            if (silverfish.getTarget() == player || silverfish.getTarget() == null || silverfish.getTarget() != target) {
                silverfish.setTarget(target);
            }

            // Contact means the silverfish's box, grown by 0.75 horizontally and 0.5 vertically,
            // touches the target's box, or the two are within 2 blocks (4.0 squared).
            boolean inMeleeRange = silverfish.getBoundingBox().inflate(0.75, 0.5, 0.75).intersects(target.getBoundingBox())
                    || silverfish.distanceToSqr(target) <= 4.0;

            if (inMeleeRange) {
                // Lands one hit, then vanishes the parasite unless the hit already removed it. The
                // owner entry is dropped in both cases.
                silverfish.doHurtTarget(level, target);

                if (!silverfish.isRemoved()) {
                    vanishSilverfish(level, silverfish);
                }

                iterator.remove();
                continue;
            }

            // Repaths every fifth tick of the silverfish's age, or as soon as its current path is
            // finished.
            if (silverfish.tickCount % 5 == 0 || silverfish.getNavigation().isDone()) {
                silverfish.getNavigation().moveTo(target, 1.4D);
            }

            // Within 3 blocks (9.0 squared) and on the ground, a lunge is added to the current
            // motion: 0.35 horizontally toward the target plus 0.15 upward. A target due east
            // therefore adds +0.35 to x.
            if (silverfish.distanceToSqr(target) <= 9.0 && silverfish.onGround()) {
                Vec3 directionToTarget = target.position()
                        .subtract(silverfish.position())
                        .normalize()
                        .scale(0.35D);

                silverfish.setDeltaMovement(
                        silverfish.getDeltaMovement().add(directionToTarget.x, 0.15D, directionToTarget.z)
                );
            }
        }
    }

    /**
     * Vanishes every parasite of this owner, in any level, once the owner's tick no longer drives
     * them: the owner left, took the trinket off or has it disabled.
     */
    public static void vanishOwnedSilverfish(UUID ownerUUID, MinecraftServer server) {
        // The concurrent map's forEach tolerates forgetSilverfish removing the entry being
        // visited.
        SILVERFISH_OWNERS.forEach((silverfishUUID, owner) -> {
            if (owner.equals(ownerUUID)) {
                vanishInAnyLevel(server, silverfishUUID);
                forgetSilverfish(silverfishUUID);
            }
        });
    }

    /**
     * Searches every level because the owner's level may not hold the entity. Only a living
     * silverfish is vanished, and clearing the stores is left to the caller.
     */
    private static void vanishInAnyLevel(MinecraftServer server, UUID silverfishUUID) {
        for (ServerLevel level : server.getAllLevels()) {
            if (level.getEntity(silverfishUUID) instanceof Silverfish silverfish && silverfish.isAlive()) {
                vanishSilverfish(level, silverfish);
            }
        }
    }

    /**
     * Clears one UUID from all four stores without touching the entity.
     */
    private static void forgetSilverfish(UUID silverfishUUID) {
        PARASITE_SILVERFISH.remove(silverfishUUID);
        SILVERFISH_OWNERS.remove(silverfishUUID);
        SILVERFISH_TARGETS.remove(silverfishUUID);
        SILVERFISH_SPAWN_TICKS.remove(silverfishUUID);
    }

    private static void vanishSilverfish(ServerLevel level, Silverfish silverfish) {
        // An entity that is already removed gets no effects and is not forgotten here, so repeated
        // calls for the same silverfish do nothing.
        if (silverfish.isRemoved()) {
            return;
        }

        // Forgotten before the effects and discard, so later lookups no longer count it as a
        // parasite.
        forgetSilverfish(silverfish.getUUID());

        level.sendParticles(
                ParticleTypes.POOF,
                silverfish.getX(),
                silverfish.getY() + 0.2,
                silverfish.getZ(),
                8,
                0.2,
                0.2,
                0.2,
                0.05
        );

        level.playSound(
                null,
                silverfish.blockPosition(),
                SoundEvents.SILVERFISH_DEATH,
                SoundSource.HOSTILE,
                0.9f,
                1.2f
        );

        // discard removes the entity outright instead of killing it.
        silverfish.discard();
    }

    /**
     * Returns the attacker unless it is the player, a parasite, or an OwnableEntity or
     * TraceableEntity whose owner is this player. Returning null cancels the spawn.
     */
    private static LivingEntity resolveActualTarget(Player player, LivingEntity attacker) {
        if (attacker == null || attacker == player) {
            return null;
        }

        if (isParasiteSilverfish(attacker)) {
            return null;
        }

        if (attacker instanceof OwnableEntity ownable && ownable.getOwner() == player) {
            return null;
        }

        if (attacker instanceof TraceableEntity traceable && traceable.getOwner() == player) {
            return null;
        }

        return attacker;
    }
}
