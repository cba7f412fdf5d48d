// Stand-in for Cloth Config's IntegerSliderEntry: an int slider entry kept between its minimum and maximum.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class IntegerSliderEntry extends AbstractConfigListEntry<Integer> {
    private final int minimum, maximum;
    private final Function<Integer, Component> textGetter;

    public IntegerSliderEntry(Component fieldName, int minimum, int maximum, int value, Integer defaultValue, Consumer<Integer> saveConsumer,
                              Component[] tooltip, Function<Integer, Component> textGetter) {
        super(fieldName, value, defaultValue, saveConsumer, tooltip);
        this.minimum = minimum;
        this.maximum = maximum;
        this.textGetter = textGetter;
    }

    @Override
    public void setValue(Integer value) {
        super.setValue(Math.max(minimum, Math.min(maximum, value)));
    }

    // Stand-in extra: the text the slider shows for its value.
    public Component getText() {
        return textGetter != null ? textGetter.apply(getValue()) : Component.literal(String.format("Value: %d", getValue()));
    }
}
