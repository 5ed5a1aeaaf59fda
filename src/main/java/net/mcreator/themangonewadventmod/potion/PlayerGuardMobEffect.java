/*
 * A beneficial marker effect with no tick work and no modifiers; guard code tests for its
 * presence, and its client extension hides it from the inventory list and the HUD.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.function.Consumer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

/**
 * Marker: the player is guarding; guard handlers read it.
 */
public class PlayerGuardMobEffect extends MobEffect {
	public PlayerGuardMobEffect() {
		super(MobEffectCategory.BENEFICIAL, 0x4682B4);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// True for any duration and amplifier; this class does not override the tick hook, so no
		// extra work runs each tick.
		return true;
	}

	@Override
	public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
		// A helper effect: kept out of the inventory list and the HUD.
		consumer.accept(new IClientMobEffectExtensions() {
			@Override
			public boolean isVisibleInInventory(MobEffectInstance effect) {
				// Hidden for every instance, so even a long guard duration never shows up in the
				// effect list.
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
