/*
 * Puts oak leaves four blocks from the player and checks the leaf rustle tied to that block. The
 * rustle must play, be louder at locked strength 30 than at 10, and stop once wind is turned off.
 * The earlier config values and the block are restored in finally.
 */
package net.nortemex.immersivewind;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.nortemex.immersivewind.config.ModConfig;
import net.nortemex.immersivewind.sounds.PlayerLeafSoundInstance;
import org.junit.jupiter.api.Test;

class SoundTest extends GameTest {
    @Test
    void leavesNearThePlayerRustleLouderInStrongerWindAndStopWithWindOff() {
        BlockPos at = new BlockPos(2100, 100, 150);
        BlockPos leaves = at.offset(4, 0, 0);
        boolean wind = ModConfig.getEnableWind(), lock = ModConfig.getLockWindStrength();
        int strength = ModConfig.getLockedWindStrength();
        // The client player and the server's player are both moved to the centre of the at block.
        mc.player.setPos(at.getX() + 0.5, at.getY(), at.getZ() + 0.5);
        level.players().get(0).setPos(at.getX() + 0.5, at.getY(), at.getZ() + 0.5);
        level.setBlock(leaves, Blocks.OAK_LEAVES.defaultBlockState(), 3);
        try {
            ModConfig.setLockWindStrength(true);
            ModConfig.setLockedWindStrength(30);
            // 180 ticks give the rustle time to start and reach its level.
            tick(180);
            // Picks the rustle whose leaf position is exactly the placed block; orElseThrow fails
            // the test if none plays.
            PlayerLeafSoundInstance sound = mc.getSoundManager().getPlayingSounds().stream()
                    .filter(s -> s instanceof PlayerLeafSoundInstance leaf && leaf.getLeafPos().equals(leaves))
                    .map(PlayerLeafSoundInstance.class::cast).findFirst().orElseThrow();
            float strong = sound.getVolume();
            assertTrue(strong > 0.6f);
            ModConfig.setLockedWindStrength(10);
            tick(40);
            // From 30 to 10 the volume must fall below half yet stay above 0.2, so it scales with
            // strength rather than cutting out.
            assertTrue(sound.getVolume() < strong / 2 && sound.getVolume() > 0.2f);
            ModConfig.setEnableWind(false);
            tick(1);
            // One tick after wind is disabled, the sound manager no longer has the rustle active.
            assertFalse(mc.getSoundManager().isActive(sound));
        } finally {
            ModConfig.setEnableWind(wind);
            ModConfig.setLockWindStrength(lock);
            ModConfig.setLockedWindStrength(strength);
            level.removeBlock(leaves, false);
        }
    }
}
