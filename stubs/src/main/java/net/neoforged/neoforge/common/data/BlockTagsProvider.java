// Stand-in for NeoForge's block tag provider: running it asks the subclass for its tags; no files.
package net.neoforged.neoforge.common.data;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public abstract class BlockTagsProvider implements DataProvider {
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;

    protected BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId) {
        // Output and mod id are ignored.
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    @Override
    public void run() {
        addTags(lookupProvider.join());
    }
}
