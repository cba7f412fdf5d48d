// Stand-in for Minecraft's BakedModel: a model ready to draw (its quads are not modelled: nothing is drawn).
package net.minecraft.client.resources.model;

public interface BakedModel {
}
