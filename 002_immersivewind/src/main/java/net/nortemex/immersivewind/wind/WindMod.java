/*
 * Sets the mod up on the common side and drives the wind from the server. onInitialize loads the
 * config, registers the particles, sounds and lantern block entity type, and hooks onServerTick to
 * the end of every server tick. Each server tick advances WindManager once. It also spawns wisps
 * in the overworld every tenth game tick and updates the existing wisps on every tick.
 */
package net.nortemex.immersivewind.wind;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.nortemex.immersivewind.config.ModConfig;
import net.nortemex.immersivewind.entityblocks.LanternBlockEntity;
import net.nortemex.immersivewind.particle.ParticleRegistry;
import net.nortemex.immersivewind.particle.spawners.WindWispSpawner;
import net.nortemex.immersivewind.sounds.ModSounds;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WindMod implements ModInitializer {
    public static final String MOD_ID = "immersivewind";
    public static final String VERSION = "1.0.0";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Lanterns and soul lanterns get this block entity through LanternBlockMixin
    public static final BlockEntityType<LanternBlockEntity> LANTERN_ENTITY =
            BlockEntityType.Builder.of(LanternBlockEntity::new, Blocks.LANTERN, Blocks.SOUL_LANTERN).build(null);

    /**
     * The number of game ticks between wisp spawn passes. At Minecraft's 20 ticks per second, that
     * is two passes a second.
     */
    private static final int WISP_SPAWN_INTERVAL = 10;

    @Override
    public void onInitialize() {
        ModConfig.loadConfig();
        ParticleRegistry.register();
        ModSounds.register();
        Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath(MOD_ID, "lantern"), LANTERN_ENTITY);
        ServerTickEvents.END_SERVER_TICK.register(WindMod::onServerTick);
        LOGGER.info("Immersive Winds {} initialized", VERSION);
    }

    // The server owns the wind while it runs; a client without one ticks it itself (WindModClient)
    private static void onServerTick(MinecraftServer server) {
        WindManager.tick();
        // Wisps live in one shared list, so they are run in one level only
        ServerLevel level = server.overworld();
        // Spawning runs only when game time is a multiple of 10, for example at times 0, 10 and
        // 20, while the update below runs on every tick.
        if (level.getGameTime() % WISP_SPAWN_INTERVAL == 0) {
            WindWispSpawner.spawnWispsInWorld(level);
        }
        WindWispSpawner.updateWispsForWorld(level);
    }
}
