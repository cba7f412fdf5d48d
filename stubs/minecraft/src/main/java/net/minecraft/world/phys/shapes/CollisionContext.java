// Stand-in for Minecraft's CollisionContext: who asks for a shape (the stand-in's shapes do not depend on it).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext empty() {
        return new CollisionContext() {
        };
    }

    static CollisionContext of(Entity entity) {
        return empty();
    }
}
