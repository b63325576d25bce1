/*
 * Registers this mod's mixin configuration with the Mixin framework when Mixin calls this
 * connector.
 */
package com.misavo.nameless_trinkets.mixin;

import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.connect.IMixinConnector;

public class MixinConnector implements IMixinConnector {
    @Override
    public void connect() {
        // The name must match a mixin config resource on the classpath.
        Mixins.addConfigurations("mixins.nameless_trinkets.json");
    }
}
