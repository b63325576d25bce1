/*
 * Saves and loads a CapabilityModel as NBT by handing off to the model's own serializeNBT and
 * deserializeNBT; the capability and side arguments are ignored, so every side shares one stored
 * form.
 */
package com.misavo.nameless_trinkets.capability.capabilities;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;

public class CapabilityStorage implements net.minecraftforge.common.capabilities.Capability.IStorage<CapabilityModel> {

    @Nullable
    @Override
    public INBT writeNBT(net.minecraftforge.common.capabilities.Capability<CapabilityModel> capability, CapabilityModel instance, Direction side) {
        return instance.serializeNBT();
    }

    @Override
    public void readNBT(net.minecraftforge.common.capabilities.Capability<CapabilityModel> capability, CapabilityModel instance, Direction side, INBT nbt) {
        // Any tag other than a CompoundNBT fails this cast with a ClassCastException.
        instance.deserializeNBT((CompoundNBT)nbt);
    }

}
