/*
 * Makes a pickaxe that radiates whoever holds it, more strongly the longer it stays in hand. When
 * world.m_5776_() is false, m_6883_ counts consecutive game ticks in the entity's persistent data
 * and clears the count once neither hand holds one. On every 20th counted tick it turns the count
 * into a RADIOACTIVE amplifier. Hits also run the shared uranium hit procedure on the target.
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
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class UraniumPickaxeItem extends PickaxeItem {
	public UraniumPickaxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 256;
			}

			public float m_6624_() {
				return 6.5f;
			}

			public float m_6631_() {
				return 2f;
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
		}, 1, -2.4f, new Item.Properties());
	}

	/**
	 * Keeps the superclass result, then runs the shared procedure on the entity that was hit.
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

		boolean holdingAnyUraniumPickaxe =
				mainHand.m_41720_() instanceof UraniumPickaxeItem
						|| offHand.m_41720_() instanceof UraniumPickaxeItem;

		CompoundTag data = livingEntity.getPersistentData();

		if (!holdingAnyUraniumPickaxe) {
			data.m_128405_("UraniumPickaxeHeldTicks", 0);
			return;
		}

		// With pickaxes in both hands the main-hand one wins. The identity check below lets only
		// that exact stack advance the counter, so other pickaxes in the inventory can't count the
		// same tick again.
		ItemStack activeStack =
				mainHand.m_41720_() instanceof UraniumPickaxeItem ? mainHand : offHand;

		if (!(itemstack == activeStack)) return;

		// A gap since the last counted tick means no uranium pickaxe stayed in the inventory, so
		// counting starts over.
		long gameTime = world.m_46467_();
		// Example: a stored last tick of 999 at game time 1000 adds one to HeldTicks; any other
		// stored value restarts the count at 1.
		int heldTicks = data.m_128454_("UraniumPickaxeLastTick") == gameTime - 1
				? data.m_128451_("UraniumPickaxeHeldTicks") + 1
				: 1;
		data.m_128356_("UraniumPickaxeLastTick", gameTime);
		data.m_128405_("UraniumPickaxeHeldTicks", heldTicks);

		if (heldTicks % 20 != 0) return;

		// Example: 2400 held ticks is 120 seconds, so amplifier 1; below 1200 ticks the result is
		// -1 and nothing is applied.
		int amplifier = getRadioactiveAmplifierByHeldTime(heldTicks);
		if (amplifier < 0) return;

		// Applies a 1200-tick instance only if the effect is missing, its m_19564_ is below the
		// new amplifier, or its m_19557_ is down to 40 or less, so a stronger, longer instance is
		// left alone.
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

	/**
	 * Integer division floors to whole seconds: 4799 ticks is 239 seconds, which is still
	 * amplifier 2.
	 */
	private int getRadioactiveAmplifierByHeldTime(int heldTicks) {
		int seconds = heldTicks / 20;
		if (seconds >= 240) return 3; // Radioactive 4
		if (seconds >= 180) return 2; // Radioactive 3
		if (seconds >= 120) return 1; // Radioactive 2
		if (seconds >= 60) return 0; // Radioactive 1
		return -1; // 1分未満は何もしない
	}

}
