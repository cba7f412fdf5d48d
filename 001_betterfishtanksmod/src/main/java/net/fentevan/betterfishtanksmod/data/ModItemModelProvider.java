/*
 * Generates a flat item model for each decoration type that asks for one, built on the vanilla
 * "item/generated" parent with a single texture layer.
 */
package net.fentevan.betterfishtanksmod.data;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.fentevan.betterfishtanksmod.block.custom.decor.DecorationType;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModItemModelProvider extends ItemModelProvider {

    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "betterfishtanks", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        for (DecorationType decoType : DecorationType.values()) {
            if (decoType.shouldGenerateItemModel()) {
                String decoName = decoType.getSerializedName();
                String subfolder = decoType.getTextureSubfolder();

                // Textures live in per-type subfolders
                ResourceLocation texture = modLoc("item/deco/" + subfolder + "/" + decoName);

                // The model file is named after the serialized name, so it applies to the item
                // registered under that name in this namespace.
                withExistingParent(decoName, "item/generated")
                        .texture("layer0", texture);
            }
        }
    }
}
