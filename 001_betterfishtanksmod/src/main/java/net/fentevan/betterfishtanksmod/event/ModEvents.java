/*
 * Builds the aquarist's trade table and gives aquarist villagers the tank-feeding goal.
 * addCustomTrades acts only when the trades event is for the AQUARIST profession and appends
 * listings to levels 1 to 4. Each lambda returns a new MerchantOffer taking cost, result, max
 * uses, villager XP and price multiplier, in that order. onEntityJoinWorld adds FeedFishTankGoal
 * to each aquarist as it joins a level.
 */
package net.fentevan.betterfishtanksmod.event;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.fentevan.betterfishtanksmod.block.ModBlocks;
import net.fentevan.betterfishtanksmod.entity.ai.FeedFishTankGoal;
import net.fentevan.betterfishtanksmod.item.ModItems;
import net.fentevan.betterfishtanksmod.villager.ModVillagers;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

public class ModEvents {
    @SubscribeEvent
    public static void addCustomTrades(VillagerTradesEvent event) {
        // Other professions leave the event's trade lists untouched.
        if (event.getType() == ModVillagers.AQUARIST.get()) {
            // trades maps each level to its listing list, and add appends after any listings
            // already there.
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

            // Level 1 (Novice)
            trades.get(1).add(((pTrader, pRandom) -> {
                // The villager buys 10 dried kelp for 1 emerald, up to 16 times, giving 2 XP a
                // trade.
                return new MerchantOffer(
                    new ItemCost(Items.DRIED_KELP, 10),
                    new ItemStack(Items.EMERALD, 1),
                    16,
                    2,
                    0.05f
                );
            }));

            // Same terms as the dried kelp trade, but for raw kelp.
            trades.get(1).add(((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(Items.KELP, 10),
                    new ItemStack(Items.EMERALD, 1),
                    16,
                    2,
                    0.05f
                );
            }));

            // Sells one FOOD_CONTAINER for 1 emerald, 12 uses, 1 XP.
            trades.get(1).add(((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(Items.EMERALD, 1),
                    new ItemStack(ModItems.FOOD_CONTAINER.get(), 1),
                    12,
                    1,
                    0.05f
                );
            }));

