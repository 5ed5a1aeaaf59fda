// Stand-in for net.minecraftforge.common.loot.IGlobalLootModifier: changes the loot of any table after it is rolled.
package net.minecraftforge.common.loot;

import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
    /**
     * The "conditions" list of a loot modifier JSON. Known condition types: "forge:loot_table_id" (field
     * loot_table_id: the queried table must be that id) and "minecraft:random_chance" (field chance).
     * An unknown condition type is refused (decoding fails), as the game refuses unknown types.
     */
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = Codec.list(Codec.unboundedMap(Codec.STRING, Codec.STRING)).xmap(
            list -> {
                List<LootItemCondition> out = new ArrayList<>();
                for (Map<String, String> m : list) out.add(Conditions.fromFields(m));
                return out.toArray(new LootItemCondition[0]);
            },
            arr -> {
                List<Map<String, String>> out = new ArrayList<>();
                for (LootItemCondition c : arr) out.add(c instanceof Conditions.Described d ? d.fields() : Map.of());
                return out;
            });

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();

    /** The condition types a loot modifier JSON may name (stand-in helper). */
    final class Conditions {
        private Conditions() {
        }

        /** A condition that remembers the JSON fields it was read from. */
        public record Described(Map<String, String> fields, java.util.function.Predicate<LootContext> test) implements LootItemCondition {
            @Override
            public boolean test(LootContext context) { return test.test(context); }
        }

        public static LootItemCondition fromFields(Map<String, String> m) {
            String type = m.getOrDefault("condition", "");
            if (type.indexOf(':') < 0) type = "minecraft:" + type;
            // Only these two types decode here, while Forge decodes any registered loot condition
            // type.
            switch (type) {
                case "forge:loot_table_id": {
                    ResourceLocation id = new ResourceLocation(m.get("loot_table_id"));
                    return new Described(m, ctx -> id.equals(ctx.getQueriedLootTableId()));
                }
                case "minecraft:random_chance": {
                    float chance = Float.parseFloat(m.getOrDefault("chance", "1"));
                    // This draws from Math.random, not the loot context's random as the game's
                    // condition does, so seeded rolls don't repeat.
                    return new Described(m, ctx -> Math.random() < chance);
                }
                default:
                    throw new IllegalArgumentException("Unknown loot condition type " + type);
            }
        }
    }
}
