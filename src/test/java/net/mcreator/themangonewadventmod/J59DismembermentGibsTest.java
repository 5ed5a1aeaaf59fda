package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.network.MessageRequestGibBones;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** J59: a kill with a dismember_weapon asks the killer's client to spawn gibs; other weapons do not. */
class J59DismembermentGibsTest {
	private static boolean gibsRequested(ServerPlayer player, ItemStack weapon, double z) {
		player.m_21008_(InteractionHand.MAIN_HAND, weapon);
		// The sheep stands one block toward +Z from the player, within reach.
		Sheep sheep = TestWorld.spawn(EntityType.f_20520_, 5900.5, 64, z + 1);
		// At 0.5 health any single hit kills, so both weapons land a kill.
		sheep.m_21153_(0.5F);
		TestWorld.tick(25);
		// The log is cleared so only packets from this kill are checked.
		player.f_8906_.clearSent();
		player.m_5706_(sheep);
		assertTrue(sheep.m_21224_());
		return player.f_8906_.sent().stream().anyMatch(m -> m instanceof MessageRequestGibBones);
	}

	@Test
	void sawKillsSendGibsSwordKillsDoNot() {
		ServerPlayer player = TestWorld.player();
		player.m_7678_(5900.5, 64, 0.5, 0, 0);
		assertTrue(gibsRequested(player, new ItemStack(TheMangoNewAdventModModItems.IRON_WOOD_SAW.get()), 0.5));
		// The same spot is reused, since the first sheep is already dead.
		assertFalse(gibsRequested(player, new ItemStack(TheMangoNewAdventModModItems.ROSE_GOLD_SWORD.get()), 0.5));
	}
}
