/*
 * Adds a listener to the shared damage callback that runs two independent checks on each event.
 * When a player with Eclipse Ashes equipped is damaged by a living entity, EclipseAshesHandler
 * reacts to that attacker using the first equipped stack. When the damage comes from a wolf that
 * the handler reports as phantom, that attack is passed to the handler too. The amount is always
 * returned unchanged.
 */
package com.misavo.nameless_trinkets.events;

import com.misavo.nameless_trinkets.init.ModEvents;
import com.misavo.nameless_trinkets.init.ModItems;
import com.misavo.nameless_trinkets.util.TrinketUtils;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.player.Player;

public class EclipseAshesEvents {
    public static void register() {

        ModEvents.DamageModifyCallback.EVENT.register((targetEntity, damageSource, amount) -> {
            if (targetEntity instanceof Player player) {
                var stack = TrinketUtils.getEquippedTrinket(player, ModItems.ECLIPSE_ASHES.get());
                if (!stack.isEmpty() && damageSource.getEntity() instanceof LivingEntity attacker) {
                    EclipseAshesHandler.onPlayerAttacked(player, attacker, stack.getFirst().stack());
                }
            }

            if (damageSource.getEntity() instanceof Wolf wolf && EclipseAshesHandler.isPhantomWolf(wolf)) {
                EclipseAshesHandler.onPhantomWolfAttack(wolf, targetEntity);
            }


            return amount;
        });
    }
}
