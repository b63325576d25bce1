// Stand-in for Fabric's world render context: the frame's camera and timer.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;

public record WorldRenderContext(Camera camera, DeltaTracker tickCounter) {
}
