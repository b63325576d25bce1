/*
 * Mixin accessor giving read and write access to GameRenderer's post-effect id and its
 * effect-active flag; the nameless_trinkets$ prefix keeps these added methods apart from the
 * renderer's own.
 */
package com.misavo.nameless_trinkets.mixin.client;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(GameRenderer.class)
public interface GameRendererAccessor {
    @Accessor("postEffectId")
    Identifier nameless_trinkets$getPostEffectId();

    @Accessor("postEffectId")
    void nameless_trinkets$setPostEffectId(Identifier id);

    @Accessor("effectActive")
    boolean nameless_trinkets$isEffectActive();

    @Accessor("effectActive")
    void nameless_trinkets$setEffectActive(boolean active);
}
