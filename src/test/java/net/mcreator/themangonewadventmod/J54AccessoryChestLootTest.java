package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/**
 * J54: vanilla chest loot gains the mod's accessories, both from the pools added on table load
 * and from the registered global loot modifier.
 */
class J54AccessoryChestLootTest {
	/**
	 * Each roll builds fresh params with an origin and the CHEST parameter set, as chest tables
	 * require.
	 */
	private static Set<String> roll(String table, int times) {
		LootTable loot = TestWorld.server().getLootData().getLootTable(new ResourceLocation(table));
		Set<String> ids = new HashSet<>();
		for (int i = 0; i < times; i++) {
			LootParams params = new LootParams.Builder(TestWorld.level()).withParameter(LootContextParams.ORIGIN, new Vec3(0, 64, 0))
					.create(LootContextParamSets.CHEST);
			List<ItemStack> items = loot.getRandomItems(params);
			for (ItemStack s : items)
				ids.add(ForgeRegistries.ITEMS.getKey(s.m_41720_()).toString());
		}
		return ids;
	}

	@Test
	void dungeonChestsRollAccessoriesFromThePoolAndTheLootModifier() {
		// 300 rolls give both accessories, each coming from only one source, a good chance to turn
		// up. The failure message lists every id seen.
		Set<String> ids = roll("minecraft:chests/simple_dungeon", 300);
		// heal_necklace comes only from the pool added on load; sliding_machine only from the loot modifier.
		assertTrue(ids.contains("the_mango_new_advent_mod:heal_necklace"), ids.toString());
		assertTrue(ids.contains("the_mango_new_advent_mod:sliding_machine"), ids.toString());
	}
}
