/*
 * Registers as a data provider but writes no files: run returns a future that is already complete,
 * so data generation counts it done at once. Its label carries the mod id.
 */
package net.fentevan.betterfishtanksmod.data;

import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public class MintLibTextureDataProvider implements DataProvider {
    private final PackOutput packOutput;
    private final String modId;
    
    public MintLibTextureDataProvider(PackOutput packOutput, String modId) {
        this.packOutput = packOutput;
        this.modId = modId;
    }
    
    @Override
    public CompletableFuture<?> run(CachedOutput cachedOutput) {
        // Nothing is written; the provider completes immediately
        return CompletableFuture.completedFuture(null);
    }
    
    /**
     * Maps a decoration name to its family by prefix, tested top to bottom; a name starting
     * "tiny_stone" gives "tiny_stone", and a name matching none of the prefixes gives an empty
     * string.
     */
    private String getBaseName(String decoName) {
        if (decoName.startsWith("structure_cave")) return "structure_cave";
        if (decoName.startsWith("tiny_stone")) return "tiny_stone";
        if (decoName.startsWith("small_stone")) return "small_stone";
        if (decoName.startsWith("tiny_branch")) return "tiny_branch";
        if (decoName.startsWith("small_branch")) return "small_branch";
        if (decoName.startsWith("medium_branch")) return "medium_branch";
        if (decoName.startsWith("shipwreck")) return "shipwreck";
        if (decoName.startsWith("tower")) return "tower";
        return "";
    }
    
    @Override
    public String getName() {
        // Including the mod id keeps this provider's label distinct from other providers in the
        // same data run.
        return "MINT Lib Texture Generator: " + modId;
    }
}
