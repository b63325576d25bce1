// Stand-in for the render system: hands out the one GPU device.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static final GpuDevice DEVICE = new GpuDevice();

    /**
     * This stub always returns a device, unlike the game's RenderSystem, which throws before its
     * device is initialized.
     */
    public static GpuDevice getDevice() {
        return DEVICE;
    }
}
