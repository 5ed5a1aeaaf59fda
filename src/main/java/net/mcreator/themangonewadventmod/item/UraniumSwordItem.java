/*
 * Makes a sword that gives its holder the RADIOACTIVE effect after long, unbroken holding, with a
 * Tier of its own that takes URANIUM rather than URANIUM_ROD. Consecutive counted ticks live under
 * UraniumSwordLastTick and UraniumSwordHeldTicks in the entity's persistent data. Every 20th tick
 * of that count picks an amplifier from whole seconds held. Hits also run the shared uranium
 * procedure on the target.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.procedures.UraniumSwordLivingEntityIsHitWithToolProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class UraniumSwordItem extends SwordItem {
	public UraniumSwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 256;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.URANIUM.get()));
			}
		}, 6, -2.4f, new Item.Properties());
	}

	/**
	 * The superclass runs first and its return value is passed through untouched.
	 */
	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		UraniumSwordLivingEntityIsHitWithToolProcedure.execute(entity);
		return retval;
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		if (world.m_5776_()) return;

		if (!(entity instanceof LivingEntity livingEntity)) return;

		ItemStack mainHand = livingEntity.m_21205_();
		ItemStack offHand = livingEntity.m_21206_();

		boolean holdingAnyUraniumSword =
				mainHand.m_41720_() instanceof UraniumSwordItem
						|| offHand.m_41720_() instanceof UraniumSwordItem;

		CompoundTag data = livingEntity.getPersistentData();

		// Any call with no sword in either hand zeroes the stored count.
		if (!holdingAnyUraniumSword) {
			data.m_128405_("UraniumSwordHeldTicks", 0);
			return;
		}

		// Only the main-hand sword, or else the off-hand one, advances the counter, which keeps a
		// second sword from double counting a tick.
		ItemStack activeStack =
				mainHand.m_41720_() instanceof UraniumSwordItem ? mainHand : offHand;

		if (!(itemstack == activeStack)) return;

		// A gap since the last counted tick means every sword was out of the inventory, so the
		// count starts again.
		long gameTime = world.m_46467_();
		// Example: at game time 200 a stored last tick of 199 makes HeldTicks one higher; anything
		// else starts over at 1.
		int heldTicks = data.m_128454_("UraniumSwordLastTick") == gameTime - 1
				? data.m_128451_("UraniumSwordHeldTicks") + 1
				: 1;
		data.m_128356_("UraniumSwordLastTick", gameTime);
		data.m_128405_("UraniumSwordHeldTicks", heldTicks);

		if (heldTicks % 20 != 0) return;

		// Example: 4800 held ticks is 240 seconds, which gives amplifier 3.
		int amplifier = getRadioactiveAmplifierByHeldTime(heldTicks);
		if (amplifier < 0) return;

		// A new 1200-tick instance goes on only if none exists, the current m_19564_ is lower, or
		// m_19557_ has reached 40 or less.
		if (!livingEntity.m_21023_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get())
				|| livingEntity.m_21124_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get()).m_19564_() < amplifier
				|| livingEntity.m_21124_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get()).m_19557_() <= 40) {
			livingEntity.m_7292_(new MobEffectInstance(
					TheMangoNewAdventModModMobEffects.RADIOACTIVE.get(),
					1200,
					amplifier,
					true,
					false
			));
		}
	}


	private int getRadioactiveAmplifierByHeldTime(int heldTicks) {
		// Integer division drops partial seconds, so 2399 ticks is 119 seconds and amplifier 0.
		int seconds = heldTicks / 20;

		if (seconds >= 240) return 3; // Radioactive 4
		if (seconds >= 180) return 2; // Radioactive 3
		if (seconds >= 120) return 1; // Radioactive 2
		if (seconds >= 60) return 0; // Radioactive 1
		return -1; // 1分未満
	}
}
