/*
 * Registers one lava-like fluid type under the "betterfishtanks" namespace, and declares still and
 * flowing texture locations for lava in the vanilla namespace and for acid and purple soda in the
 * "alexscaves" namespace. The fluid type is built lazily by its supplier when the registry event
 * fires, which happens only after register has attached the deferred register to the mod event
 * bus.
 */
package net.fentevan.betterfishtanksmod.fluid;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModFluidTypes {

    public static final ResourceLocation LAVA_STILL_RL = ResourceLocation.withDefaultNamespace("block/lava_still");
    public static final ResourceLocation LAVA_FLOWING_RL = ResourceLocation.withDefaultNamespace("block/lava_flow");

    public static final ResourceLocation ACID_STILL_RL = ResourceLocation.fromNamespaceAndPath("alexscaves", "block/acid_still");
    public static final ResourceLocation ACID_FLOWING_RL = ResourceLocation.fromNamespaceAndPath("alexscaves", "block/acid_flow");

    public static final ResourceLocation SODA_STILL_RL = ResourceLocation.fromNamespaceAndPath("alexscaves", "block/purple_soda_still");
    public static final ResourceLocation SODA_FLOWING_RL = ResourceLocation.fromNamespaceAndPath("alexscaves", "block/purple_soda_flowing");

    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(NeoForgeRegistries.FLUID_TYPES, "betterfishtanks");

    /**
     * Light level 15 is the maximum, density, viscosity and temperature are set to lava-like
     * values, and the override limits drowning to entities that are not fire immune.
     */
    public static final DeferredHolder<FluidType, FluidType> TRANSLUCENT_LAVA_FLUID_TYPE = FLUID_TYPES.register(
            "translucent_lava_fluid_type", () -> new FluidType(FluidType.Properties.create()
                    .lightLevel(15)
                    .density(3000)
                    .viscosity(6000)
                    .temperature(1300)) {
                @Override
                public boolean canDrownIn(LivingEntity entity) {
                    return !entity.fireImmune();
                }
            });

    public static void register(IEventBus eventBus) {
        FLUID_TYPES.register(eventBus);
    }
}
