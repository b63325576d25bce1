// Stand-in for the GPU device: buffers in memory.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.nio.ByteBuffer;
import java.util.function.Supplier;

public class GpuDevice {
    /**
     * The label is ignored here; the game uses it.
     */
    public GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data) {
        return new GpuBuffer(usage, data);
    }

    public CommandEncoder createCommandEncoder() {
        return new CommandEncoder();
    }
}
