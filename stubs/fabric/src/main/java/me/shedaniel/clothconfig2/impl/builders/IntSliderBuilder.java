// Stand-in for Cloth Config's IntSliderBuilder: builds an IntegerSliderEntry (the text getter only labels the drawn slider).
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Function;
import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import net.minecraft.network.chat.Component;

public class IntSliderBuilder extends AbstractFieldBuilder<Integer, IntegerSliderEntry, IntSliderBuilder> {
    private final int min, max;

    public IntSliderBuilder(Component fieldNameKey, int value, int min, int max) {
        super(fieldNameKey, value);
        this.min = min;
        this.max = max;
    }

    public IntSliderBuilder setTextGetter(Function<Integer, Component> textGetter) {
        return this;
    }

    public IntegerSliderEntry build() {
        return new IntegerSliderEntry(fieldNameKey, min, max, value, saveConsumer);
    }
}
