/*
 * Plays one looping ambient leaf sound from the center of a leaf block and sets its own volume on
 * each tick. The constructor starts it silent, with a start delay and a pitch derived from the
 * position. tick counts the delay down, then eases the volume toward a target built from the
 * player's distance and the wind strength. The instance stops itself when the player is removed or
 * wind is turned off, which lets LeafSoundManager purge it.
 */
package net.nortemex.immersivewind.sounds;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.nortemex.immersivewind.config.ModConfig;
import net.nortemex.immersivewind.wind.WindManager;

public class PlayerLeafSoundInstance extends AbstractTickableSoundInstance {
    private final Player player;
    private BlockPos leafPos;
    private float targetVolume;
    private static final float MAX_AUDIBLE_DISTANCE = 15.0f;
    private static final float INTERP_SPEED = 0.15f;
    private static final float MIN_WIND_FOR_SOUND = 3.0f;
    private static final float MAX_WIND_STRENGTH = 30.0f;
    private int startDelay;
    private boolean started = false;
    
    public PlayerLeafSoundInstance(Player player, SoundEvent soundEvent, BlockPos leafPos) {
        super(soundEvent, SoundSource.AMBIENT, RandomSource.create());
        this.player = player;
        this.leafPos = leafPos;
        this.looping = true;
        this.delay = 0;
        this.volume = 0.0f;
        this.targetVolume = 0.0f;
        this.attenuation = SoundInstance.Attenuation.LINEAR;
        this.relative = false;
        
        this.x = leafPos.getX() + 0.5;
        this.y = leafPos.getY() + 0.5;
        this.z = leafPos.getZ() + 0.5;
        
        // Pozícióból számolt indítási késleltetés (0-59 tick)
        int hash = leafPos.hashCode();
        // Math.abs is applied after %, because % keeps the sign of a negative hash, giving a delay
        // of 0 to 59 ticks. A hash of 125 gives 5.
        this.startDelay = Math.abs(hash % 60);
        
        // Pozíciótól függő hangmagasság-eltérés
        this.pitch = 0.8f + Math.abs(hash / 60.0f % 100.0f) / 100.0f * 0.4f;
    }

    public BlockPos getLeafPos() {
        return leafPos;
    }
    
    @Override
    public void tick() {
        if (player.isRemoved() || !ModConfig.getEnableWind()) {
            this.stop();
            return;
        }
        
        // Késleltetett indítás
        if (!started) {
            if (startDelay > 0) {
                startDelay--;
                this.volume = 0;
                return;
            } else {
                started = true;
            }
        }
        
        Level world = player.level();
        if (world == null) {
            this.stop();
            return;
        }
        
        // Ellenőrizzük, hogy a levél pozíció még létezik-e
        BlockState state = world.getBlockState(leafPos);
        if (!state.is(BlockTags.LEAVES)) {
            // Ha nem létezik, fade out
            this.targetVolume = 0.0f;
        } else {
            double distance = player.position().distanceTo(
                new Vec3(leafPos.getX() + 0.5, leafPos.getY() + 0.5, leafPos.getZ() + 0.5)
            );
            
            // Távolság alapján csökkentjük a hangerőt
            float distanceVolume;
            if (distance > MAX_AUDIBLE_DISTANCE) {
                distanceVolume = 0.0f;
            } else {
                // Linear falloff: full volume at the block center, 0.5 at 7.5 blocks, zero beyond
                // 15.
                float normalizedDistance = (float) distance / MAX_AUDIBLE_DISTANCE;
                distanceVolume = Math.max(0.0f, 1.0f - normalizedDistance);
            }
            
            // Szélerő alapján modulálás
            float windStrength = WindManager.getWindStrength();
            float windMultiplier = calculateWindMultiplier(windStrength);
            
            targetVolume = distanceVolume * windMultiplier;
        }
        
        // Lassabb hangerő-interpoláció a simább átmenetért
        if (Math.abs(this.volume - targetVolume) > 0.01f) {
            this.volume += (targetVolume - this.volume) * INTERP_SPEED;
        } else {
            this.volume = targetVolume;
        }
    }
    
    /**
     * Kiszámítja a szélerő alapján a hangerő szorzót
     */
    private float calculateWindMultiplier(float windStrength) {
        // Strength between 3 and 30 maps to 0..1 and is raised to the power 0.7, which lifts low
        // values. For example, 16.5 gives 0.5 and then about 0.62. Strength above 30 clamps to 1.
        if (windStrength < MIN_WIND_FOR_SOUND) {
            return 0.0f;
        }
        
        float normalized = (windStrength - MIN_WIND_FOR_SOUND) / (MAX_WIND_STRENGTH - MIN_WIND_FOR_SOUND);
        normalized = Math.min(1.0f, Math.max(0.0f, normalized));
        return (float) Math.pow(normalized, 0.7);
    }
    
    /**
     * Returning true lets the sound engine start this instance while its volume is still the zero
     * set in the constructor.
     */
    @Override
    public boolean canStartSilent() {
        return true;
    }
}
