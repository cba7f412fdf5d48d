// Stand-in for Minecraft's StructureProcessorList: the processors a pool element applies (not modelled).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

public class StructureProcessorList {
    public StructureProcessorList(List<StructureProcessor> list) {
    }
}
