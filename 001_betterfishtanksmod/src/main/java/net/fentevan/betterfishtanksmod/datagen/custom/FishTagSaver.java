/*
 * Writes a set of entity types as the catchable_fish entity-type tag under the given directory's
 * data/betterfishtanks/tags/entity_types path. The tag sets replace to false so its entries join
 * other definitions of the same tag. Failures are printed to standard error and never thrown.
 */
package net.fentevan.betterfishtanksmod.datagen.custom;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class FishTagSaver {

    public static void saveFishPoolToTag(Set<EntityType<?>> detectedFishPool, File configDirectory) {
        Path tagFilePath = configDirectory.toPath()
                .resolve("data").resolve("betterfishtanks").resolve("tags").resolve("entity_types").resolve("catchable_fish.json");

        File tagFile = tagFilePath.toFile();

        try {
            // Ensure the directories exist
            if (!tagFile.getParentFile().exists()) {
                // If the folders can't be created, nothing is written.
                if (!tagFile.getParentFile().mkdirs()) {
                    System.err.println("Failed to create directories for fish tag file: " + tagFilePath);
                    return;
                }
            }

            JsonObject tagJson = new JsonObject();
            JsonArray valuesArray = new JsonArray();

            for (EntityType<?> entityType : detectedFishPool) {
                ResourceLocation entityId = EntityType.getKey(entityType);
                // Types that have no registry key are left out of the values array.
                if (entityId != null) {
                    valuesArray.add(entityId.toString());
                }
            }

            tagJson.addProperty("replace", false);
            tagJson.add("values", valuesArray);

            // FileWriter truncates the file, so an existing file is replaced, not merged, and the
            // values follow the set's iteration order.
            try (FileWriter writer = new FileWriter(tagFile)) {
                // Write the JSON to the file
                writer.write(tagJson.toString());
                System.out.println("Successfully saved fish pool to: " + tagFilePath);
            }
        } catch (IOException e) {
            System.err.println("Failed to write fish tag file: " + e.getMessage());
        }
    }
}
