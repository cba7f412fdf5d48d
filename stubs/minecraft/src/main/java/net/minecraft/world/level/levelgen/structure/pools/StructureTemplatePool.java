// Stand-in for Minecraft's StructureTemplatePool: weighted pool elements (each repeated by its weight in templates).
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Pair;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;

public class StructureTemplatePool {
    private final List<Pair<StructurePoolElement, Integer>> rawTemplates;
    private final ObjectArrayList<StructurePoolElement> templates = new ObjectArrayList<>();

    /**
     * The fallback pool is ignored in this stub, whereas Minecraft's pool stores it and returns it
     * from getFallback.
     */
    public StructureTemplatePool(@Nullable Holder<StructureTemplatePool> fallback, List<Pair<StructurePoolElement, Integer>> rawTemplates) {
        this.rawTemplates = new ArrayList<>(rawTemplates);
        for (Pair<StructurePoolElement, Integer> pair : rawTemplates) {
            for (int i = 0; i < pair.getSecond(); i++) templates.add(pair.getFirst());
        }
    }

    public List<StructurePoolElement> getShuffledTemplates(RandomSource random) {
        List<StructurePoolElement> list = new ArrayList<>(templates);
        for (int i = list.size(); i > 1; i--) Collections.swap(list, i - 1, random.nextInt(i));
        return list;
    }

    public enum Projection {
        RIGID
    }
}
