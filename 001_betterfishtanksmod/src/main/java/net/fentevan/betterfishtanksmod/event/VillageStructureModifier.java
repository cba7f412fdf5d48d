/*
 * Adds a mod house template to the vanilla plains village houses pool when the server is about to
 * start, so villages generated afterwards can include it. onServerAboutToStart hands the pool key,
 * template id and weight to addBuildingToPool. That helper looks the pool up in the server
 * registry and builds a rigid single element with no processors. It then reflectively appends the
 * element to the pool's two lists: templates once per unit of weight, and rawTemplates once as an
 * element and weight pair.
 */
package net.fentevan.betterfishtanksmod.event;

import com.mojang.datafixers.util.Pair;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

/**
 * Subscribed automatically for mod id betterfishtanks, so the handler below needs no manual
 * registration.
 */
@EventBusSubscriber(modid = "betterfishtanks")
public class VillageStructureModifier {

    // Key for Plains biome village houses template pool
    private static final ResourceKey<StructureTemplatePool> PLAINS_VILLAGE_HOUSES = ResourceKey.create(
            Registries.TEMPLATE_POOL,
            ResourceLocation.parse("minecraft:village/plains/houses")
    );

    @SubscribeEvent
    public static void onServerAboutToStart(ServerAboutToStartEvent event) {
        MinecraftServer server = event.getServer();

        // Add the aquarist house to the plains village pool with a weight of 2
        // (helper method below)
        addBuildingToPool(server, PLAINS_VILLAGE_HOUSES, "betterfishtanks:village/aquarist_house_plains", 2);
    }

    private static void addBuildingToPool(MinecraftServer server,
                                          ResourceKey<StructureTemplatePool> poolKey,
                                          String nbtLocation,
                                          int weight) {


        // Both lookups throw if the registry or pool is absent, and they run outside the try, so
        // that failure leaves this method rather than being printed.
        Holder.Reference<StructureTemplatePool> poolHolder = server.registryAccess()
                .registryOrThrow(Registries.TEMPLATE_POOL)
                .getHolderOrThrow(poolKey);

        StructureTemplatePool pool = poolHolder.value();


        // RIGID places the template as built instead of fitting it to terrain, and the empty
        // processor list changes no blocks.
        SinglePoolElement singlePoolElement = SinglePoolElement
                .single(nbtLocation, Holder.direct(new StructureProcessorList(List.of())))
                .apply(StructureTemplatePool.Projection.RIGID);


        try {

            // The pool's element lists are private, so they are extended via reflection
            Field templatesField = StructureTemplatePool.class.getDeclaredField("templates");
            templatesField.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<StructurePoolElement> templates = (List<StructurePoolElement>) templatesField.get(pool);
            // Weight 2 adds the same element object twice, so a uniform pick from templates
            // chooses it twice as often as a single entry.
            for (int i = 0; i < weight; i++) {
                templates.add(singlePoolElement);
            }

            Field rawTemplatesField = StructureTemplatePool.class.getDeclaredField("rawTemplates");
            rawTemplatesField.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<Pair<StructurePoolElement, Integer>> rawTemplates =
                    (List<Pair<StructurePoolElement, Integer>>) rawTemplatesField.get(pool);
            // rawTemplates receives one pair recording the weight, e.g. (element, 2), rather than
            // repeated entries.
            rawTemplates.add(Pair.of(singlePoolElement, weight));

        } catch (Exception e) {
            // Any reflection failure is only printed and the server keeps starting; if it fails at
            // rawTemplates, templates has already been extended.
            e.printStackTrace();
        }
    }
}
