/*
 * Builds the Mod Menu configuration screen with Cloth Config. It creates four categories (General,
 * Weather, Particles, Advanced), then fills each through its own build method using one shared
 * entry builder. Each entry reads its starting value from ModConfig, ParticleWhitelist or
 * WindRaycastDebugRenderer when the screen is built. Its save consumer writes the edited value
 * back, in most cases followed by ModConfig.saveConfig. The Particles category is generated from
 * the particle registry: particles are grouped by namespace, sorted, and shown as one toggle each
 * inside a subcategory per namespace. Small helpers format slider text, display names and section
 * headings.
 */
package net.nortemex.immersivewind.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.nortemex.immersivewind.wind.WindMod;

/**
 * Mod Menu integration with enhanced particle organization
 */
public class ModMenuIntegration implements ModMenuApi {

    /**
     * Returns a factory that rebuilds the whole screen each time it is invoked, so config values
     * and the particle list are read fresh on every open. The parent is the screen to return to.
     * The builder's saving runnable also calls ModConfig.saveConfig when the screen saves.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            ConfigBuilder builder = ConfigBuilder.create()
                    .setTitle(Component.literal("Immersive Winds " + WindMod.VERSION))
                    .setParentScreen(parent)
                    .setSavingRunnable(ModConfig::saveConfig);

            // Each category must exist before its build method below adds entries to it.
            ConfigCategory general = builder.getOrCreateCategory(Component.literal("General"));
            ConfigCategory weather = builder.getOrCreateCategory(Component.literal("Weather"));
            ConfigCategory particles = builder.getOrCreateCategory(Component.literal("Particles"));
            ConfigCategory advanced = builder.getOrCreateCategory(Component.literal("Advanced"));

            // One entry builder is shared by all four category build methods.
            ConfigEntryBuilder entryBuilder = builder.entryBuilder();

            // Build each category
            buildGeneralCategory(general, entryBuilder);
            buildWeatherCategory(weather, entryBuilder);
            buildParticlesCategory(particles, entryBuilder);
            buildAdvancedCategory(advanced, entryBuilder);

            return builder.build();
        };
    }

    /**
     * Fills General with the wind sound and wisp toggles, plus a lock toggle and locked-value
     * slider for both direction and strength. Every consumer here stores its value in ModConfig
     * and saves at once.
     */
    private void buildGeneralCategory(ConfigCategory general, ConfigEntryBuilder entryBuilder) {
        // Wind Settings
        general.addEntry(entryBuilder.startTextDescription(Component.literal("Wind Settings"))
                .build());

        general.addEntry(entryBuilder.startBooleanToggle(
                        Component.literal("Enable Wind Sound"),
                        ModConfig.getEnableWind())
                .setDefaultValue(true)
                .setTooltip(Component.literal("Enable wind sound"))
                .setSaveConsumer(newValue -> {
                    // The new value is stored and saved before the sound is started or stopped, so
                    // the ModSounds calls below run with ModConfig already updated.
                    ModConfig.setEnableWind(newValue);
                    ModConfig.saveConfig();
                    // Turning the sound on starts it only when a player exists; with client.player
                    // null, nothing is played. Turning it off asks ModSounds to stop sounds.
                    if (newValue) {
                        Minecraft client = Minecraft.getInstance();
                        if (client.player != null) {
                            net.nortemex.immersivewind.sounds.ModSounds.playWindSound(client.player);
                        }
                    } else {
                        net.nortemex.immersivewind.sounds.ModSounds.stopSoundsIfDisabled();
                    }
                })
                .build());

        general.addEntry(entryBuilder.startBooleanToggle(
                        Component.literal("Enable Wind Wisps"),
                        ModConfig.getEnableWindWisps())
                .setDefaultValue(true)
                .setTooltip(Component.literal("Enable wind wisp particles"))
                .setSaveConsumer(newValue -> {
                    ModConfig.setEnableWindWisps(newValue);
                    ModConfig.saveConfig();
                })
                .build());
        // Lock Wind Direction
        general.addEntry(entryBuilder.startBooleanToggle(
                        Component.literal("Lock Wind Direction"),
                        ModConfig.getLockWindDirection())
                .setDefaultValue(false)
                .setTooltip(Component.literal("Prevent wind direction from changing automatically\n" +
                        "• Enable this to manually set a fixed wind direction"))
                .setSaveConsumer(newValue -> {
                    ModConfig.setLockWindDirection(newValue);
                    ModConfig.saveConfig();
                })
                .build());

// Wind Direction Slider
        general.addEntry(entryBuilder.startIntSlider(
                        Component.literal("Wind Direction"),
                        ModConfig.getLockedWindDirection(), 0, 359)
                .setDefaultValue(0)
                .setTextGetter(value -> Component.literal(value + "° (" + getCardinalDirection(value) + ")"))
                .setTooltip(Component.literal("Set the wind direction when locked\n" +
                        "• 0° = East\n" +
                        "• 90° = South\n" +
                        "• 180° = West\n" +
                        "• 270° = North\n\n" +
                        "⚠ Only works when 'Lock Wind Direction' is enabled"))
                .setSaveConsumer(newValue -> {
                    // The lock flag is read from ModConfig when this consumer runs, not from the
                    // toggle above as shown on screen. The angle is kept only if the lock is
                    // stored as on; otherwise the slider value is discarded. The range is 0 to 359
                    // degrees, and the text getter labels it, e.g. 100 shows as 100° (S).
                    if (ModConfig.getLockWindDirection()) {
                        ModConfig.setLockedWindDirection(newValue);
                        ModConfig.saveConfig();
                    }
                })
                .build());

// Lock Wind Strength
        general.addEntry(entryBuilder.startBooleanToggle(
                        Component.literal("Lock Wind Strength"),
                        ModConfig.getLockWindStrength())
                .setDefaultValue(false)
                .setTooltip(Component.literal("Prevent wind strength from changing automatically\n" +
                        "• Enable this to manually set a fixed wind strength"))
                .setSaveConsumer(newValue -> {
                    ModConfig.setLockWindStrength(newValue);
                    ModConfig.saveConfig();
                })
                .build());

// Wind Strength Slider
        general.addEntry(entryBuilder.startIntSlider(
                        Component.literal("Wind Strength"),
                        ModConfig.getLockedWindStrength(), 1, 30)
                .setDefaultValue(5)
                .setTextGetter(value -> Component.literal(value + " (" + getWindStrengthDescription(value) + ")"))
                .setTooltip(Component.literal("Set the wind strength when locked\n" +
                        "• 1 = No wind\n" +
                        "• 1-10 = Mild wind\n" +
                        "• 10-20 = Moderate wind\n" +
                        "• 20-30 = Heavy wind\n\n" +
                        "⚠ Only works when 'Lock Wind Strength' is enabled"))
                .setSaveConsumer(newValue -> {
                    // As with direction, the strength (1 to 30) is stored only if the lock flag in
                    // ModConfig is already on. The text getter labels it, e.g. 15 shows as 15
                    // (Moderate).
                    if (ModConfig.getLockWindStrength()) {
                        ModConfig.setLockedWindStrength(newValue);
                        ModConfig.saveConfig();
                    }
                })
                .build());
    }

