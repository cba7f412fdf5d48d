/*
 * Collects wind raycast results into two lists, one for sound rays and one for particle rays.
 * render draws a small coloured box at the block holding each ray's end. Each list has its own
 * static flag that gates both recording and drawing, and turning a flag off empties that list. The
 * add overload decides the list: four arguments go to sound rays, five to particle rays. Neither
 * add nor render empties a list, so rays accumulate until a clear method or a flag change removes
 * them.
 */
package net.nortemex.immersivewind.util;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.debug.DebugRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class WindRaycastDebugRenderer {
    private static final List<RayData> soundRays = new ArrayList<>();
    private static final List<RayData> particleRays = new ArrayList<>();
    private static boolean soundRaycastsEnabled = false;
    private static boolean particleRaycastsEnabled = false;
    
    /**
     * One ray result. In render, distance divided by maxDistance sets how far a hit's colour
     * shifts.
     */
    public static class RayData {
        public final Vec3 start;
        public final Vec3 end;
        public final boolean hit;
        public final double distance;
        public final double maxDistance; // maximum távolság
        
        public RayData(Vec3 start, Vec3 end, boolean hit, double distance) {
            // The four-argument form assumes a 20-block maximum, so a hit at 5 blocks gives a
            // ratio of 0.25.
            this(start, end, hit, distance, 20.0); // Default 20 bloc
        }
        
        public RayData(Vec3 start, Vec3 end, boolean hit, double distance, double maxDistance) {
            this.start = start;
            this.end = end;
            this.hit = hit;
            this.distance = distance;
            this.maxDistance = maxDistance;
        }
    }
    
    public static void setSoundRaycastsEnabled(boolean enabled) {
        soundRaycastsEnabled = enabled;
        // Clearing on disable drops rays recorded earlier, so they do not reappear when the flag
        // is turned back on.
        if (!enabled) {
            soundRays.clear();
        }
    }
    
    public static boolean isSoundRaycastsEnabled() {
        return soundRaycastsEnabled;
    }
    
    public static void setParticleRaycastsEnabled(boolean enabled) {
        particleRaycastsEnabled = enabled;
        if (!enabled) {
            particleRays.clear();
        }
    }
    
    public static boolean isParticleRaycastsEnabled() {
        return particleRaycastsEnabled;
    }
    
    public static void toggle() {
        // Ha bármelyik is be van kapcsolva, kapcsoljuk ki mindkettőt
        // Ha mindkettő ki van kapcsolva, kapcsoljuk be mindkettőt
        boolean newState = !soundRaycastsEnabled && !particleRaycastsEnabled;
        setSoundRaycastsEnabled(newState);
        setParticleRaycastsEnabled(newState);
    }
    
    public static boolean isEnabled() {
        return soundRaycastsEnabled || particleRaycastsEnabled;
    }
    
    /**
     * This overload records only while sound recording is on and ignores the particle flag, even
     * if a maxDistance would fit.
     */
    public static void add(Vec3 start, Vec3 end, boolean hit, double distance) {
        if (soundRaycastsEnabled) {
            soundRays.add(new RayData(start, end, hit, distance));
        }
    }
    
    /**
     * The five-argument form is the only path into the particle list and the only one that keeps a
     * caller's maxDistance.
     */
    public static void add(Vec3 start, Vec3 end, boolean hit, double distance, double maxDistance) {
        if (particleRaycastsEnabled) {
            particleRays.add(new RayData(start, end, hit, distance, maxDistance));
        }
    }
    
    public static void clear() {
        soundRays.clear();
        particleRays.clear();
    }
    
    public static void clearSoundRays() {
        soundRays.clear();
    }
    
    public static void clearParticleRays() {
        particleRays.clear();
    }
    
    public static void render(PoseStack matrices, MultiBufferSource vertexConsumers, 
                              double cameraX, double cameraY, double cameraZ) {
        // Sound raycastok renderelése (zöld/piros)
        if (soundRaycastsEnabled && !soundRays.isEmpty()) {
            for (RayData ray : soundRays) {
                float r, g, b;
                
                if (ray.hit) {
                    // Ütközés - piros vagy sárga
                    float t = (float) (ray.distance / ray.maxDistance);
                    r = 1.0f;
                    g = t; // 0 (piros) -> 1 (sárga)
                    b = 0.0f;
                } else {
                    // Nincs ütközés - zöld
                    r = 0.0f;
                    g = 1.0f;
                    b = 0.0f;
                }
                
                // Sugár végpontjának vizualizálása
                BlockPos endPos = BlockPos.containing(ray.end);
                DebugRenderer.renderFilledBox(matrices, vertexConsumers, endPos, 0.1f, r, g, b, 0.8f);
            }
        }
        
        // Particle raycastok renderelése (piros/kék)
        if (particleRaycastsEnabled && !particleRays.isEmpty()) {
            for (RayData ray : particleRays) {
                float r, g, b;
                
                if (ray.hit) {
                    // Ütközés - piros vagy rózsaszín
                    float t = (float) (ray.distance / ray.maxDistance);
                    r = 1.0f;
                    g = 0.0f;
                    b = t; // 0 (piros) -> 1 (rózsaszín)
                } else {
                    // Nincs ütközés - kék
                    r = 0.0f;
                    g = 0.5f;
                    b = 1.0f;
                }
                
                // Sugár végpontjának vizualizálása
                BlockPos endPos = BlockPos.containing(ray.end);
                DebugRenderer.renderFilledBox(matrices, vertexConsumers, endPos, 0.08f, r, g, b, 0.8f);
            }
        }
    }
}
