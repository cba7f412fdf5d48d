// Stand-in for Cloth Config's SubCategoryBuilder: a list of entries built into a SubCategoryListEntry.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;
import me.shedaniel.clothconfig2.gui.entries.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;
import net.minecraft.network.chat.Component;

@SuppressWarnings("rawtypes")
public class SubCategoryBuilder extends ArrayList<AbstractConfigListEntry> {
    private final Component fieldNameKey;

    public SubCategoryBuilder(Component fieldNameKey) {
        this.fieldNameKey = fieldNameKey;
    }

    public SubCategoryListEntry build() {
        return new SubCategoryListEntry(fieldNameKey, List.copyOf(this));
    }
}