    /**
     * Weather is built as three sections in a fixed order: rain spawning, rain visibility, then
     * fog. Each section begins with its own separator.
     */
    private void buildWeatherCategory(ConfigCategory weather, ConfigEntryBuilder entryBuilder) {
        buildRainSection(weather, entryBuilder);
        buildRainVisibilitySection(weather, entryBuilder);
        buildFogSection(weather, entryBuilder);
    }

    private void buildRainSection(ConfigCategory weather, ConfigEntryBuilder entryBuilder) {
        weather.addEntry(entryBuilder.startTextDescription(Component.literal("Weather Customization"))
                .build());

        addSectionSeparator(weather, entryBuilder, "Rain Configuration");

        // The stored box size is cast to int for the 1 to 15 slider, so any fraction is dropped
        // (10.7 shows as 10). The slider only hands back whole numbers to the setter.
        weather.addEntry(entryBuilder.startIntSlider(
                        Component.literal("Rain Box Spawn Size"),
                        (int) ModConfig.getRainBoxSize(), 1, 15)
                .setDefaultValue(10)
                .setTextGetter(value -> Component.literal(value + " blocks"))
                .setTooltip(Component.literal("Size of the rain simulation around the player"))
                .setSaveConsumer(newValue -> {
                    ModConfig.setRainBoxSize(newValue);
                    ModConfig.saveConfig();
                })
                .build());

        weather.addEntry(entryBuilder.startIntSlider(
                        Component.literal("Rain Spawn Height"),
                        (int) ModConfig.getRainBoxHeight(), 1, 15)
                .setDefaultValue(15)
                .setTextGetter(value -> Component.literal(value + " blocks"))
                .setTooltip(Component.literal("Height of the rain starting area\n" +
                        "• Higher values = Rain appears from higher up"))
                .setSaveConsumer(newValue -> {
                    ModConfig.setRainBoxHeight(newValue);
                    ModConfig.saveConfig();
                })
                .build());

        // The particle count runs from 5 to 150 and is passed to the setter unchanged.
        weather.addEntry(entryBuilder.startIntSlider(
                        Component.literal("Rain Particle Amount"),
                        (int) ModConfig.getRainParticleCount(), 5, 150)
                .setDefaultValue(70)
                .setTextGetter(value -> Component.literal(value + " particles"))
                .setTooltip(Component.literal("Number of particles to spawn\n" +
                        "• Particles are spread based on Rain Box size"))
                .setSaveConsumer(newValue -> {
                    ModConfig.setRainParticleCount(newValue);
                    ModConfig.saveConfig();
                })
                .build());
    }

