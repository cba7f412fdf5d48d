// Stand-in for Minecraft's StructurePoolElement: one piece a template pool can place, with its projection.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.Vec3i;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class StructurePoolElement {
    private volatile StructureTemplatePool.Projection projection;

    protected StructurePoolElement(StructureTemplatePool.Projection projection) {
        this.projection = projection;
    }

    public abstract Vec3i getSize(StructureTemplateManager structureTemplateManager, Rotation rotation);

    public StructureTemplatePool.Projection getProjection() {
        return projection;
    }

}
