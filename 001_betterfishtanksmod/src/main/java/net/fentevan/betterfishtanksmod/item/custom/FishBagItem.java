/*
 * Implements a bag that holds at most one mob, stored as entity NBT under "StoredEntity" in the
 * stack's custom data component. On the server, use without sneaking captures the living Mob
 * within 5 blocks that lies closest to the look direction, if FishClassifier allows it. Sneaking
 * either hands the stored mob to a fish tank being looked at or spawns it beside the player. Every
 * read works on a copy of the custom data, so each change is written back with stack.set.
 */
package net.fentevan.betterfishtanksmod.item.custom;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.fentevan.betterfishtanksmod.block.custom.FishTankBlock;
import net.fentevan.betterfishtanksmod.block.entity.FishTankBlockEntity;
import net.fentevan.betterfishtanksmod.datagen.custom.FishClassifier;

import org.jetbrains.annotations.Nullable;

public class FishBagItem extends Item {

    /**
     * The mere presence of this key marks the bag as full for capture, release, the tooltip and
     * the glint.
     */
    private static final String STORED_ENTITY_KEY = "StoredEntity";

    public FishBagItem(Properties properties) {
        // Stack size is forced to 1 whatever properties the caller passes, so each stored entity
        // belongs to exactly one bag.
        super(properties.stacksTo(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // copyTag returns a separate tag, so edits reach the item only when releaseEntity or
        // captureEntity write it back with stack.set.
        CompoundTag tag = customData.copyTag();

        if (!level.isClientSide) {
            if (player.isShiftKeyDown()) {
                // Raytrace 15 blocks forward
                BlockHitResult rayTraceResult = (BlockHitResult) player.pick(15, 0, false);
                BlockPos lookPos = rayTraceResult.getBlockPos();
                BlockState lookState = level.getBlockState(lookPos);

                // Both the block and its block entity must be tank types. If the tank does not
                // take the fish, control falls through to releasing it into the world.
                if (lookState.getBlock() instanceof FishTankBlock) {
                    if (level.getBlockEntity(lookPos) instanceof FishTankBlockEntity fishTank) {
                        if (fishTank.releaseFishFromBag(player, hand)) {
                            return InteractionResultHolder.success(stack);
                        }
                    }
                }
                return releaseEntity(level, player, stack, tag);
            } else {
                return captureEntity(level, player, stack, tag);
            }
        }

        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    /**
     * Rebuilds the entity from its NBT, which needs the "id" string written at capture. If the key
     * is absent or the type cannot be loaded, the bag keeps its contents and the use fails.
     */
    private InteractionResultHolder<ItemStack> releaseEntity(Level level, Player player, ItemStack stack, CompoundTag tag) {
        if (tag.contains(STORED_ENTITY_KEY)) {
            CompoundTag entityTag = tag.getCompound(STORED_ENTITY_KEY);

            Optional<Entity> entityOptional = Optional.ofNullable(
                    EntityType.loadEntityRecursive(entityTag, level, (e) -> e)
            );

            if (entityOptional.isPresent()) {
                Entity entity = entityOptional.get();
                Vec3 spawnPosition = getSpawnPosition(player);

                entity.setPos(spawnPosition.x, spawnPosition.y + 0.5, spawnPosition.z);

                level.addFreshEntity(entity);

                // The stored entry is cleared only after a successful load, so a failed load never
                // empties the bag.
                tag.remove(STORED_ENTITY_KEY);
                stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

                player.displayClientMessage(Component.translatable("message.betterfishtanks.released", entity.getType().getDescription()), true);
                player.playSound(SoundEvents.GENERIC_SPLASH, 1.0F, 1.0F);

                return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
            }
        }

        return InteractionResultHolder.fail(stack);
    }

    /**
     * A bag that already holds something refuses to capture, so a stored entity is never
     * overwritten.
     */
    private InteractionResultHolder<ItemStack> captureEntity(Level level, Player player, ItemStack stack, CompoundTag tag) {
        if (tag.contains(STORED_ENTITY_KEY)) {
            player.displayClientMessage(Component.translatable("message.betterfishtanks.bag_full"), true);
            return InteractionResultHolder.fail(stack);
        }

        final double radius = 5.0;
        // The box is the player's bounding box grown by 5 blocks on every side. Only living Mob
        // instances count, which leaves out players.
        AABB searchBox = player.getBoundingBox().inflate(radius);
        List<Mob> nearbyEntities = level.getEntitiesOfClass(Mob.class, searchBox,
                (entity) -> entity != null && entity.isAlive());

        Vec3 lookVec = player.getLookAngle();
        Vec3 eyePos = player.getEyePosition();
        Mob bestTarget = null;
        // lookVec is a unit vector and toEntity is normalized, so each dot product is the cosine
        // of the angle off the view direction; the highest value marks the most centred mob.
        // Example: a mob dead ahead scores 1.0 and beats one 45 degrees off, which scores about
        // 0.71.
        double maxDot = -1.0;

        for (Mob entity : nearbyEntities) {
            Vec3 toEntity = entity.getEyePosition().subtract(eyePos).normalize();
            double dot = lookVec.dot(toEntity);

            if (dot > maxDot) {
                maxDot = dot;
                bestTarget = entity;
            }
        }

        // Use a precise threshold for catching any fish.
        // This value (0.85) corresponds to a maximum angle of ~32 degrees.
        final double CATCH_THRESHOLD = 0.85;

        // Only the best-aligned mob is tested, so the use fails when that mob is not catchable,
        // even if a catchable mob lies slightly further off centre.
        if (bestTarget != null && maxDot > CATCH_THRESHOLD) {
            if (canCapture(bestTarget)) {
                CompoundTag entityData = new CompoundTag();
                // saveWithoutId leaves out the entity type, so the id is added by hand;
                // releaseEntity and the tooltip both depend on it.
                bestTarget.saveWithoutId(entityData);
                entityData.putString("id", EntityType.getKey(bestTarget.getType()).toString());

                tag.put(STORED_ENTITY_KEY, entityData);
                stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

                bestTarget.remove(Entity.RemovalReason.DISCARDED);

                player.displayClientMessage(Component.translatable("message.betterfishtanks.caught", bestTarget.getType().getDescription()), true);
                player.playSound(SoundEvents.ITEM_PICKUP, 1.0F, 1.0F);
                return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
            } else {
                player.displayClientMessage(Component.translatable("message.betterfishtanks.cannot_catch", bestTarget.getType().getDescription()), true);
                return InteractionResultHolder.fail(stack);
            }
        }

        player.displayClientMessage(Component.translatable("message.betterfishtanks.no_target"), true);
        return InteractionResultHolder.fail(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, @Nullable TooltipContext pContext, List<Component> tooltip, TooltipFlag flag) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();

        if (tag.contains(STORED_ENTITY_KEY)) {
            CompoundTag entityTag = tag.getCompound(STORED_ENTITY_KEY);
            ResourceLocation entityId = ResourceLocation.tryParse(entityTag.getString("id"));
            if (entityId != null) {
                BuiltInRegistries.ENTITY_TYPE.getOptional(entityId).ifPresent(entityType -> {
                    tooltip.add(Component.translatable("tooltip.betterfishtanks.fish", entityType.getDescription())
                            .setStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xA0A0A0))));

                    // Check for TropicalFish and add variant info to the tooltip
                    if (entityType == EntityType.TROPICAL_FISH) {
                        tooltip.add(Component.translatable("tooltip.betterfishtanks.tropical_variant")
                                .setStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xA0A0A0))));
                    }
                });
            }
        }
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        return tag.contains(STORED_ENTITY_KEY);
    }

    private boolean canCapture(Mob entity) {
        return FishClassifier.isCatchable(entity);
    }

    /**
     * Snaps the look direction to the dominant horizontal axis, ignoring pitch, and returns the
     * point one block that way from the player's feet. Example: x=0.6, z=-0.8 gives offset (0,
     * -1). When |x| equals |z| the z axis wins, because only its test uses >=.
     */
    private Vec3 getSpawnPosition(Player player) {
        Vec3 direction = player.getLookAngle();
        Vec3 playerPos = player.position();

        double offsetX = Math.abs(direction.x) > Math.abs(direction.z) ? Math.signum(direction.x) : 0;
        double offsetZ = Math.abs(direction.z) >= Math.abs(direction.x) ? Math.signum(direction.z) : 0;

        return new Vec3(playerPos.x + offsetX, playerPos.y, playerPos.z + offsetZ);
    }

    /**
     * Returns the stored NBT taken from a copy of the custom data, so changing the result leaves
     * the stack unchanged; returns null when the bag is empty.
     */
    public static CompoundTag getFishData(ItemStack stack) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        if (tag.contains(STORED_ENTITY_KEY)) {
            return tag.getCompound(STORED_ENTITY_KEY);
        }
        return null;
    }

    /**
     * Clears the stored entity and writes the data back; an empty bag is left as it is.
     */
    public static void removeFish(ItemStack stack) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        if (tag.contains(STORED_ENTITY_KEY)) {
            tag.remove(STORED_ENTITY_KEY);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
    }
}
