/*
 * Hidden harmful effect that adds four attribute modifiers and runs the same procedure at three
 * points: when the modifiers are added, on every tick while active, and when they are removed. Two
 * modifiers subtract 1000 and two add 0. The inherited value scaling multiplies each amount by the
 * level, so level 2 subtracts 2000. A client extension hides the effect from the inventory and the
 * in-game display, and the empty cure list means no item clears it.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.mcreator.themangonewadventmod.procedures.DesertPredatorRiposteWorkedEffectStartedappliedProcedure;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class DesertPredatorRiposteWorkedMobEffect extends MobEffect {
	public DesertPredatorRiposteWorkedMobEffect() {
		super(MobEffectCategory.HARMFUL, -1);
		this.m_19472_(Attributes.f_22281_, "f874a2df-6f2e-32f4-9001-c5e80e435c14", -1000.0, AttributeModifier.Operation.ADDITION);
		this.m_19472_(Attributes.f_22288_, "ea479bc9-24dd-3b1c-9c82-69f6a4daec37", 0.0, AttributeModifier.Operation.ADDITION);
		this.m_19472_(Attributes.f_22279_, "3e7b84f1-fb2d-3278-92c8-3801e00f4c38", 0.0, AttributeModifier.Operation.ADDITION);
		this.m_19472_(Attributes.f_22283_, "ea1840f9-9c8b-3e96-9231-e41c1f9df39e", -1000.0, AttributeModifier.Operation.ADDITION);
	}

	@Override
	public List<ItemStack> getCurativeItems() {
		ArrayList<ItemStack> cures = new ArrayList<ItemStack>();
		return cures;
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// The parent runs first, so the modifiers are in place before the procedure runs.
		super.m_6385_(entity, attributeMap, amplifier);
		DesertPredatorRiposteWorkedEffectStartedappliedProcedure.execute(entity.m_9236_(), entity);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		// Runs every game tick because the duration check below always returns true.
		DesertPredatorRiposteWorkedEffectStartedappliedProcedure.execute(entity.m_9236_(), entity);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// The parent removes the modifiers before the procedure runs, so the procedure sees the
		// entity without them.
		super.m_6386_(entity, attributeMap, amplifier);
		DesertPredatorRiposteWorkedEffectStartedappliedProcedure.execute(entity.m_9236_(), entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}

	@Override
	public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
		// The two visibility hooks return false, which hides the effect from the inventory and the
		// in-game overlay; the text hook returns false and draws nothing itself.
		consumer.accept(new IClientMobEffectExtensions() {
			@Override
			public boolean isVisibleInInventory(MobEffectInstance effect) {
				return false;
			}

			@Override
			public boolean renderInventoryText(MobEffectInstance instance, EffectRenderingInventoryScreen<?> screen, GuiGraphics guiGraphics, int x, int y, int blitOffset) {
				return false;
			}

			@Override
			public boolean isVisibleInGui(MobEffectInstance effect) {
				return false;
			}
		});
	}
}
