/*
 * Mixin accessor returning a PostPass's custom uniforms map, which keys GPU buffers by uniform
 * name.
 */
package com.misavo.nameless_trinkets.mixin.client;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.util.Map;

import net.minecraft.client.renderer.PostPass;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(PostPass.class)
public interface PostPassAccessor {
    @Accessor("customUniforms")
    Map<String, GpuBuffer> nameless_trinkets$getCustomUniforms();
}
