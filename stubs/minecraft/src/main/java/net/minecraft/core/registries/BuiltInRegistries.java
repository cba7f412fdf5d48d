// Stand-in for Minecraft's BuiltInRegistries: one registry per built-in registry key, in the game's order;
// REGISTRY maps each registry key's location to its registry.
package net.minecraft.core.registries;

import com.mojang.serialization.Lifecycle;
import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {
    private static final WritableRegistry<WritableRegistry<?>> WRITABLE_REGISTRY =
            new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")), Lifecycle.stable());
    public static final Registry<? extends Registry<?>> REGISTRY = WRITABLE_REGISTRY;

    public static final Registry<SoundEvent> SOUND_EVENT = add(new MappedRegistry<>(Registries.SOUND_EVENT, Lifecycle.stable()));
    /**
     * These registries start empty, so a defaulted lookup gives null until its default entry, such
     * as minecraft:air, is registered; Minecraft fills them at bootstrap and checks that each
     * default exists.
     */
    public static final DefaultedRegistry<Fluid> FLUID = add(defaulted("empty", Registries.FLUID));
    public static final Registry<MobEffect> MOB_EFFECT = add(new MappedRegistry<>(Registries.MOB_EFFECT, Lifecycle.stable()));
    public static final DefaultedRegistry<Block> BLOCK = add(defaulted("air", Registries.BLOCK));
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = add(defaulted("pig", Registries.ENTITY_TYPE));
    public static final DefaultedRegistry<Item> ITEM = add(defaulted("air", Registries.ITEM));
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = add(new MappedRegistry<>(Registries.PARTICLE_TYPE, Lifecycle.stable()));
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE, Lifecycle.stable()));
    public static final Registry<MenuType<?>> MENU = add(new MappedRegistry<>(Registries.MENU, Lifecycle.stable()));
    public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = add(new MappedRegistry<>(Registries.POINT_OF_INTEREST_TYPE, Lifecycle.stable()));
    public static final DefaultedRegistry<VillagerProfession> VILLAGER_PROFESSION = add(defaulted("none", Registries.VILLAGER_PROFESSION));
    public static final DefaultedRegistry<MemoryModuleType<?>> MEMORY_MODULE_TYPE = add(defaulted("dummy", Registries.MEMORY_MODULE_TYPE));
    public static final DefaultedRegistry<SensorType<?>> SENSOR_TYPE = add(defaulted("dummy", Registries.SENSOR_TYPE));
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(new MappedRegistry<>(Registries.DATA_COMPONENT_TYPE, Lifecycle.stable()));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(new MappedRegistry<>(Registries.CREATIVE_MODE_TAB, Lifecycle.stable()));

    private BuiltInRegistries() {
    }

    private static <T> DefaultedMappedRegistry<T> defaulted(String defaultKey, ResourceKey<Registry<T>> key) {
        // Every defaulted registry here asks for intrusive holders, while Minecraft asks only for
        // blocks, items, entity types, fluids and game events.
        return new DefaultedMappedRegistry<>(defaultKey, key, Lifecycle.stable(), true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <R extends WritableRegistry<?>> R add(R registry) {
        WRITABLE_REGISTRY.register((ResourceKey) registry.key(), registry);
        return registry;
    }
}
