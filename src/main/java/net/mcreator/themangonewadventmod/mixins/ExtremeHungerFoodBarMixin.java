/*
 * Replaces the right-side food bar with custom textures whenever the extreme_hunger effect
 * resolves from the Forge registry and the check on the player passes; otherwise it resets its
 * animation state and lets the regular bar draw. Each render call compares the food level with the
 * one seen on the previous call, and every lost half point queues a fading, growing "impact" copy
 * of the icon it came from, staggered in time. Three parallel lists hold those impacts and must
 * stay index-aligned, so entries are added only in the drop loop and removed only through
 * removeImpact or clearImpacts.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ForgeGui.class, remap = false)
public abstract class ExtremeHungerFoodBarMixin {

	/**
	 * Lifetime of one impact animation, in the units returned by the Util time call that feeds
	 * currentTime.
	 */
	@Unique
	private static final long THE_MANGO_IMPACT_DURATION = 420L;

	private static final ResourceLocation EXTREME_HUNGER_EFFECT_ID = new ResourceLocation("the_mango_new_advent_mod", "extreme_hunger");

	private static final ResourceLocation EXTREME_HUNGER_EMPTY = new ResourceLocation("the_mango_new_advent_mod", "textures/screens/extreme_hunger_empty.png");
	private static final ResourceLocation EXTREME_HUNGER_HALF = new ResourceLocation("the_mango_new_advent_mod", "textures/screens/extreme_hunger_half.png");
	private static final ResourceLocation EXTREME_HUNGER_FULL = new ResourceLocation("the_mango_new_advent_mod", "textures/screens/extreme_hunger_full.png");

	/**
	 * -1 means there is no baseline yet, so the first frame after a reset records the level
	 * without queuing impacts.
	 */
	@Unique
	private int theMango$lastFoodLevel = -1;

	/**
	 * Compared by identity: a different player object restarts tracking, so a level stored for an
	 * earlier instance can't look like a drop.
	 */
	@Unique
	private Player theMango$lastPlayer = null;

	/**
	 * Icon slot 0–9, counted from the right edge, for each pending impact; entry i belongs with
	 * entry i of the two lists below.
	 */
	@Unique
	private final List<Integer> theMango$impactIconIndexes = new ArrayList<>();

	@Unique
	private final List<Boolean> theMango$impactWasFull = new ArrayList<>();

	@Unique
	private final List<Long> theMango$impactStartTimes = new ArrayList<>();

	/**
	 * Runs at HEAD and cancels only after drawing the custom bar; the early returns leave ci
	 * untouched, so the regular bar still renders in those cases.
	 */
	@Inject(method = "renderFood", at = @At("HEAD"), remap = false, cancellable = true)
	private void theMango$renderExtremeHungerFoodBar(int width, int height, GuiGraphics guiGraphics, CallbackInfo ci) {
		Minecraft minecraft = Minecraft.m_91087_();
		Player player = minecraft.f_91074_;

		if (player == null) {
			theMango$resetAnimation();
			return;
		}

		MobEffect extremeHunger = ForgeRegistries.MOB_EFFECTS.getValue(EXTREME_HUNGER_EFFECT_ID);

		if (extremeHunger == null || !player.m_21023_(extremeHunger)) {
			theMango$resetAnimation();
			return;
		}

		if (theMango$lastPlayer != player) {
			theMango$lastPlayer = player;
			theMango$lastFoodLevel = -1;
			theMango$clearImpacts();
		}

		ForgeGui forgeGui = (ForgeGui) (Object) this;

		FoodData foodData = player.m_36324_();

		int foodLevel = foodData.m_38702_();
		long currentTime = Util.m_137550_();

		// Queues one impact per lost half point, highest first. Example: a drop from 7 to 4 gives
		// previousLevel 7, 6 and 5, so icon 3 half, icon 2 full and icon 2 half, starting 0, 35
		// and 70 later.
		if (theMango$lastFoodLevel >= 0 && foodLevel < theMango$lastFoodLevel) {
			int animationOrder = 0;

			for (int previousLevel = theMango$lastFoodLevel; previousLevel > foodLevel; previousLevel--) {
				// Half point p lives in icon (p-1)/2, and an even p is that icon's second half, so
				// losing it animates the full texture.
				int iconIndex = (previousLevel - 1) / 2;
				boolean wasFull = previousLevel % 2 == 0;

				theMango$impactIconIndexes.add(iconIndex);
				theMango$impactWasFull.add(wasFull);
				theMango$impactStartTimes.add(currentTime + (animationOrder * 35L));

				animationOrder++;
			}
		}

		// Stored even when food rises, so a later drop is measured from the new level.
		theMango$lastFoodLevel = foodLevel;

		int rightEdge = width / 2 + 91;
		// Reading rightHeight before adding 10 claims one row, so right-side overlays drawn later
		// stack above this bar.
		int top = height - forgeGui.rightHeight;
		forgeGui.rightHeight += 10;

		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();

		long currentTick = player.f_19797_;

		// Icons run right to left: icon 0 sits at rightEdge-9 and each next icon is 8 pixels
		// further left.
		for (int iconIndex = 0; iconIndex < 10; iconIndex++) {
			int hungerPoint = iconIndex * 2 + 1;
			int x = rightEdge - iconIndex * 8 - 9;
			int y = top;

			// Jitter the icons when saturation is gone; lower food shakes more often
			if (foodData.m_38722_() <= 0.0F && currentTick % (foodLevel * 3L + 1L) == 0L) {
				// The seed gives each icon an offset of -1, 0 or 1 pixel. At food 0 the tick check
				// passes every tick; at food 20 it passes every 61st tick.
				long seed = currentTick * 312871L + iconIndex * 734287L;
				int verticalOffset = (int) Math.floorMod(seed, 3L) - 1;
				y += verticalOffset;
			}

			guiGraphics.m_280163_(EXTREME_HUNGER_EMPTY, x, y, 0.0F, 0.0F, 9, 9, 9, 9);

			// Example with foodLevel 7: points 1, 3 and 5 are below it, so icons 0–2 are full;
			// point 7 equals it, so icon 3 is half; icons 4–9 stay empty.
			if (hungerPoint < foodLevel) {
				guiGraphics.m_280163_(EXTREME_HUNGER_FULL, x, y, 0.0F, 0.0F, 9, 9, 9, 9);
			} else if (hungerPoint == foodLevel) {
				guiGraphics.m_280163_(EXTREME_HUNGER_HALF, x, y, 0.0F, 0.0F, 9, 9, 9, 9);
			}
		}

		// Drawn after the base icons so impacts sit on top, using the unjittered top.
		theMango$renderHungerImpacts(guiGraphics, rightEdge, top, currentTime);

		// Impacts change the shader alpha, so it is set back to opaque before other overlays draw.
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.disableBlend();

		ci.cancel();
	}

	@Unique
	private void theMango$renderHungerImpacts(GuiGraphics guiGraphics, int rightEdge, int top, long currentTime) {
		// Walks backwards so that removing an expired entry doesn't shift the entries still to
		// visit.
		for (int index = theMango$impactStartTimes.size() - 1; index >= 0; index--) {
			long startTime = theMango$impactStartTimes.get(index);
			long elapsed = currentTime - startTime;

			// A negative elapsed means a staggered impact hasn't started yet; it stays queued and
			// isn't drawn.
			if (elapsed < 0L) {
				continue;
			}

			if (elapsed >= THE_MANGO_IMPACT_DURATION) {
				theMango$removeImpact(index);
				continue;
			}

			// Ease-out cubic. At elapsed 210, progress is 0.5, eased is 0.875, scale is about 1.79
			// and alpha about 0.24. At the end, scale reaches 1.9 and alpha 0.
			float progress = elapsed / (float) THE_MANGO_IMPACT_DURATION;
			float inverse = 1.0F - progress;
			float easedProgress = 1.0F - inverse * inverse * inverse;

			float scale = 1.0F + easedProgress * 0.90F;
			float alpha = inverse * inverse * 0.95F;

			int iconIndex = theMango$impactIconIndexes.get(index);
			boolean wasFull = theMango$impactWasFull.get(index);

			int x = rightEdge - iconIndex * 8 - 9;
			int y = top;

			float centerX = x + 4.5F;
			float centerY = y + 4.5F;

			ResourceLocation texture = wasFull ? EXTREME_HUNGER_FULL : EXTREME_HUNGER_HALF;

			RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);

			guiGraphics.m_280168_().m_85836_();

			// Translates to the icon centre (lifted up to 2 pixels and pushed forward in z),
			// scales, then translates back, so the icon grows around its centre; the push and pop
			// limit this transform to one impact.
			guiGraphics.m_280168_().m_252880_(centerX, centerY - easedProgress * 2.0F, 200.0F);
			guiGraphics.m_280168_().m_85841_(scale, scale, 1.0F);
			guiGraphics.m_280168_().m_252880_(-centerX, -centerY, 0.0F);

			guiGraphics.m_280163_(texture, x, y, 0.0F, 0.0F, 9, 9, 9, 9);

			guiGraphics.m_280168_().m_85849_();
		}
	}

	@Unique
	private void theMango$removeImpact(int index) {
		theMango$impactIconIndexes.remove(index);
		theMango$impactWasFull.remove(index);
		theMango$impactStartTimes.remove(index);
	}

	@Unique
	private void theMango$clearImpacts() {
		theMango$impactIconIndexes.clear();
		theMango$impactWasFull.clear();
		theMango$impactStartTimes.clear();
	}

	@Unique
	private void theMango$resetAnimation() {
		theMango$lastFoodLevel = -1;
		theMango$lastPlayer = null;
		theMango$clearImpacts();
	}
}
