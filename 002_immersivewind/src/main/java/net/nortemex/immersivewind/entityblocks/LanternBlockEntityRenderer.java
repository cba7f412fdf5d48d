package net.nortemex.immersivewind.entityblocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LanternBlock;
import net.nortemex.immersivewind.wind.WindManager;
import net.nortemex.immersivewind.wind.WindMod;

/**
 * Draws lanterns from its own baked models. Only hanging lanterns move, with the chain and the
 * body tilting about separate pivots.
 */
public class LanternBlockEntityRenderer implements BlockEntityRenderer<LanternBlockEntity> {
    // Texture resources
    private static final ResourceLocation LANTERN_TEXTURE = ResourceLocation.fromNamespaceAndPath(WindMod.MOD_ID, "textures/block/lantern.png");
    private static final ResourceLocation SOUL_LANTERN_TEXTURE = ResourceLocation.fromNamespaceAndPath(WindMod.MOD_ID, "textures/block/soul_lantern.png");
    
    // Model parts for different lantern types - baked once at creation
    private final ModelPart hangingLantern;
    private final ModelPart standingLantern;
    
    public LanternBlockEntityRenderer(BlockEntityRendererProvider.Context ctx) {
        // 1. HANGING LANTERN
        MeshDefinition hangingData = new MeshDefinition();
        // Part sizes and offsets are in pixels, sixteen to a block. The hanging body spans y 1 to
        // 8, one pixel higher than the standing body.
        PartDefinition hangingPartData = hangingData.getRoot();
        
        // Main body cube
        hangingPartData.addOrReplaceChild("body", 
            CubeListBuilder.create()
                .texOffs(0, 12)
                .addBox(0.0F, 0.0F, 0.0F, 6.0F, 7.0F, 6.0F),
            PartPose.offsetAndRotation(5.0F, 1.0F, 5.0F, 0.0F, 0.0F, 0.0F));
        
        // Top section
        hangingPartData.addOrReplaceChild("top",
            CubeListBuilder.create()
                .texOffs(0, 3)
                .addBox(0.0F, 0.0F, 0.0F, 4.0F, 2.0F, 4.0F),
            PartPose.offsetAndRotation(6.0F, 8.0F, 6.0F, 0.0F, 0.0F, 0.0F));
        
        // Connecting chain
        hangingPartData.addOrReplaceChild("connecting_chain",
            CubeListBuilder.create()
                .texOffs(18, 0)
                .addBox(-0.45F, 0.0F, 1.0F, 3.0F, 4.0F, 0.0F),
            PartPose.offsetAndRotation(6.5F, 11.0F, 8.0F, 0.0F, 0.7854F, 0.0F));
        
        // Hooks
        hangingPartData.addOrReplaceChild("hooks",
            CubeListBuilder.create()
                .texOffs(18, 2)
                .addBox(-1.0F, 0.0F, -0.45F, 0.0F, 6.0F, 3.0F),
            PartPose.offsetAndRotation(8.0F, 10.0F, 6.5F, 0.0F, 0.7854F, 0.0F));
            
        // 24 by 25 is the texture size that the texOffs UVs are measured in, for both lantern
        // textures.
        hangingLantern = hangingPartData.bake(24, 25);
        
        // 2. STANDING LANTERN
        MeshDefinition standingData = new MeshDefinition();
        PartDefinition standingPartData = standingData.getRoot();
        
        // Main body cube
        standingPartData.addOrReplaceChild("body",
            CubeListBuilder.create()
                .texOffs(0, 12)
                .addBox(0.0F, 0.0F, 0.0F, 6.0F, 7.0F, 6.0F),
            PartPose.offsetAndRotation(5.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F));
        
        // Top section
        standingPartData.addOrReplaceChild("top",
            CubeListBuilder.create()
                .texOffs(0, 3)
                .addBox(0.0F, 0.0F, 0.0F, 4.0F, 2.0F, 4.0F),
            PartPose.offsetAndRotation(6.0F, 7.0F, 6.0F, 0.0F, 0.0F, 0.0F));
        
        // Standing hooks
        standingPartData.addOrReplaceChild("standing_hook1",
            CubeListBuilder.create()
                .texOffs(18, 0)
                .addBox(-0.45F, -3.0F, 1.0F, 3.0F, 4.0F, 0.0F),
            PartPose.offsetAndRotation(6.5F, 10.0F, 8.0F, 0.0F, 0.7854F, 0.0F));
            
        // Mirrors the first hook at -45° (0.7854 rad is 45°) so the two hooks cross over the top.
        standingPartData.addOrReplaceChild("standing_hook2",
            CubeListBuilder.create()
                .texOffs(18, 0)
                .addBox(-0.45F, -3.0F, -1.0F, 3.0F, 4.0F, 0.0F),
            PartPose.offsetAndRotation(6.5F, 10.0F, 8.0F, 0.0F, -0.7854F, 0.0F));
            
        standingLantern = standingPartData.bake(24, 25);
    }

