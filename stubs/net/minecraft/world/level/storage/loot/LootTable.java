// Stand-in for net.minecraft.world.level.storage.loot.LootTable: members the mod calls, written from its calls.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.StandInData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * A loot table: pools rolled together. Tables are read from data/&lt;ns&gt;/loot_tables/&lt;path&gt;.json
 * (item entries with weight, set_count, random_chance conditions, constant or uniform rolls).
 */
public class LootTable {
    public static final LootTable EMPTY = new LootTable(null, new ArrayList<>());

    /** Stand-in hook: applied to every roll's stacks (Forge's global loot modifiers may set it). */
    public static volatile BiFunction<List<ItemStack>, LootContext, List<ItemStack>> standInModifier;

    private final ResourceLocation id;
    private final List<LootPool> pools;

    public LootTable(ResourceLocation id, List<LootPool> pools) {
        this.id = id;
        this.pools = pools;
    }

    public ResourceLocation getLootTableId() {
        return id;
    }

    public void addPool(LootPool pool) {
        // Only the shared empty table is refused; Forge's addPool also throws on a frozen table
        // and on a pool whose instance or name is already present.
        if (this == EMPTY) throw new IllegalStateException("the empty loot table cannot be changed");
        pools.add(pool);
    }

    /** Forge: the pool with this name, or null. */
    public LootPool getPool(String name) {
        for (LootPool p : pools) if (name != null && name.equals(p.getName())) return p;
        return null;
    }

    public LootPool removePool(String name) {
        LootPool p = getPool(name);
        if (p != null) pools.remove(p);
        return p;
    }

    public List<ItemStack> getRandomItems(LootParams params) {
        net.minecraft.util.RandomSource random = params.getLevel() != null ? params.getLevel().m_213780_() : net.minecraft.util.RandomSource.m_216327_();
        return getRandomItems(new LootContext(params, random, id));
    }

    public List<ItemStack> getRandomItems(LootContext context) {
        List<ItemStack> out = new ArrayList<>();
        // Stacks are passed on whole; Minecraft splits any stack above the item's max stack size
        // into several before returning them.
        for (LootPool pool : pools) pool.addRandomItems(out::add, context);
        BiFunction<List<ItemStack>, LootContext, List<ItemStack>> mod = standInModifier;
        return mod == null ? out : mod.apply(out, context);
    }

    /** The block's own table (blocks/&lt;path&gt;), if its data has one. */
    public static LootTable standInForBlock(Block block, LootDataManager manager) {
        ResourceLocation id = block.standInId();
        if (id == null) return null;
        LootTable t = (manager != null ? manager : LootDataManager.STAND_IN).getLootTable(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_()));
        if (t == EMPTY || t.pools.isEmpty()) return null;
        return t;
    }

    /** Reads a table from its JSON; null when there is no file. */
    public static LootTable standInRead(ResourceLocation id) {
        JsonObject o = StandInData.read("loot_tables", id);
        if (o == null) return null;
        List<LootPool> pools = new ArrayList<>();
        if (o.has("pools")) {
            for (JsonElement pe : o.getAsJsonArray("pools")) {
                JsonObject p = pe.getAsJsonObject();
                LootPool.Builder pb = LootPool.m_79043_();
                if (p.has("rolls")) pb.m_165133_(number(p.get("rolls")));
                for (LootItemCondition.Builder c : conditions(p)) pb.m_79080_(c);
                if (p.has("entries")) {
                    for (JsonElement ee : p.getAsJsonArray("entries")) {
                        LootPoolEntryContainer.Builder<?> eb = entry(ee.getAsJsonObject());
                        if (eb != null) pb.m_79076_(eb);
                    }
                }
                pools.add(pb.m_79082_());
            }
        }
        return new LootTable(id, pools);
    }

    private static LootPoolEntryContainer.Builder<?> entry(JsonObject e) {
        String type = e.has("type") ? e.get("type").getAsString() : "";
        // Every entry type that does not end in "item" is dropped without error, whereas Minecraft
        // reads tag, loot_table, group, alternatives and the other types.
        if (!type.endsWith("item")) return null;
        ResourceLocation itemId = new ResourceLocation(e.get("name").getAsString());
        Item item = net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(itemId);
        LootItem.Builder b = LootItem.m_79579_(item);
        if (e.has("weight")) b.m_79707_(e.get("weight").getAsInt());
        for (LootItemCondition.Builder c : conditions(e)) b.when(c);
        if (e.has("functions")) {
            for (JsonElement fe : e.getAsJsonArray("functions")) {
                JsonObject f = fe.getAsJsonObject();
                // Only set_count is applied, and its add flag is not read; Minecraft runs every
                // listed function on the stack.
                if (f.has("function") && f.get("function").getAsString().endsWith("set_count") && f.has("count")) {
                    b.standInCount(number(f.get("count")));
                }
            }
        }
        return b;
    }

    private static List<LootItemCondition.Builder> conditions(JsonObject o) {
        List<LootItemCondition.Builder> out = new ArrayList<>();
        if (!o.has("conditions")) return out;
        JsonArray arr = o.getAsJsonArray("conditions");
        for (JsonElement ce : arr) {
            JsonObject c = ce.getAsJsonObject();
            String name = c.has("condition") ? c.get("condition").getAsString() : "";
            // Only random_chance is read; any other condition is skipped, so whatever it guards
            // always passes, unlike Minecraft.
            if (name.endsWith("random_chance") && c.has("chance")) {
                out.add(LootItemRandomChanceCondition.m_81927_(c.get("chance").getAsFloat()));
            }
        }
        return out;
    }

    private static NumberProvider number(JsonElement e) {
        if (e.isJsonPrimitive()) return ConstantValue.m_165692_(e.getAsFloat());
        JsonObject o = e.getAsJsonObject();
        if (o.has("min") && o.has("max")) {
            float min = o.get("min").getAsFloat(), max = o.get("max").getAsFloat();
            return ctx -> min + ctx.m_230907_().m_188501_() * (max - min);
        }
        if (o.has("value")) return ConstantValue.m_165692_(o.get("value").getAsFloat());
        // Binomial and score providers fall through to a constant 1 here; Minecraft chooses the
        // provider by its type field.
        return ConstantValue.m_165692_(1.0F);
    }
}
