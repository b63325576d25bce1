// Stand-in for the debug gizmo collector: records each cuboid asked for, in order.
package net.minecraft.gizmos;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Gizmos {
    public static final List<Cuboid> DRAWN = new ArrayList<>();

    public static void cuboid(AABB box, GizmoStyle style) {
        DRAWN.add(new Cuboid(box, style));
    }

    public record Cuboid(AABB box, GizmoStyle style) {
    }
}
