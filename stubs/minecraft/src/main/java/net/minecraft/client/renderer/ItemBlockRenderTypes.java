// Stand-in for Minecraft's ItemBlockRenderTypes: the render layer set for each block and fluid (solid when not set).
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class ItemBlockRenderTypes {
    /**
     * Starts empty, so vanilla blocks such as glass and fluids such as water render solid, unlike
     * Minecraft, which prefills both maps.
     */
    private static final Map<Block, RenderType> TYPE_BY_BLOCK = new ConcurrentHashMap<>();
    private static final Map<Fluid, RenderType> TYPE_BY_FLUID = new ConcurrentHashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        TYPE_BY_BLOCK.put(block, type);
    }

    public static void setRenderLayer(Fluid fluid, RenderType type) {
        TYPE_BY_FLUID.put(fluid, type);
    }

    public static RenderType getChunkRenderType(BlockState state) {
        return TYPE_BY_BLOCK.getOrDefault(state.getBlock(), RenderType.solid());
    }

    public static RenderType getRenderLayer(FluidState state) {
        return TYPE_BY_FLUID.getOrDefault(state.getType(), RenderType.solid());
    }
}