    @Override
    public void render(LanternBlockEntity entity, float tickDelta, PoseStack matrices, MultiBufferSource vertexConsumers, int light, int overlay) {
        if (!entity.hasLevel()) return;

        // getValue needs the block to carry the HANGING property, so this renderer only suits
        // lantern-type blocks.
        boolean isHanging = entity.getBlockState().getValue(LanternBlock.HANGING);
        boolean isSoulLantern = entity.getBlockState().is(Blocks.SOUL_LANTERN);
        
        // Push matrix before transformations
        matrices.pushPose();

        if (isHanging) {
            // HANGING LANTERN - wind-driven swaying
            
            // Get wind direction and strength from WindManager
            int windDirection = WindManager.getWindDirection();
            int windStrength = WindManager.getWindStrength();
            
            // Wind direction is an angle in degrees (0-360)
            float windAngleRad = (float) Math.toRadians(windDirection - 90); // -90 to align with Minecraft's system
            
            // Convert wind direction to x/z components (for swaying direction)
            float windX = Mth.sin(windAngleRad);
            // Unit vector of the wind: direction 90 gives (0, -1), and direction 180 gives (1, 0).
            float windZ = -Mth.cos(windAngleRad); // Negative to match Minecraft's orientation
            
            // Calculate wind strength factor (0-1 range for easier scaling)
            float windIntensity = windStrength / 30.0f; // Normalize by max expected strength
            
            // Per-entity animation offset based on the entity's hash code
            float timeOffset = (entity.hashCode() % 1000) * 0.1f;
            float correctedTicks = 0.0f;
            
            // Java's % keeps the sign, so a negative hash code makes the offset and correctedTicks
            // negative. The sines accept negative input.
            if (entity.getLevel() != null) {
                // Wrap after 2000π ticks, a whole number of periods of every swing below, so no pose jumps
                correctedTicks = (entity.getLevel().getGameTime() + tickDelta + timeOffset) % (2000.0f * (float) Math.PI);
            }
            
            // Use the entity's swayTicks for animation strength
            float sway = entity.swayTicks + tickDelta;
            // Sway scale: swayTicks 26 at tickDelta 0.5 gives 26.5 / 35 ≈ 0.76. Zero swayTicks
            // still leaves tickDelta / 35, a trace of motion.
            float strength = sway / entity.strengthDivisor; // Use entity's configurable strength divisor
            
            // Calculate animation time with per-entity variation
            float animationTick = correctedTicks * 0.1f;
            
            // Using sin/cos for smooth oscillation with wind-influenced amplitude asymmetry
            float perpAnimationTick = animationTick * 0.7f; // Slower animation for wide sway
            float twistAnimationTick = animationTick * 0.3f; // Very slow for subtle twist rotation
            
            // Create pendulum effect - sin/cos produce primary oscillation
            float chainOscillation = Mth.sin(animationTick);
            float chainOscillationPerp = Mth.cos(perpAnimationTick); // Perpendicular swing is different frequency
            
            // Wind affects swing amplitude - stronger in wind direction, weaker against it
            float chainAmplitudeWithWind = 0.25f * windIntensity * strength;
            float chainAmplitudeAgainstWind = 0.14f * windIntensity * strength;
            
            // Add small base swing for when there's no wind (like a hanging pendulum)
            float baseAmplitude = 0.05f * strength;
            
            // Apply wind direction to swings with different amplitudes in different directions
            // Forward/backward (along wind direction)
            float chainSwingAmplitude = chainOscillation > 0 ? 
                baseAmplitude + chainAmplitudeWithWind : // Amplitude with wind
                baseAmplitude + chainAmplitudeAgainstWind; // Amplitude against wind
                
            // The positive half-swing uses the larger amplitude, so the chain leans further
            // downwind. At wind 30 and strength 1 that is 0.30 rad forward against 0.19 rad back.
            float chainSwing = chainOscillation * chainSwingAmplitude;
            
            // Perpendicular swing (side to side) - smaller amplitude
            float chainPerpAmplitude = chainOscillationPerp > 0 ? 
                baseAmplitude * 0.8f + chainAmplitudeWithWind * 0.5f : 
                baseAmplitude * 0.8f + chainAmplitudeAgainstWind * 0.5f;
                
            float chainSwingPerp = chainOscillationPerp * chainPerpAmplitude;
            
            // Apply to get final rotations with wind direction influence
            float chainPitch = windZ * chainSwing + windX * chainSwingPerp;
            // Turns the along-wind and sideways swings into tilts about the world X and Z axes,
            // weighted by the wind vector.
            float chainRoll = windX * chainSwing - windZ * chainSwingPerp;
            
            // Very slow twist rotation for the connecting chain
            float chainYaw = Mth.cos(twistAnimationTick) * 0.2f * strength * windIntensity;
            
            // Phase-shifted movement for the lantern body
            float lanternOscillation = Mth.sin(animationTick * 0.8f + 0.5f); // Phase shifted
            // The body runs at 0.8 of the chain's rate with a phase offset, so it lags behind the
            // chain instead of moving rigidly with it.
            float lanternOscillationPerp = Mth.cos(perpAnimationTick * 0.8f + 0.3f);
            
            // Slightly less amplitude than the chain
            float lanternAmplitudeWithWind = 0.15f * windIntensity * strength;
            float lanternAmplitudeAgainstWind = 0.10f * windIntensity * strength;
            float lanternBaseAmplitude = 0.05f * strength;
            
            // Forward/backward swing
            float lanternSwingAmplitude = lanternOscillation > 0 ? 
                lanternBaseAmplitude + lanternAmplitudeWithWind : 
                lanternBaseAmplitude + lanternAmplitudeAgainstWind;
            
            float lanternSwing = lanternOscillation * lanternSwingAmplitude;
            
            // Side to side swing - smaller amplitude
            float lanternPerpAmplitude = lanternOscillationPerp > 0 ? 
                lanternBaseAmplitude * 0.8f + lanternAmplitudeWithWind * 0.5f : 
                lanternBaseAmplitude * 0.8f + lanternAmplitudeAgainstWind * 0.5f;
                
            float lanternSwingPerp = lanternOscillationPerp * lanternPerpAmplitude;
            
            // Apply rotation with wind direction influence
            float lanternPitch = windZ * lanternSwing + windX * lanternSwingPerp;
            float lanternRoll = windX * lanternSwing - windZ * lanternSwingPerp;
            float lanternYaw = Mth.cos(twistAnimationTick * 0.9f + 0.2f) * 0.15f * strength * windIntensity;
            
            // Add small idle animations when there's minimal wind
            // This ensures lanterns don't look completely frozen in calm weather
            float idleStrength = 0.5f * (1.0f - windIntensity);
            
            // Apply subtle ambient motion for idle state
            chainPitch += Mth.sin(correctedTicks * 0.04f) * 0.03f * idleStrength;
            // idleStrength is 0.5 with no wind and 0 at wind strength 30. Above 30 it turns
            // negative and reverses this motion.
            chainRoll += Mth.sin(correctedTicks * 0.06f) * 0.02f * idleStrength;
            
            // Apply rotation to the connecting chain with pivot at the top
            float chainPivotY = 0.875f;
            // Rotating about (0.5, 14/16, 0.5) keeps the top of the chain fixed while its lower
            // end swings.
            matrices.translate(0.5, chainPivotY, 0.5);
            // These rotations don't commute, so reordering the calls changes the resulting tilt.
            matrices.mulPose(Axis.ZP.rotation(chainRoll)); // Roll first
            matrices.mulPose(Axis.XP.rotation(chainPitch)); // Pitch second
            matrices.mulPose(Axis.YP.rotation(chainYaw)); // Yaw last
            matrices.translate(-0.5, -chainPivotY, -0.5);
            
            // Render the connecting chain parts
            ModelPart connectingChain = hangingLantern.getChild("connecting_chain");
            ModelPart hooks = hangingLantern.getChild("hooks");
            // One buffer serves both the chain and the body, so both use the same texture.
            VertexConsumer consumer = vertexConsumers.getBuffer(RenderType.entityCutout(
                isSoulLantern ? SOUL_LANTERN_TEXTURE : LANTERN_TEXTURE));
                
            connectingChain.render(matrices, consumer, light, overlay);
            hooks.render(matrices, consumer, light, overlay);
            
            // Apply different rotation for the lantern body with different pivot
            float lanternPivotY = 0.5625f; // Lower pivot point for more natural swing
            // There is no pop before this, so the body's rotation about its 9/16 pivot is applied
            // on top of the chain's. The body swings with the chain plus its own motion.
            matrices.translate(0.5, lanternPivotY, 0.5);
            matrices.mulPose(Axis.ZP.rotation(lanternRoll)); // Roll first
            matrices.mulPose(Axis.XP.rotation(lanternPitch)); // Pitch second
            matrices.mulPose(Axis.YP.rotation(lanternYaw)); // Yaw last
            matrices.translate(-0.5, -lanternPivotY, -0.5);
            
            // Render the lantern body parts
            ModelPart body = hangingLantern.getChild("body");
            ModelPart top = hangingLantern.getChild("top");
            
            body.render(matrices, consumer, light, overlay);
            top.render(matrices, consumer, light, overlay);
            
        } else {
            // STANDING LANTERN - straightforward cube rendering without animations
            ResourceLocation texture = isSoulLantern ? SOUL_LANTERN_TEXTURE : LANTERN_TEXTURE;
            VertexConsumer consumer = vertexConsumers.getBuffer(RenderType.entityCutout(texture));
            
            // Renders all standing parts in one call, with no rotation.
            standingLantern.render(matrices, consumer, light, overlay);
        }
        
        // Restore matrix state
        matrices.popPose();
    }
}
