// Stand-in for Cloth Config's ClothConfigScreen: the built config screen; its categories and entries keep their values,
// and saving calls every entry's save consumer, then the saving runnable.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final Map<Component, List<AbstractConfigListEntry<?>>> categorizedEntries = new LinkedHashMap<>();
    private final Runnable savingRunnable;

    public ClothConfigScreen(Screen parent, Component title, Collection<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.savingRunnable = savingRunnable;
        for (ConfigCategory category : categories) {
            categorizedEntries.put(category.getCategoryKey(), category.getEntries());
        }
    }

    public Map<Component, List<AbstractConfigListEntry<?>>> getCategorizedEntries() {
        return categorizedEntries;
    }

    public void saveAll(boolean openOtherScreens) {
        for (List<AbstractConfigListEntry<?>> entries : categorizedEntries.values()) {
            for (AbstractConfigListEntry<?> entry : entries) {
                entry.save();
            }
        }
        if (savingRunnable != null) {
            savingRunnable.run();
        }
        if (openOtherScreens) {
            onClose();
        }
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }

    // Stand-in extra for tests: the entry (in any category or sub-category) with this field name, or null.
    public AbstractConfigListEntry<?> findEntry(String fieldName) {
        List<AbstractConfigListEntry<?>> all = new ArrayList<>();
        categorizedEntries.values().forEach(all::addAll);
        for (int i = 0; i < all.size(); i++) {
            AbstractConfigListEntry<?> entry = all.get(i);
            if (entry.getFieldName().getString().equals(fieldName)) {
                return entry;
            }
            if (entry instanceof SubCategoryListEntry sub) {
                // Sub-category entries are appended to the list being looped, so they are searched
                // after every top-level entry, and a top-level match of the same name wins.
                sub.getValue().forEach(all::add);
            }
        }
        return null;
    }
}
