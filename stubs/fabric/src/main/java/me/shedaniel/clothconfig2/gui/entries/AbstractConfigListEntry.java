// Stand-in for Cloth Config's AbstractConfigListEntry: one entry of a config screen, keeping its value and saving it
// through its save consumer.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import net.minecraft.network.chat.Component;

public abstract class AbstractConfigListEntry<T> {
    private final Component fieldName;
    private T value;
    private final Consumer<T> saveConsumer;

    protected AbstractConfigListEntry(Component fieldName, T value, Consumer<T> saveConsumer) {
        this.fieldName = fieldName;
        this.value = value;
        this.saveConsumer = saveConsumer;
    }

    public Component getFieldName() {
        return fieldName;
    }

    public T getValue() {
        return value;
    }

    // Stand-in extra: what the player's click or slide on the entry does.
    public void setValue(T value) {
        this.value = value;
    }

    public void save() {
        if (saveConsumer != null) {
            saveConsumer.accept(value);
        }
    }
}
