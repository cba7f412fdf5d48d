// Stand-in for NeoForge's FluidType: the physical properties shared by a fluid's source and flowing forms (light, density,
// temperature and viscosity only matter to drawing and entity physics, which the stand-in does not model: not kept).
package net.neoforged.neoforge.fluids;

import net.minecraft.world.entity.LivingEntity;

public class FluidType {
    public FluidType(Properties properties) {
    }

    /**
     * Always false in this stub, unlike NeoForge, which answers from the drowning setting in the
     * type's properties.
     */
    public boolean canDrownIn(LivingEntity entity) {
        return false;
    }

    public static final class Properties {
        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }

        public Properties lightLevel(int lightLevel) {
            return this;
        }

        public Properties density(int density) {
            return this;
        }

        public Properties temperature(int temperature) {
            return this;
        }

        public Properties viscosity(int viscosity) {
            return this;
        }
    }
}
