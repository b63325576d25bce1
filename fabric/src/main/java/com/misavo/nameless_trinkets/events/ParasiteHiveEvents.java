/*
 * Connects ParasiteHiveHandler to Fabric events. A player with the Parasite Hive equipped who
 * takes damage from a living entity triggers onPlayerAttacked. Damage dealt by a parasite
 * silverfish becomes zero when it hits its own owner or another parasite. Otherwise the damage
 * passes through unchanged and the silverfish is vanished.
 */
package com.misavo.nameless_trinkets.events;

import com.misavo.nameless_trinkets.init.ModEvents;
import com.misavo.nameless_trinkets.init.ModItems;
import com.misavo.nameless_trinkets.util.TrinketUtils;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.player.Player;

public class ParasiteHiveEvents {
    public static void register() {
        ModEvents.DamageModifyCallback.EVENT.register((targetEntity, damageSource, amount) -> {
            if (targetEntity instanceof Player player) {
                var stacks = TrinketUtils.getEquippedTrinket(player, ModItems.PARASITE_HIVE.get());
                if (!stacks.isEmpty() && damageSource.getEntity() instanceof LivingEntity attacker) {
                    // A parasite attacker also reaches this call, but the handler resolves it to
                    // no target, so nothing spawns.
                    ParasiteHiveHandler.onPlayerAttacked(player, attacker);
                }
            }

            if (damageSource.getEntity() instanceof Silverfish silverfish && ParasiteHiveHandler.isParasiteSilverfish(silverfish)) {
                // Friendly hits return before onParasiteSilverfishAttack, so touching the owner or
                // another parasite does not use up the silverfish.
                if (ParasiteHiveHandler.isOwner(silverfish, targetEntity) || ParasiteHiveHandler.isParasiteSilverfish(targetEntity)) {
                    return 0.0f;
                }
                ParasiteHiveHandler.onParasiteSilverfishAttack(silverfish);
            }

            return amount;
        });

        // The owner's tick stops on disconnect, so the swarm vanishes with the connection.
        ServerPlayConnectionEvents.DISCONNECT.register(
                (handler, server) -> ParasiteHiveHandler.vanishOwnedSilverfish(handler.player.getUUID(), server));
    }
}
