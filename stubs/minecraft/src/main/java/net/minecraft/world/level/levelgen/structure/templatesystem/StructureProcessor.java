// Stand-in for Minecraft's StructureProcessor: a step that changes blocks as a template is placed (none are modelled).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public abstract class StructureProcessor {
}
