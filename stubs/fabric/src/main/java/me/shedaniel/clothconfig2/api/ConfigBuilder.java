// Stand-in for Cloth Config's ConfigBuilder: collects the categories of a config screen and builds the screen.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.Map;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
    private Component title = Component.literal("Config");
    private Screen parent;
    private Runnable savingRunnable;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();

    private ConfigBuilder() {
    }

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setParentScreen(Screen parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigCategory getOrCreateCategory(Component categoryKey) {
        return categories.computeIfAbsent(categoryKey.getString(), key -> new ConfigCategory(categoryKey));
    }

    public ConfigEntryBuilder entryBuilder() {
        return ConfigEntryBuilder.create();
    }

    /**
     * Builds a screen even when no category was added, while Cloth Config throws a
     * NullPointerException when there are no categories.
     */
    public Screen build() {
        return new ClothConfigScreen(parent, title, categories.values(), savingRunnable);
    }
}
