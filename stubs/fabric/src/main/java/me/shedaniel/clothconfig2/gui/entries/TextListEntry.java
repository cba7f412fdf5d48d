// Stand-in for Cloth Config's TextListEntry: a line of text with no value (the text is only drawn).
package me.shedaniel.clothconfig2.gui.entries;

import net.minecraft.network.chat.Component;

public class TextListEntry extends AbstractConfigListEntry<Object> {
    public TextListEntry(Component fieldName) {
        super(fieldName, null, null);
    }
}
