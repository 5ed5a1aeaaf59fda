/*
 * Makes a hoe whose inline Tier returns fixed numbers and an Ingredient of the uranium rod. After
 * the normal m_7579_ handling it runs UraniumSwordLivingEntityIsHitWithToolProcedure on the struck
 * entity. When world.m_5776_() is false, m_6883_ counts consecutive ticks with a uranium hoe in
 * either hand in the entity's persistent data under UraniumHoeHeldTicks and UraniumHoeLastTick.
 * The axe uses other keys, so the two counters never mix. Each twentieth counted tick maps held
 * time to a RADIOACTIVE amplifier.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.procedures.UraniumSwordLivingEntityIsHitWithToolProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class UraniumHoeItem extends HoeItem {
	public UraniumHoeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 256;
			}

			public float m_6624_() {
				return 6.5f;
			}

			public float m_6631_() {
				return 3f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 14;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.URANIUM_ROD.get()));
			}
		}, 0, -2.4f, new Item.Properties());
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// The parent's result is returned as is; the procedure runs after it in every case.
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		UraniumSwordLivingEntityIsHitWithToolProcedure.execute(entity);
		return retval;
	}

	@Override
	public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(stack, world, entity, slot, selected);
		if (world.m_5776_()) return;
		if (!(entity instanceof LivingEntity livingEntity)) return;
		ItemStack mainHand = livingEntity.m_21205_();
		ItemStack offHand = livingEntity.m_21206_();
		boolean holdingAnyUraniumHoe = mainHand.m_41720_() instanceof UraniumHoeItem || offHand.m_41720_() instanceof UraniumHoeItem;
		CompoundTag data = livingEntity.getPersistentData();
		// Zeroing only the count is enough: UraniumHoeLastTick is then at least two ticks old on
		// the next hold, so counting restarts at 1.
		if (!holdingAnyUraniumHoe) {
			data.m_128405_("UraniumHoeHeldTicks", 0);
			return;
		}
		// The main hand is preferred when both hold a hoe. The identity test keeps every other
		// stack passed here from advancing the count.
		ItemStack activeStack = mainHand.m_41720_() instanceof UraniumHoeItem ? mainHand : offHand;
		if (stack != activeStack) return;
		// A gap since the last counted tick means the hoe left the inventory, so counting restarts.
		long gameTime = world.m_46467_();
		// Example: UraniumHoeLastTick 499 at game time 500 continues the stored count; a value of
		// 480 gives 1.
		int heldTicks = (data.m_128454_("UraniumHoeLastTick") == gameTime - 1 ? data.m_128451_("UraniumHoeHeldTicks") : 0) + 1;
		data.m_128356_("UraniumHoeLastTick", gameTime);
		data.m_128405_("UraniumHoeHeldTicks", heldTicks);
		// At heldTicks 3600 (180 seconds) the amplifier becomes 2; other ticks stop here.
		if (heldTicks % 20 != 0) return;
		int amplifier = this.getRadioactiveAmplifierByHeldTime(heldTicks);
		if (amplifier < 0) return;
		// The effect is replaced when missing, when its m_19564_ is lower than the amplifier, or
		// when its m_19557_ has dropped to 40 or less.
		if (!livingEntity.m_21023_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get())
				|| livingEntity.m_21124_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get()).m_19564_() < amplifier
				|| livingEntity.m_21124_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get()).m_19557_() <= 40) {
			livingEntity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get(), 1200, amplifier, true, false));
		}
	}

	/**
	 * Whole seconds from heldTicks / 20: 60 to 119 gives 0, 120 to 179 gives 1, 180 to 239 gives
	 * 2, and 240 or more gives 3. Below 60 it returns -1, so no effect is given.
	 */
	private int getRadioactiveAmplifierByHeldTime(int heldTicks) {
		int seconds = heldTicks / 20;
		if (seconds >= 240) {
			return 3;
		} else if (seconds >= 180) {
			return 2;
		} else if (seconds >= 120) {
			return 1;
		} else if (seconds >= 60) {
			return 0;
		}
		return -1;
	}
}
