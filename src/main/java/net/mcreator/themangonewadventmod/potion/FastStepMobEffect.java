/*
 * A beneficial effect whose tick hook passes the entity's own level and the entity to
 * FastStepOnEffectActiveTickProcedure, while its client extension keeps it out of sight; nothing
 * else about the entity is changed here.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.function.Consumer;
import net.mcreator.themangonewadventmod.procedures.FastStepOnEffectActiveTickProcedure;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

/**
 * Each tick runs the fast-step procedure, which draws the step trail on the client only.
 */
public class FastStepMobEffect extends MobEffect {
	public FastStepMobEffect() {
		super(MobEffectCategory.BENEFICIAL, 0xE0FFFF);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		// The level is taken from the entity itself, so the procedure gets whichever side is
		// ticking the effect, client or server, and can decide for itself where to draw.
		FastStepOnEffectActiveTickProcedure.execute(entity.m_9236_(), entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// True for every duration and amplifier, so the hook above runs on each tick the effect
		// lasts rather than only at intervals.
		return true;
	}

	@Override
	public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
		// A helper effect: kept out of the inventory list and the HUD.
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
