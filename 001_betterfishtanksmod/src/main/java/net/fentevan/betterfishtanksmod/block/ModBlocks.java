/*
 * Registers the mod's blocks in the "betterfishtanks" namespace through one deferred register: the
 * fish tank, the aquarist table and four plain food container blocks built by a shared helper. The
 * fields hold only deferred handles. Each block is built by its supplier after register has
 * attached BLOCKS to the mod event bus and the block registry is filled.
 */
package net.fentevan.betterfishtanksmod.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.fentevan.betterfishtanksmod.block.custom.AquaristTableBlock;
import net.fentevan.betterfishtanksmod.block.custom.FishTankBlock;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("betterfishtanks");

    /**
     * noOcclusion stops this block from hiding the faces of the blocks next to it. Strength 0.3
     * makes it break quickly.
     */
    public static final DeferredBlock<FishTankBlock> FISH_TANK_BLOCK = BLOCKS.register("fishtank_block",
            () -> new FishTankBlock(BlockBehaviour.Properties.of().strength(0.3f).noOcclusion()));

    public static final DeferredBlock<AquaristTableBlock> AQUARIST_TABLE = BLOCKS.register("aquarist_table",
            () -> new AquaristTableBlock(BlockBehaviour.Properties.of().strength(2.5f)));

    public static final DeferredBlock<Block> DRIEDKELP_CONTAINER_BLOCK = registerContainerBlock("food_driedkelp_container");
    public static final DeferredBlock<Block> FLAKES_CONTAINER_BLOCK = registerContainerBlock("food_flakes_container");
    public static final DeferredBlock<Block> MINISHRIMP_CONTAINER_BLOCK = registerContainerBlock("food_minishrimp_container");
    public static final DeferredBlock<Block> PELLETS_CONTAINER_BLOCK = registerContainerBlock("food_pellets_container");

    /**
     * Every container block gets the same strength and no occlusion; only the name differs, and it
     * must not repeat within BLOCKS.
     */
    private static DeferredBlock<Block> registerContainerBlock(String name) {
        return BLOCKS.register(name, () -> new Block(BlockBehaviour.Properties.of().strength(0.5f).noOcclusion()));
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
