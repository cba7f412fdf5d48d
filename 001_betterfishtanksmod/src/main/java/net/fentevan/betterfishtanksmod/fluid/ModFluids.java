/*
 * Registers a source fluid and a flowing fluid that share one Properties object, which ties them
 * to the translucent lava fluid type and to each other. The fluid suppliers read
 * TRANSLUCENT_LAVA_PROPERTIES only when the registry event runs them. That is why the field can be
 * declared below them and still be set in time; running the suppliers any earlier would see null.
 */
package net.fentevan.betterfishtanksmod.fluid;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModFluids {

    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(Registries.FLUID, "betterfishtanks");

    public static final DeferredHolder<Fluid, FlowingFluid> SOURCE_TRANSLUCENT_LAVA =
            FLUIDS.register("translucent_lava_source", () -> new BaseFlowingFluid.Source(ModFluids.TRANSLUCENT_LAVA_PROPERTIES));

    public static final DeferredHolder<Fluid, FlowingFluid> FLOWING_TRANSLUCENT_LAVA =
            FLUIDS.register("translucent_lava_flowing", () -> new BaseFlowingFluid.Flowing(ModFluids.TRANSLUCENT_LAVA_PROPERTIES));

    /**
     * Flow searches 2 blocks for a slope and loses 2 levels per block, and the fluid reports the
     * vanilla lava bucket as its bucket item.
     */
    public static final BaseFlowingFluid.Properties TRANSLUCENT_LAVA_PROPERTIES = new BaseFlowingFluid.Properties(
            ModFluidTypes.TRANSLUCENT_LAVA_FLUID_TYPE, SOURCE_TRANSLUCENT_LAVA, FLOWING_TRANSLUCENT_LAVA)
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2)
            .bucket(() -> Items.LAVA_BUCKET);

    public static void register(IEventBus eventBus) {
        FLUIDS.register(eventBus);
    }
}
