// Stand-in for Minecraft's PartPose: the offset and rotation of a model part (not kept: nothing is drawn).
package net.minecraft.client.model.geom;

public final class PartPose {
    private PartPose() {
    }

    public static PartPose offsetAndRotation(float x, float y, float z, float xRot, float yRot, float zRot) {
        return new PartPose();
    }
}
