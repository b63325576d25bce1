/*
 * Drives a timed full-screen post effect and an in-world outline that follow the client level's
 * tick-rate state. updateFrame polls the tick rate each frame and picks a mode: frozen is 1,
 * faster than 25 is 2, slower than 15 is 3. A mode change goes through setEffect, which restarts
 * the expansion clock and installs that mode's post chain on the game renderer. updateFrame then
 * writes a per-frame uniform block into the chain's first pass, and render3DWorldWave draws
 * growing or shrinking cuboids in third person. All methods share the static mode, start times and
 * reversing flag.
 */
package com.misavo.nameless_trinkets.client;

import com.misavo.nameless_trinkets.NamelessTrinkets;
import com.misavo.nameless_trinkets.mixin.client.GameRendererAccessor;
import com.misavo.nameless_trinkets.mixin.client.PostChainAccessor;
import com.misavo.nameless_trinkets.mixin.client.PostPassAccessor;
import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.TickRateManager;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ClientTemporalShaderHelper {

    /**
     * Milliseconds for the effect to grow from nothing to full size; the collapse after it uses
     * COLLAPSE_DURATION_MS.
     */
    public static final long EXPANSION_DURATION_MS = 2500;
    public static final long COLLAPSE_DURATION_MS = 1600;

    private static final Identifier SHADER_DESATURATE = Identifier.fromNamespaceAndPath("nameless_trinkets", "desaturate");
    private static final Identifier SHADER_VIBRANT = Identifier.fromNamespaceAndPath("nameless_trinkets", "vibrant");
    private static final Identifier SHADER_PALE = Identifier.fromNamespaceAndPath("nameless_trinkets", "pale");

    /**
     * Target set passed to getPostChain when looking up the chain whose first pass receives the
     * uniform block.
     */
    private static final Set<Identifier> MAIN_TARGETS = Set.of(PostChain.MAIN_TARGET_ID);

    /**
     * Largest radius the wave reaches, in blocks. It is also the camera distance past which the
     * shader's screen-space border is used.
     */
    private static final double MAX_WORLD_RADIUS = 64.0;

    // 8 floats / 32 bytes, including the wave color.
    private static final ByteBuffer UBO_BUFFER = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder());

    /**
     * 0 means no effect; 1, 2 and 3 select the shader and colours through the two mode switches
     * below.
     */
    private static int currentMode = 0;
    private static long activationStartTime = 0;

    private static boolean isReversing = false;
    private static long reverseStartTime = 0;

    /**
     * Created on first upload and created again if it has been closed; otherwise it is rewritten
     * in place every frame.
     */
    private static GpuBuffer dynamicSquareBuffer = null;

    private static final ModeVisuals VISUALS_TIME_STOP = new ModeVisuals(
            1.0f, 0.9f, 0.35f,
            ARGB.color(255, 255, 230, 90), // stroke base
            ARGB.color(255, 255, 217, 76), // fill base
            ARGB.color(255, 255, 242, 153) // inner stroke base
    );

    private static final ModeVisuals VISUALS_ACCELERATION = new ModeVisuals(
            0.20f, 0.95f, 1.0f,
            ARGB.color(255, 51, 242, 255), // stroke base
            ARGB.color(255, 25, 230, 255), // fill base
            ARGB.color(255, 102, 255, 255) // inner stroke base
    );

    private static final ModeVisuals VISUALS_DILATION = new ModeVisuals(
            1.0f, 0.35f, 0.45f,
            ARGB.color(255, 255, 90, 115), // stroke base
            ARGB.color(255, 242, 64, 102), // fill base
            ARGB.color(255, 255, 140, 178) // inner stroke base
    );

    public static boolean isActive() {
        return currentMode != 0;
    }

    /**
     * Returns null for 0 or an unknown mode, which makes setEffect clear the post effect instead
     * of installing one.
     */
    private static Identifier getShaderForMode(int mode) {
        return switch (mode) {
            case 1 -> SHADER_DESATURATE;
            case 2 -> SHADER_VIBRANT;
            case 3 -> SHADER_PALE;
            default -> null;
        };
    }

    /**
     * Unknown modes fall back to the time-stop colours, so callers always get a non-null value.
     */
    private static ModeVisuals getVisualsForMode(int mode) {
        return switch (mode) {
            case 1 -> VISUALS_TIME_STOP;
            case 2 -> VISUALS_ACCELERATION;
            case 3 -> VISUALS_DILATION;
            default -> VISUALS_TIME_STOP;
        };
    }

    /**
     * Clamps t to [0,1] and eases it. For example, 0.5 gives 0.25*(3-1)=0.5 and 0.25 gives
     * 0.0625*2.5=0.15625.
     */
    private static float smoothstep(float t) {
        t = Math.min(1.0f, Math.max(0.0f, t));
        return t * t * (3.0f - 2.0f * t);
    }

    /**
     * Mode and start time change at once on the calling thread, but the renderer is changed later
     * through mc.execute. Any pending collapse is cancelled, so the expansion restarts from zero.
     */
    public static void setEffect(int mode) {
        try {
            Minecraft mc = Minecraft.getInstance();
            if (mc == null) return;
            isReversing = false;

            currentMode = mode;
            activationStartTime = System.currentTimeMillis();

            Identifier targetShader = getShaderForMode(mode);

            mc.execute(() -> {
                try {
                    if (mc.gameRenderer != null) {
                        GameRendererAccessor accessor = (GameRendererAccessor) mc.gameRenderer;
                        if (targetShader != null) {
                            accessor.nameless_trinkets$setPostEffectId(targetShader);
                            accessor.nameless_trinkets$setEffectActive(true);
                        } else {
                            mc.gameRenderer.clearSpectatedEntityPostEffect();
                        }
                    }
                } catch (Throwable t) {
                    NamelessTrinkets.LOG.error("Failed to set temporal post effect: ", t);
                }
            });
        } catch (Throwable t) {
            NamelessTrinkets.LOG.error("Failed to dispatch temporal post effect: ", t);
        }
    }

    public static void triggerReverseEnding() {
        if (currentMode == 0) return;
        isReversing = true;
        reverseStartTime = System.currentTimeMillis();
    }

    public static void updateFrame() {
        Minecraft mc = Minecraft.getInstance();
        if (mc != null && mc.level != null) {
            TickRateManager trm = mc.level.tickRateManager();
            if (trm != null) {
                if (trm.isFrozen()) {
                    // Each branch calls setEffect only on a real mode change, because setEffect
                    // resets activationStartTime and calling it every frame would hold the
                    // expansion at zero.
                    if (currentMode != 1) setEffect(1);
                } else if (trm.tickrate() > 25.0f) {
                    if (currentMode != 2) setEffect(2);
                } else if (trm.tickrate() < 15.0f) {
                    if (currentMode != 3) setEffect(3);
                } else {
                    // Tick rate is back to normal: collapse the effect once it has been shown for a while
                    if (currentMode != 0 && !isReversing) {
                        // The effect must have run 4500 ms, past the 2500 ms expansion, before
                        // normal tick rate starts the collapse.
                        if (System.currentTimeMillis() - activationStartTime > 4500) {
                            triggerReverseEnding();
                        }
                    }
                }
            }
        }

        if (currentMode == 0) return;

        try {
            if (mc.gameRenderer == null) return;
            if (mc.getShaderManager() == null) return;

            Identifier targetShader = getShaderForMode(currentMode);
            if (targetShader == null) return;

            GameRendererAccessor accessor = (GameRendererAccessor) mc.gameRenderer;

            // Installs the post effect again if something else removed or turned it off while a
            // mode is still set.
            if (accessor.nameless_trinkets$getPostEffectId() == null || !accessor.nameless_trinkets$isEffectActive()) {
                accessor.nameless_trinkets$setPostEffectId(targetShader);
                accessor.nameless_trinkets$setEffectActive(true);
            }

            PostChain postChain = mc.getShaderManager().getPostChain(targetShader, MAIN_TARGETS);
            if (postChain == null) return;

            List<PostPass> passes = ((PostChainAccessor) postChain).nameless_trinkets$getPasses();
            if (passes == null || passes.isEmpty()) return;
            PostPass firstPass = passes.get(0);
            Map<String, GpuBuffer> uniforms = ((PostPassAccessor) firstPass).nameless_trinkets$getCustomUniforms();

            if (uniforms == null) return;

            boolean isFirstPerson = mc.options.getCameraType().isFirstPerson();
            Vec3 cameraPos = mc.gameRenderer.mainCamera().position();
            // The player's position is the wave's centre; the camera distance to it decides
            // whether the camera is inside the wave.
            Vec3 center = (mc.player != null) ? mc.player.position() : cameraPos;
            double distToCenter = cameraPos.distanceTo(center);

            float progress;
            float borderWidth;

            if (isReversing) {
                float elapsed = (System.currentTimeMillis() - reverseStartTime) / (float) COLLAPSE_DURATION_MS;
                if (elapsed >= 1.0f) {
                    // At the end of the collapse the mode returns to 0 and the post effect is
                    // removed, and no uniforms are written. From the next frame, both updateFrame
                    // and render3DWorldWave return early.
                    currentMode = 0;
                    isReversing = false;
                    mc.gameRenderer.clearSpectatedEntityPostEffect();
                    return;
                }

                float rawProgress = Math.min(1.0f, Math.max(0.0f, elapsed));
                float reverseScale = 1.0f - smoothstep(rawProgress);
                // For example, 800 ms into the collapse, elapsed is 0.5, so reverseScale is 0.5
                // and the radius is 32 blocks; borderFade 0.5 gives a border of 0.006.
                double currentRadius = reverseScale * MAX_WORLD_RADIUS;

                float borderFade = rawProgress;
                // In first person, or when the camera is farther than 64 blocks from the player,
                // progress follows the eased scale with a fading border. Otherwise the effect is
                // all or nothing, depending on whether the camera is still inside the current
                // radius.
                if (isFirstPerson || distToCenter > MAX_WORLD_RADIUS) {
                    progress = reverseScale;
                    borderWidth = 0.012f * borderFade;
                } else {
                    progress = (distToCenter <= currentRadius) ? 1.0f : 0.0f;
                    borderWidth = 0.0f;
                }
            } else {
                // For example, 1250 ms after activation, elapsed is 0.5, so expandScale is 0.5,
                // the radius is 32 blocks and borderWidth is 0.012*0.5=0.006.
                float elapsed = (System.currentTimeMillis() - activationStartTime) / (float) EXPANSION_DURATION_MS;
                float rawProgress = Math.min(1.0f, Math.max(0.0f, elapsed));
                float expandScale = smoothstep(rawProgress);
                double currentRadius = expandScale * MAX_WORLD_RADIUS;

                float borderFade = 1.0f - rawProgress;
                if (isFirstPerson || distToCenter > MAX_WORLD_RADIUS) {
                    progress = expandScale;
                    borderWidth = (rawProgress >= 1.0f) ? 0.0f : 0.012f * borderFade;
                } else {
                    // Once the expansion has finished, progress stays 1 wherever the camera is.
                    progress = (rawProgress >= 1.0f || distToCenter <= currentRadius) ? 1.0f : 0.0f;
                    borderWidth = 0.0f;
                }
            }

            ModeVisuals visuals = getVisualsForMode(currentMode);

            // The lock covers the whole clear, put, flip and upload sequence, because the shared
            // direct buffer is rewritten on every call.
            synchronized (UBO_BUFFER) {
                UBO_BUFFER.clear();
                UBO_BUFFER.putFloat(progress);            // progress
                UBO_BUFFER.putFloat(borderWidth);         // border width
                UBO_BUFFER.putFloat(0.0f);                // unused
                UBO_BUFFER.putFloat(0.0f);                // unused
                UBO_BUFFER.putFloat(visuals.r);           // wave color r
                UBO_BUFFER.putFloat(visuals.g);           // wave color g
                UBO_BUFFER.putFloat(visuals.b);           // wave color b
                UBO_BUFFER.putFloat(0.0f);                // padding for alignment
                // The flip leaves position 0 and limit 32, so the create or write call reads
                // exactly the eight floats just put.
                UBO_BUFFER.flip();

                if (dynamicSquareBuffer == null || dynamicSquareBuffer.isClosed()) {
                    dynamicSquareBuffer = RenderSystem.getDevice().createBuffer(
                            () -> "Nameless Trinkets SquareConfig",
                            136,
                            UBO_BUFFER
                    );
                } else {
                    RenderSystem.getDevice().createCommandEncoder().writeToBuffer(dynamicSquareBuffer.slice(), UBO_BUFFER);
                }

                // The buffer is stored under the uniform block name SquareConfig in the first
                // pass's custom uniform map, which holds a GpuBuffer per name.
                uniforms.put("SquareConfig", dynamicSquareBuffer);
            }
        } catch (Throwable t) {
            NamelessTrinkets.LOG.error("Failed to update temporal shader frame: ", t);
        }
    }

    /**
     * Draws the wave boundary only in third person and only while an expansion or collapse is in
     * progress. It uses the same timing and smoothstep as updateFrame, so the cuboid matches the
     * shader's radius.
     */
    public static void render3DWorldWave(Camera camera, float deltaPartialTick) {
        if (currentMode == 0) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc == null || mc.player == null || mc.options.getCameraType().isFirstPerson()) return;

        double radius;
        float borderFade;

        if (isReversing) {
            float elapsed = (System.currentTimeMillis() - reverseStartTime) / (float) COLLAPSE_DURATION_MS;
            // The negative check skips drawing if the clock reads earlier than the start time.
            if (elapsed < 0.0f || elapsed >= 1.0f) return;

            float rawProgress = Math.min(1.0f, Math.max(0.0f, elapsed));
            // The radius is floored at 0.2 here and at 0.5 during expansion, so the box never
            // shrinks to zero size.
            radius = Math.max(0.2, MAX_WORLD_RADIUS * (1.0f - smoothstep(rawProgress)));
            borderFade = rawProgress;
        } else {
            float elapsed = (System.currentTimeMillis() - activationStartTime) / (float) EXPANSION_DURATION_MS;
            if (elapsed < 0.0f || elapsed >= 1.0f) return;

            float rawProgress = Math.min(1.0f, Math.max(0.0f, elapsed));
            radius = Math.max(0.5, MAX_WORLD_RADIUS * smoothstep(rawProgress));
            borderFade = 1.0f - rawProgress;
        }

        // This skips nearly invisible frames: the last 1% of the expansion and the first 1% of the
        // collapse.
        if (borderFade <= 0.01f) return;

        // The box is centred at half the player's bounding-box height, at the interpolated
        // position for this partial tick.
        Vec3 center = mc.player.getPosition(deltaPartialTick).add(0, mc.player.getBbHeight() / 2.0, 0);
        AABB outerBox = new AABB(center.x - radius, center.y - radius, center.z - radius,
                center.x + radius, center.y + radius, center.z + radius);
        // Shrinks each side by 0.2 blocks once the radius is at least 1, and by less below that.
        AABB innerBox = outerBox.inflate(-0.2 * Math.min(1.0, radius));

        ModeVisuals visuals = getVisualsForMode(currentMode);

        // Each colour keeps its base RGB, with alpha set from borderFade. For example, borderFade
        // 0.5 gives stroke alpha round(121.125)=121 and a line width of 1.75.
        int strokeColor = ARGB.color(Math.round(0.95f * borderFade * 255.0f), ARGB.red(visuals.strokeBase), ARGB.green(visuals.strokeBase), ARGB.blue(visuals.strokeBase));
        int fillColor = ARGB.color(Math.round(0.18f * borderFade * 255.0f), ARGB.red(visuals.fillBase), ARGB.green(visuals.fillBase), ARGB.blue(visuals.fillBase));
        int innerStrokeColor = ARGB.color(Math.round(0.60f * borderFade * 255.0f), ARGB.red(visuals.innerStrokeBase), ARGB.green(visuals.innerStrokeBase), ARGB.blue(visuals.innerStrokeBase));

        try {
            Gizmos.cuboid(outerBox, GizmoStyle.strokeAndFill(strokeColor, 3.5f * borderFade, fillColor));
            // The inner outline is drawn only when the radius is above 1.5 blocks.
            if (radius > 1.5) Gizmos.cuboid(innerBox, GizmoStyle.stroke(innerStrokeColor, 1.5f * borderFade));
        } catch (Throwable ignored) {}
    }

    /**
     * r, g and b are uploaded as the shader's wave colour. The three ARGB bases supply only RGB to
     * the gizmo colours, and their alpha is replaced.
     */
    private record ModeVisuals(float r, float g, float b, int strokeBase, int fillBase, int innerStrokeBase) {}
}
