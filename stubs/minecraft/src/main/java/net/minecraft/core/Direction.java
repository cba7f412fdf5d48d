// Stand-in for Minecraft's Direction: the six block faces with their unit steps.
package net.minecraft.core;

import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN("down", 1, -1, 0, -1, 0),
    UP("up", 0, -1, 0, 1, 0),
    NORTH("north", 3, 2, 0, 0, -1),
    SOUTH("south", 2, 0, 0, 0, 1),
    WEST("west", 5, 1, -1, 0, 0),
    EAST("east", 4, 3, 1, 0, 0);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final String name;
    private final int opposite;
    private final int data2d;
    private final Vec3i normal;

    Direction(String name, int opposite, int data2d, int x, int y, int z) {
        this.name = name;
        this.opposite = opposite;
        this.data2d = data2d;
        this.normal = new Vec3i(x, y, z);
    }

    public static Direction byName(String name) {
        for (Direction d : values()) if (d.name.equals(name)) return d;
        return null;
    }

    public static Direction from2DDataValue(int value) {
        return BY_2D[Math.abs(value % 4)];
    }

    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        // Starting below zero makes a zero vector give DOWN here, while Minecraft starts from the
        // smallest positive float and so returns NORTH.
        double max = -Double.MAX_VALUE;
        for (Direction d : values()) {
            double dot = x * d.getStepX() + y * d.getStepY() + z * d.getStepZ();
            if (dot > max) {
                max = dot;
                best = d;
            }
        }
        return best;
    }

    public static Direction fromYRot(double yRot) {
        return from2DDataValue(Mth.floor(yRot / 90.0 + 0.5) & 3);
    }

    public float toYRot() {
        return (data2d & 3) * 90;
    }

    public Direction getOpposite() {
        return values()[opposite];
    }

    public int getStepX() {
        return normal.getX();
    }

    public int getStepY() {
        return normal.getY();
    }

    public int getStepZ() {
        return normal.getZ();
    }

    public String getName() {
        return name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
