// Stand-in for Minecraft's Bucketable: marks a mob that can be caught in a bucket.
package net.minecraft.world.entity.animal;

public interface Bucketable {
}
