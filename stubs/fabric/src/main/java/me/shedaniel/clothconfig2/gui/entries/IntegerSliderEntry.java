// Stand-in for Cloth Config's IntegerSliderEntry: an int slider entry kept between its minimum and maximum.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import net.minecraft.network.chat.Component;

public class IntegerSliderEntry extends AbstractConfigListEntry<Integer> {
    private final int minimum, maximum;

    public IntegerSliderEntry(Component fieldName, int minimum, int maximum, int value, Consumer<Integer> saveConsumer) {
        super(fieldName, value, saveConsumer);
        this.minimum = minimum;
        this.maximum = maximum;
    }

    @Override
    public void setValue(Integer value) {
        super.setValue(Math.max(minimum, Math.min(maximum, value)));
    }
}
