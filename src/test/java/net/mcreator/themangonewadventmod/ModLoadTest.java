package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

/** J0: the host loads the mod from its @Mod class and the mod registers its content. */
class ModLoadTest {
	@Test
	void loadingConstructsTheModRegistersItsContentAndSubscribesItsHandlers() {
		MinecraftServer server = StandInLoader.load();
		assertNotNull(server);
		assertTrue(StandInLoader.modInstances().stream().anyMatch(m -> m instanceof TheMangoNewAdventModMod));
		assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(TheMangoNewAdventModMod.MODID, "tin_boomerang")));
		assertSame(TheMangoNewAdventModModEntities.KING_MANGO.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(TheMangoNewAdventModMod.MODID, "king_mango")));
		assertNotNull(TheMangoNewAdventModModItems.TIN_BOOMERANG.get());
		assertTrue(StandInLoader.subscriberClasses().stream().anyMatch(c -> c.getSimpleName().equals("ChaosForgeEvents")));
		assertTrue(StandInLoader.skippedSubscribers().stream().noneMatch(f -> f.className.endsWith("ChaosForgeEvents")));
	}
}
