// Stand-in for Cloth Config's IntSliderBuilder: builds an IntegerSliderEntry.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Function;
import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import net.minecraft.network.chat.Component;

public class IntSliderBuilder extends AbstractFieldBuilder<Integer, IntegerSliderEntry, IntSliderBuilder> {
    private final int min, max;
    private Function<Integer, Component> textGetter;

    public IntSliderBuilder(Component fieldNameKey, int value, int min, int max) {
        super(fieldNameKey, value);
        this.min = min;
        this.max = max;
    }

    public IntSliderBuilder setTextGetter(Function<Integer, Component> textGetter) {
        this.textGetter = textGetter;
        return this;
    }

    @Override
    public IntegerSliderEntry build() {
        return new IntegerSliderEntry(fieldNameKey, min, max, value, defaultValue, saveConsumer, tooltip, textGetter);
    }
}
