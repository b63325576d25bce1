// Stand-in for a debug gizmo's style: stroke colour and width, and fill colour.
package net.minecraft.gizmos;

public record GizmoStyle(int stroke, float strokeWidth, int fill) {
    public static GizmoStyle strokeAndFill(int stroke, float strokeWidth, int fill) {
        return new GizmoStyle(stroke, strokeWidth, fill);
    }

    public static GizmoStyle stroke(int stroke, float strokeWidth) {
        return new GizmoStyle(stroke, strokeWidth, 0);
    }
}
