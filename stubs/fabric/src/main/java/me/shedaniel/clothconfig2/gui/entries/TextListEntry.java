// Stand-in for Cloth Config's TextListEntry: a line of text with no value.
package me.shedaniel.clothconfig2.gui.entries;

import net.minecraft.network.chat.Component;

public class TextListEntry extends AbstractConfigListEntry<Object> {
    private final Component text;

    public TextListEntry(Component fieldName, Component text) {
        super(fieldName, null, null, null, null);
        this.text = text;
    }

    public Component getText() {
        return text;
    }
}
