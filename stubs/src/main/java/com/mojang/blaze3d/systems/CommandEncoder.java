// Stand-in for the GPU command encoder: writes land in the buffer at once.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import java.nio.ByteBuffer;

public class CommandEncoder {
    public void writeToBuffer(GpuBufferSlice slice, ByteBuffer data) {
        if (data.remaining() > slice.length()) {
            throw new IllegalArgumentException("Write of " + data.remaining() + " bytes past a slice of " + slice.length());
        }
        slice.buffer().write(slice.offset(), data);
    }
}
