/*
 * Checks King Mango's boss bar and damage gate. The bar, read by reflection from the private field
 * bossInfo, has a fixed styled name, lists a player in range and drops them once out of range.
 * After a hit its progress equals health over max health. Damage is ignored until a player
 * interacts with him, which sets battleStarted in his persistent data; after that a 35-point hit
 * costs at most 20, while a 1000-point hit passes uncapped. A spawn egg used on the floor seats
 * him with no AI and the blocking effect.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.entity.KingMangoEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** J16: King Mango takes no damage until a player interacts with him; then each hit is capped at 20. */
class J16KingMangoBossTest {
	@Test
	void playersSeeingKingMangoGetHisNamedBossBarWhichFollowsHisHealth() throws ReflectiveOperationException {
		ServerPlayer player = TestWorld.player(2250);
		KingMangoEntity king = TestWorld.spawn(TheMangoNewAdventModModEntities.KING_MANGO.get(), 2250, 64, 3);
		// getDeclaredField reaches the private field and throws NoSuchFieldException if it is
		// absent, covered by the method's throws clause.
		java.lang.reflect.Field bossInfo = KingMangoEntity.class.getDeclaredField("bossInfo");
		bossInfo.setAccessible(true);
		net.minecraft.server.level.ServerBossEvent bar = (net.minecraft.server.level.ServerBossEvent) bossInfo.get(king);
		assertEquals("King Mango, First ruler of the overworld", bar.m_18861_().getString(), "the name KingMangoBossbar restyles");
		TestWorld.tick(1);
		assertTrue(bar.m_8324_().contains(player), "shown while seen");

		// The interaction comes first because without it the 35-point hit would be ignored and
		// progress would stay at 1.
		player.m_36157_(king, InteractionHand.MAIN_HAND);
		king.m_6469_(player.m_269291_().m_269075_(player), 35.0F);
		TestWorld.tick(1);
		assertTrue(bar.m_142717_() < 1.0F);
		// Progress must equal health / max health within 1e-4; for instance 80 of 100 would give
		// 0.8.
		assertEquals(king.m_21223_() / king.m_21233_(), bar.m_142717_(), 1.0E-4F);

		// Moving to z 5000 puts the player far outside the king's tracking range, so one tick is
		// enough to drop them from the bar.
		player.m_6034_(2250, 64, 5000); // out of its tracking range
		TestWorld.tick(1);
		assertFalse(bar.m_8324_().contains(player), "gone once out of sight");
	}

	@Test
	void interactingStartsTheBattleAfterWhichHitsAreCapped() {
		ServerPlayer player = TestWorld.player(2200);
		KingMangoEntity king = TestWorld.spawn(TheMangoNewAdventModModEntities.KING_MANGO.get(), 2200, 64, 3);
		float full = king.m_21223_();
		king.m_6469_(player.m_269291_().m_269075_(player), 35.0F);
		// Before any interaction the 35-point hit leaves health exactly at full.
		assertEquals(full, king.m_21223_(), "no damage before the battle");

		player.m_36157_(king, InteractionHand.MAIN_HAND);
		assertTrue(king.getPersistentData().m_128471_("battleStarted"));
		king.m_6469_(player.m_269291_().m_269075_(player), 35.0F);
		float lost = full - king.m_21223_();
		assertTrue(lost > 0.0F && lost <= 20.0F, "lost " + lost);

		// Both fields are reset before the 1000-point hit, so the health difference measures that
		// hit alone.
		king.f_20916_ = 0;
		king.f_19802_ = 0;
		float before = king.m_21223_();
		king.m_6469_(player.m_269291_().m_287172_(), 1000.0F);
		assertTrue(before - king.m_21223_() > 20.0F, "1000+ passes uncapped");
	}

	@Test
	void aSpawnEggSeatsKingMangoLockedInPlace() {
		TestWorld.floor(2300, 64, 0);
		ServerPlayer player = TestWorld.player(2300.5);
		ItemStack egg = new ItemStack(TheMangoNewAdventModModItems.KING_MANGO_SPAWN_EGG.get());
		player.m_21008_(InteractionHand.MAIN_HAND, egg);
		BlockPos ground = new BlockPos(2300, 63, 4);
		// The egg is used on the top face of the floor block at y 63, so the king appears in the
		// block above it. The search box is that block grown by 1 on every side, and get(0) throws
		// if nothing spawned.
		player.f_8941_.m_7179_(player, TestWorld.level(), egg, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(ground), Direction.UP, ground, false));
		KingMangoEntity king = TestWorld.level().m_6443_(KingMangoEntity.class, new AABB(ground.m_7494_()).m_82400_(1), e -> true).get(0);
		assertTrue(king.m_21525_(), "seated: no AI");
		assertTrue(king.m_21023_(TheMangoNewAdventModModMobEffects.BLOCKING.get()));
		// The egg was consumed through the game mode call, so the stack is now empty.
		assertTrue(egg.m_41619_(), "the egg is used up");
	}
}
