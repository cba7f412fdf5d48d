// Stand-in for Cloth Config's SubCategoryListEntry: a foldable group of entries; saving it saves each of them.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;
import net.minecraft.network.chat.Component;

@SuppressWarnings("rawtypes")
public class SubCategoryListEntry extends AbstractConfigListEntry<List<AbstractConfigListEntry>> {
    public SubCategoryListEntry(Component categoryName, List<AbstractConfigListEntry> entries) {
        super(categoryName, entries, null);
    }

    @Override
    public void save() {
        for (AbstractConfigListEntry entry : getValue()) {
            entry.save();
        }
    }
}
