/*
 * Charges and fires AMETHYST_BOLT projectiles on a CrossbowItem base. Use with no charge starts
 * holding the item; each held tick plays sounds at fixed points; on release, a hold long enough
 * for the quick-charge level marks the stack through m_40884_(stack, true). The next use, where
 * m_40932_ selects the firing branch, spawns one bolt or three with multishot, takes one bolt and
 * one durability, then calls m_40884_(stack, false). Every path finds ammunition the same way: the
 * first inventory stack matching AMETHYST_BOLT, or an empty stack, with the f_35937_ ability flag
 * standing in for ammunition.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.entity.AmethystBoltProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class AmethystCrossbowItem extends CrossbowItem {
	public AmethystCrossbowItem() {
		super(new Item.Properties().m_41503_(316)
				.m_41497_(Rarity.COMMON));
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.CROSSBOW;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// Baseline for elapsed time: other methods compute ticks held as 72000 minus timeLeft, so
		// timeLeft 71975 means 25 ticks.
		return 72000;
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		if (!(entity instanceof Player player))
			return;
		int quickCharge = EnchantmentHelper.m_44843_(Enchantments.f_44960_, stack);
		int requiredDuration = 25 - quickCharge * 5;
		int useDuration = m_8105_(stack) - timeLeft;
		if (useDuration >= requiredDuration) {
			// Charging only checks that a bolt exists; nothing is taken from the inventory until
			// the shot is fired.
			ItemStack projectile = player.m_150109_().f_35974_.stream()
					.filter(itemStack -> itemStack.m_150930_(TheMangoNewAdventModModItems.AMETHYST_BOLT.get()))
					.findFirst().orElse(ItemStack.f_41583_);
			if (!projectile.m_41619_() || player.m_150110_().f_35937_) {
				m_40884_(stack, true);
				level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
						SoundEvents.f_276532_, SoundSource.PLAYERS, 1.0F, 1.0F);
			}
		}
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		boolean hasAmmo = m_40932_(stack);
		if (hasAmmo) {
			ItemStack projectile = player.m_150109_().f_35974_.stream()
					.filter(itemStack -> itemStack.m_150930_(TheMangoNewAdventModModItems.AMETHYST_BOLT.get()))
					.findFirst().orElse(ItemStack.f_41583_);
			// With the stack marked but no bolt and the flag unset, the use fails through m_19100_
			// and the mark stays, so it fires once a bolt is found.
			if (projectile.m_41619_() && !player.m_150110_().f_35937_) {
				return InteractionResultHolder.m_19100_(stack);
			}

			// Enchantment levels feed the shot, while velocity 2.8 and damage 3.0 are fixed for
			// every bolt.
			int multishot = EnchantmentHelper.m_44843_(Enchantments.f_44959_, stack);
			int piercing = EnchantmentHelper.m_44843_(Enchantments.f_44961_, stack);
			float velocity = 2.8F;
			double damage = 3.0;

			// Bolts and the shot sound appear only where level.f_46443_ is false, but the mark is
			// cleared below on both sides.
			if (!level.f_46443_) {
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						SoundEvents.f_11847_, SoundSource.PLAYERS, 1.0F, 1.0F);
				AmethystBoltProjectileEntity main = new AmethystBoltProjectileEntity(
						(EntityType) TheMangoNewAdventModModEntities.AMETHYST_BOLT_PROJECTILE.get(), player, level);
				// Aimed from the player's m_146909_ and m_146908_ angles at velocity 2.8.
				main.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, velocity, 1.0F);
				main.m_36781_(damage);
				main.m_36735_(0);
				main.m_36762_(false);
				main.m_36767_((byte) piercing);
				level.m_7967_(main);

				// Any level above zero gives exactly two side bolts, at i = -1 and 1, turned 10
				// degrees to each side; level 3 shoots the same three bolts as level 1.
				if (multishot > 0) {
					for (int i = -1; i <= 1; i += 2) {
						AmethystBoltProjectileEntity side = new AmethystBoltProjectileEntity(
								(EntityType) TheMangoNewAdventModModEntities.AMETHYST_BOLT_PROJECTILE.get(), player,
								level);
						side.m_37251_(player, player.m_146909_(), player.m_146908_() + i * 10.0F, 0.0F, velocity,
								1.0F);
						side.m_36781_(damage);
						side.m_36735_(0);
						side.m_36762_(false);
						side.m_36767_((byte) piercing);
						level.m_7967_(side);
					}
				}

				// One bolt is used per shot however many bolts fly, and none when the f_35937_
				// flag is set.
				if (!player.m_150110_().f_35937_)
					projectile.m_41774_(1);
				stack.m_41622_(1, player, entity -> entity.m_21190_(hand));
			}
			m_40884_(stack, false);
			return InteractionResultHolder.m_19096_(stack);
		} else {
			ItemStack projectile = player.m_150109_().f_35974_.stream()
					.filter(itemStack -> itemStack.m_150930_(TheMangoNewAdventModModItems.AMETHYST_BOLT.get()))
					.findFirst().orElse(ItemStack.f_41583_);
			// Starts holding the item only when a bolt exists or the flag is set; otherwise the
			// use fails and no charging begins.
			if (!projectile.m_41619_() || player.m_150110_().f_35937_) {
				player.m_6672_(hand);
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 1.0F);
				return InteractionResultHolder.m_19096_(stack);
			}
			return InteractionResultHolder.m_19100_(stack);
		}
	}

	@Override
	public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int timeLeft) {
		// The base tick runs first; the sounds below depend only on ticks held and ignore
		// quick-charge, so at level 0 the tick-30 sound comes after the 25-tick threshold.
		super.m_5929_(level, entity, stack, timeLeft);
		if (!(entity instanceof Player player))
			return;
		int useDuration = m_8105_(stack) - timeLeft;
		// Tick 1 repeats the sound that m_7203_ plays when holding starts.
		if (useDuration == 1) {
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 1.0F);
		}
		if (useDuration == 10 || useDuration == 20) {
			// Pitch ranges from 1.0 to 1.3 from one random float per sound.
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_144245_, SoundSource.PLAYERS, 0.6F, 1.0F + player.m_217043_().m_188501_() * 0.3F);
		}
		if (useDuration == 30) {
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_144049_, SoundSource.PLAYERS, 0.8F, 0.8F);
		}
	}
}
