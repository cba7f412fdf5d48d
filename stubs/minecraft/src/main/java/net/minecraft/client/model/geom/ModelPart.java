// Stand-in for Minecraft's ModelPart: a baked model part with its named children; render renders the children
// (drawing the cubes is a no-op here).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    private final Map<String, ModelPart> children;

    public ModelPart(Map<String, ModelPart> children) {
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        // Unlike Minecraft, no pose or visibility check is applied here.
        for (ModelPart child : children.values()) {
            child.render(poseStack, buffer, packedLight, packedOverlay);
        }
    }
}
