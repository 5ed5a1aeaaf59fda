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

/** J10: the zoom key (SnipingZoomMessage) reaches the server; its release ends the zoom there and lifts a rifle holder's slowdown. */
class J10SniperZoomTest {
	private static void zoomKey(ServerPlayer player, int type) {
		TheMangoNewAdventModMod.PACKET_HANDLER.receiveFromClient(player, new SnipingZoomMessage(type, 0));
	}

	@Test
	void releasingTheZoomKeyClearsTheZoomAndOnlyARifleHolderLosesTheSlowdown() {
		ServerPlayer rifleman = TestWorld.player();
		rifleman.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TheMangoNewAdventModModItems.ELITE_SNIPER_RIFLE.get()));
		zoomKey(rifleman, 0);
		assertFalse(rifleman.getPersistentData().m_128471_("OnOff"), "the press acts on the client only");
		rifleman.getPersistentData().m_128379_("OnOff", true);
		rifleman.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1000, 4));
		zoomKey(rifleman, 1);
		assertFalse(rifleman.getPersistentData().m_128471_("OnOff"));
		assertFalse(rifleman.m_21023_(MobEffects.f_19597_));

		ServerPlayer unarmed = TestWorld.player();
		unarmed.getPersistentData().m_128379_("OnOff", true);
		unarmed.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1000, 4));
		zoomKey(unarmed, 1);
		assertFalse(unarmed.getPersistentData().m_128471_("OnOff"));
		assertTrue(unarmed.m_21023_(MobEffects.f_19597_));
	}
}
