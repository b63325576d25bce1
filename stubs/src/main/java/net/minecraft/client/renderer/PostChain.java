// Stand-in for a post-processing chain: its passes; it draws nothing.
package net.minecraft.client.renderer;

import java.util.List;

import net.minecraft.resources.Identifier;

public class PostChain {
    public static final Identifier MAIN_TARGET_ID = Identifier.fromNamespaceAndPath("minecraft", "main");
    protected final List<PostPass> passes;

    public PostChain(List<PostPass> passes) {
        this.passes = passes;
    }
}
