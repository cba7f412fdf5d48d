/*
 * Provides a villager trade in which the villager buys one fish bag item for a fixed number of
 * emeralds. getOffer builds a fresh MerchantOffer subclass on each call. That subclass replaces
 * the match check, so only a bag whose custom data holds a StoredEntity key is accepted, and
 * replaces the stock check, which it bases on the listing's maxUses.
 */
package net.fentevan.betterfishtanksmod.event;

import javax.annotation.Nullable;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

public class CustomTrades {
    public static class BuyFullFishBagTrade implements VillagerTrades.ItemListing {
        private final Item item;
        private final int cost;
        private final int maxUses;
        private final int xp;
        private final float priceMultiplier;

        public BuyFullFishBagTrade(Item item, int cost, int maxUses, int xp, float priceMultiplier) {
            this.item = item;
            this.cost = cost;
            this.maxUses = maxUses;
            this.xp = xp;
            this.priceMultiplier = priceMultiplier;
        }

        @Override
        @Nullable
        public MerchantOffer getOffer(Entity pTrader, RandomSource pRandom) {
            // The cost is exactly one of the item and the result is cost emeralds, so cost 5 pays
            // 5 emeralds per bag.
            return new MerchantOffer(
					new ItemCost(
							this.item,
							1
					),

					new ItemStack(Items.EMERALD, this.cost),

					this.maxUses,

					this.xp,

					this.priceMultiplier
            ) {
                // Only bags that actually hold a fish are accepted
                public boolean satisfiedBy(ItemStack pPlayerOfferA, ItemStack pPlayerOfferB) {
                    // Any other item in the first slot fails; the second offered stack is never
                    // looked at.
                    if (pPlayerOfferA.getItem() == BuyFullFishBagTrade.this.item) {
                        CustomData customData = pPlayerOfferA.getOrDefault(
								DataComponents.CUSTOM_DATA,
								CustomData.EMPTY
                        );
                        
												// A bag without custom data falls back to
												// CustomData.EMPTY and so lacks the key checked
												// below.
												CompoundTag customTag = customData.copyTag();

						// Only the key's presence is checked, not what it holds.
						return customTag.contains("StoredEntity");
                    }
                    return false;
                }

								public boolean isOutOfStock() {
									// With maxUses 12 the offer is out of stock after its twelfth
									// use.
									return this.getUses() >= BuyFullFishBagTrade.this.maxUses;
								}
            };
        }
    }


}
