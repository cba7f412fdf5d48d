// Stand-in for Minecraft's Bootstrap: loads the vanilla holder classes so that their static fields
// register the vanilla content, in the registries' order (a class that is absent is skipped).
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
            "net.minecraft.world.level.block.entity.BlockEntityType",
            "net.minecraft.world.inventory.MenuType",
            "net.minecraft.world.entity.ai.village.poi.PoiTypes",
            "net.minecraft.world.entity.npc.VillagerProfession",
            "net.minecraft.world.entity.ai.memory.MemoryModuleType",
            "net.minecraft.world.entity.ai.sensing.SensorType",
            "net.minecraft.core.component.DataComponents",
    };
    private static volatile boolean isBootstrapped;

    private Bootstrap() {
    }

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
