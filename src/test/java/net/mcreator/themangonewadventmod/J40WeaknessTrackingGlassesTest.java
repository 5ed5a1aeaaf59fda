/*
 * Checks the glasses' target packets. A wearer and a non-wearer stand near two mobs of one type
 * whose health is set to tiny values, so both mobs count as wounded and their order is known.
 * After both connections' sent lists are cleared and five ticks pass, each player must have
 * exactly one target packet. The wearer's packet names the lower-health mob and the other player's
 * packet has no target.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.network.WeaknessTrackingGlassesNetwork.TargetPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

/** J40: the glasses' wearer is sent, every 5 ticks, a pointer to the weakest wounded mob; others get "no target". */
class J40WeaknessTrackingGlassesTest {
	@Test
	void theWearerIsPointedAtTheWeakestWoundedMob() {
		TestWorld.floor(6100, 64, 0);
		ServerPlayer wearer = TestWorld.player(6100);
		ServerPlayer other = TestWorld.player(6102);
		assertTrue(CuriosApi.getCuriosInventory(wearer).resolve().get().equip(new ItemStack(TheMangoNewAdventModModItems.WEAKNESS_TRACKING_GLASSES.get())).isPresent());
		Mob weak = TestWorld.spawn(EntityType.f_20520_, 6103, 64, 3);
		Mob hurt = TestWorld.spawn(EntityType.f_20520_, 6101, 64, 3);
		// 0.001 against 0.002: both are wounded and weak is the lower, even though hurt stands
		// nearer the wearer.
		weak.m_21153_(0.001F);
		hurt.m_21153_(0.002F);
		// Clearing sent packets first makes the counts below cover only the next five ticks.
		wearer.connection.clearSent();
		other.connection.clearSent();
		TestWorld.tick(5);

		List<TargetPacket> toWearer = TestWorld.sent(wearer, TargetPacket.class);
		assertEquals(1, toWearer.size());
		assertTrue(toWearer.get(0).hasTarget());
		assertEquals(weak.m_19879_(), toWearer.get(0).entityId());
		// The reported x must fall within half a block of the weak mob's 6103.
		assertEquals(6103.0D, toWearer.get(0).x(), 0.5D);
		List<TargetPacket> toOther = TestWorld.sent(other, TargetPacket.class);
		assertEquals(1, toOther.size());
		assertFalse(toOther.get(0).hasTarget());
	}
}
