// Stand-in for Minecraft's MinecraftServer: the integrated server with its registries, class-path data and one overworld level.
package net.minecraft.server;

import com.mojang.serialization.Lifecycle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class MinecraftServer {
    private final RegistryAccess.Frozen registryAccess;
    private final ResourceManager resourceManager = ResourceManager.classPath("data");
    private final StructureTemplateManager structureTemplateManager = new StructureTemplateManager(resourceManager);
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    public MinecraftServer() {
        List<Registry<?>> registries = new ArrayList<>();
        BuiltInRegistries.REGISTRY.forEach(registries::add);
        registries.add(createBiomes());
        registries.add(createTemplatePools());
        // Besides the built-in registries only biomes and template pools exist, where the game
        // loads every data-driven registry from its data packs.
        this.registryAccess = new RegistryAccess.ImmutableRegistryAccess(registries);
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
    }

    // The vanilla biomes the stand-in levels use: plains (rain, the default), snowy plains (snow), desert (none).
    private static Registry<Biome> createBiomes() {
        MappedRegistry<Biome> biomes = new MappedRegistry<>(Registries.BIOME, Lifecycle.stable());
        Registry.register(biomes, Biomes.PLAINS, new Biome.BiomeBuilder().temperature(0.8F).build());
        Registry.register(biomes, Biomes.SNOWY_PLAINS, new Biome.BiomeBuilder().temperature(0.0F).build());
        Registry.register(biomes, Biomes.DESERT, new Biome.BiomeBuilder().hasPrecipitation(false).temperature(2.0F).build());
        return biomes;
    }

    // The vanilla template pools that mods extend, starting empty (village generation is not modelled).
    private static Registry<StructureTemplatePool> createTemplatePools() {
        MappedRegistry<StructureTemplatePool> pools = new MappedRegistry<>(Registries.TEMPLATE_POOL, Lifecycle.stable());
        Holder<StructureTemplatePool> empty = Registry.registerForHolder(pools, ResourceLocation.withDefaultNamespace("empty"),
                new StructureTemplatePool(null, List.of()));
        Registry.register(pools, ResourceLocation.withDefaultNamespace("village/plains/houses"), new StructureTemplatePool(empty, List.of()));
        return pools;
    }

    public RegistryAccess.Frozen registryAccess() {
        return registryAccess;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public StructureTemplateManager getStructureManager() {
        return structureTemplateManager;
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public void tickServer(BooleanSupplier hasTimeLeft) {
        // Only level ticks run here, with hasTimeLeft passed through; the game's server tick also
        // advances its tick count, autosaves and ticks connections and players.
        for (ServerLevel level : getAllLevels()) level.tick(hasTimeLeft);
    }
}
