// Stand-in for Minecraft's EntityType: a registered kind of entity with its factory, category and size.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.GlowSquid;
import net.minecraft.world.entity.animal.Pufferfish;
import net.minecraft.world.entity.animal.Salmon;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.TropicalFish;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.animal.frog.Tadpole;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Axolotl> AXOLOTL = register("axolotl", Axolotl::new, MobCategory.AXOLOTLS, 0.75F, 0.42F, 0.28F);
    public static final EntityType<Cod> COD = register("cod", Cod::new, MobCategory.WATER_AMBIENT, 0.5F, 0.3F, 0.2F);
    public static final EntityType<Dolphin> DOLPHIN = register("dolphin", Dolphin::new, MobCategory.WATER_CREATURE, 0.9F, 0.6F, 0.3F);
    public static final EntityType<Drowned> DROWNED = register("drowned", Drowned::new, MobCategory.MONSTER, 0.6F, 1.95F, 1.74F);
    public static final EntityType<Frog> FROG = register("frog", Frog::new, MobCategory.CREATURE, 0.5F, 0.5F, 0.42F);
    public static final EntityType<GlowSquid> GLOW_SQUID = register("glow_squid", GlowSquid::new, MobCategory.UNDERGROUND_WATER_CREATURE, 0.8F, 0.8F, 0.4F);
    public static final EntityType<Guardian> GUARDIAN = register("guardian", Guardian::new, MobCategory.MONSTER, 0.85F, 0.85F, 0.42F);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F, 0.21F);
    public static final EntityType<Pufferfish> PUFFERFISH = register("pufferfish", Pufferfish::new, MobCategory.WATER_AMBIENT, 0.7F, 0.7F, 0.45F);
    public static final EntityType<Salmon> SALMON = register("salmon", Salmon::new, MobCategory.WATER_AMBIENT, 0.7F, 0.4F, 0.26F);
    public static final EntityType<Squid> SQUID = register("squid", Squid::new, MobCategory.WATER_CREATURE, 0.8F, 0.8F, 0.4F);
    public static final EntityType<Tadpole> TADPOLE = register("tadpole", Tadpole::new, MobCategory.CREATURE, 0.4F, 0.3F, 0.19F);
    public static final EntityType<TropicalFish> TROPICAL_FISH = register("tropical_fish", TropicalFish::new, MobCategory.WATER_AMBIENT, 0.5F, 0.4F, 0.26F);
    public static final EntityType<Turtle> TURTLE = register("turtle", Turtle::new, MobCategory.CREATURE, 1.2F, 0.4F, 0.34F);
    public static final EntityType<Villager> VILLAGER = register("villager", Villager::new, MobCategory.MISC, 0.6F, 1.95F, 1.62F);
    public static final EntityType<Player> PLAYER = register("player", (type, level) -> null, MobCategory.MISC, 0.6F, 1.8F, 1.62F);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    final float width;
    final float height;
    final float eyeHeight;
    @Nullable
    private String descriptionId;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, float eyeHeight) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, MobCategory category,
                                                             float width, float height, float eyeHeight) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(id),
                new EntityType<>(factory, category, width, height, eyeHeight));
    }

    public static ResourceLocation getKey(EntityType<?> type) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(type);
    }

    @Nullable
    public T create(Level level) {
        return factory.create(this, level);
    }

    /**
     * Unlike Minecraft, which also reads the "Passengers" list of the tag and loads and mounts
     * each rider the same way, this stub loads only the top entity and passes only it to the
     * function.
     */
    @Nullable
    public static Entity loadEntityRecursive(CompoundTag tag, Level level, Function<Entity, Entity> function) {
        ResourceLocation id = ResourceLocation.tryParse(tag.getString("id"));
        Optional<EntityType<?>> type = id == null ? Optional.empty() : BuiltInRegistries.ENTITY_TYPE.getOptional(id);
        Entity entity = type.map(t -> (Entity) t.create(level)).orElse(null);
        if (entity == null) return null;
        entity.load(tag);
        return function.apply(entity);
    }

    public MobCategory getCategory() { return category; }

    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation key = getKey(this);
            descriptionId = "entity." + key.getNamespace() + "." + key.getPath().replace('/', '.');
        }
        return descriptionId;
    }

    public Component getDescription() { return Component.translatable(getDescriptionId()); }

    public Class<? extends Entity> getBaseClass() { return Entity.class; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
