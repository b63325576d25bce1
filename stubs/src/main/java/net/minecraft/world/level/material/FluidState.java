// Stand-in for Minecraft's fluid state: the fluid tag it belongs to.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(TagKey tag) {
    public boolean is(TagKey other) {
        return tag.equals(other);
    }
}
