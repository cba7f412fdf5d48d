// Stand-in for Minecraft's BlockAndTintGetter: a BlockGetter.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
