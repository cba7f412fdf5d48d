/*
 * Defines the food values for raw and cooked mini shrimp.
 */
package net.fentevan.betterfishtanksmod.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;

public class ModFoodProperties {
    /**
     * Eating the raw shrimp applies poison for 60 ticks (3 seconds at 20 ticks per second) with a
     * 0.2 chance.
     */
    public static final FoodProperties MINI_SHRIMP_RAW = new FoodProperties.Builder()
        .nutrition(4)
        .saturationModifier(2.2f)
        .effect(()->new MobEffectInstance(MobEffects.POISON, 60),0.2f)
        .build();
    public static final FoodProperties MINI_SHRIMP_COOKED = new FoodProperties.Builder()
        .nutrition(6)
        .saturationModifier(3.5f)
        .build();
}
