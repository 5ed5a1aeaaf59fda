package net.mcreator.themangonewadventmod.potion;

import java.util.function.Consumer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

/**
 * Marker for a dodge roll: the roll handlers read its remaining duration to drive the roll.
 */
public class RollingMobEffect extends MobEffect {
	public RollingMobEffect() {
		// Neutral category: the marker neither helps nor harms the rolling entity.
		super(MobEffectCategory.NEUTRAL, 0xC0C0C0);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// The handlers read the remaining duration, so the duration given with the effect sets the
		// length of the roll.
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
				// False claims no custom text; the entry is hidden anyway.
				return false;
			}

			@Override
			public boolean isVisibleInGui(MobEffectInstance effect) {
				return false;
			}
		});
	}
}
