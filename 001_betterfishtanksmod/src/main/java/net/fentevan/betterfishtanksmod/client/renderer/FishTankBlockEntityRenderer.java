/*
 * Draws a fish tank's decoration as a baked block model inside the tank. bakeModels, called from
 * the client events after model baking, fills a static map from decoration type to model; render
 * only reads that map. A type that is missing from it (not rendered, null identifier, or resolved
 * to the missing model) logs a warning and draws nothing. Cave, tower and medium-branch
 * decorations are first rotated about the block centre to the facing stored on the block entity,
 * then the model is emitted into the cutout buffer.
 */
package net.fentevan.betterfishtanksmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.fentevan.betterfishtanksmod.block.custom.decor.DecorationType;
import net.fentevan.betterfishtanksmod.block.entity.FishTankBlockEntity;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FishTankBlockEntityRenderer implements BlockEntityRenderer<FishTankBlockEntity> {

    private static final Logger LOGGER = LoggerFactory.getLogger(FishTankBlockEntityRenderer.class);
    /**
     * Shared by every renderer instance and written only by bakeModels; render reads it on each
     * frame.
     */
    private static final Map<DecorationType, BakedModel> decorationModels = new EnumMap<>(DecorationType.class);
    /**
     * Supplies the block render dispatcher used for each draw.
     */
    private final BlockEntityRendererProvider.Context context;

    public FishTankBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.context = context;
        LOGGER.info("FishTankBlockEntityRenderer initialized.");
    }

    public static void bakeModels(ModelManager modelManager) {
        // Cleared first so a model from an earlier bake cannot survive a reload in which that type
        // no longer resolves.
        decorationModels.clear();
        LOGGER.info("Starting to bake decoration models.");
        for (DecorationType type : DecorationType.values()) {
            if (type.rendersModel()) {
                ModelResourceLocation mrl = type.getModelIdentifier();
                if (mrl != null) {
                    BakedModel model = modelManager.getModel(mrl);
                    // The missing-model instance is compared by identity and kept out of the map,
                    // so a type whose model failed to load is absent rather than drawn as the
                    // placeholder.
                    if (model != modelManager.getMissingModel()) {
                        decorationModels.put(type, model);
                        LOGGER.debug("Baked model for DecorationType: {} with MRL: {}", type.getSerializedName(), mrl);
                    } else {
                        LOGGER.warn("Failed to bake model for DecorationType: {}. ModelResourceLocation: {} returned missing model.", type.getSerializedName(), mrl);
                    }
                } else {
                    LOGGER.warn("ModelResourceLocation is null for DecorationType: {}. Skipping model baking.", type.getSerializedName());
                }
            }
        }
        LOGGER.info("Finished baking decoration models. Total models baked: {}", decorationModels.size());
    }

    @Override
    public void render(FishTankBlockEntity pBlockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        DecorationType decorationType = pBlockEntity.getDecorationType();

        // NONE and non-rendering types fall to the debug branch below and are never looked up.
        if (decorationType != DecorationType.NONE && decorationType.rendersModel()) {
            LOGGER.debug("Rendering decoration for BlockEntity at {}. Type: {}", pBlockEntity.getBlockPos(), decorationType.getSerializedName());
            BakedModel model = decorationModels.get(decorationType);
            if (model != null) {
                // bakeModels already excludes the missing model, so this is a second guard; it
                // returns before pushPose, keeping the pose stack balanced.
                if (model == Minecraft.getInstance().getModelManager().getMissingModel()) {
                    LOGGER.warn("Attempting to render missing model for DecorationType: {} at {}.", decorationType.getSerializedName(), pBlockEntity.getBlockPos());
                    return;
                }

                BlockRenderDispatcher blockRenderDispatcher = context.getBlockRenderDispatcher();
                // Paired with popPose after the draw, so the rotations below apply only to this
                // model and do not leak into later renders.
                poseStack.pushPose();

                // Apply rotation for cave structures (horizontal only)
                if (decorationType.getSerializedName().startsWith("structure_cave")) {
                    Direction facing = pBlockEntity.getCaveFacing();
                    // toYRot gives SOUTH 0, WEST 90, NORTH 180, EAST 270, so an EAST-facing cave
                    // turns by -270 degrees; the translate-rotate-translate pattern pivots around
                    // the block centre (0.5, 0.5, 0.5) instead of the corner.
                    float rotation = -facing.toYRot();
                    poseStack.translate(0.5, 0.5, 0.5);
                    poseStack.mulPose(Axis.YP.rotationDegrees(rotation));
                    poseStack.translate(-0.5, -0.5, -0.5);
                }
                // Apply rotation for tower decorations (horizontal only)
                else if (decorationType.getSerializedName().startsWith("tower")) {
                    Direction facing = pBlockEntity.getTowerFacing();
                    float rotation = -facing.toYRot();
                    poseStack.translate(0.5, 0.5, 0.5);
                    poseStack.mulPose(Axis.YP.rotationDegrees(rotation));
                    poseStack.translate(-0.5, -0.5, -0.5);
                    // Applied after the rotation about the vertical axis, so this half-block lift
                    // is the same for every facing.
                    poseStack.translate(0.0, 0.5, 0.0);
                }
                // Apply rotation for branch decorations (facing direction)
                else if (decorationType.getSerializedName().startsWith("medium_branch")) {
                    Direction facing = pBlockEntity.getBranchFacing();
                    float rotation = -facing.toYRot();
                    poseStack.translate(0.5, 0.5, 0.5);
                    poseStack.mulPose(Axis.YP.rotationDegrees(rotation));
                    poseStack.translate(-0.5, -0.5, -0.5);
                }

                // Colour multipliers of 1.0 leave the model's colours unchanged, and the
                // decoration type's block state is passed for the model's quads.
                blockRenderDispatcher.getModelRenderer().renderModel(
                        poseStack.last(),
                        bufferSource.getBuffer(RenderType.cutout()),
                        decorationType.getBlockState(),
                        model,
                        1.0f, 1.0f, 1.0f,
                        packedLight, packedOverlay,
                        ModelData.EMPTY,   // modelData
                        RenderType.cutout()
                );
                LOGGER.debug("Successfully rendered model for DecorationType: {} at {}.", decorationType.getSerializedName(), pBlockEntity.getBlockPos());
                poseStack.popPose();
            } else {
                // Reached each frame for a rendering type whose model was not baked, so the
                // warning repeats until the next bake succeeds.
                LOGGER.warn("Model for DecorationType: {} is null in decorationModels map for BlockEntity at {}. Not rendering.", decorationType.getSerializedName(), pBlockEntity.getBlockPos());
            }
        } else {
            LOGGER.debug("Skipping rendering for BlockEntity at {}. DecorationType: {} (rendersModel: {})", pBlockEntity.getBlockPos(), decorationType.getSerializedName(), decorationType.rendersModel());
        }
    }
}
