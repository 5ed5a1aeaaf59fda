package net.mcreator.themangonewadventmod.potion;

import java.util.function.Consumer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

/**
 * Given to nail wielders so their bounces cost no fall damage: the fall distance is cleared every tick.
 */
public class FallDamageIgnoreMobEffect extends MobEffect {
	public FallDamageIgnoreMobEffect() {
		super(MobEffectCategory.BENEFICIAL, 0xADD8E6);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		// A fall that outlasts the effect counts only from the last cleared tick, so only the drop
		// after expiry can hurt.
		entity.f_19789_ = 0;
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// Must answer true for every tick; skipped ticks would let fall distance build up between
		// clears.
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
