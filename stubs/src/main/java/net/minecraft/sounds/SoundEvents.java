// Stand-in for Minecraft's sound events.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    /**
     * Holder.direct wraps the value here, unlike Minecraft, whose field is a registered holder
     * reference.
     */
    public static final Holder<SoundEvent> RESPAWN_ANCHOR_DEPLETE = Holder.direct(new SoundEvent("block.respawn_anchor.deplete"));
    public static final SoundEvent END_PORTAL_SPAWN = new SoundEvent("block.end_portal.spawn");
    public static final SoundEvent BELL_BLOCK = new SoundEvent("block.bell.use");
    public static final SoundEvent PORTAL_TRIGGER = new SoundEvent("block.portal.trigger");
    public static final SoundEvent ELYTRA_FLYING = new SoundEvent("item.elytra.flying");
    public static final SoundEvent BEACON_DEACTIVATE = new SoundEvent("block.beacon.deactivate");
    public static final SoundEvent BEACON_POWER_SELECT = new SoundEvent("block.beacon.power_select");
    public static final SoundEvent ENCHANTMENT_TABLE_USE = new SoundEvent("block.enchantment_table.use");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent("block.amethyst_block.chime");
    public static final SoundEvent AMETHYST_BLOCK_RESONATE = new SoundEvent("block.amethyst_block.resonate");
    public static final SoundEvent GLASS_BREAK = new SoundEvent("block.glass.break");
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent("entity.player.levelup");
    public static final SoundEvent SILVERFISH_AMBIENT = new SoundEvent("entity.silverfish.ambient");
    public static final SoundEvent SILVERFISH_HURT = new SoundEvent("entity.silverfish.hurt");
    public static final SoundEvent SILVERFISH_DEATH = new SoundEvent("entity.silverfish.death");
}
