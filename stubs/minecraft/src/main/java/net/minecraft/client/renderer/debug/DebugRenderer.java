// Stand-in for Minecraft's DebugRenderer: a debug box goes to the debug-filled-box buffer as its two opposite corners, in its colour.
package net.minecraft.client.renderer.debug;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;

public class DebugRenderer {
    // The block at pos, grown by scale on every side.
    public static void renderFilledBox(PoseStack poseStack, MultiBufferSource bufferSource, BlockPos pos, float scale, float red, float green, float blue, float alpha) {
        VertexConsumer buffer = bufferSource.getBuffer(RenderType.debugFilledBox());
        // Corners are world coordinates; Minecraft shifts the box by the camera position.
        buffer.addVertex(pos.getX() - scale, pos.getY() - scale, pos.getZ() - scale).setColor(red, green, blue, alpha);
        buffer.addVertex(pos.getX() + 1 + scale, pos.getY() + 1 + scale, pos.getZ() + 1 + scale).setColor(red, green, blue, alpha);
    }
}
