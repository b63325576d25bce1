package com.misavo.nameless_trinkets.events;

import com.misavo.nameless_trinkets.items.trinkets.EclipseAshesBase;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Phantom wolves: on a chance, a hit from a living attacker summons a wolf tamed to the wearer
 * that chases that attacker, strikes once and vanishes, or vanishes when its lifetime ends or its
 * target is gone.
 */
public class EclipseAshesHandler {
    /**
     * One entry per phantom wolf, keyed by its UUID, so removing the key drops all its state.
     */
    private static final Map<UUID, PhantomWolf> PHANTOM_WOLVES = new ConcurrentHashMap<>();

    /**
     * Holds UUIDs rather than entities. spawnTick is the level game time at summoning and is
     * compared against wolfLifetimeTicks.
     */
    private record PhantomWolf(UUID owner, UUID target, long spawnTick) {
    }

    /**
     * Server only. Nothing happens unless the stack holds Eclipse Ashes and that item's config is
     * enabled.
     */
    public static void onPlayerAttacked(Player player, LivingEntity attacker, ItemStack stack) {
        if (player.level().isClientSide() || !(stack.getItem() instanceof EclipseAshesBase ashes)) {
            return;
        }
        EclipseAshesBase.Stats config = ashes.getTrinketConfig();
        // chanceToActivate is a percentage, rolled once per hit.
        if (!config.isEnable || player.getRandom().nextFloat() * 100.0f > config.chanceToActivate) {
            return;
        }
        // Never the wearer, a phantom wolf, or anything the wearer owns.
        if (attacker == player || !attacker.isAlive() || isPhantomWolf(attacker)
                || attacker instanceof OwnableEntity ownable && ownable.getOwner() == player) {
            return;
        }

        ServerLevel level = (ServerLevel) player.level();
        Wolf wolf = EntityType.WOLF.create(level, EntitySpawnReason.MOB_SUMMONED);
        if (wolf == null) {
            return;
        }
        double angle = level.getRandom().nextDouble() * Math.PI * 2.0;
        // Placed 1.5 blocks from the wearer at a random angle, 0.1 above their feet.
        wolf.setPos(player.getX() + Math.cos(angle) * 1.5, player.getY() + 0.1, player.getZ() + Math.sin(angle) * 1.5);
        // Tamed to the wearer, so it never turns on its owner.
        wolf.tame(player);
        wolf.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(config.wolfDamage);
        // All targeting goals are cleared so the wolf keeps the given target; only a melee goal is
        // added back.
        wolf.targetSelector.removeAllGoals(goal -> true);
        wolf.goalSelector.addGoal(1, new MeleeAttackGoal(wolf, 1.4D, true));
        wolf.setTarget(attacker);

        // Recorded before addFreshEntity, so the wolf is already known as a phantom when it enters
        // the world.
        PHANTOM_WOLVES.put(wolf.getUUID(), new PhantomWolf(player.getUUID(), attacker.getUUID(), level.getGameTime()));
        level.sendParticles(ParticleTypes.POOF, wolf.getX(), wolf.getY() + 0.2, wolf.getZ(), 8, 0.2, 0.2, 0.2, 0.05);
        level.addFreshEntity(wolf);
    }

    public static boolean isPhantomWolf(Entity entity) {
        return entity != null && PHANTOM_WOLVES.containsKey(entity.getUUID());
    }

    /** A phantom wolf lands one blow, then vanishes. */
    public static void onPhantomWolfAttack(Wolf wolf, LivingEntity target) {
        if (wolf.level() instanceof ServerLevel level) {
            vanish(level, wolf);
        }
    }

    /**
     * Per-wearer tick: drives the wolves this wearer owns, ending those expired or without a
     * living target within 64 blocks, and striking once within 2 blocks.
     */
    public static void tick(LivingEntity entity, ItemStack stack) {
        if (!(entity instanceof ServerPlayer player) || !(stack.getItem() instanceof EclipseAshesBase ashes)) {
            return;
        }
        EclipseAshesBase.Stats config = ashes.getTrinketConfig();
        if (!config.isEnable) {
            return;
        }
        ServerLevel level = player.level();
        // ConcurrentHashMap allows entries to be removed, both here and in vanish, while forEach
        // runs.
        PHANTOM_WOLVES.forEach((uuid, phantom) -> {
            if (!phantom.owner().equals(player.getUUID())) {
                return;
            }
            // A wolf not found alive in the wearer's level is forgotten without particles.
            if (!(level.getEntity(uuid) instanceof Wolf wolf) || !wolf.isAlive()) {
                PHANTOM_WOLVES.remove(uuid);
                return;
            }
            // Example: with a lifetime of 200 ticks and a spawn at tick 1000, the wolf ends from
            // tick 1201.
            boolean expired = level.getGameTime() - phantom.spawnTick() > config.wolfLifetimeTicks;
            if (expired || !(level.getEntity(phantom.target()) instanceof LivingEntity target) || !target.isAlive()
                    || target.distanceToSqr(player) > 64.0 * 64.0) {
                vanish(level, wolf);
                return;
            }
            wolf.setTarget(target);
            if (wolf.distanceToSqr(target) <= 4.0) {
                wolf.doHurtTarget(level, target);
                vanish(level, wolf);
            } else {
                wolf.getNavigation().moveTo(target, 1.4D);
            }
        });
    }

    private static void vanish(ServerLevel level, Wolf wolf) {
        if (PHANTOM_WOLVES.remove(wolf.getUUID()) != null) {
            level.sendParticles(ParticleTypes.POOF, wolf.getX(), wolf.getY() + 0.2, wolf.getZ(), 8, 0.2, 0.2, 0.2, 0.05);
        }
        // Discarded even when it is no longer tracked; particles appear only when an entry was
        // actually removed.
        wolf.discard();
    }
}
