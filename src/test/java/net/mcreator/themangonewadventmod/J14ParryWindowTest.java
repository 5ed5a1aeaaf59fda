package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

/** J14: with the parry talisman worn, a right-click opens a short window in which hits from the front are parried. */
class J14ParryWindowTest {
	private static ServerPlayer playerWithTalisman(double x) {
		ServerPlayer player = TestWorld.player(x);
		ItemStack talisman = new ItemStack(TheMangoNewAdventModModItems.PARRY_MANS_TALISMAN.get());
		CuriosApi.getCuriosInventory(player).resolve().get().getStacksHandler("charm").get().getStacks().setStackInSlot(0, talisman);
		TestWorld.tick(1); // the host calls onEquip
		player.m_21008_(InteractionHand.MAIN_HAND, talisman.m_41777_());
		return player;
	}

	@Test
	void rightClickOpensWindowThatParriesAFrontalHitAndStripsNewDebuffs() {
		ServerPlayer player = playerWithTalisman(2000);
		assertTrue(TestWorld.vars(player).hasParryCharm);
		Mob zombie = TestWorld.spawn(EntityType.f_20520_, 2000, 64, 2);
		TestWorld.use(player);
		assertTrue(TestWorld.vars(player).parryWindow);

		float health = player.m_21223_();
		float zombieHealth = zombie.m_21223_();
		assertFalse(player.m_6469_(player.m_269291_().m_269333_(zombie), 5.0F));
		assertEquals(health, player.m_21223_());
		assertTrue(zombie.m_21223_() < zombieHealth, "the attacker takes reflected damage");
		assertTrue(TestWorld.vars(player).parryDebuffBlock);

		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100)); // slowness right after the parry
		TestWorld.tick(1);
		assertFalse(player.m_21023_(MobEffects.f_19597_), "a new debuff is stripped");

		TestWorld.tick(3);
		assertFalse(TestWorld.vars(player).parryWindow, "the window closes after 2 ticks");
	}

	@Test
	void hitsFromBehindLandAndWithoutTheCharmNoWindowOpens() {
		ServerPlayer player = playerWithTalisman(2010);
		Mob behind = TestWorld.spawn(EntityType.f_20520_, 2010, 64, -2);
		TestWorld.use(player);
		float health = player.m_21223_();
		assertTrue(player.m_6469_(player.m_269291_().m_269333_(behind), 3.0F));
		assertTrue(player.m_21223_() < health);

		ServerPlayer bare = TestWorld.player(2020);
		bare.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.PARRY_MANS_TALISMAN.get()));
		TestWorld.use(bare);
		assertFalse(TestWorld.vars(bare).parryWindow);
	}
}
