/*
 * Marks a player's contact with water or lava as an allowed fluid collision when they wear the
 * matching curio and pass a shared gate on falling, item use and crouching. Both handlers receive
 * every LivingFluidCollisionEvent independently: one acts only on water with NELUMBO, the other
 * only on lava with DARK_NELUMBO.
 */
package com.misavo.nameless_trinkets.utils;

import be.florens.expandability.api.forge.LivingFluidCollisionEvent;

import com.misavo.nameless_trinkets.init.ModItemsExpand;

import java.util.Optional;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

public class ExpandEventHandler {


    @SubscribeEvent
    public static void onFluidCollision(LivingFluidCollisionEvent event) {
        if (event.getEntity() instanceof final Player wearer) {
            // The gate needs fallDistance below 6.0F, with isUsingItem and isCrouching both false;
            // at exactly 6.0F this handler does nothing.
            if (wearer.fallDistance < 6.0F && !wearer.isUsingItem() && !wearer.isCrouching() && event.getFluidState().is(FluidTags.WATER)) {
                // Only whether the Optional holds a slot matters; the found SlotResult itself is
                // never read.
                Optional<SlotResult> slotResult = CuriosApi.getCuriosHelper().findFirstCurio(wearer, ModItemsExpand.NELUMBO.get());
                if (slotResult.isPresent()) {
                    // When no curio is found, the result is left unchanged rather than denied, so
                    // any other outcome stands.
                    event.setResult(LivingFluidCollisionEvent.Result.ALLOW);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onFluidCollisionLava(LivingFluidCollisionEvent event) {
        if (event.getEntity() instanceof final Player wearer) {
            // Same gate as onFluidCollision, but keyed on tag LAVA and the DARK_NELUMBO curio.
            if (wearer.fallDistance < 6.0F && !wearer.isUsingItem() && !wearer.isCrouching() && event.getFluidState().is(FluidTags.LAVA)) {
                // Any equipped curio slot holding DARK_NELUMBO satisfies this check.
                Optional<SlotResult> slotResult = CuriosApi.getCuriosHelper().findFirstCurio(wearer, ModItemsExpand.DARK_NELUMBO.get());
                if (slotResult.isPresent()) {
                    event.setResult(LivingFluidCollisionEvent.Result.ALLOW);
                }
            }
        }
    }

}
