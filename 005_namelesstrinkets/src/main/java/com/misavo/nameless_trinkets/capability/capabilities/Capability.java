package com.misavo.nameless_trinkets.capability.capabilities;

import net.minecraftforge.common.capabilities.CapabilityInject;

/**
 * INSTANCE stays null until Forge injects it once CapabilityModel is registered.
 */
public class Capability {

    /** The Capability instance, injected through {@link CapabilityInject}. */
    @CapabilityInject(CapabilityModel.class)
    public static net.minecraftforge.common.capabilities.Capability<CapabilityModel> INSTANCE = null;

}
