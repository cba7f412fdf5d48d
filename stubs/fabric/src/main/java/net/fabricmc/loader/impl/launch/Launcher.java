// Stand-in for Fabric Loader's start: loads the mods found on the class path (fabric.mod.json), runs their main, client and
// modmenu entrypoints, starts an integrated server with one level and a player joined by the client, then runs the given
// number of ticks (server tick, client tick, one frame each) and exits. main(args): args[0] = number of ticks (default 20).
// The mods' mixins are applied by knot.MixinAgent, which the JVM must start with -javaagent.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.fabricmc.loader.impl.launch.knot.MixinAgent;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    // The game, the loader and the libraries that the stand-ins provide.
    private static final Set<String> PROVIDED = Set.of("java", "minecraft", "fabricloader", "fabric-api", "modmenu", "cloth-config");
    private static final List<JsonObject> MODS = new ArrayList<>();
    private static final Camera CAMERA = new Camera();
    private static MinecraftServer server;
    private static int blockEntityRenderers;

    private Launcher() {
    }

    public static void main(String[] args) {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 20;
        boot();
        for (int i = 0; i < ticks; i++) {
            tick();
        }
        Minecraft minecraft = Minecraft.getInstance();
        for (JsonObject mod : MODS) {
            String id = mod.get("id").getAsString();
            System.out.println("Loaded " + id + " " + mod.get("version").getAsString() + ": "
                    + count(BuiltInRegistries.PARTICLE_TYPE, id) + " particle types, " + count(BuiltInRegistries.SOUND_EVENT, id)
                    + " sound events, " + count(BuiltInRegistries.BLOCK_ENTITY_TYPE, id) + " block entity types");
        }
        System.out.println("Ran " + ticks + " ticks: game time " + server.overworld().getGameTime() + ", "
                + minecraft.particleEngine.countParticles() + " particles, " + minecraft.getSoundManager().getPlayingSounds().size()
                + " sounds playing, " + blockEntityRenderers + " block entity renderers, " + configScreens() + " config screens");
    }

    // As ModMenu does when its button is pressed: each modmenu entrypoint's factory makes the screen.
    private static long configScreens() {
        return FabricLoaderImpl.INSTANCE.getEntrypoints("modmenu", ModMenuApi.class).stream()
                .filter(api -> api.getModConfigScreenFactory().create(null) != null).count();
    }

    private static long count(Registry<?> registry, String namespace) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(namespace)).count();
    }

    /** Loads the mods and starts the server with the client joined (once). */
    public static synchronized void boot() {
        if (server != null) return;
        MixinAgent.check();
        Bootstrap.bootStrap();
        MODS.addAll(readMods());
        Minecraft minecraft = new Minecraft();
        for (String key : List.of("main", "client", "modmenu")) {
            for (JsonObject mod : MODS) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has(key)) continue;
                // Each entrypoint is read as a plain class name string. Fabric Loader also accepts
                // objects that name an adapter and a value, which getAsString rejects here.
                for (JsonElement entry : entrypoints.getAsJsonArray(key)) {
                    Object instance = instantiate(entry.getAsString());
                    FabricLoaderImpl.INSTANCE.addEntrypoint(key, instance);
                    if (key.equals("main")) ((ModInitializer) instance).onInitialize();
                    if (key.equals("client")) ((ClientModInitializer) instance).onInitializeClient();
                }
            }
        }
        blockEntityRenderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(minecraft.getBlockRenderer())).size();
        server = new MinecraftServer();
        minecraft.joinIntegratedServer(server);
    }

    /** One game tick as the Fabric hooks see it: the server tick, the client tick, then one frame. */
    public static void tick() {
        Minecraft minecraft = Minecraft.getInstance();
        server.tickServer(() -> true);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(minecraft);
        minecraft.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(minecraft);
        renderFrame(minecraft);
    }

    private static void renderFrame(Minecraft minecraft) {
        CAMERA.setup(minecraft.level, minecraft.player, false, false, 1.0F);
        minecraft.particleEngine.render(CAMERA, 1.0F);
        PoseStack poseStack = new PoseStack();
        VertexConsumer buffer = new VertexConsumer() {
        };
        MultiBufferSource consumers = renderType -> buffer;
        WorldRenderEvents.BEFORE_DEBUG_RENDER.invoker().beforeDebugRender(new WorldRenderContext() {
            @Override
            public PoseStack matrixStack() {
                return poseStack;
            }

            @Override
            public MultiBufferSource consumers() {
                return consumers;
            }

            @Override
            public Camera camera() {
                return CAMERA;
            }
        });
    }

    // Every fabric.mod.json on the class path, with its dependencies and mixin configs checked.
    private static List<JsonObject> readMods() {
        ClassLoader loader = Launcher.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        try {
            Enumeration<URL> files = loader.getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                mods.add(readJson(files.nextElement().openStream()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Set<String> ids = new HashSet<>(PROVIDED);
        mods.forEach(mod -> ids.add(mod.get("id").getAsString()));
        for (JsonObject mod : mods) {
            if (mod.has("depends")) {
                // Only the dependency ids are checked, and version ranges are ignored, unlike
                // Fabric Loader, which also matches the declared versions.
                for (String dependency : mod.getAsJsonObject("depends").keySet()) {
                    if (!ids.contains(dependency)) {
                        throw new IllegalStateException("Mod " + mod.get("id").getAsString() + " requires " + dependency + ", which is missing");
                    }
                }
            }
            if (mod.has("mixins")) {
                // Each entry is read as a config path string. Fabric Loader also accepts objects
                // that name a config and an environment.
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    checkMixins(loader, config.getAsString());
                }
            }
        }
        return mods;
    }

    // The agent applies the mixins; their config and class files must exist (loading a mixin class is refused).
    private static void checkMixins(ClassLoader loader, String file) {
        InputStream in = loader.getResourceAsStream(file);
        if (in == null) throw new IllegalStateException("Missing mixin config " + file);
        JsonObject config = readJson(in);
        for (String side : List.of("mixins", "client", "server")) {
            if (!config.has(side)) continue;
            for (JsonElement mixin : config.getAsJsonArray(side)) {
                String name = config.get("package").getAsString() + "." + mixin.getAsString();
                if (loader.getResource(name.replace('.', '/') + ".class") == null) {
                    throw new IllegalStateException("Missing mixin class " + name + " of " + file);
                }
            }
        }
    }

    private static JsonObject readJson(InputStream in) {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object instantiate(String className) {
        try {
            // Only a no-argument constructor is called. Fabric Loader also resolves
            // "Class::member" references to static fields and methods.
            return Class.forName(className, true, Launcher.class.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }
}
