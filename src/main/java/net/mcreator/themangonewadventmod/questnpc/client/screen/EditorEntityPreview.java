/*
 * Builds a living entity from a registry id string for a GUI preview, holds it still, and draws it
 * scaled to fit a box. Callers create it once, call tick each client tick to cancel motion, and
 * call render or renderFixed each frame. Each method tolerates a null entity. create returns null
 * for a missing level, an unknown id, a non-living type or any construction error.
 */
package net.mcreator.themangonewadventmod.questnpc.client.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.ForgeRegistries;

final class EditorEntityPreview {
	private EditorEntityPreview() {
	}

	static LivingEntity create(String entityTypeId) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft == null || minecraft.f_91073_ == null)
			return null;
		ResourceLocation id = ResourceLocation.m_135820_(entityTypeId);
		EntityType<?> type = id == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(id);
		if (type == null)
			return null;
		try {
			Entity entity = type.m_20615_(minecraft.f_91073_);
			if (!(entity instanceof LivingEntity living))
				return null;
			living.m_146922_(0.0F);
			living.m_5616_(0.0F);
			living.m_5618_(0.0F);
			living.m_20242_(true);
			if (living instanceof Mob mob)
				mob.m_21557_(true);
			return living;
		} catch (Throwable ignored) {
			return null;
		}
	}

	/**
	 * Zeroes velocity and copies the current position and rotation into the previous-tick fields,
	 * so render-time interpolation sees no movement between frames.
	 */
	static void tick(LivingEntity entity) {
		if (entity == null)
			return;
		entity.f_19797_++;
		entity.m_20334_(0.0, 0.0, 0.0);
		entity.f_19790_ = entity.m_20185_();
		entity.f_19791_ = entity.m_20186_();
		entity.f_19792_ = entity.m_20189_();
		entity.f_19859_ = entity.m_146908_();
		entity.f_19860_ = entity.m_146909_();
	}

	static void render(GuiGraphics graphics, LivingEntity entity, int centerX, int bottomY, int maxWidth, int maxHeight, double mouseX, double mouseY) {
		if (entity == null || maxWidth <= 8 || maxHeight <= 8)
			return;
		float entityHeight = Math.max(0.45F, entity.m_20206_());
		float entityWidth = Math.max(0.30F, entity.m_20205_());
		// Fits by height at 92% and by width at 58%, then takes the smaller. A 1.8x0.6 entity in
		// an 80x100 box gives 51 by height and 77 by width, so 51, which is then clamped to
		// 10..180.
		int scaleByHeight = Math.max(10, Math.round(maxHeight / entityHeight * 0.92F));
		int scaleByWidth = Math.max(10, Math.round(maxWidth / entityWidth * 0.58F));
		int scale = DestinyUi.clamp(Math.min(scaleByHeight, scaleByWidth), 10, 180);
		// Gaze offsets are measured from a face point 58% of the box height above the bottom.
		float relativeMouseX = (float) (centerX - mouseX);
		float faceY = bottomY - maxHeight * 0.58F;
		float relativeMouseY = (float) (faceY - mouseY);
		// The pose is popped in finally and render errors are swallowed, so a failing entity
		// renderer neither unbalances the pose stack nor breaks the screen.
		graphics.m_280168_().m_85836_();
		try {
			InventoryScreen.m_274545_(graphics, centerX, bottomY, scale, relativeMouseX, relativeMouseY, entity);
		} catch (Throwable ignored) {
		} finally {
			graphics.m_280168_().m_85849_();
		}
	}

	static void renderFixed(GuiGraphics graphics, LivingEntity entity, int centerX, int bottomY, int maxWidth, int maxHeight) {
		// Passes the face point itself as the mouse position, which makes both offsets zero so the
		// entity looks straight ahead.
		render(graphics, entity, centerX, bottomY, maxWidth, maxHeight, centerX, bottomY - maxHeight * 0.58F);
	}
}
