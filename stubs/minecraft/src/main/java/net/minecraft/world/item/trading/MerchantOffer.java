// Stand-in for Minecraft's MerchantOffer: a villager trade with its cost, result and use count.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemCost baseCostA;
    private final ItemStack result;
    private int uses;
    private final int maxUses;

    public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = baseCostA;
        this.result = result;
        this.maxUses = maxUses;
    }

    public ItemStack getResult() {
        return result;
    }

    public int getUses() {
        return uses;
    }

    public boolean isOutOfStock() {
        return uses >= maxUses;
    }

    public boolean satisfiedBy(ItemStack playerOfferA, ItemStack playerOfferB) {
        // Unlike the game, the base count is required and no second cost is tested.
        return baseCostA.test(playerOfferA) && playerOfferA.getCount() >= baseCostA.count() && playerOfferB.isEmpty();
    }
}
