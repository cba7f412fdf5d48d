// Stand-in for Minecraft's VillagerType: the biome look of a villager (only plains is used).
package net.minecraft.world.entity.npc;

public final class VillagerType {
    public static final VillagerType PLAINS = new VillagerType();

    private VillagerType() {}
}
