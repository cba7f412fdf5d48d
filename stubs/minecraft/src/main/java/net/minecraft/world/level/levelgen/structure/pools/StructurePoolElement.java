// Stand-in for Minecraft's StructurePoolElement: one piece a template pool can place.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.Vec3i;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class StructurePoolElement {
    protected StructurePoolElement(StructureTemplatePool.Projection projection) {
    }

    public abstract Vec3i getSize(StructureTemplateManager structureTemplateManager, Rotation rotation);
}
