// Stand-in for NeoForge's start (FML's launcher): loads the mods whose class path folder holds a META-INF/neoforge.mods.toml,
// posts FML's loading events, starts an integrated server with one level and a player joined by a client, runs JEI's
// plugins, ticks the server and stops. main(args): args[0] = number of server ticks (default 20); or a data run,
// main("--data", folder): loads the mods, posts GatherDataEvent and runs the data providers they add into folder.
package net.neoforged.fml.startup;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.startup.JeiStarter;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class Launcher {
    private static final List<LoadedMod> MODS = new ArrayList<>();
    private static JeiStarter jei;
    private static Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers;
    private static boolean booted;
    private static boolean modsLoaded;

    private record LoadedMod(ModContainer container, List<Class<?>> classes) {}

    private Launcher() {
    }

    public static void main(String[] args) {
        if (args.length == 2 && args[0].equals("--data")) {
            runData(Path.of(args[1]));
            return;
        }
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 20;
        boot();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        for (int i = 0; i < ticks; i++) {
            server.tickServer(() -> true);
            Minecraft.getInstance().tick();
        }
        ServerLifecycleHooks.handleServerStopping(server);
        ServerLifecycleHooks.handleServerStopped(server);
        for (LoadedMod mod : MODS) printSummary(mod.container().getModId(), ticks);
    }

    /** Loads the mods and starts the server with a joined client, up to and including ServerStartedEvent (once). */
    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        loadMods();
        Level.onEntityJoin = (entity, level) -> {
            // True is returned whatever the listeners do with the event, whereas in NeoForge
            // EntityJoinLevelEvent is cancellable and cancelling it keeps the entity from joining.
            NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity));
            return true;
        };
        Minecraft minecraft = new Minecraft();
        postOnModBuses(new FMLCommonSetupEvent());
        postOnModBuses(new RegisterPayloadHandlersEvent());
        postOnModBuses(new RegisterCapabilitiesEvent());
        postOnModBuses(new FMLClientSetupEvent());
        postOnModBuses(new RegisterClientExtensionsEvent());
        postOnModBuses(new RegisterMenuScreensEvent());
        postOnModBuses(new EntityRenderersEvent.RegisterRenderers());
        Set<ModelResourceLocation> standaloneModels = new LinkedHashSet<>();
        postOnModBuses(new ModelEvent.RegisterAdditional(standaloneModels));
        minecraft.getModelManager().bakeStandalone(standaloneModels);
        postOnModBuses(new ModelEvent.BakingCompleted(minecraft.getModelManager()));
        blockEntityRenderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(minecraft.getBlockRenderer()));

        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        ServerLifecycleHooks.handleServerStarted(server);
        minecraft.joinIntegratedServer(server);

        // JEI starts on the client once it has joined a world (its recipes come from the server), as JEI does.
        List<IModPlugin> plugins = new ArrayList<>();
        for (LoadedMod mod : MODS) {
            for (Class<?> c : mod.classes()) if (c.isAnnotationPresent(JeiPlugin.class)) plugins.add((IModPlugin) newInstance(c));
        }
        jei = new JeiStarter(plugins);
        jei.start();
    }

    /** Finds and constructs the mods, loads their configs and posts the registration events (once). */
    private static void loadMods() {
        if (modsLoaded) return;
        modsLoaded = true;
        Bootstrap.bootStrap();
        NeoForgeRegistries.FLUID_TYPES.key(); // adds NeoForge's registries after the vanilla ones
        findMods();
        MODS.forEach(Launcher::constructMod);
        // Every config loads from the config folder here, whereas NeoForge loads server configs
        // from each world's serverconfig folder when that server starts.
        MODS.forEach(mod -> mod.container().getConfigs().forEach(config -> config.load(Path.of("config"))));
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) postOnModBuses(new RegisterEvent(registry.key(), registry));
    }

    /** NeoForge's data run (client and server data, no validation of referenced files): each mod's providers write into folder. */
    private static void runData(Path folder) {
        loadMods();
        ExistingFileHelper existingFileHelper = new ExistingFileHelper(List.of(), Set.of(), false, null, null);
        for (LoadedMod mod : MODS) {
            DataGenerator generator = new DataGenerator(folder, true);
            mod.container().getEventBus().post(new GatherDataEvent(generator, true, existingFileHelper));
            try {
                generator.run();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.out.println("[NeoForge stand-in] data run written to " + folder.toAbsolutePath());
    }

    /** The JEI runtime started by boot (its categories, recipes and recipe layouts). */
    public static JeiStarter jei() {
        return jei;
    }

    private static void postOnModBuses(Event event) {
        // Each mod's bus gets the event in turn on this thread, whereas FML posts
        // parallel-dispatch events to the mods concurrently and afterwards runs their enqueued
        // work on the main thread.
        MODS.forEach(mod -> mod.container().getEventBus().post(event));
        if (event instanceof ParallelDispatchEvent dispatch) dispatch.runEnqueuedWork();
    }

    private static void constructMod(LoadedMod mod) {
        ModContainer container = mod.container();
        Class<?> modClass = mod.classes().stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(container.getModId()))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + container.getModId() + "\") class found"));
        // FML hands the constructor what it asks for among the mod bus, the container and the side.
        Constructor<?> constructor = modClass.getConstructors()[0];
        // A parameter that is neither the bus nor the container is given the side here, whereas
        // FML's mod container rejects constructor parameter types it does not support.
        Object[] args = Arrays.stream(constructor.getParameterTypes())
                .map(t -> t == IEventBus.class ? container.getEventBus() : t == ModContainer.class ? container : FMLLoader.getDist())
                .toArray();
        try {
            constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + container.getModId(), e.getCause() != null ? e.getCause() : e);
        }
        for (Class<?> c : mod.classes()) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !Arrays.asList(subscriber.value()).contains(FMLLoader.getDist())) continue;
            if (!subscriber.modid().isEmpty() && !subscriber.modid().equals(container.getModId())) continue;
            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? container.getEventBus() : NeoForge.EVENT_BUS).register(c);
        }
    }

    /** Each class path folder holding a META-INF/neoforge.mods.toml is a mod file: the mods it lists, with its classes. */
    private static void findMods() {
        ClassLoader loader = Launcher.class.getClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                Config toml;
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    toml = new TomlParser().parse(reader);
                }
                // Only folder roots on the class path are walked here, whereas FML also reads mods
                // packed in jar files.
                Path root = Path.of(url.toURI()).getParent().getParent();
                List<Class<?>> classes = new ArrayList<>();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.');
                        try {
                            classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                        } catch (ClassNotFoundException | LinkageError e) {
                            // a class that cannot be loaded here is no candidate
                        }
                    }
                }
                for (Config modInfo : toml.<List<Config>>get("mods")) {
                    MODS.add(new LoadedMod(new ModContainer(modInfo.get("modId"), new EventBus()), classes));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot instantiate " + type, e);
        }
    }

    private static void printSummary(String modId, int ticks) {
        System.out.println("[NeoForge stand-in] mod '" + modId + "' loaded, " + ticks + " server ticks run. Registered:");
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            long count = registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).count();
            if (count > 0) System.out.println("  " + registry.key().location() + ": " + count);
        }
        System.out.println("  payloads: " + NetworkRegistry.payloadIds().stream().filter(id -> id.getNamespace().equals(modId)).count());
        System.out.println("  block entity renderers: " + blockEntityRenderers.keySet().stream()
                .filter(type -> BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type).getNamespace().equals(modId)).count());
        jei.getCategories().forEach(c -> System.out.println("  JEI category " + c.getRecipeType().getUid() + ": "
                + jei.getRecipes(c.getRecipeType()).size() + " recipes"));
    }
}
