// Stand-in for Minecraft's path navigation: keeps where it was sent; nothing walks.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    private Entity destination;

    public boolean moveTo(Entity entity, double speed) {
        destination = entity;
        return true;
    }

    /**
     * Stays false after any moveTo.
     */
    public boolean isDone() {
        return destination == null;
    }
}
