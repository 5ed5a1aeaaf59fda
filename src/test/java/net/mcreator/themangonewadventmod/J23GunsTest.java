/*
 * Checks guns through the `guns` item tag and the ammunition count kept under "leftAmmo" in each
 * stack's tag. One use of a loaded wild rifle spends a round and hurts a sheep 12 blocks away
 * within the same call, leaving no bullet entity in the level. A second use at once gives the
 * round back. An empty gun's use moves ammo items from the inventory into leftAmmo and starts a
 * reload lock during which use fails; once the lock's ticks pass the gun fires again. The
 * pump-action shotgun follows the same load-then-fire path.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.entity.RevolverBulletProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** J23: guns are in the `guns` tag; the wild rifle reloads under a lock, then its shot is a hitscan that hits at once. */
class J23GunsTest {
	/**
	 * Key for the mod's `guns` item tag, checked through each stack.
	 */
	private static final TagKey<Item> GUNS = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("the_mango_new_advent_mod", "guns"));

	@Test
	void modGunsAreInTheGunsTag() {
		// The messages name the nested tags through which each gun reaches `guns`; the boomerang
		// must stay out.
		assertTrue(new ItemStack(TheMangoNewAdventModModItems.WILD_RIFLE.get()).m_204117_(GUNS), "via #rifle");
		assertTrue(new ItemStack(TheMangoNewAdventModModItems.UZI.get()).m_204117_(GUNS), "via #pistol");
		assertFalse(new ItemStack(TheMangoNewAdventModModItems.TIN_BOOMERANG.get()).m_204117_(GUNS));
	}

	/**
	 * Returns a fresh player holding the gun in the main hand, with the same true flag that each
	 * test also sets on its target sheep.
	 */
	private static ServerPlayer gunner(double x, ItemStack rifle) {
		ServerPlayer player = TestWorld.player(x);
		player.m_20242_(true);
		player.m_21008_(InteractionHand.MAIN_HAND, rifle);
		return player;
	}

	@Test
	void loadedWildRifleFiresAHitscanBulletAtItsFireRate() {
		ItemStack rifle = new ItemStack(TheMangoNewAdventModModItems.WILD_RIFLE.get());
		// The count is read back as a double: 5 when loaded, 4 after one shot.
		rifle.m_41784_().m_128347_("leftAmmo", 5); // a loaded magazine
		ServerPlayer player = gunner(2900, rifle);
		Sheep sheep = TestWorld.sturdySheep(2900, 64.5, 12);
		sheep.m_20242_(true);
		TestWorld.tick(1);

		TestWorld.use(player);
		assertEquals(4.0, rifle.m_41784_().m_128459_("leftAmmo"));
		float afterShot = sheep.m_21223_();
		assertTrue(afterShot < 100.0F, "hit at once, 12 blocks away");
		// A box from z -20 to 200 around the line of fire holds no bullet entity, so the hit did
		// not come from a flying projectile.
		assertTrue(TestWorld.level().m_6443_(RevolverBulletProjectileEntity.class, new AABB(2880, 40, -20, 2920, 90, 200), e -> true).isEmpty(),
				"the bullet never enters the level");

		// This sheep field is reset so that a second shot, had it fired, would register; unchanged
		// health then means the shot was refused, not absorbed.
		sheep.f_19802_ = 0;
		TestWorld.use(player);
		// With no tick between, the second use keeps leftAmmo at 4: the round it took is returned.
		assertEquals(4.0, rifle.m_41784_().m_128459_("leftAmmo"), "too soon: the round is given back");
		assertEquals(afterShot, sheep.m_21223_());
	}

	@Test
	void emptyWildRifleReloadsFromTheInventoryUnderALockThenFiresAgain() {
		ItemStack rifle = new ItemStack(TheMangoNewAdventModModItems.WILD_RIFLE.get());
		ServerPlayer player = gunner(2920, rifle);
		player.m_150109_().m_36054_(new ItemStack(TheMangoNewAdventModModItems.COPPER_ROUNDBULLET.get(), 5));
		Sheep sheep = TestWorld.sturdySheep(2920, 64.5, 12);
		sheep.m_20242_(true);
		// On an empty rifle, use loads all five rounds from the inventory instead of firing.
		TestWorld.use(player);
		assertEquals(5.0, rifle.m_41784_().m_128459_("leftAmmo"));
		assertEquals(0, player.m_150109_().m_18947_(TheMangoNewAdventModModItems.COPPER_ROUNDBULLET.get()));
		TestWorld.tick(1);
		// One tick into the reload, use returns FAIL and the sheep is untouched.
		assertEquals(InteractionResult.FAIL, TestWorld.use(player), "locked while reloading");
		assertEquals(100.0F, sheep.m_21223_());

		TestWorld.tick(55); // the reload's 55 ticks: the rifle takes its "reload" animation off the stack, so the lock ends
		// 1 + 55 = 56 ticks have passed since loading, so the lock has ended and this shot takes
		// leftAmmo from 5 to 4.
		assertNotEquals(InteractionResult.FAIL, TestWorld.use(player), "fires again after the reload");
		assertEquals(4.0, rifle.m_41784_().m_128459_("leftAmmo"));
		assertTrue(sheep.m_21223_() < 100.0F, "the shot hits");
	}

	/** The shotgun's pellets become hitscans through the arrow hit invoker, so the first shot after a reload hurts the sheep ahead. */
	@Test
	void reloadedPumpActionShotgunFiresAndHurtsTheSheepAhead() {
		ItemStack shotgun = new ItemStack(TheMangoNewAdventModModItems.PUMP_ACTION_SHOTGUN.get());
		ServerPlayer player = gunner(2940, shotgun);
		player.m_150109_().m_36054_(new ItemStack(TheMangoNewAdventModModItems.MADMAX_SHOTGUN_BULLET.get(), 7));
		Sheep sheep = TestWorld.sturdySheep(2940, 65, 3); // close, so the spread pellets cannot all miss
		sheep.m_20242_(true);
		TestWorld.use(player); // empty: loads the 7 shells
		assertEquals(7.0, shotgun.m_41784_().m_128459_("leftAmmo"));
		assertEquals(0, player.m_150109_().m_18947_(TheMangoNewAdventModModItems.MADMAX_SHOTGUN_BULLET.get()));

		TestWorld.tick(120); // the reload's 120-tick lock
		TestWorld.use(player);
		// One shot spends one shell: 7 becomes 6.
		assertEquals(6.0, shotgun.m_41784_().m_128459_("leftAmmo"));
		assertTrue(sheep.m_21223_() < 100.0F, "the pellets hit");
	}
}
