// Stand-in for Minecraft's tag key.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public record TagKey(Identifier location) {
}
