/*
 * Block-tag data generator for the nameless_trinkets mod; its tag hook adds nothing, so it defines
 * no block tags.
 */
package com.misavo.nameless_trinkets.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.BlockTagsProvider;

public class ModBlockTagProvider extends BlockTagsProvider {

    public ModBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        // The third argument is the mod id that the generated tag files are registered under.
        super(output, lookupProvider, "nameless_trinkets");
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
    }
}
