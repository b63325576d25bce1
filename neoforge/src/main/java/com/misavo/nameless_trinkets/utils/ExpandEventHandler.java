package com.misavo.nameless_trinkets.utils;

import be.florens.expandability.api.forge.LivingFluidCollisionEvent;

import com.misavo.nameless_trinkets.init.ModItemsExpand;

import java.util.Optional;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Static handlers for the fluid collision event; each only sets ALLOW and never denies, so without
 * a match the result stays as other listeners left it.
 */
public class ExpandEventHandler {


    @SubscribeEvent
    public static void onFluidCollision(LivingFluidCollisionEvent event) {
        if (event.getEntity() instanceof final Player wearer) {
            // The gate needs f_19789_ below 6.0F, with m_6117_ and m_6047_ both false; at exactly
            // 6.0F this handler does nothing.
            if (wearer.f_19789_ < 6.0F && !wearer.m_6117_() && !wearer.m_6047_() && event.getFluidState().m_205070_(FluidTags.f_13131_)) {
                Optional<SlotResult> slotResult = CuriosApi.getCuriosHelper().findFirstCurio(wearer, ModItemsExpand.NELUMBO.get());
                if (slotResult.isPresent()) {
                    event.setResult(Event.Result.ALLOW);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onFluidCollisionLava(LivingFluidCollisionEvent event) {
        if (event.getEntity() instanceof final Player wearer) {
            // Same gate as onFluidCollision, but keyed on tag f_13132_ and the DARK_NELUMBO curio.
            if (wearer.f_19789_ < 6.0F && !wearer.m_6117_() && !wearer.m_6047_() && event.getFluidState().m_205070_(FluidTags.f_13132_)) {
                Optional<SlotResult> slotResult = CuriosApi.getCuriosHelper().findFirstCurio(wearer, ModItemsExpand.DARK_NELUMBO.get());
                if (slotResult.isPresent()) {
                    event.setResult(Event.Result.ALLOW);
                }
            }
        }
    }

}
