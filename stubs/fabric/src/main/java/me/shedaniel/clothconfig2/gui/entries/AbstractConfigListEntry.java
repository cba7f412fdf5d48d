// Stand-in for Cloth Config's AbstractConfigListEntry: one entry of a config screen, keeping its value and saving it
// through its save consumer.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Optional;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;

public abstract class AbstractConfigListEntry<T> {
    private final Component fieldName;
    private final T original;
    private T value;
    private final T defaultValue;
    private final Consumer<T> saveConsumer;
    private final Component[] tooltip;

    protected AbstractConfigListEntry(Component fieldName, T value, T defaultValue, Consumer<T> saveConsumer, Component[] tooltip) {
        this.fieldName = fieldName;
        this.original = value;
        this.value = value;
        this.defaultValue = defaultValue;
        this.saveConsumer = saveConsumer;
        this.tooltip = tooltip;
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

    public Optional<T> getDefaultValue() {
        return Optional.ofNullable(defaultValue);
    }

    public Optional<Component[]> getTooltip() {
        return Optional.ofNullable(tooltip);
    }

    public boolean isEdited() {
        return value == null ? original != null : !value.equals(original);
    }

    public void save() {
        if (saveConsumer != null) {
            saveConsumer.accept(value);
        }
    }
}
