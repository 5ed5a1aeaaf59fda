/*
 * Mines gold-frozen mobs with an iron pickaxe. minerAt builds a floor and a player holding the
 * pickaxe. goldSkeleton spawns a skeleton under MIDAS_TOUCH and runs ticks so the effect takes
 * hold. mine sends one MidasMobMiningNetwork mining tick per game tick from the client side until
 * the mob is removed or the tick budget runs out. The tests check the gold drop, the mob's removal
 * and one point of pickaxe wear. They also check that a permanent statue can still be mined after
 * its effect ends, and that an unfrozen skeleton or a frozen 100-health warden is left alone.
 */
package net.mcreator.themangonewadventmod;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.MidasMobMiningNetwork;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** J29: holding attack with a pickaxe on a gold-frozen mob of at most 20 HP mines it: gold drops, the mob goes, the tool wears. */
class J29MidasMobMiningTest {
	private static ServerPlayer minerAt(int x) {
		TestWorld.floor(x, 64, 0);
		ServerPlayer player = TestWorld.player(x);
		Items.init();
		// The pickaxe is looked up through ForgeRegistries by its registry name.
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "iron_pickaxe"))));
		return player;
	}

	private static void mine(ServerPlayer player, Mob mob, int ticks) {
		// Each pass sends one mining tick and then advances the level one tick, so mining is paced
		// by game ticks. The loop stops as soon as the mob is removed, so the tick count is only
		// an upper bound.
		TestWorld.fromClient(player, () -> {
			for (int i = 0; i < ticks && !mob.m_213877_(); i++) {
				MidasMobMiningNetwork.sendMiningTick(mob.m_19879_());
				TestWorld.tick(1);
			}
		});
	}

	/** A skeleton (20 health) at x, 64, 2 under Midas Touch for the given ticks, after the ticks given. */
	private static Mob goldSkeleton(int x, int duration, int ticks) {
		Mob skeleton = TestWorld.spawn(EntityType.f_20524_, x, 64, 2);
		skeleton.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MIDAS_TOUCH.get(), duration));
		TestWorld.tick(ticks);
		return skeleton;
	}

	@Test
	void miningAFrozenMobDropsGoldRemovesItAndWearsThePickaxe() {
		ServerPlayer player = minerAt(5100);
		// A 600-tick effect outlasts the up to 450 mining ticks that follow; the single tick lets
		// the effect take hold first.
		Mob skeleton = goldSkeleton(5100, 600, 1);

		float health = skeleton.m_21223_();
		// A plain hit on a mineable mob must leave its health unchanged, so only the mining
		// messages can remove it.
		player.m_5706_(skeleton);
		assertEquals(health, skeleton.m_21223_(), "a mineable mob takes no hit damage");

		mine(player, skeleton, 450);
		assertTrue(skeleton.m_213877_(), "mined away");
		// The box spans 5 blocks each way around the skeleton. Exactly one item entity holding a
		// stack of two of that item is required.
		assertTrue(skeleton.m_9236_().m_6443_(ItemEntity.class, new AABB(5095, 60, -5, 5105, 70, 5),
				e -> e.m_32055_().m_150930_(Items.f_151053_) && e.m_32055_().m_41613_() == 2).size() == 1, "two gold dropped");
		assertEquals(1, player.m_21205_().m_41773_(), "one durability spent");
	}

	@Test
	void aPermanentStatueIsStillMinedAfterItsEffectEnds() {
		ServerPlayer player = minerAt(5160);
		// A 5-tick effect with 10 ticks run has already ended. The skeleton's 20 health keeps it
		// frozen, as the next two checks confirm.
		Mob skeleton = goldSkeleton(5160, 5, 10);
		assertFalse(skeleton.m_21023_(TheMangoNewAdventModModMobEffects.MIDAS_TOUCH.get()), "the effect has ended");
		assertTrue(skeleton.m_21525_(), "frozen for good: 20 health or less");

		mine(player, skeleton, 450);
		assertTrue(skeleton.m_213877_(), "mined away");
	}

	@Test
	void aMobThatIsNotFrozenOrTooBigIsNotMined() {
		ServerPlayer player = minerAt(5130);
		Mob plain = TestWorld.spawn(EntityType.f_20524_, 5130, 64, 2);
		Mob warden = TestWorld.spawn(EntityType.f_217015_, 5131, 64, -2);
		warden.m_21051_(Attributes.f_22276_).m_22100_(100.0D);
		warden.m_21153_(100.0F);
		warden.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MIDAS_TOUCH.get(), 600));
		TestWorld.tick(1);
		// Sixty mining ticks are sent at each mob. Neither may be removed, and the pickaxe must
		// show no wear, so a rejected target costs no durability.
		mine(player, plain, 60);
		mine(player, warden, 60);
		assertFalse(plain.m_213877_());
		assertFalse(warden.m_213877_());
		assertEquals(0, player.m_21205_().m_41773_());
	}
}
