// Stand-in for Cloth Config's TextDescriptionBuilder: builds a TextListEntry.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.TextListEntry;
import net.minecraft.network.chat.Component;

public class TextDescriptionBuilder {
    private final Component fieldNameKey;

    /**
     * The text argument is dropped here, unlike Cloth Config, whose built entry shows that text.
     */
    public TextDescriptionBuilder(Component fieldNameKey, Component text) {
        this.fieldNameKey = fieldNameKey;
    }

    public TextListEntry build() {
        return new TextListEntry(fieldNameKey);
    }
}
