/*
 * Checks the aquarist villager in three ways: the aquarist table is its job site and its trades
 * load and work, an aquarist carrying food walks to a placed fish tank and feeds it, and its house
 * is added to the plains village houses pool. The trade test also uses the fish bag on a cod in
 * front of the player, making a filled bag for one trade to accept. Tests that change the shared
 * level remove their tank, villager or held item afterwards.
 */
package net.fentevan.betterfishtanksmod;

import static org.junit.jupiter.api.Assertions.*;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import java.io.InputStream;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import net.fentevan.betterfishtanksmod.block.ModBlocks;
import net.fentevan.betterfishtanksmod.block.entity.FishTankBlockEntity;
import net.fentevan.betterfishtanksmod.item.ModItems;
import net.fentevan.betterfishtanksmod.villager.ModVillagers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import org.junit.jupiter.api.Test;

class VillagerTest extends GameTest {
    @Test
    void aquaristTakesTheTableAndTradesLevelsOneToFour() {
        // Looks up the POI type for the table's default state. Every other state of the block must
        // map to the same type, so no placed table falls outside it.
        Holder<PoiType> poi = PoiTypes.forState(ModBlocks.AQUARIST_TABLE.get().defaultBlockState()).orElseThrow();
        assertTrue(ModBlocks.AQUARIST_TABLE.get().getStateDefinition().getPossibleStates().stream().allMatch(poi.value()::is));
        // Membership in the vanilla acquirable_job_site tag lets villagers without a job claim the
        // table.
        assertTrue(poi.is(TagKey.create(Registries.POINT_OF_INTEREST_TYPE, ResourceLocation.withDefaultNamespace("acquirable_job_site"))));
        VillagerProfession aquarist = ModVillagers.AQUARIST.get();
        // The first profession whose held and acquirable predicates both accept this POI must be
        // the aquarist, so no profession earlier in the registry takes the table.
        assertSame(aquarist, BuiltInRegistries.VILLAGER_PROFESSION.holders().map(Holder::value)
                .filter(p -> p.heldJobSite().test(poi) && p.acquirableJobSite().test(poi)).findFirst().orElse(null));
        // A direct holder for a new stone-based POI type checks that both predicates reject sites
        // other than the table.
        Holder<PoiType> other = Holder.direct(new PoiType(Set.of(Blocks.STONE.defaultBlockState()), 1, 1));
        assertFalse(aquarist.heldJobSite().test(other) || aquarist.acquirableJobSite().test(other));

        Int2ObjectMap<VillagerTrades.ItemListing[]> trades = VillagerTrades.TRADES.get(aquarist);
        // Levels 1 to 5 hold 4, 10, 2, 8 and 0 listings. Level 5 is empty, so only levels 1 to 4
        // are checked for non-null offers.
        assertArrayEquals(new int[]{4, 10, 2, 8, 0}, IntStream.rangeClosed(1, 5).map(l -> trades.get(l).length).toArray());
        Villager villager = EntityType.VILLAGER.create(level);
        RandomSource random = RandomSource.create();
        for (int l = 1; l <= 4; l++) for (VillagerTrades.ItemListing listing : trades.get(l)) assertNotNull(listing.getOffer(villager, random));

        // The first level-3 trade pays emeralds for a filled fish bag. An empty bag fails it, the
        // bag after a catch passes, and a plain cod item fails.
        MerchantOffer buyBag = trades.get(3)[0].getOffer(villager, random);
        ItemStack bag = new ItemStack(ModItems.FISH_BAG.get());
        assertFalse(buyBag.satisfiedBy(bag, ItemStack.EMPTY));
        player.moveTo(510.5, 1, 10.5, 0, 0);
        Cod cod = EntityType.COD.create(level);
        // moveTo with yaw 0 faces the player toward positive z. The cod sits two blocks ahead at
        // eye height, so using the bag aims straight at it.
        cod.setPos(510.5, 1 + player.getEyeHeight() - cod.getEyeHeight(), 12.5);
        level.addFreshEntity(cod);
        player.setItemInHand(InteractionHand.MAIN_HAND, bag);
        player.gameMode.useItem(player, level, bag, InteractionHand.MAIN_HAND);
        // The catch removes the cod from the world and changes the held stack, which the trade
        // then accepts.
        assertTrue(cod.isRemoved());
        assertTrue(buyBag.satisfiedBy(player.getItemInHand(InteractionHand.MAIN_HAND), ItemStack.EMPTY));
        assertFalse(buyBag.satisfiedBy(new ItemStack(Items.COD), ItemStack.EMPTY));
        assertTrue(buyBag.getResult().is(Items.EMERALD));
        // Emptying the hand keeps the filled bag from carrying into later tests.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }

    @Test
    void aquaristWalksToHungryTankAndFeedsIt() {
        BlockPos tank = new BlockPos(520, 1, 20);
        level.setBlock(tank, ModBlocks.FISH_TANK_BLOCK.get().defaultBlockState(), 3);
        Villager villager = EntityType.VILLAGER.create(level);
        // No goal is added by hand here. The profession alone must drive the walk and the feeding
        // within the 120 ticks below.
        villager.setVillagerData(villager.getVillagerData().setProfession(ModVillagers.AQUARIST.get()));
        villager.setPos(525.5, 1, 20.5);
        // The food sits in slot 3, not slot 0, so finding it must look past the first slot.
        villager.getInventory().setItem(3, new ItemStack(ModItems.FOOD_FLAKES_CONTAINER.get()));
        level.addFreshEntity(villager);
        try {
            tick(120);
            // The whole container lands in slot 0 of the tank's item handler, and the villager's
            // inventory ends empty. The villager also ends within one block (squared distance
            // under 1) of the centre of the tank's top.
            assertTrue(((FishTankBlockEntity) level.getBlockEntity(tank)).itemHandler.getStackInSlot(0).is(ModItems.FOOD_FLAKES_CONTAINER.get()));
            assertTrue(villager.getInventory().isEmpty());
            assertTrue(villager.distanceToSqr(520.5, 2, 20.5) < 1);
        } finally {
            villager.remove(Entity.RemovalReason.KILLED);
            level.removeBlock(tank, false);
        }
    }

    @Test
    void aquaristHouseJoinsThePlainsHousesPool() throws Exception {
        StructureTemplatePool pool = server.registryAccess().registryOrThrow(Registries.TEMPLATE_POOL)
                .get(ResourceLocation.withDefaultNamespace("village/plains/houses"));
        List<StructurePoolElement> houses = pool.getShuffledTemplates(RandomSource.create());
        // The pool holds exactly two house elements, each 5 by 2 by 5 without rotation.
        assertEquals(2, houses.size());
        for (StructurePoolElement house : houses) assertEquals(new Vec3i(5, 2, 5), house.getSize(server.getStructureManager(), Rotation.NONE));
        ResourceLocation file = ResourceLocation.fromNamespaceAndPath(BetterFishtanksMod.MOD_ID, "structure/village/aquarist_house_plains.nbt");
        // Reads the compressed structure NBT from the server's resources. It checks that the
        // palette names the aquarist table block, so the house carries a job site for the
        // aquarist.
        try (InputStream in = server.getResourceManager().getResource(file).orElseThrow().open()) {
            assertTrue(NbtIo.readCompressed(in, NbtAccounter.unlimitedHeap()).getList("palette", Tag.TAG_COMPOUND).stream()
                    .anyMatch(t -> ((CompoundTag) t).getString("Name").equals("betterfishtanks:aquarist_table")));
        }
    }
}
