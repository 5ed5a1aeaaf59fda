/*
 * A neutral effect with no tick behaviour and no modifiers of its own; it exists only so that
 * other code can test whether it is present, and its client extension hides it from the inventory
 * list and the HUD.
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
 * Marker for head-shot hits; other code reacts to the effect being present.
 */
public class HeadShootParticlesMobEffect extends MobEffect {
	public HeadShootParticlesMobEffect() {
		// Only the category and the colour are set; unlike the reach effects, this one adds no
		// attribute modifiers.
		super(MobEffectCategory.NEUTRAL, 0xFFD700);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// True for any duration and amplifier; this class adds no tick work, so this costs nothing
		// extra per tick.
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
