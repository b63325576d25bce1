/*
 * Connects two NeoForge entity events to SigilOfBaphometHandler, acting only when the player
 * involved has the sigil equipped.
 */
package com.misavo.nameless_trinkets.events;

import com.misavo.nameless_trinkets.init.ModItems;
import com.misavo.nameless_trinkets.util.TrinketUtils;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "nameless_trinkets")
public class SigilOfBaphometEvents {

    /**
     * Credits the kill to the entity behind the damage source, the killer rather than the victim,
     * and passes the equipped stack to the handler.
     */
    @SubscribeEvent
    public static void handleSigilKillCount(LivingDeathEvent event) {
        if (!(event.getSource().getEntity() instanceof Player player)) return;

        ItemStack stack = TrinketUtils.getEquippedTrinket(player, ModItems.SIGIL_OF_BAPHOMET.get());
        if (stack.isEmpty()) return;

        SigilOfBaphometHandler.handleSigilKillCount(stack);
    }

    /**
     * The handler's answer sets the cancel flag directly, so a false result also clears a
     * cancellation made by an earlier listener.
     */
    @SubscribeEvent
    public static void grantSigilImmunityOnDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        ItemStack stack = TrinketUtils.getEquippedTrinket(player, ModItems.SIGIL_OF_BAPHOMET.get());
        if (stack.isEmpty()) return;

        boolean shouldCancel = SigilOfBaphometHandler.grantSigilImmunityOnDamage(player, stack);
        event.setCanceled(shouldCancel);
    }
}