            // Sells one FISH_BAG for 2 emeralds, 8 uses; at level 3 the villager buys a FISH_BAG
            // back for 5 emeralds, 12 uses, 10 XP, but only when it holds a StoredEntity.
            trades.get(1).add(((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(Items.EMERALD, 2),
                    new ItemStack(ModItems.FISH_BAG.get(), 1),
                    8,
                    1,
                    0.05f
                );
            }));

            // Level 2 (Apprentice)
            trades.get(2).add(((pTrader, pRandom) -> {
                // Sells 4 seagrass for 1 emerald, 12 uses, 5 XP.
                return new MerchantOffer(
                    new ItemCost(Items.EMERALD, 1),
                    new ItemStack(Items.SEAGRASS, 4),
                    12,
                    5,
                    0.05f
                );
            }));

            // This listing and the four after it sell one coral of each type at the same terms: 2
            // emeralds, 8 uses, 5 XP.
            trades.get(2).add(((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(Items.EMERALD, 2),
                    new ItemStack(Items.TUBE_CORAL, 1),
                    8,
                    5,
                    0.05f
                );
            }));

            trades.get(2).add(((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(Items.EMERALD, 2),
                    new ItemStack(Items.BRAIN_CORAL, 1),
                    8,
                    5,
                    0.05f
                );
            }));

            trades.get(2).add(((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(Items.EMERALD, 2),
                    new ItemStack(Items.BUBBLE_CORAL, 1),
                    8,
                    5,
                    0.05f
                );
            }));

            trades.get(2).add(((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(Items.EMERALD, 2),
                    new ItemStack(Items.FIRE_CORAL, 1),
                    8,
                    5,
                    0.05f
                );
            }));

            trades.get(2).add(((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(Items.EMERALD, 2),
                    new ItemStack(Items.HORN_CORAL, 1),
                    8,
                    5,
                    0.05f
                );
            }));

            // This listing and the next three sell the food containers FeedFishTankGoal can carry,
            // at 3, 5, 8 and 12 emeralds, all with 12 uses and 3 XP.
            trades.get(2).add(((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(Items.EMERALD, 3),
                    new ItemStack(ModItems.FOOD_DRIEDKELP_CONTAINER.get(), 1),
                    12,
                    3,
                    0.05f
                );
            }));

            trades.get(2).add(((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(Items.EMERALD, 5),
                    new ItemStack(ModItems.FOOD_FLAKES_CONTAINER.get(), 1),
                    12,
                    3,
                    0.05f
                );
            }));

            trades.get(2).add(((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(Items.EMERALD, 8),
                    new ItemStack(ModItems.FOOD_MINISHRIMP_CONTAINER.get(), 1),
                    12,
                    3,
                    0.05f
                );
            }));

            trades.get(2).add(((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(Items.EMERALD, 12),
                    new ItemStack(ModItems.FOOD_PELLETS_CONTAINER.get(), 1),
                    12,
                    3,
                    0.05f
                );
            }));

            // Level 3 (Journeyman)
            trades.get(3).add(new CustomTrades.BuyFullFishBagTrade(
                ModItems.FISH_BAG.get(),
                5,
                12,
                10,
                0.05f
            ));

            // Sells one amethyst cave decoration for 5 emeralds, 6 uses, 10 XP.
            trades.get(3).add(((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(Items.EMERALD, 5),
                    new ItemStack(ModItems.DECO_STRUCTURE_CAVE_STONE_AMETHYST.get(), 1),
                    6,
                    10,
                    0.05f
                );
            }));

            // Level 4 (Expert)
            trades.get(4).add((pTrader, pRandom) -> {
                // The six egg buy-backs double in price by rarity, 1, 2, 4, 8, 16 and 32 emeralds,
                // while uses fall 16, 12, 8, 6, 4, 2; each gives 15 XP.
                return new MerchantOffer(
                    new ItemCost(ModItems.COMMON_FISH_EGG.get(), 1),
                    new ItemStack(Items.EMERALD, 1),
                    16,
                    15,
                    0.05f
                );
            });

            trades.get(4).add((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(ModItems.UNCOMMON_FISH_EGG.get(), 1),
                    new ItemStack(Items.EMERALD, 2),
                    12,
                    15,
                    0.05f
                );
            });

            trades.get(4).add((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(ModItems.RARE_FISH_EGG.get(), 1),
                    new ItemStack(Items.EMERALD, 4),
                    8,
                    15,
                    0.05f
                );
            });

            trades.get(4).add((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(ModItems.EPIC_FISH_EGG.get(), 1),
                    new ItemStack(Items.EMERALD, 8),
                    6,
                    15,
                    0.05f
                );
            });

            trades.get(4).add((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(ModItems.LEGENDARY_FISH_EGG.get(), 1),
                    new ItemStack(Items.EMERALD, 16),
                    4,
                    15,
                    0.05f
                );
            });

            trades.get(4).add((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(ModItems.EXOTIC_FISH_EGG.get(), 1),
                    new ItemStack(Items.EMERALD, 32),
                    2,
                    15,
                    0.05f
                );
            });

            // Sells one random fish bag for 15 emeralds, with a single use and 20 XP.
            trades.get(4).add((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(Items.EMERALD, 15),
                    new ItemStack(ModItems.RANDOM_FISH_BAG.get(), 1),
                    1,
                    20,
                    0.05f
                );
            });

            // Sells one fish tank block for 15 emeralds, a single use, 30 XP, the highest XP in
            // the table.
            trades.get(4).add((pTrader, pRandom) -> {
                return new MerchantOffer(
                    new ItemCost(Items.EMERALD, 15),
                    new ItemStack(ModBlocks.FISH_TANK_BLOCK.get(), 1),
                    1,
                    30,
                    0.05f
                );
            });
        }
    }

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        // Profession is checked only when the entity joins, so a villager that takes the
        // profession later gets no goal from this handler.
        if (event.getEntity() instanceof Villager villager) {
            if (villager.getVillagerData().getProfession() == ModVillagers.AQUARIST.get()) {
                // Priority 2 and a speed modifier of 0.6 are passed for the goal's walk to the
                // tank.
                villager.goalSelector.addGoal(2, new FeedFishTankGoal(villager, 0.6));
            }
        }
    }
}
