/*
 * Shows the smithing anvil menu as a fixed 176 by 166 panel. The background texture is drawn
 * first, then the rest of the screen on top.
 */
package net.mcreator.themangonewadventmod.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.themangonewadventmod.world.inventory.SmithingAnvilGuiMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen of the smithing anvil menu: the background texture with the menu's slots drawn over it.
 */
public class SmithingAnvilGuiScreen extends AbstractContainerScreen<SmithingAnvilGuiMenu> {
	private static final ResourceLocation texture = new ResourceLocation("the_mango_new_advent_mod:textures/screens/smithing_anvil_gui.png");

	public SmithingAnvilGuiScreen(SmithingAnvilGuiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		// These sizes are reused as both the drawn region and the texture size when the background
		// is drawn, so changing them also changes how the image is read.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Order matters: whatever m_280273_ draws ends up underneath the super render, and
		// m_280072_ draws last, on top of it.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Color is reset to opaque white so an earlier tint does not carry over, and blending is
		// switched off after the draw so later drawing is not blended.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}
}
