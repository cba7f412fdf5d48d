/*
 * Registers the sensor type that supplies a new NearestFishTankSensor for each brain using it; the
 * register is attached to the mod bus in the mod's constructor.
 */
package net.fentevan.betterfishtanksmod.ai;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.fentevan.betterfishtanksmod.BetterFishtanksMod;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSensorTypes {
    public static final DeferredRegister<SensorType<?>> SENSOR_TYPES =
            DeferredRegister.create(Registries.SENSOR_TYPE, BetterFishtanksMod.MOD_ID);

    public static final DeferredHolder<SensorType<?>, SensorType<NearestFishTankSensor>> NEAREST_FISHTANK_SENSOR =
            SENSOR_TYPES.register("nearest_fishtank_sensor", () -> new SensorType<>(NearestFishTankSensor::new));
}
