// Stand-in for one pass of a post chain: its uniform buffers by block name.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.buffers.GpuBuffer;

public class PostPass {
    protected final Map<String, GpuBuffer> customUniforms = new HashMap<>();
}