    private void buildRainVisibilitySection(ConfigCategory weather, ConfigEntryBuilder entryBuilder) {
        addSectionSeparator(weather, entryBuilder, "Rain Visibility");

        weather.addEntry(entryBuilder.startBooleanToggle(
                        Component.literal("Enable Light-Based Opacity"),
                        ModConfig.getEnableRainBasedAlphaLighting())
                .setDefaultValue(false)
                .setTooltip(Component.literal("Make rain particles brighter near light\n" +
                        "• Enable for more realistic rain lighting effects"))
                .setSaveConsumer(newValue -> {
                    ModConfig.setEnableRainBasedAlphaLighting(newValue);
                    ModConfig.saveConfig();
                })
                .build());

        // Opacity is stored as a 0.0 to 1.0 fraction but edited as a whole percent. The stored
        // alpha times 100, truncated, gives the slider value (0.8 becomes 80), and saving divides
        // by 100 (80 becomes 0.8f).
        weather.addEntry(entryBuilder.startIntSlider(
                        Component.literal("Rain Opacity"),
                        (int) (ModConfig.getRainAlpha() * 100), 0, 100)
                .setDefaultValue(80)
                .setTextGetter(value -> Component.literal(value + "%"))
                .setTooltip(Component.literal("Base opacity of rain particles\n" +
                        "• 0% = Invisible\n" +
                        "• 60% = Default\n" +
                        "• 100% = Fully opaque\n\n" +
                        "⚠ Only applies when Light-Based Opacity is disabled"))
                .setSaveConsumer(newValue -> {
                    float actualValue = newValue / 100.0f;
                    ModConfig.setRainAlpha(actualValue);
                    ModConfig.saveConfig();
                })
                .build());
    }

    private void buildFogSection(ConfigCategory weather, ConfigEntryBuilder entryBuilder) {
        addSectionSeparator(weather, entryBuilder, "Fog Configuration");

        // Fog multipliers are edited in tenths: the stored multiplier times 10, truncated, is the
        // slider value, so 0.5 shows as 5 and is labelled 0.5x. Saving divides by 10, giving 0 to
        // 5.0x in steps of 0.1. A stored 0.25 shows as 2 and is written back as 0.2 when this
        // consumer runs.
        weather.addEntry(entryBuilder.startIntSlider(
                        Component.literal("Fog Intensity"),
                        (int) (ModConfig.getFogRainMultiplier() * 10), 0, 50)
                .setDefaultValue(2)
                .setTextGetter(value -> Component.literal(String.format("%.1fx", value / 10.0f)))
                .setTooltip(Component.literal("Fog intensity during rain"))
                .setSaveConsumer(newValue -> {
                    float actualValue = newValue / 10.0f;
                    ModConfig.setFogRainMultiplier(actualValue);
                    ModConfig.saveConfig();
                })
                .build());

        // Uses the same tenths scheme as rain fog, with a default of 5, meaning 0.5x.
        weather.addEntry(entryBuilder.startIntSlider(
                        Component.literal("Fog Thunder Intensity"),
                        (int) (ModConfig.getFogThunderMultiplier() * 10), 0, 50)
                .setDefaultValue(5)
                .setTextGetter(value -> Component.literal(String.format("%.1fx", value / 10.0f)))
                .setTooltip(Component.literal("Fog intensity during thunder"))
                .setSaveConsumer(newValue -> {
                    float actualValue = newValue / 10.0f;
                    ModConfig.setFogThunderMultiplier(actualValue);
                    ModConfig.saveConfig();
                })
                .build());
    }

