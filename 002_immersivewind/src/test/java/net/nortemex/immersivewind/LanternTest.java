/*
 * Places a standing lantern and a hanging soul lantern and checks that they carry the mod's
 * lantern block entity. It also checks that the hanging one's sway follows the locked wind
 * strength and that the renderer draws each lantern with its own texture. The previous lock
 * settings are saved first and restored in finally together with both blocks, so a failed
 * assertion leaves no lantern or lock behind.
 */
package net.nortemex.immersivewind;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.nortemex.immersivewind.config.ModConfig;
import net.nortemex.immersivewind.entityblocks.LanternBlockEntity;
import net.nortemex.immersivewind.wind.WindMod;
import org.junit.jupiter.api.Test;

class LanternTest extends GameTest {
    @Test
    @SuppressWarnings("unchecked")
    void lanternsGetBlockEntitiesThatSwayWithTheWindAndAreDrawn() {
        BlockPos standing = new BlockPos(2050, 100, 20);
        // Two blocks east, so the two lanterns are not neighbours.
        BlockPos hanging = standing.offset(2, 0, 0);
        BlockState lantern = Blocks.LANTERN.defaultBlockState();
        BlockState soul = Blocks.SOUL_LANTERN.defaultBlockState().setValue(LanternBlock.HANGING, true);
        // The old lock settings, restored in finally.
        boolean lock = ModConfig.getLockWindStrength();
        int strength = ModConfig.getLockedWindStrength();
        level.setBlock(standing, lantern, 3);
        level.setBlock(hanging, soul, 3);
        try {
            // LanternBlockMixin makes lanterns entity blocks whose entities tick on the client only
            var still = (LanternBlockEntity) level.getBlockEntity(standing);
            var swinging = (LanternBlockEntity) mc.level.getBlockEntity(hanging);
            // A null ticker on the server level means the block entity gets no server-side tick.
            assertNull(soul.getTicker(level, WindMod.LANTERN_ENTITY));

            ModConfig.setLockWindStrength(true);
            ModConfig.setLockedWindStrength(30);
            tick(40);
            // 40 ticks at strength 30 give 26 sway ticks, and 40 more at strength 5 give 4, so the
            // count follows the current wind rather than only growing.
            assertEquals(26, swinging.swayTicks);
            ModConfig.setLockedWindStrength(5);
            tick(40);
            assertEquals(4, swinging.swayTicks);

            BlockEntityRenderer<LanternBlockEntity> renderer = (BlockEntityRenderer<LanternBlockEntity>) BlockEntityRenderers
                    .createEntityRenderers(new BlockEntityRendererProvider.Context(mc.getBlockRenderer())).get(WindMod.LANTERN_ENTITY);
            List<String> drawn = new ArrayList<>();
            // Records the name of each render type the renderer asks for and returns a buffer that
            // takes vertices without keeping them.
            MultiBufferSource buffers = type -> {
                drawn.add(type.toString());
                return new VertexConsumer() {
                };
            };
            // 15728880 is full brightness, with overlay 0 and a partial tick of 0.5.
            renderer.render(still, 0.5f, new PoseStack(), buffers, 15728880, 0);
            renderer.render(swinging, 0.5f, new PoseStack(), buffers, 15728880, 0);
            // Exactly one buffer per lantern, each with the mod's texture for its kind. The
            // standing lantern is drawn too, though its entity came from the server level.
            assertEquals(List.of("entity_cutout[immersivewind:textures/block/lantern.png]",
                    "entity_cutout[immersivewind:textures/block/soul_lantern.png]"), drawn);
        } finally {
            ModConfig.setLockWindStrength(lock);
            ModConfig.setLockedWindStrength(strength);
            level.removeBlock(standing, false);
            level.removeBlock(hanging, false);
        }
    }
}
