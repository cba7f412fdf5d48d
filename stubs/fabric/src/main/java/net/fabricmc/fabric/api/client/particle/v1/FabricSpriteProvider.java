// Stand-in for Fabric API's FabricSpriteProvider: the sprite set handed to a mod's particle factory.
package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.client.particle.SpriteSet;

public interface FabricSpriteProvider extends SpriteSet {
}
