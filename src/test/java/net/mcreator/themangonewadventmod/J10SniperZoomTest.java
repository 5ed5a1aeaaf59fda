/*
 * Sends SnipingZoomMessage straight into the server handler, with type 0 as the press and type 1
 * as the release. It checks the OnOff persistent flag and the slowness effect. A second player
 * covers the case with no rifle and the case where the rifle is put away before the release.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.network.SnipingZoomMessage;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** J10: the zoom key (SnipingZoomMessage) reaches the server: a rifle holder's press zooms and slows it; the release ends the zoom and lifts a rifle holder's slowdown. */
class J10SniperZoomTest {
	private static void zoomKey(ServerPlayer player, int type) {
		// The message's second argument is always 0 here.
		TheMangoNewAdventModMod.PACKET_HANDLER.receiveFromClient(player, new SnipingZoomMessage(type, 0));
	}

	@Test
	void pressingTheZoomKeySlowsARifleHolderAndReleasingItClearsTheZoomAndTheSlowdown() {
		ServerPlayer rifleman = TestWorld.player();
		rifleman.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.ELITE_SNIPER_RIFLE.get()));
		zoomKey(rifleman, 0);
		assertTrue(rifleman.getPersistentData().m_128471_("OnOff"), "the press zooms on the server");
		MobEffectInstance slowness = rifleman.m_21124_(MobEffects.f_19597_);
		assertNotNull(slowness, "and slows the rifleman");
		// The slowness instance must report 4.
		assertEquals(4, slowness.m_19564_());
		zoomKey(rifleman, 1);
		assertFalse(rifleman.getPersistentData().m_128471_("OnOff"));
		assertFalse(rifleman.m_21023_(MobEffects.f_19597_));

		ServerPlayer other = TestWorld.player();
		// With an empty hand, the press leaves OnOff false.
		zoomKey(other, 0);
		assertFalse(other.getPersistentData().m_128471_("OnOff"), "no rifle, no zoom");
		other.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.WILD_RIFLE.get()));
		zoomKey(other, 0);
		// The hand is emptied between press and release, so the release must clear the zoom and
		// the slowdown without finding a rifle.
		other.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		zoomKey(other, 1);
		assertFalse(other.getPersistentData().m_128471_("OnOff"));
		assertFalse(other.m_21023_(MobEffects.f_19597_), "the zoom was on, though the rifle was put away before the release");
	}
}
