// Stand-in for Minecraft's Bootstrap: loads the vanilla holder classes, whose static fields register the vanilla content in order.
package net.minecraft.server;

public final class Bootstrap {
    private static final String[] HOLDERS = {
            "net.minecraft.sounds.SoundEvents",
            "net.minecraft.world.level.material.Fluids",
            "net.minecraft.world.effect.MobEffects",
            "net.minecraft.world.level.block.Blocks",
            "net.minecraft.world.entity.EntityType",
            "net.minecraft.world.item.Items",
            "net.minecraft.core.particles.ParticleTypes",
            "net.minecraft.world.entity.npc.VillagerProfession",
            "net.minecraft.core.component.DataComponents",
    };
    private static volatile boolean isBootstrapped;

    public static synchronized void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        for (String name : HOLDERS) {
            try {
                Class.forName(name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                // not part of this stand-in
            }
        }
    }
}
