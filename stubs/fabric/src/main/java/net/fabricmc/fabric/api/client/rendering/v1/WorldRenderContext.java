// Stand-in for Fabric API's WorldRenderContext: what a world render callback gets for the frame being drawn.
package net.fabricmc.fabric.api.client.rendering.v1;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;

public interface WorldRenderContext {
    PoseStack matrixStack();

    MultiBufferSource consumers();

    Camera camera();
}
