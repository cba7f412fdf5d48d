// Stand-in for Cloth Config's AbstractFieldBuilder: the common settings of an entry builder (default value and tooltip
// are accepted and not kept: there is no reset button and nothing is drawn).
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import me.shedaniel.clothconfig2.gui.entries.AbstractConfigListEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractFieldBuilder<T, A extends AbstractConfigListEntry<?>, SELF extends AbstractFieldBuilder<T, A, SELF>> {
    protected final Component fieldNameKey;
    protected final T value;
    protected Consumer<T> saveConsumer;

    protected AbstractFieldBuilder(Component fieldNameKey, T value) {
        this.fieldNameKey = fieldNameKey;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public SELF setDefaultValue(T defaultValue) {
        return (SELF) this;
    }

    @SuppressWarnings("unchecked")
    public SELF setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return (SELF) this;
    }

    @SuppressWarnings("unchecked")
    public SELF setTooltip(Component... tooltip) {
        return (SELF) this;
    }
}