    /**
     * Fills Particles with the two splash toggles, then one subcategory per particle namespace
     * found in the registry. Namespaces appear in the sorted order that groupParticlesByNamespace
     * returns.
     */
    private void buildParticlesCategory(ConfigCategory particles, ConfigEntryBuilder entryBuilder) {
        particles.addEntry(entryBuilder.startTextDescription(Component.literal("Particle System Configuration"))
                .build());

        particles.addEntry(entryBuilder.startBooleanToggle(
                        Component.literal("Enable Rain Hit Particles"),
                        ModConfig.getEnableRainHitParticles())
                .setDefaultValue(true)
                .setTooltip(Component.literal("Show splash particles when rain hits surfaces"))
                .setSaveConsumer(newValue -> {
                    ModConfig.setEnableRainHitParticles(newValue);
                    ModConfig.saveConfig();
                })
                .build());

        particles.addEntry(entryBuilder.startBooleanToggle(
                        Component.literal("Enable Drip Splash Particles"),
                        ModConfig.getEnableDripSplashParticles())
                .setDefaultValue(true)
                .setTooltip(Component.literal("Show splash particles from water drops from blocks"))
                .setSaveConsumer(newValue -> {
                    ModConfig.setEnableDripSplashParticles(newValue);
                    ModConfig.saveConfig();
                })
                .build());

        addSectionSeparator(particles, entryBuilder, "Particle Whitelist System");

        particles.addEntry(entryBuilder.startTextDescription(Component.literal("Control which particles are affected by wind"))
                .build());

        Map<String, List<ParticleInfo>> particlesByNamespace = groupParticlesByNamespace();

        for (Map.Entry<String, List<ParticleInfo>> entry : particlesByNamespace.entrySet()) {
            String namespace = entry.getKey();
            List<ParticleInfo> namespaceParticles = entry.getValue();

            // The heading is the upper-cased namespace, e.g. minecraft becomes MINECRAFT
            // Particles.
            SubCategoryBuilder subCategoryBuilder = entryBuilder.startSubCategory(
                    Component.literal(namespace.toUpperCase() + " Particles"));

            String namespaceDescription = getNamespaceDescription(namespace);
            if (!namespaceDescription.isEmpty()) {
                subCategoryBuilder.add(entryBuilder.startTextDescription(Component.literal(namespaceDescription))
                        .build());
            }

            for (ParticleInfo particle : namespaceParticles) {
                // The starting state is the particle's current membership in the whitelist. The
                // reset default is whether the built-in default set contains its id. In particle
                // debug mode, isWhitelisted logs each particle that is not listed, once per such
                // particle every time this screen is built.
                boolean isWhitelisted = ParticleWhitelist.isWhitelisted(particle.registryId);

                BooleanListEntry toggleEntry = entryBuilder.startBooleanToggle(
                                Component.literal(particle.displayName),
                                isWhitelisted)
                        .setDefaultValue(ParticleWhitelist.getDefaultWhitelist().contains(particle.registryId))
                        .setTooltip(Component.literal("Particle ID: " + particle.registryId))
                        .setSaveConsumer(newValue -> {
                            // The lambda captures this particle's own id, so each toggle adds or
                            // removes only its own particle. The config is saved after every
                            // change.
                            if (newValue) {
                                ParticleWhitelist.addWhitelist(particle.registryId);
                            } else {
                                ParticleWhitelist.removeWhitelist(particle.registryId);
                            }
                            ModConfig.saveConfig();
                        })
                        .build();

                subCategoryBuilder.add(toggleEntry);
            }

            particles.addEntry(subCategoryBuilder.build());
        }
    }

