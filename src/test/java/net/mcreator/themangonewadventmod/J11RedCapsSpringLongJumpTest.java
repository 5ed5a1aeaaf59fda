/*
 * Uses J7RollDodgeTest's helpers to place grounded players and send roll presses, and
 * TestWorld.sent to list the LongJumpAnimationMessage packets each player received. A player
 * wearing the spring and a plain player get the same two presses, and their results are compared.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.LongJumpAnimationMessage;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

/** J11: with the red caps spring on the head, the roll key during a roll launches a long jump and sends its animation. */
class J11RedCapsSpringLongJumpTest {
	@Test
	void rollingAgainWithTheSpringLongJumpsAlongTheInputAndWithoutItNothingHappens() {
		ServerPlayer jumper = J7RollDodgeTest.playerOnGround(8000, 8000);
		// The spring goes into head slot 0, and equip must report success.
		assertTrue(CuriosApi.getCuriosInventory(jumper).orElseThrow().equip("head", 0, new ItemStack(TheMangoNewAdventModModItems.RED_CAPS_SPRING.get())));
		J7RollDodgeTest.roll(jumper, 1.0F, 0.0F);
		assertTrue(TestWorld.sent(jumper, LongJumpAnimationMessage.class).isEmpty(), "a first press only rolls");

		// The second press gives strafe input only; with the spring, it replaces the roll with a
		// jump.
		J7RollDodgeTest.roll(jumper, 0.0F, 1.0F);
		assertFalse(jumper.m_21023_(TheMangoNewAdventModModMobEffects.ROLLING.get()));
		// At yaw 0, a strafe of 1 sets velocity to 1.25 on x, 0.55 upward and 0 on z.
		assertEquals(1.25, jumper.m_20184_().f_82479_, 1e-6, "yaw 0: strafe left is +x");
		assertEquals(0.55, jumper.m_20184_().f_82480_, 1e-6);
		assertEquals(0.0, jumper.m_20184_().f_82481_, 1e-6);
		assertEquals(2.0, TestWorld.vars(jumper).roll_stamina, "the jump costs no stamina");
		assertEquals(1, TestWorld.sent(jumper, LongJumpAnimationMessage.class).size());

		// A player without the spring, at 8100, gets the same two presses.
		ServerPlayer plain = J7RollDodgeTest.playerOnGround(8100, 8000);
		J7RollDodgeTest.roll(plain, 1.0F, 0.0F);
		J7RollDodgeTest.roll(plain, 0.0F, 1.0F);
		// Without the spring, the second press leaves the player rolling, and no animation packet
		// is sent.
		assertTrue(plain.m_21023_(TheMangoNewAdventModModMobEffects.ROLLING.get()));
		assertTrue(TestWorld.sent(plain, LongJumpAnimationMessage.class).isEmpty());
	}
}
