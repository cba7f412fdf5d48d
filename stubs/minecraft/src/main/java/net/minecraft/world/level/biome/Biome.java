// Stand-in for Minecraft's Biome: the climate of a column (whether it rains or snows there).
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public final class Biome {
    private final boolean hasPrecipitation;
    private final float temperature;

    private Biome(boolean hasPrecipitation, float temperature) {
        this.hasPrecipitation = hasPrecipitation;
        this.temperature = temperature;
    }

    /**
     * The position is ignored here, so only the base temperature is compared with 0.15; Minecraft
     * lowers the temperature with height before making that test.
     */
    public Precipitation getPrecipitationAt(BlockPos pos) {
        if (!hasPrecipitation) return Precipitation.NONE;
        return temperature < 0.15F ? Precipitation.SNOW : Precipitation.RAIN;
    }

    public enum Precipitation {
        NONE,
        RAIN,
        SNOW
    }

    public static class BiomeBuilder {
        private boolean hasPrecipitation = true;
        private float temperature;

        public BiomeBuilder hasPrecipitation(boolean hasPrecipitation) {
            this.hasPrecipitation = hasPrecipitation;
            return this;
        }

        public BiomeBuilder temperature(float temperature) {
            this.temperature = temperature;
            return this;
        }

        public Biome build() {
            return new Biome(hasPrecipitation, temperature);
        }
    }
}
