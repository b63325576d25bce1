// Stand-in for Minecraft's traceable entity (a projectile's shooter).
package net.minecraft.world.entity;

public interface TraceableEntity {
    Entity getOwner();
}
