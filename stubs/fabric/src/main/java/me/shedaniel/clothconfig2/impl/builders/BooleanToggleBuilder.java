// Stand-in for Cloth Config's BooleanToggleBuilder: builds a BooleanListEntry.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import net.minecraft.network.chat.Component;

public class BooleanToggleBuilder extends AbstractFieldBuilder<Boolean, BooleanListEntry, BooleanToggleBuilder> {
    public BooleanToggleBuilder(Component fieldNameKey, boolean value) {
        super(fieldNameKey, value);
    }

    public BooleanListEntry build() {
        return new BooleanListEntry(fieldNameKey, value, saveConsumer);
    }
}
