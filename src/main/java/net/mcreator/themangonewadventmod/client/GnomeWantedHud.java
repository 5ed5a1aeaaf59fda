/*
 * Draws a row of five wanted-level stars in the top-right corner of the HUD, based on the player's
 * gnomeWantedLevel capability value. An overlay registered above all others calls
 * renderWantedStars every frame. That method keeps the last seen level in static fields, so a rise
 * in level starts a staggered pop-in animation for the new stars. At the full level the stars are
 * drawn only while the player has the GNOME_CRIMINAL effect, and the filled stars blink.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class GnomeWantedHud {
	private static final ResourceLocation EMPTY_STAR = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/criminal_star_empty.png");
	private static final ResourceLocation FULL_STAR = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/criminal_star_full.png");
	private static final int STAR_COUNT = 5;
	private static final int STAR_SIZE = 18;
	private static final int STAR_GAP = 2;
	/**
	 * -1 means no level has been seen yet, so the first frame takes the current level as its start
	 * and does not animate stars that were already earned.
	 */
	private static int lastWanted = -1;
	private static int popFromWanted = 0;
	private static int popToWanted = 0;
	/**
	 * Starts far in the past so no pop is running at first. It is reset again when the player's
	 * tick count drops below it, for example with a new player object.
	 */
	private static int popStartTick = -1000;

	private GnomeWantedHud() {
	}

	@SubscribeEvent
	public static void registerOverlay(RegisterGuiOverlaysEvent event) {
		event.registerAboveAll("gnome_wanted_stars", (gui, guiGraphics, partialTick, screenWidth, screenHeight) ->
				renderWantedStars(guiGraphics, screenWidth, partialTick));
	}

	private static void renderWantedStars(GuiGraphics guiGraphics, int screenWidth, float partialTick) {
		Minecraft minecraft = Minecraft.m_91087_();
		Player player = minecraft.f_91074_;
		if (player == null || minecraft.f_91066_.f_92062_)
			return;
		// The level is clamped to 0..STAR_COUNT, and a missing capability counts as 0.
		int wanted = player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.map(variables -> Math.max(0, Math.min(STAR_COUNT, (int) variables.gnomeWantedLevel)))
				.orElse(0);
		if (lastWanted < 0)
			lastWanted = wanted;
		// Only a rise starts a pop. For example, going from 2 to 4 animates the stars at indexes 2
		// and 3; a drop just shows fewer stars.
		if (wanted > lastWanted) {
			popFromWanted = lastWanted;
			popToWanted = wanted;
			popStartTick = player.f_19797_;
		}
		if (player.f_19797_ < popStartTick)
			popStartTick = -1000;
		lastWanted = wanted;
		if (wanted <= 0) {
			popFromWanted = 0;
			popToWanted = 0;
			return;
		}
		// At five stars nothing is drawn, not even the empty stars, unless the player has the
		// GNOME_CRIMINAL effect.
		if (wanted >= STAR_COUNT && !player.m_21023_(TheMangoNewAdventModModMobEffects.GNOME_CRIMINAL.get()))
			return;
		// 5*18 + 4*2 = 98 pixels wide, placed so the row ends 10 pixels from the right edge.
		int totalWidth = STAR_COUNT * STAR_SIZE + (STAR_COUNT - 1) * STAR_GAP;
		int startX = screenWidth - totalWidth - 10;
		int startY = 10;
		for (int i = 0; i < STAR_COUNT; i++) {
			int x = startX + i * (STAR_SIZE + STAR_GAP);
			guiGraphics.m_280163_(EMPTY_STAR, x, startY, 0.0F, 0.0F, STAR_SIZE, STAR_SIZE, STAR_SIZE, STAR_SIZE);
		}
		// At full wanted level the filled stars blink
		boolean hideFullLayer = wanted >= STAR_COUNT && ((player.f_19797_ / 8) % 2 == 0);
		// The filled layer is hidden for 8 ticks and then shown for 8, timed by the player's tick
		// count.
		if (hideFullLayer)
			return;
		for (int i = 0; i < wanted; i++) {
			int x = startX + i * (STAR_SIZE + STAR_GAP);
			// Newly gained stars pop in one after another
			if (i >= popFromWanted && i < popToWanted) {
				int order = i - popFromWanted;
				// Each new star starts 3 ticks after the one before it. For example, 5 ticks after
				// the pop, the second new star (order 1) is at age 2.
				float age = (player.f_19797_ + partialTick) - popStartTick - order * 3.0F;
				if (age < 0.0F)
					continue;
				// Over 9 ticks a star shrinks from 1.55 times its size down to 1; at age 4.5 the
				// scale is 1.275. A star that has not started yet is skipped for that frame.
				if (age < 9.0F) {
					float progress = Math.min(1.0F, age / 9.0F);
					float scale = 1.0F + (1.0F - progress) * 0.55F;
					renderScaledStar(guiGraphics, FULL_STAR, x, startY, scale);
					continue;
				}
			}
			guiGraphics.m_280163_(FULL_STAR, x, startY, 0.0F, 0.0F, STAR_SIZE, STAR_SIZE, STAR_SIZE, STAR_SIZE);
		}
	}

	private static void renderScaledStar(GuiGraphics guiGraphics, ResourceLocation texture, int x, int y, float scale) {
		// Translating to the centre, scaling, then translating back makes the star grow in place
		// around its centre instead of from its corner.
		float centerX = x + STAR_SIZE / 2.0F;
		float centerY = y + STAR_SIZE / 2.0F;
		guiGraphics.m_280168_().m_85836_();
		guiGraphics.m_280168_().m_252880_(centerX, centerY, 0.0F);
		guiGraphics.m_280168_().m_85841_(scale, scale, 1.0F);
		guiGraphics.m_280168_().m_252880_(-centerX, -centerY, 0.0F);
		guiGraphics.m_280163_(texture, x, y, 0.0F, 0.0F, STAR_SIZE, STAR_SIZE, STAR_SIZE, STAR_SIZE);
		guiGraphics.m_280168_().m_85849_();
	}
}
