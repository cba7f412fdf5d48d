// Stand-in for NeoForge's FluidType: the physical properties shared by a fluid's source and flowing forms.
package net.neoforged.neoforge.fluids;

import net.minecraft.world.entity.LivingEntity;

public class FluidType {
    public static final int BUCKET_VOLUME = 1000;

    private final int lightLevel;
    private final int density;
    private final int temperature;
    private final int viscosity;
    private final boolean canDrown;

    public FluidType(Properties properties) {
        this.lightLevel = properties.lightLevel;
        this.density = properties.density;
        this.temperature = properties.temperature;
        this.viscosity = properties.viscosity;
        this.canDrown = properties.canDrown;
    }

    public int getLightLevel() {
        return lightLevel;
    }

    public int getDensity() {
        return density;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getViscosity() {
        return viscosity;
    }

    public boolean canDrownIn(LivingEntity entity) {
        return canDrown;
    }

    public static final class Properties {
        private int lightLevel = 0;
        private int density = 1000;
        private int temperature = 300;
        private int viscosity = 1000;
        private boolean canDrown;

        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }

        public Properties lightLevel(int lightLevel) {
            this.lightLevel = lightLevel;
            return this;
        }

        public Properties density(int density) {
            this.density = density;
            return this;
        }

        public Properties temperature(int temperature) {
            this.temperature = temperature;
            return this;
        }

        public Properties viscosity(int viscosity) {
            this.viscosity = viscosity;
            return this;
        }

        public Properties canDrown(boolean canDrown) {
            this.canDrown = canDrown;
            return this;
        }
    }
}