    /**
     * Advanced holds two debug flags saved through ModConfig, plus two raycast view toggles that
     * read and write WindRaycastDebugRenderer directly.
     */
    private void buildAdvancedCategory(ConfigCategory advanced, ConfigEntryBuilder entryBuilder) {
        advanced.addEntry(entryBuilder.startTextDescription(Component.literal("Debug and Technical Options"))
                .build());

        advanced.addEntry(entryBuilder.startTextDescription(
                        Component.literal("WARNING: Debug modes can cause performance issues!"))
                .build());

        advanced.addEntry(entryBuilder.startBooleanToggle(
                        Component.literal("Enable Debug Mode"),
                        ModConfig.getDebugMode())
                .setDefaultValue(false)
                .setTooltip(Component.literal("Use this for extra info in crash logs\n" +
                        "• Use for only debugging\n" +
                        "• Submit a GitHub Issue if needed"))
                .setSaveConsumer(newValue -> {
                    ModConfig.setDebugMode(newValue);
                    ModConfig.saveConfig();
                })
                .build());

        advanced.addEntry(entryBuilder.startBooleanToggle(
                        Component.literal("Enable Particle Debug"),
                        ModConfig.getParticleDebugMode())
                .setDefaultValue(false)
                .setTooltip(Component.literal("DO NOT ENABLE FOR CRASH LOGS\nDO NOT SUBMIT LOGS WITH THIS\n• Shows detailed particle information\n• Used for testing whitelist settings"))
                .setSaveConsumer(newValue -> {
                    ModConfig.setParticleDebugMode(newValue);
                    ModConfig.saveConfig();
                })
                .build());

        // Raycast debug visualization section
        addSectionSeparator(advanced, entryBuilder, "Raycast Debug Visualization");

        advanced.addEntry(entryBuilder.startTextDescription(
                        Component.literal("Visualize wind detection raycasts in-game (F8 toggles off/on)"))
                .build());

        advanced.addEntry(entryBuilder.startBooleanToggle(
                        Component.literal("Show Sound Occlusion Raycasts"),
                        net.nortemex.immersivewind.util.WindRaycastDebugRenderer.isSoundRaycastsEnabled())
                .setDefaultValue(false)
                .setTooltip(Component.literal("Visualize the spherical raycasts around the player\n" +
                        "• Used for wind sound occlusion detection\n" +
                        "• Green = Clear path\n" +
                        "• Red/Yellow = Blocked path\n\n" +
                        "⚠ May impact performance"))
                .setSaveConsumer(newValue -> {
                    // These two consumers only pass the value to the renderer. Unlike the other
                    // entries, they make no ModConfig.saveConfig call.
                    net.nortemex.immersivewind.util.WindRaycastDebugRenderer.setSoundRaycastsEnabled(newValue);
                })
                .build());

        advanced.addEntry(entryBuilder.startBooleanToggle(
                        Component.literal("Show Particle Wind Raycasts"),
                        net.nortemex.immersivewind.util.WindRaycastDebugRenderer.isParticleRaycastsEnabled())
                .setDefaultValue(false)
                .setTooltip(Component.literal("Visualize particle wind deflection raycasts\n" +
                        "• Shows how particles detect obstacles\n" +
                        "• Cyan = Clear path\n" +
                        "• Red/Magenta = Blocked path\n\n" +
                        "⚠ May impact performance significantly"))
                .setSaveConsumer(newValue -> {
                    net.nortemex.immersivewind.util.WindRaycastDebugRenderer.setParticleRaycastsEnabled(newValue);
                })
                .build());

        addSectionSeparator(advanced, entryBuilder, "Support Information");

        advanced.addEntry(entryBuilder.startTextDescription(
                        Component.literal("Having issues? \nReport issues at: tracker.example/windmod/issues"))
                .build());
    }

