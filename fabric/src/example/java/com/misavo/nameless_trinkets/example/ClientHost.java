/*
 * Builds a client for the examples. newClient wires a Minecraft with a game renderer and a shader
 * manager whose chains and passes implement the accessor interfaces directly, then gives it a
 * client level and a local player in that level. drawFrame fires the world-render START event and
 * then the LAST event with one shared context, so listeners see a frame begin before it ends.
 */
package com.misavo.nameless_trinkets.example;

import com.misavo.nameless_trinkets.mixin.client.GameRendererAccessor;
import com.misavo.nameless_trinkets.mixin.client.PostChainAccessor;
import com.misavo.nameless_trinkets.mixin.client.PostPassAccessor;
import com.mojang.blaze3d.buffers.GpuBuffer;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.client.renderer.ShaderManager;
import net.minecraft.resources.Identifier;

/**
 * The host's part on the client: a game client in a level with its player, whose renderer classes
 * carry the accessor interfaces that Mixin would add at run time, and the frame loop's render
 * events.
 */
public final class ClientHost {

    public static Minecraft newClient() {
        // The anonymous ShaderManager overrides both factory methods, so every pass and chain it
        // creates is an accessor-implementing subclass, and casting them to PostPassAccessor or
        // PostChainAccessor then succeeds.
        Minecraft minecraft = new Minecraft(new MixedGameRenderer(), new ShaderManager() {
            @Override
            protected PostPass createPass() {
                return new MixedPostPass();
            }

            @Override
            protected PostChain createChain(List<PostPass> passes) {
                return new MixedPostChain(passes);
            }
        });
        // The level is set first because the player is built with it.
        minecraft.level = new ClientLevel();
        minecraft.player = new LocalPlayer(minecraft.level);
        return minecraft;
    }

    /** One frame: the world render starts, then ends. */
    public static void drawFrame(Minecraft minecraft) {
        // The second argument answers every call with 0.0f, whatever it is given.
        WorldRenderContext context = new WorldRenderContext(minecraft.gameRenderer.mainCamera(), runsNormally -> 0.0f);
        WorldRenderEvents.START.invoker().onStart(context);
        WorldRenderEvents.LAST.invoker().onLast(context);
    }

    private static final class MixedGameRenderer extends GameRenderer implements GameRendererAccessor {
        @Override
        public Identifier nameless_trinkets$getPostEffectId() {
            return postEffectId;
        }

        @Override
        public void nameless_trinkets$setPostEffectId(Identifier id) {
            postEffectId = id;
        }

        @Override
        public boolean nameless_trinkets$isEffectActive() {
            return effectActive;
        }

        @Override
        public void nameless_trinkets$setEffectActive(boolean active) {
            effectActive = active;
        }
    }

    private static final class MixedPostChain extends PostChain implements PostChainAccessor {
        MixedPostChain(List<PostPass> passes) {
            super(passes);
        }

        @Override
        public List<PostPass> nameless_trinkets$getPasses() {
            // Returns the chain's own list field, so changes made through it reach the chain.
            return passes;
        }
    }

    private static final class MixedPostPass extends PostPass implements PostPassAccessor {
        @Override
        public Map<String, GpuBuffer> nameless_trinkets$getCustomUniforms() {
            // Hands back the pass's own uniforms map, as the field holds it.
            return customUniforms;
        }
    }
}
