/*
 * Sets the player's field of view value to 1.0 when the config's disable-FOV option is on and any
 * of four listed trinkets is equipped; otherwise the incoming value passes through.
 */
package com.misavo.nameless_trinkets.events;

import com.misavo.nameless_trinkets.config.common.CommonConfigManager;
import com.misavo.nameless_trinkets.init.ModItems;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.slot.SlotEntryReference;

import java.util.List;

import net.minecraft.world.entity.player.Player;

public class FOVHandler {

    /**
     * Each early return gives back originalFov unchanged, and only the last line overrides it.
     */
    public static float onFOVUpdate(Player entityPlayer, float originalFov) {
        // With the option off, no accessory lookup happens at all.
        if (!CommonConfigManager.getConfig().isDisableFOV()) {
            return originalFov;
        }
        AccessoriesCapability accessories = AccessoriesCapability.get(entityPlayer);
        // A player with no accessories capability gets no override.
        if (accessories == null) {
            return originalFov;
        }
        List<SlotEntryReference> crackedCrownEquipped = accessories.getEquipped(ModItems.CRACKED_CROWN.get());
        List<SlotEntryReference> godsCrownEquipped = accessories.getEquipped(ModItems.GODS_CROWN.get());
        List<SlotEntryReference> scarabAmuletEquipped = accessories.getEquipped(ModItems.SCARAB_AMULET.get());
        List<SlotEntryReference> speedForceEquipped = accessories.getEquipped(ModItems.SPEED_FORCE.get());
        // One equipped item from any of the four lists is enough: wearing only the scarab amulet
        // still yields 1.0F.
        if (crackedCrownEquipped.isEmpty() && godsCrownEquipped.isEmpty() && scarabAmuletEquipped.isEmpty() && speedForceEquipped.isEmpty()) {
            return originalFov;
        }
        // A speed-changing trinket is worn: keep the FOV at its neutral value
        return 1.0F;
    }
}
