// Stand-in for Cloth Config's BooleanListEntry: an on/off toggle entry.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import net.minecraft.network.chat.Component;

public class BooleanListEntry extends AbstractConfigListEntry<Boolean> {
    public BooleanListEntry(Component fieldName, boolean value, Consumer<Boolean> saveConsumer) {
        super(fieldName, value, saveConsumer);
    }
}
