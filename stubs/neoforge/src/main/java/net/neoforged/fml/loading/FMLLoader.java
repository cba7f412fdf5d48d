// Stand-in for FML's FMLLoader: tells which side the game runs on; the stand-in start always runs a client.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLLoader {
    public static Dist getDist() {
        return Dist.CLIENT;
    }
}
