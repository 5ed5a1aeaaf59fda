// Stand-in for net.minecraftforge.common.ForgeHooks: host hooks for loot (table load event, global loot modifiers).
package net.minecraftforge.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.StandInData;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** Called by the loot code of the level part: loadLootTable when a table is read, modifyLoot after a table is rolled. */
public class ForgeHooks {
    private static List<IGlobalLootModifier> modifiers;

    /** Posts LootTableLoadEvent; a listener may change or replace the table; canceled = the empty table. */
    public static LootTable loadLootTable(ResourceLocation name, LootTable table) {
        LootTableLoadEvent event = new LootTableLoadEvent(name, table);
        if (MinecraftForge.EVENT_BUS.post(event)) return LootTable.EMPTY;
        return event.getTable() == null ? LootTable.EMPTY : event.getTable();
    }

    /** Runs every global loot modifier listed in data/forge/loot_modifiers/global_loot_modifiers.json over the loot. */
    public static ObjectArrayList<ItemStack> modifyLoot(ResourceLocation lootTableId, ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // lootTableId is ignored here, while Forge first sets it on the context as the queried
        // table id, which forge:loot_table_id conditions read.
        for (IGlobalLootModifier m : globalLootModifiers()) generatedLoot = m.apply(generatedLoot, context);
        return generatedLoot;
    }

    /** The global loot modifiers read from data JSON (read once, after the registries are filled). */
    public static synchronized List<IGlobalLootModifier> globalLootModifiers() {
        // The modifiers are read once and kept, where Forge reads them again on every data reload.
        if (modifiers == null) modifiers = Collections.unmodifiableList(readModifiers());
        return modifiers;
    }

    @SuppressWarnings("unchecked")
    private static List<IGlobalLootModifier> readModifiers() {
        List<IGlobalLootModifier> out = new ArrayList<>();
        JsonObject index = StandInData.read("loot_modifiers", new ResourceLocation("forge", "global_loot_modifiers"));
        if (index == null || !index.has("entries")) return out;
        MappedRegistry<?> serializers = MappedRegistry.byName(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.m_135782_());
        for (JsonElement e : index.getAsJsonArray("entries")) {
            ResourceLocation id = new ResourceLocation(e.getAsString());
            JsonObject obj = StandInData.read("loot_modifiers", id);
            if (obj == null) throw new IllegalStateException("Missing loot modifier file for " + id);
            ResourceLocation type = new ResourceLocation(obj.get("type").getAsString());
            Object codec = serializers == null ? null : serializers.m_7745_(type);
            if (!(codec instanceof Codec)) throw new IllegalStateException("Unknown loot modifier type " + type + " in " + id);
            IGlobalLootModifier m = ((Codec<? extends IGlobalLootModifier>) codec).parse(JsonOps.INSTANCE, obj)
                    .getOrThrow(false, err -> { throw new IllegalStateException("Loot modifier " + id + ": " + err); });
            out.add(m);
        }
        return out;
    }
}
