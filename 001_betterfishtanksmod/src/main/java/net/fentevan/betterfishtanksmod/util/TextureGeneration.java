/*
 * Builds decoration item textures at runtime. A decoration name is parsed into a base shape and a
 * list of material keywords, and a base image is recoloured with tiled material images.
 * getBaseName picks the longest known prefix, and findMaterialKeywords then consumes the rest
 * greedily, longest keyword first. generate replaces each pixel whose low byte is a key in the
 * supplied map and registers the result with the client texture manager.
 */
package net.fentevan.betterfishtanksmod.util;

import static java.util.Map.entry;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.fentevan.betterfishtanksmod.BetterFishtanksMod;

public class TextureGeneration {
    public static final int PRIMARY_GREY = 10;
    public static final int SECONDARY_GREY = 20;

    /**
     * Maps material keywords that may appear in a decoration name to the block texture name for
     * that material. Most map to themselves; others gain a suffix such as _log or _block.
     */
    public static final Map<String, String> MATERIAL_TO_TEXTURE_MAP = Map.ofEntries(
            entry("stone_bricks", "stone_bricks"),
            entry("mossy_stone_bricks", "mossy_stone_bricks"),
            entry("stone", "stone"),
            entry("tuff", "tuff"),
            entry("calcite", "calcite"),
            entry("diorite", "diorite"),
            entry("granite", "granite"),
            entry("andesite", "andesite"),
            entry("deepslate", "deepslate"),
            entry("dripstone_block", "dripstone_block"),
            entry("lapis", "lapis_block"),
            entry("diamond", "diamond_block"),
            entry("emerald", "emerald_block"),
            entry("amethyst", "amethyst_block"),
            entry("redstone", "redstone_block"),
            entry("stripped_oak", "stripped_oak_log"),
            entry("stripped_birch", "stripped_birch_log"),
            entry("stripped_acacia", "stripped_acacia_log"),
            entry("stripped_bamboo", "stripped_bamboo_block"),
            entry("stripped_cherry", "stripped_cherry_log"),
            entry("stripped_jungle", "stripped_jungle_log"),
            entry("stripped_spruce", "stripped_spruce_log"),
            entry("stripped_dark_oak", "stripped_dark_oak_log"),
            entry("stripped_mangrove", "stripped_mangrove_log"),
            entry("oak", "oak_log"),
            entry("birch", "birch_log"),
            entry("acacia", "acacia_log"),
            entry("bamboo", "bamboo_block"),
            entry("cherry", "cherry_log"),
            entry("jungle", "jungle_log"),
            entry("spruce", "spruce_log"),
            entry("dark_oak", "dark_oak_log"),
            entry("mangrove", "mangrove_log")
    );

    /**
     * Longest keys come first, so stone_bricks is tried before stone; otherwise stone would match
     * and leave "_bricks" unparsed. Two keys of equal length can't both prefix the same text, so
     * their relative order doesn't matter.
     */
    public static final List<String> SORTED_MATERIAL_KEYS = MATERIAL_TO_TEXTURE_MAP.keySet().stream()
            .sorted(Comparator.comparingInt(String::length).reversed())
            .collect(Collectors.toList());

    /**
     * Sorted longest first like the material keys, so getBaseName returns the longest base name
     * that prefixes its input.
     */
    public static final List<String> SORTED_BASE_NAMES = Arrays.asList(
                    "structure_cave",
                    "tiny_stone",
                    "small_stone",
                    "tiny_branch",
                    "small_branch",
                    "medium_branch",
                    "shipwreck",
                    "tower")
            .stream()
            .sorted(Comparator.comparingInt(String::length).reversed())
            .collect(Collectors.toList());

    /**
     * Returns the first, and therefore longest, base name that decoName starts with. Returns an
     * empty string when none matches. No separator is required after the prefix.
     */
    public static String getBaseName(String decoName) {
        for (String baseName : SORTED_BASE_NAMES) {
            if (decoName.startsWith(baseName)) {
                return baseName;
            }
        }
        return "";
    }

    /**
     * Example: tower_stone_bricks_oak gives base tower, then stone_bricks, then oak. An unknown
     * base gives an empty list. Parsing stops at the first remainder that no keyword starts with,
     * returning only the keywords found before it.
     */
    public static List<String> findMaterialKeywords(String decoName) {
        String baseName = getBaseName(decoName);
        if (baseName.isEmpty()) {
            return Collections.emptyList();
        }

        String materialPart = decoName.substring(baseName.length());
        if (materialPart.startsWith("_")) {
            materialPart = materialPart.substring(1);
        }

        List<String> found = new ArrayList<>();
        String remainingMaterials = materialPart;

        while(!remainingMaterials.isEmpty()) {
            boolean foundMatch = false;
            for (String keyword : SORTED_MATERIAL_KEYS) {
                if (remainingMaterials.startsWith(keyword)) {
                    found.add(keyword);
                    remainingMaterials = remainingMaterials.substring(keyword.length());
                    // Drops one separating underscore so the next keyword can match at the start
                    // of the remainder.
                    if (remainingMaterials.startsWith("_")) {
                        remainingMaterials = remainingMaterials.substring(1);
                    }
                    foundMatch = true;
                    break;
                }
            }
            if (!foundMatch) {
                return found;
            }
        }
        return found;
    }

    /**
     * Creates an image the size of baseImage. Each pixel whose low byte is a key in materialImages
     * takes the pixel at the same position in that material image; every other pixel is copied
     * unchanged. The result is registered as betterfishtanks:item/deco/<outputType>/<outputName>.
     * Any exception is logged, and no texture is registered.
     */
    public static void generate(NativeImage baseImage, Map<Integer, NativeImage> materialImages, String outputName, String outputType) {
        try {
            NativeImage outputImage = new NativeImage(baseImage.getWidth(), baseImage.getHeight(), false);
            for (int y = 0; y < baseImage.getHeight(); y++) {
                for (int x = 0; x < baseImage.getWidth(); x++) {
                    int pixelColor = baseImage.getPixelRGBA(x, y);
                    // The low byte is the lookup key, so a base pixel whose low byte is 10 selects
                    // materialImages.get(10).
                    int red = pixelColor & 0xff;

                    NativeImage sourceImage = materialImages.get(red);
                    if (sourceImage != null) {
                        // Modulo tiles a smaller material image across the base. For example, with
                        // a 16-wide material, x 20 reads column 4.
                        int sourcePixelColor = sourceImage.getPixelRGBA(x % sourceImage.getWidth(), y % sourceImage.getHeight());
                        outputImage.setPixelRGBA(x, y, sourcePixelColor);
                    } else {
                        outputImage.setPixelRGBA(x, y, pixelColor);
                    }
                }
            }
            DynamicTexture dynamicTexture = new DynamicTexture(outputImage);
            ResourceLocation newTextureLocation = ResourceLocation.fromNamespaceAndPath("betterfishtanks", "item/deco/" + outputType + "/" + outputName);
            Minecraft.getInstance().getTextureManager().register(newTextureLocation, dynamicTexture);
        } catch (Exception e) {
            BetterFishtanksMod.LOGGER.error("Failed to generate texture for '{}'", outputName, e);
        }
    }
}
