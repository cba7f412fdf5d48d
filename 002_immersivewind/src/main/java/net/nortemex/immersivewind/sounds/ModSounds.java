/*
 * Registers the two sound events and manages a single looping wind sound, kept in a static field
 * across calls. playWindSound starts that sound or keeps the current one. stopSoundsIfDisabled
 * acts only when wind is disabled: it stops the sound, clears the field and stops leaf sounds
 * through LeafSoundManager.
 */
package net.nortemex.immersivewind.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.nortemex.immersivewind.config.ModConfig;
import net.nortemex.immersivewind.wind.WindMod;

public class ModSounds {
    public static final SoundEvent LEAF_SOUND = create("leaves");
    public static final SoundEvent WIND_SOUND = create("wind");

    private static WindSoundInstance windSound;

    private static SoundEvent create(String name) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(WindMod.MOD_ID, name));
    }

    public static void register() {
        Registry.register(BuiltInRegistries.SOUND_EVENT, LEAF_SOUND.getLocation(), LEAF_SOUND);
        Registry.register(BuiltInRegistries.SOUND_EVENT, WIND_SOUND.getLocation(), WIND_SOUND);
    }

    // Starts the wind sound for this player unless it is already playing
    public static void playWindSound(LocalPlayer player) {
        if (!ModConfig.getEnableWind()) return;
        SoundManager soundManager = Minecraft.getInstance().getSoundManager();
        // The current sound is kept only if it belongs to the same player object and the sound
        // manager still plays it. A new player, or a sound the engine has dropped, gets a fresh
        // instance.
        if (windSound != null && windSound.player == player && !windSound.isStopped() && soundManager.isActive(windSound)) {
            return;
        }
        if (windSound != null) {
            // Stopping first keeps a stale instance from playing alongside the new one.
            soundManager.stop(windSound);
        }
        windSound = new WindSoundInstance(player, WIND_SOUND);
        soundManager.play(windSound);
    }

    public static void stopSoundsIfDisabled() {
        if (ModConfig.getEnableWind()) return;
        if (windSound != null) {
            Minecraft.getInstance().getSoundManager().stop(windSound);
            windSound = null;
        }
        LeafSoundManager.stopAll();
    }
}
