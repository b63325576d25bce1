// Stand-in for a GPU buffer: keeps its bytes in memory.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GpuBuffer {
    private final ByteBuffer data;

    public GpuBuffer(int usage, ByteBuffer initialData) {
        data = ByteBuffer.allocate(initialData.remaining()).order(ByteOrder.nativeOrder());
        data.put(initialData.duplicate());
    }

    public GpuBufferSlice slice() {
        return new GpuBufferSlice(this, 0, data.capacity());
    }

    /** Copies the source's remaining bytes in at the offset; they must fit. */
    public void write(int offset, ByteBuffer source) {
        data.put(offset, source.duplicate(), 0, source.remaining());
    }

    public ByteBuffer data() {
        return data.asReadOnlyBuffer().order(ByteOrder.nativeOrder());
    }

    /** Nothing closes a buffer here. */
    public boolean isClosed() {
        return false;
    }
}
