/*
 * Keeps a shared pool of at most six looping leaf sounds anchored on leaf blocks around the
 * player. tick purges instances that have stopped themselves on every call, and every sixtieth
 * call runs updateLeafSounds. That update stops sounds whose block is too far away or no longer
 * leaves, then fills the free slots from a coarse, nearest-first scan. All state is static, so
 * every caller shares the list and the counter, and stopAll resets both.
 */
package net.nortemex.immersivewind.sounds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class LeafSoundManager {
    private static final List<PlayerLeafSoundInstance> activeSounds = new ArrayList<>();
    private static final int MAX_SOUNDS = 6;
    private static final int SEARCH_RADIUS = 16;
    private static final int MIN_DISTANCE_BETWEEN_SOUNDS = 6;
    private static int tickCounter = 0;
    private static final int UPDATE_INTERVAL = 60;
    
    /**
     * Instances mark themselves stopped when the player is removed or wind is disabled. Purging
     * them here on every call keeps them from holding MAX_SOUNDS slots between rescans.
     */
    public static void tick(Player player) {
        if (player == null) return;
        
        // Eltávolítjuk a stopolt hangokat
        activeSounds.removeIf(PlayerLeafSoundInstance::isStopped);
        
        // Időzítő növelése
        tickCounter++;
        
        // Csak minden UPDATE_INTERVAL tickben frissítünk
        if (tickCounter >= UPDATE_INTERVAL) {
            // Resetting before the update makes rescans happen on calls 60, 120 and so on, not on
            // every call after the 60th.
            tickCounter = 0;
            updateLeafSounds(player);
        }
    }
    
    private static void updateLeafSounds(Player player) {
        Level world = player.level();
        if (world == null) return;
        
        SoundManager soundManager = Minecraft.getInstance().getSoundManager();
        BlockPos playerPos = player.blockPosition();
        
        // Ellenőrizzük az összes jelenlegi hangot
        Iterator<PlayerLeafSoundInstance> it = activeSounds.iterator();
        while (it.hasNext()) {
            PlayerLeafSoundInstance sound = it.next();
            
            BlockPos pos = sound.getLeafPos();
            // The drop limit is SEARCH_RADIUS * 1.5 = 24 blocks, so a sound survives for a while
            // after its block leaves the 16-block scan box.
            double distance = Math.sqrt(playerPos.distSqr(pos));
            
            // Ha túl távol van vagy eltűnt a levél, eltávolítjuk
            if (distance > SEARCH_RADIUS * 1.5 || !world.getBlockState(pos).is(BlockTags.LEAVES)) {
                // The sound is stopped before removal because, once out of the list, stopAll can
                // no longer reach it.
                soundManager.stop(sound);
                it.remove();
            }
        }
        
        // Ha elértük a maximumot, nem keresünk újakat
        if (activeSounds.size() >= MAX_SOUNDS) {
            return;
        }
        
        // Jelenlegi pozíciók összegyűjtése az ütközésellenőrzéshez
        Set<BlockPos> currentPositions = new HashSet<>();
        // Seeded with the surviving positions, so new candidates are spaced against old sounds as
        // well as against each other.
        for (PlayerLeafSoundInstance sound : activeSounds) {
            currentPositions.add(sound.getLeafPos());
        }
        
        // KÖVETKEZŐ LOGIKA:
        // 1. Keresünk leveleket a környéken
        List<BlockPos> leafPositions = findLeafClusters(world, playerPos);
        
        // 2. Hozzáadjuk ezeket a pozíciókat, de betartjuk a MIN_DISTANCE_BETWEEN_SOUNDS távolságot
        for (BlockPos leafPos : leafPositions) {
            // Ha elértük a maximumot, kiszállunk
            if (activeSounds.size() >= MAX_SOUNDS) {
                break;
            }
            
            // Ellenőrizzük, hogy nem ütközik-e más hangokkal
            if (currentPositions.contains(leafPos)) {
                continue;
            }
            
            // Ellenőrizzük az ágak közötti távolságot
            boolean tooClose = false;
            // Grid samples are 4 apart, so from an existing (0,0,0) a candidate at (4,4,0), about
            // 5.66 away, is rejected, while one at (4,4,4), about 6.93 away, is accepted.
            for (BlockPos existing : currentPositions) {
                if (Math.sqrt(existing.distSqr(leafPos)) < MIN_DISTANCE_BETWEEN_SOUNDS) {
                    tooClose = true;
                    break;
                }
            }
            
            // Ha elég távol van, létrehozzuk az új hangot
            if (!tooClose) {
                PlayerLeafSoundInstance newSound = new PlayerLeafSoundInstance(
                    player, ModSounds.LEAF_SOUND, leafPos
                );
                
                activeSounds.add(newSound);
                currentPositions.add(leafPos);
                soundManager.play(newSound);
            }
        }
    }
    
    /**
     * Megkeres leveleket a megadott sugarban, de klasztereket keres, nem mindent
     */
    private static List<BlockPos> findLeafClusters(Level world, BlockPos playerPos) {
        // Only offsets -16, -12, …, 16 are read on each axis, which is 9 per axis and 729 reads in
        // all. Leaves between sample points are not found, and the list is empty when no sample
        // hits.
        List<BlockPos> clusters = new ArrayList<>();
        
        // Nagyobb lépésekkel ellenőrzzük (4 blokkonként)
        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x += 4) {
            for (int y = -SEARCH_RADIUS; y <= SEARCH_RADIUS; y += 4) {
                for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z += 4) {
                    BlockPos checkPos = playerPos.offset(x, y, z);
                    BlockState state = world.getBlockState(checkPos);
                    
                    if (state.is(BlockTags.LEAVES)) {
                        clusters.add(checkPos);
                    }
                }
            }
        }
        
        // Távolság szerint rendezzük, a legközelebbiek előre
        clusters.sort((a, b) -> {
            // Squared distance keeps the same order as true distance, so the nearest samples are
            // offered first and claim the free slots.
            double distA = playerPos.distSqr(a);
            double distB = playerPos.distSqr(b);
            return Double.compare(distA, distB);
        });
        
        return clusters;
    }
    
    public static void stopAll() {
        SoundManager soundManager = Minecraft.getInstance().getSoundManager();
        for (PlayerLeafSoundInstance sound : activeSounds) {
            soundManager.stop(sound);
        }
        activeSounds.clear();
        tickCounter = 0;
    }
}
