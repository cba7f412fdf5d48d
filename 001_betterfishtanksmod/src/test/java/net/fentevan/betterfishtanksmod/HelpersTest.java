/*
 * Exercises the mod's helper code against the shared booted world from GameTest: the fish-tank
 * sensor and feeding goal, the JSON writers for fish classes and the catchable-fish tag, texture
 * building, and the fish pools and deco recipe lookup. The level, server and registries are static
 * and shared by every test in the run. So tests that place blocks or entities, write into the
 * source tree or add to the fish list undo that in finally blocks.
 */
package net.fentevan.betterfishtanksmod;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.fentevan.betterfishtanksmod.ai.FindFishTankGoal;
import net.fentevan.betterfishtanksmod.ai.ModMemoryModuleTypes;
import net.fentevan.betterfishtanksmod.ai.ModSensorTypes;
import net.fentevan.betterfishtanksmod.block.ModBlocks;
import net.fentevan.betterfishtanksmod.block.entity.FishTankBlockEntity;
import net.fentevan.betterfishtanksmod.datagen.custom.CatchableFishRegistry;
import net.fentevan.betterfishtanksmod.datagen.custom.FishClassifier;
import net.fentevan.betterfishtanksmod.datagen.custom.FishTagSaver;
import net.fentevan.betterfishtanksmod.datagen.custom.RandomFishPool;
import net.fentevan.betterfishtanksmod.item.ModItems;
import net.fentevan.betterfishtanksmod.recipe.AquaristTableRecipes;
import net.fentevan.betterfishtanksmod.util.TextureGeneration;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HelpersTest extends GameTest {
    @Test
    void sensorRemembersHungryTankAndGoalFeedsIt() {
        // The villager stands four blocks east of the tank along x, well inside the range of 16
        // handed to the goal. Both sit away from the positions other tests use.
        BlockPos tank = new BlockPos(600, 1, 120);
        level.setBlock(tank, ModBlocks.FISH_TANK_BLOCK.get().defaultBlockState(), 3);
        Villager villager = EntityType.VILLAGER.create(level);
        villager.setPos(604.5, 1, 120.5);
        // Three dried kelp go in slot 0, so the count of 2 asserted later shows that feeding spent
        // exactly one item.
        villager.getInventory().setItem(0, new ItemStack(Items.DRIED_KELP, 3));
        level.addFreshEntity(villager);
        try {
            // A fresh sensor is ticked by hand instead of waiting for the brain to run it, so the
            // memory can be checked right after one scan. The expected value pairs the level's
            // dimension with the tank position.
            ModSensorTypes.NEAREST_FISHTANK_SENSOR.get().create().tick(level, villager);
            assertEquals(Optional.of(GlobalPos.of(level.dimension(), tank)), villager.getBrain().getMemory(ModMemoryModuleTypes.NEAREST_FISHTANK.get()));
            // The goal gets priority 1, speed 0.6 and range 16. The 100 ticks that follow are
            // expected to be enough for it to walk the four blocks and feed the tank.
            villager.goalSelector.addGoal(1, new FindFishTankGoal(villager, 0.6, 16));
            tick(100);
            FishTankBlockEntity be = (FishTankBlockEntity) level.getBlockEntity(tank);
            // The tank's food level reaching its maximum shows the goal filled it completely, not
            // by a partial step.
            assertEquals(be.getMaxFoodLevel(), be.getFoodLevel());
            assertEquals(2, villager.getInventory().getItem(0).getCount());
        } finally {
            villager.remove(Entity.RemovalReason.KILLED);
            level.removeBlock(tank, false);
        }
    }

    @Test
    void fileWritersWriteTheirJson(@TempDir File config) throws Exception {
        // The classifier writes to this fixed path relative to the working directory. The test
        // creates the directories first and remembers whether src already existed, so that it
        // deletes the whole tree only if it made it.
        Path out = Path.of("src/main/resources/data/betterfishtanks/fish_classifications.json");
        boolean made = !Files.exists(Path.of("src"));
        Files.createDirectories(out.getParent());
        try {
            FishClassifier.generateFishClassifications();
            JsonObject classes = JsonParser.parseString(Files.readString(out)).getAsJsonObject();
            // Cod is expected as common and axolotl as rare. A non-fish entity such as the
            // villager gets no entry at all.
            assertEquals("common", classes.get("minecraft:cod").getAsString());
            assertEquals("rare", classes.get("minecraft:axolotl").getAsString());
            assertFalse(classes.has("minecraft:villager"));
        } finally {
            Files.deleteIfExists(out);
            // Sorting in reverse order puts children before their parents, so each directory is
            // already empty when Files.delete reaches it.
            if (made) try (Stream<Path> walk = Files.walk(Path.of("src"))) {
                for (Path p : (Iterable<Path>) walk.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
            }
        }
        // The tag saver takes a base folder and writes under
        // data/betterfishtanks/tags/entity_types, here inside a JUnit temporary folder. A
        // one-element set gives a values array holding only the cod id.
        FishTagSaver.saveFishPoolToTag(Set.of(EntityType.COD), config);
        JsonObject tag = JsonParser.parseString(Files.readString(config.toPath()
                .resolve("data/betterfishtanks/tags/entity_types/catchable_fish.json"))).getAsJsonObject();
        assertEquals("[\"minecraft:cod\"]", tag.get("values").toString());
    }

    @Test
    void textureGenerationBuildsItsTexture() {
        // The base image is 2x1. Pixel 0 carries the primary grey key with full alpha, and pixel 1
        // a colour that is not a key in the map.
        NativeImage base = new NativeImage(2, 1, false);
        base.setPixelRGBA(0, 0, 0xFF000000 | TextureGeneration.PRIMARY_GREY);
        base.setPixelRGBA(1, 0, 0xFF000063);
        NativeImage granite = new NativeImage(1, 1, false);
        granite.setPixelRGBA(0, 0, 0xFF123456);
        // Only the granite part of the name is returned as a material keyword.
        assertEquals(List.of("granite"), TextureGeneration.findMaterialKeywords("tiny_stone_granite"));
        // Pixel 0 matches the key and takes the granite image's colour, 0xFF123456, while pixel 1
        // comes through unchanged. The result is fetched from the texture manager under
        // item/deco/stone/ plus the name.
        TextureGeneration.generate(base, Map.of(TextureGeneration.PRIMARY_GREY, granite), "tiny_stone_granite", "stone");
        NativeImage made = ((DynamicTexture) Minecraft.getInstance().getTextureManager()
                .getTexture(ResourceLocation.fromNamespaceAndPath("betterfishtanks", "item/deco/stone/tiny_stone_granite"))).getPixels();
        assertEquals(0xFF123456, made.getPixelRGBA(0, 0));
        assertEquals(0xFF000063, made.getPixelRGBA(1, 0));
    }

    @Test
    void fishPoolsAndDecoRecipeLookups() throws Exception {
        // Dolphin starts outside the catchable list, so the contains check that follows proves
        // addDynamicallyDetectedFish added it.
        assertTrue(CatchableFishRegistry.getCatchableFish(level).stream().noneMatch(t -> t == EntityType.DOLPHIN));
        try {
            CatchableFishRegistry.addDynamicallyDetectedFish(EntityType.DOLPHIN);
            assertTrue(CatchableFishRegistry.getCatchableFish(level).contains(EntityType.DOLPHIN));
        } finally {
            // The static private RANDOM_FISH_LIST is reached through reflection to take the
            // dolphin back out, so it does not stay in the list for later tests.
            Field list = CatchableFishRegistry.class.getDeclaredField("RANDOM_FISH_LIST");
            list.setAccessible(true);
            ((List<?>) list.get(null)).remove(EntityType.DOLPHIN);
        }
        // init reads from the server. The pool must then hold at least the six vanilla water
        // creatures listed.
        RandomFishPool.init(server);
        assertTrue(RandomFishPool.getFishPool().containsAll(List.of(EntityType.COD, EntityType.SALMON, EntityType.TROPICAL_FISH,
                EntityType.PUFFERFISH, EntityType.AXOLOTL, EntityType.TURTLE)));
        ItemStack deco = AquaristTableRecipes.getDecoRecipe(0).getOutput();
        assertTrue(ModItems.DECORATION_ITEMS.getEntries().stream().anyMatch(h -> deco.is(h.get())));
        // An index equal to the list size, one past the last recipe, returns null instead of
        // throwing.
        assertNull(AquaristTableRecipes.getDecoRecipe(AquaristTableRecipes.DECO_RECIPES.size()));
    }
}
