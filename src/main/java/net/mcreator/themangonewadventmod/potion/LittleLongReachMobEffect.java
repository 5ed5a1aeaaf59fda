/*
 * A beneficial effect that attaches two additive attribute modifiers, one for entity reach and one
 * for block reach; the game applies them while the effect is active and removes them when it ends,
 * and the client extension hides the effect.
 */
package net.mcreator.themangonewadventmod.potion;

import java.util.function.Consumer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;
import net.minecraftforge.common.ForgeMod;

/**
 * Lengthens attack and block reach by 0.5 blocks per level (amplifier + 1), as the nail weapons and the corsair need.
 */
public class LittleLongReachMobEffect extends MobEffect {
	public LittleLongReachMobEffect() {
		super(MobEffectCategory.BENEFICIAL, 0x9370DB);
		// Each modifier has its own fixed UUID, different from those in LongReachMobEffect and
		// VeryLongReachMobEffect, so two of these effects at once add up instead of one replacing
		// the other. Worked example: amplifier 1 gives 0.5 × (1 + 1) = 1.0 extra blocks.
		this.m_19472_(ForgeMod.ENTITY_REACH.get(), "6a70fd66-6f8e-3c01-b8f7-0a4027359d80", 0.5, AttributeModifier.Operation.ADDITION);
		this.m_19472_(ForgeMod.BLOCK_REACH.get(), "b9b422f0-81b7-374f-b6f6-540d44d2dc36", 0.5, AttributeModifier.Operation.ADDITION);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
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
