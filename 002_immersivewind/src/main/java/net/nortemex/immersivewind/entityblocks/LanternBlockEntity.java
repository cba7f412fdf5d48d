package net.nortemex.immersivewind.entityblocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.nortemex.immersivewind.wind.WindManager;
import net.nortemex.immersivewind.wind.WindMod;

/**
 * Sway state for one lantern. The renderer reads swayTicks and strengthDivisor every frame.
 */
public class LanternBlockEntity extends BlockEntity {
    // Animation state, public for renderer access
    public int swayTicks = 0; // Current animation intensity
    public float strengthDivisor = 35.0F; // Read by the renderer to scale sway strength
    protected int baselineSwayTicks = 0; // Target sway intensity
    
    // Calculate a unique tick displacement based on position to vary animation start points
    protected final int tickDisplacement;

    public LanternBlockEntity(BlockPos pos, BlockState state) {
        super(WindMod.LANTERN_ENTITY, pos, state);
        
        // Calculate a pseudo-random but deterministic tick displacement based on x,y,z
        // This ensures lanterns at different positions swing slightly out of phase
        this.tickDisplacement = Math.abs(pos.getX() + pos.getY() + pos.getZ()) % 6;
    }

    /**
     * Returns early on the server, so swayTicks there always stays 0.
     */
    public static void tick(Level world, BlockPos pos, BlockState state, LanternBlockEntity entity) {
        // Only run client-side
        if (!world.isClientSide) {
            return;
        }
        
        // Get wind strength from WindManager
        int windStrength = WindManager.getWindStrength();
        
        // Calculate baseline sway intensity (87% of wind strength)
        entity.baselineSwayTicks = Math.round(windStrength * 0.87f);
        
        // Smoothly transition between baseline and current sway value
        if (entity.swayTicks > entity.baselineSwayTicks) {
            // swayTicks moves at most one step per tick toward the baseline, so a wind change
            // ramps in rather than jumping. For example, wind strength 30 gives a baseline of
            // round(26.1) = 26, which is reached from 0 after 26 ticks.
            entity.swayTicks--;
        }
        if (entity.swayTicks < entity.baselineSwayTicks) {
            entity.swayTicks++;
        }
    }
}