    /**
     * Adds two text rows: an empty one for spacing, then the section name between bar characters,
     * e.g. Rain Visibility becomes ━━━ Rain Visibility ━━━.
     */
    private void addSectionSeparator(ConfigCategory category, ConfigEntryBuilder entryBuilder, String sectionName) {
        category.addEntry(entryBuilder.startTextDescription(Component.literal(""))
                .build());
        category.addEntry(entryBuilder.startTextDescription(Component.literal("━━━ " + sectionName + " ━━━"))
                .build());
    }

    /**
     * Matches the namespace ignoring case. Any namespace other than the two named ones gets a
     * generic sentence naming it, so the result is never empty.
     */
    private String getNamespaceDescription(String namespace) {
        return switch (namespace.toLowerCase()) {
            case "minecraft" -> "Core Minecraft particles";
            case "immersivewind" -> "Particles added by this mod (can ignore)";
            default -> "Particles from " + namespace + " mod";
        };
    }

    // Helper class to store particle information
    private static class ParticleInfo {
        /**
         * Full registry id in namespace:path form; it is the whitelist key and is shown in the
         * tooltip.
         */
        final String registryId;
        /**
         * Title-cased path, used as the toggle label and as the sort key within a namespace.
         */
        final String displayName;

        ParticleInfo(String registryId, String displayName) {
            this.registryId = registryId;
            this.displayName = displayName;
        }
    }

    /**
     * Walks the particle type registry, skips any type with no key, and files each as a
     * ParticleInfo under its namespace. Each namespace list is then sorted by display name,
     * ignoring case. The HashMap is copied into a TreeMap so namespaces come out in natural string
     * order, e.g. immersivewind before minecraft.
     */
    private Map<String, List<ParticleInfo>> groupParticlesByNamespace() {
        Map<String, List<ParticleInfo>> particlesByNamespace = new HashMap<>();

        BuiltInRegistries.PARTICLE_TYPE.forEach(particleType -> {
            ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(particleType);
            if (id != null) {
                String namespace = id.getNamespace();
                String registryId = id.toString();
                String displayName = formatDisplayName(id.getPath());

                particlesByNamespace.computeIfAbsent(namespace, k -> new ArrayList<>())
                        .add(new ParticleInfo(registryId, displayName));
            }
        });

        for (List<ParticleInfo> particles : particlesByNamespace.values()) {
            particles.sort((a, b) -> a.displayName.compareToIgnoreCase(b.displayName));
        }

        return new TreeMap<>(particlesByNamespace);
    }

    /**
     * Splits the path on underscores, upper-cases the first letter of each piece and lower-cases
     * the rest, then joins the pieces with spaces. For example, campfire_cosy_smoke becomes
     * Campfire Cosy Smoke.
     */
    private String formatDisplayName(String path) {
        return Arrays.stream(path.split("_"))
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1).toLowerCase())
                .reduce((a, b) -> a + " " + b)
                .orElse(path);
    }

    /**
     * Maps an angle to one of eight 45-degree sectors centred on the points used by the slider
     * tooltip, where 0 is East and 90 is South. The first test wraps around zero, so 350 and 10
     * both give E, and 45 gives SE. Because the bounds fall on half degrees, no whole angle lies
     * exactly on a boundary.
     */
    private String getCardinalDirection(int angle) {
        if (angle >= 337.5 || angle < 22.5) return "E";
        if (angle >= 22.5 && angle < 67.5) return "SE";
        if (angle >= 67.5 && angle < 112.5) return "S";
        if (angle >= 112.5 && angle < 157.5) return "SW";
        if (angle >= 157.5 && angle < 202.5) return "W";
        if (angle >= 202.5 && angle < 247.5) return "NW";
        if (angle >= 247.5 && angle < 292.5) return "N";
        if (angle >= 292.5 && angle < 337.5) return "NE";
        return "";
    }

    /**
     * Labels for the strength slider text: exactly 1 is None, 2 to 10 is Light, 11 to 20 is
     * Moderate, and anything higher is Strong.
     */
    private String getWindStrengthDescription(int strength) {
        if (strength == 1) return "None";
        if (strength <= 10) return "Light";
        if (strength <= 20) return "Moderate";
        return "Strong";
    }
}
