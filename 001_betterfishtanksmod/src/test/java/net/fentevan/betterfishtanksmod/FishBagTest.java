/*
 * Tests the fish bag against real entities. Using it on a fish catches the fish, and sneak-using
 * it releases the fish in front of the player or into a fish tank. The "full" item property and
 * the tooltip follow what the bag holds. Every use is made from one fixed position facing south,
 * so the spawn coordinates decide what the player aims at. The random fish bag spawns a catchable
 * fish only on a sneak use and then becomes an empty fish bag. Capturing a drowned depends on a
 * server config flag that the test turns on only briefly.
 */
package net.fentevan.betterfishtanksmod;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fentevan.betterfishtanksmod.block.ModBlocks;
import net.fentevan.betterfishtanksmod.config.ModConfig;
import net.fentevan.betterfishtanksmod.datagen.custom.FishClassifier;
import net.fentevan.betterfishtanksmod.item.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.TropicalFish;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FishBagTest extends GameTest {
    @AfterEach
    void emptyInventory() {
        player.getInventory().clearContent();
    }

    /**
     * Every entity spawns at x 310.5, on the player's line of sight; y and z set its height and
     * distance.
     */
    private static <T extends Entity> T spawn(EntityType<T> type, double y, double z) {
        T e = type.create(level);
        e.setPos(310.5, y, z);
        level.addFreshEntity(e);
        return e;
    }

    /** The player at (310.5, 10, 10.5), looking south, uses the stack. */
    private static ItemStack use(ItemStack stack, boolean sneak) {
        // Yaw 0 faces south (positive z) and pitch 0 is level, so a target needs a z above 10.5.
        player.setPos(310.5, 10, 10.5);
        player.setYRot(0);
        player.setXRot(0);
        player.setItemInHand(MAIN_HAND, stack);
        player.setShiftKeyDown(sneak);
        try {
            player.gameMode.useItem(player, level, stack, MAIN_HAND);
        } finally {
            player.setShiftKeyDown(false);
        }
        return player.getItemInHand(MAIN_HAND);
    }

    private static List<Mob> mobsAt(double y, double z, double r) {
        return level.getEntitiesOfClass(Mob.class, new AABB(310.5 - r, y - r, z - r, 310.5 + r, y + r, z + r), Mob::isAlive);
    }

    /**
     * Reads the bag's "full" property: the tests expect 1 while a fish is held and 0 when the bag
     * is empty.
     */
    private static float full(ItemStack bag) {
        return ItemProperties.getProperty(bag, ResourceLocation.fromNamespaceAndPath(BetterFishtanksMod.MOD_ID, "full"))
                .call(bag, Minecraft.getInstance().level, player, 0);
    }

    private static List<Component> tooltip(ItemStack bag) {
        return bag.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL);
    }

    @Test
    void fishBagCatchesAndReleasesIntoWorldAndTank() {
        // A cod two blocks ahead, close to the player's eye height of 10 + 1.62.
        Mob cod = spawn(EntityType.COD, 11.5, 12.5);
        ItemStack bag = use(new ItemStack(ModItems.FISH_BAG.get()), false);
        assertTrue(cod.isRemoved());
        assertEquals(1f, full(bag));
        assertEquals(2, tooltip(bag).size());
        // The second tooltip line names the caught entity by its translation key.
        assertTrue(tooltip(bag).get(1).getString().contains("entity.minecraft.cod"));

        bag = use(bag, true);
        assertEquals(0f, full(bag));
        // The cod reappears one block ahead, within 0.1 of (10.5, 11.5), and keeps its UUID, so
        // the same entity is restored rather than a new one made.
        List<Mob> released = mobsAt(10.5, 11.5, 0.1);
        assertEquals(1, released.size());
        assertEquals(cod.getUUID(), released.get(0).getUUID());

        TropicalFish fish = spawn(EntityType.TROPICAL_FISH, 11.5, 13.5);
        CompoundTag variant = new CompoundTag();
        // The variant is set through save data; the same value is checked again after the release
        // into the tank.
        variant.putInt("Variant", 0x0A0301);
        fish.readAdditionalSaveData(variant);
        bag = use(bag, false);
        assertTrue(fish.isRemoved());
        // A tropical fish gives one tooltip line more than the cod.
        assertEquals(3, tooltip(bag).size());

        // The tank sits in the line of sight, so the sneak use releases into it and the fish ends
        // at the block's centre (310.5, 11.5, 16.5).
        level.setBlock(new BlockPos(310, 11, 16), ModBlocks.FISH_TANK_BLOCK.get().defaultBlockState(), 3);
        tick(2);
        bag = use(bag, true);
        assertEquals(0f, full(bag));
        List<Mob> inTank = mobsAt(11.5, 16.5, 0.1);
        assertEquals(1, inTank.size());
        // The variant value must survive the catch and the release.
        assertEquals(0x0A0301, inTank.get(0).saveWithoutId(new CompoundTag()).getInt("Variant"));

        Mob drowned = spawn(EntityType.DROWNED, 10, 12.5);
        // With the default config, the drowned is not captured and the bag stays empty.
        bag = use(bag, false);
        assertEquals(0f, full(bag));
        assertFalse(drowned.isRemoved());
        ModConfig.Server.ALLOW_DROWNED_CAPTURE.set(true);
        try {
            bag = use(bag, false);
        } finally {
            // Restored in finally, so the config flag does not carry into other tests.
            ModConfig.Server.ALLOW_DROWNED_CAPTURE.set(false);
        }
        assertEquals(1f, full(bag));
        assertTrue(drowned.isRemoved());
    }

    @Test
    void randomFishBagSpawnsAFishOnSneakUseOnly() {
        ItemStack random = new ItemStack(ModItems.RANDOM_FISH_BAG.get());
        // A normal use returns the very same stack object and spawns nothing.
        assertSame(random, use(random, false));
        assertTrue(mobsAt(11.62, 12, 0.5).isEmpty());

        ItemStack after = use(random, true);
        assertTrue(after.is(ModItems.FISH_BAG.get()));
        assertEquals(0f, full(after));
        // The spawned fish is searched for around eye height, 10 + 1.62, within half a block of z
        // 12.
        List<Mob> spawned = mobsAt(11.62, 12, 0.5);
        assertEquals(1, spawned.size());
        // The spawned mob must pass FishClassifier.isCatchable.
        assertTrue(FishClassifier.isCatchable(spawned.get(0)));
    }
}
