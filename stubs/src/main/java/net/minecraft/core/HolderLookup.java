// Stand-in for Minecraft's registry look-up used by data generation.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
