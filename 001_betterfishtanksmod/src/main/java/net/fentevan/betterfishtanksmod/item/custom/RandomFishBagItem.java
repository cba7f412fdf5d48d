/*
 * Implements a one-use bag that, when used while sneaking on the server, spawns a random catchable
 * water creature in front of the player and then turns into an empty FishBag. The pool comes from
 * CatchableFishRegistry for the current level, with a fixed list of six vanilla types used when
 * that pool is empty. Turtles, tropical fish and axolotls get their age or variant set after
 * creation.
 */
package net.fentevan.betterfishtanksmod.item.custom;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.TropicalFish;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.fentevan.betterfishtanksmod.datagen.custom.CatchableFishRegistry;
import net.fentevan.betterfishtanksmod.item.ModItems;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class RandomFishBagItem extends Item {

    private static final Logger LOGGER = LogUtils.getLogger();

    public RandomFishBagItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack heldStack = player.getItemInHand(hand);

        // Without sneaking the use passes, so the bag does nothing and other interactions can go
        // ahead.
        if (!player.isShiftKeyDown()) {
            return InteractionResultHolder.pass(heldStack);
        }

        // The client only reports success, and the spawning happens on the server.
        if (level.isClientSide) {
            return InteractionResultHolder.success(heldStack);
        }

        // The result is copied into a new ArrayList so the fallback types can be added without
        // changing the list the registry returned.
        List<EntityType<? extends Mob>> catchableFish = new ArrayList<>(CatchableFishRegistry.getCatchableFish(level));

        if (catchableFish.isEmpty()) {
            LOGGER.warn("CatchableFishRegistry was empty. Using hardcoded fallback list.");
            player.displayClientMessage(Component.literal("Warning: Main fish pool empty, using fallback."), true);
            catchableFish.add(EntityType.COD);
            catchableFish.add(EntityType.SALMON);
            catchableFish.add(EntityType.TROPICAL_FISH);
            catchableFish.add(EntityType.PUFFERFISH);
            catchableFish.add(EntityType.AXOLOTL);
            catchableFish.add(EntityType.TURTLE);
        }

        if (catchableFish.isEmpty()) {
            LOGGER.error("FATAL: Fallback fish list is also empty. Cannot spawn a fish.");
            player.displayClientMessage(Component.literal("Error: Fallback fish list is empty!"), true);
            return InteractionResultHolder.fail(heldStack);
        }

        // A new Random per use picks the type uniformly; for example, with the six fallback types
        // each one has a 1 in 6 chance.
        Random random = new Random();
        EntityType<?> randomFishType = catchableFish.get(random.nextInt(catchableFish.size()));

        Entity entity = randomFishType.create(level);
        if (entity != null) {

            if (entity instanceof Turtle turtle) {
                // Turtles from this bag always start as babies.
                turtle.setBaby(true);
            }

            if (entity instanceof TropicalFish tropicalFish) {
                // Pattern, base colour and pattern colour are drawn independently and uniformly.
                // The packed id then goes through readAdditionalSaveData under the "Variant" key,
                // the same path a saved fish takes when it loads.
                TropicalFish.Pattern[] patterns = TropicalFish.Pattern.values();
                TropicalFish.Pattern randomPattern = patterns[random.nextInt(patterns.length)];

                DyeColor[] colors = DyeColor.values();
                DyeColor randomBaseColor = colors[random.nextInt(colors.length)];
                DyeColor randomPatternColor = colors[random.nextInt(colors.length)];

                TropicalFish.Variant newVariant = new TropicalFish.Variant(randomPattern, randomBaseColor, randomPatternColor);
                int packedVariant = newVariant.getPackedId();

                CompoundTag compoundTag = new CompoundTag();
                compoundTag.putInt("Variant", packedVariant);
                tropicalFish.readAdditionalSaveData(compoundTag);
            }

            if (entity instanceof Axolotl axolotl) {
                Axolotl.Variant[] variants = Axolotl.Variant.values();
                Axolotl.Variant randomVariant = variants[random.nextInt(variants.length)];
                axolotl.setVariant(randomVariant);

                // Some axolotls spawn as babies
                if (random.nextFloat() <= 0.55F) {
                    axolotl.setBaby(true);
                }
            }
            // The spawn point is 1.5 blocks from the eyes along the look direction, so looking up
            // or down also changes its height.
            Vec3 spawnPos = player.getEyePosition().add(player.getLookAngle().scale(1.5));
            entity.setPos(spawnPos.x, spawnPos.y, spawnPos.z);

            level.addFreshEntity(entity);

            // The returned stack replaces the held one, so the random bag is used up and an empty
            // fish bag takes its place.
            return InteractionResultHolder.success(new ItemStack(ModItems.FISH_BAG.get()));
        } else {
            // When create returns null, nothing is spawned and the held bag is kept.
            LOGGER.error("Failed to create entity for {}", randomFishType.getDescriptionId());
            return InteractionResultHolder.fail(heldStack);
        }
    }

    @Override
    public void appendHoverText(ItemStack pStack, @Nullable TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Adds one fixed grey description line and reads no per-stack data.
        pTooltipComponents.add(Component.translatable("tooltip.betterfishtanks.random_fish_bag")
                .setStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xA0A0A0))));
        super.appendHoverText(pStack, pContext, pTooltipComponents, pIsAdvanced);
    }
}
