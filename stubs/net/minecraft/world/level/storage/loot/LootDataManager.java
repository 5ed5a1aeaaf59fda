// Stand-in for net.minecraft.world.level.storage.loot.LootDataManager: members the mod calls, written from its calls.
package net.minecraft.world.level.storage.loot;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeHooks;

/** Loot tables by id, read from data JSON on first use (LootTableLoadEvent posted once per table). */
public class LootDataManager {
    /** The one manager of the stand-in (the server's). */
    public static final LootDataManager STAND_IN = new LootDataManager();

    private final Map<ResourceLocation, LootTable> tables = new ConcurrentHashMap<>();

    public LootTable getLootTable(ResourceLocation id) {
        if (id == null) return LootTable.EMPTY;
        return tables.computeIfAbsent(id, k -> {
            LootTable t = LootTable.standInRead(k);
            // With no file, this stub makes a new empty table; Minecraft returns LootTable.EMPTY.
            if (t == null) t = new LootTable(k, new java.util.ArrayList<>());
            return ForgeHooks.loadLootTable(k, t);
        });
    }
}
