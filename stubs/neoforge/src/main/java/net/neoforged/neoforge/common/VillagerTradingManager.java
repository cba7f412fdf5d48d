// Stand-in for NeoForge's VillagerTradingManager: posts VillagerTradesEvent once per profession and stores the result in VillagerTrades.TRADES (starting from the vanilla trades each time).
package net.neoforged.neoforge.common;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.npc.VillagerTrades.ItemListing;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

public class VillagerTradingManager {
    private static final Map<VillagerProfession, Int2ObjectMap<ItemListing[]>> VANILLA_TRADES = new HashMap<>(VillagerTrades.TRADES);

    /**
     * Only villager professions are handled here, while NeoForge also posts WandererTradesEvent
     * for the wandering trader's trades.
     */
    public static void loadTrades() {
        for (VillagerProfession profession : BuiltInRegistries.VILLAGER_PROFESSION) {
            Int2ObjectMap<ItemListing[]> current = VANILLA_TRADES.getOrDefault(profession, new Int2ObjectOpenHashMap<>());
            Int2ObjectMap<List<ItemListing>> trades = new Int2ObjectOpenHashMap<>();
            for (int level = 1; level <= 5; level++) {
                ItemListing[] listings = current.get(level);
                trades.put(level, listings == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(listings)));
            }
            NeoForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession));
            Int2ObjectMap<ItemListing[]> result = new Int2ObjectOpenHashMap<>();
            trades.int2ObjectEntrySet().forEach(e -> result.put(e.getIntKey(), e.getValue().toArray(new ItemListing[0])));
            VillagerTrades.TRADES.put(profession, result);
        }
    }
}
