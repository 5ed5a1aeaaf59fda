/*
 * Draws an extra row of hearts above the vanilla health bar, driven by state pushed in through
 * acceptSync. acceptSync compares the new values with the previous ones to stamp appear times for
 * gained hearts, start a white flash and a fading ghost of the old health on damage, and queue
 * shard bursts for lost points. The registered overlay calls render each frame, which turns queued
 * bursts into shards, draws current and ghost hearts, then moves and draws shards. All state is
 * static and shared between the two paths.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class HeartCrystalHud {
	private static final ResourceLocation FULL = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/heart_full.png");
	private static final ResourceLocation BROKEN = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/heart_broken.png");
	/**
	 * Per-heart appear time in milliseconds; 0 means no reveal animation, and the length of 128
	 * caps how many hearts are drawn or queued.
	 */
	private static final long[] APPEAR_AT = new long[128];
	private static final List<Shard> SHARDS = new ArrayList<>();
	/**
	 * Filled by acceptSync and drained by render, because shard positions need the screen layout
	 * known only while rendering.
	 */
	private static final List<Integer> PENDING_SHARD_HEARTS = new ArrayList<>();
	private static final Random RANDOM = new Random();
	public static final int HUD_X_OFFSET = 0;
	public static final int HUD_Y_OFFSET = 0;
	/**
	 * Health values are in points, two per heart; drawHearts receives max / 2 as its heart count.
	 */
	private static float hp, max;
	private static boolean active;
	private static long flashUntil, ghostUntil;
	private static float ghostHp;

	private HeartCrystalHud() {
	}

	/**
	 * Drops the gui and partialTick arguments, passing only the screen size on.
	 */
	private static final IGuiOverlay OVERLAY = (gui, graphics, partialTick, width, height) -> render(graphics, width, height);

	@SubscribeEvent
	public static void registerOverlay(RegisterGuiOverlaysEvent event) {
		event.registerAbove(VanillaGuiOverlay.PLAYER_HEALTH.id(), "heart_crystal", OVERLAY);
	}

	public static void acceptSync(float newHp, float newMax, boolean newActive, boolean spawn, boolean damage, boolean shattered) {
		long now = System.currentTimeMillis();
		float oldHp = hp;
		// Zeroing on activation leaves only hearts stamped by this sync animating.
		if (!active && newActive)
			Arrays.fill(APPEAR_AT, 0L);
		// Stamps heart indices between the old and new heart counts, kept inside 0..127, so only
		// newly gained hearts play the reveal.
		if (spawn && newHp > oldHp) {
			int from = Math.max(0, Mth.m_14167_(oldHp / 2F));
			int to = Math.min(APPEAR_AT.length, Mth.m_14167_(newHp / 2F));
			for (int i = from; i < to; i++)
				APPEAR_AT[i] = now;
		}
		if (damage && newHp < oldHp) {
			// Flash lasts 180 ms and the ghost of the old health 140 ms, both measured from this
			// sync.
			flashUntil = now + 180;
			ghostHp = oldHp;
			ghostUntil = now + 140;
			int oldPoints = Math.max(0, Mth.m_14167_(oldHp));
			int newPoints = Math.max(0, Mth.m_14167_(newHp));
			// Queue one shard burst per lost health point, spawned on the next render
			for (int point = oldPoints; point > newPoints; point--) {
				// Example: dropping from 7 to 4 points visits points 7, 6, 5 and queues hearts 3,
				// 2, 2.
				int heartIndex = (point - 1) / 2;
				if (heartIndex >= 0 && heartIndex < APPEAR_AT.length)
					PENDING_SHARD_HEARTS.add(heartIndex);
			}
		}
		hp = newHp;
		max = newMax;
		active = newActive;
		// Zeroes health and queued bursts, but shards already flying are kept and render keeps
		// running until SHARDS empties.
		if (!active) {
			hp = 0;
			max = 0;
			Arrays.fill(APPEAR_AT, 0L);
			PENDING_SHARD_HEARTS.clear();
		}
	}

	private static void render(GuiGraphics graphics, int width, int height) {
		Minecraft mc = Minecraft.m_91087_();
		Player player = mc.f_91074_;
		if (player == null || mc.f_91066_.f_92062_)
			return;
		if (!active && SHARDS.isEmpty())
			return;
		// Both offsets shift the whole block, hearts and shard spawn points alike.
		int left = width / 2 - 91 + HUD_X_OFFSET;
		int firstY = height - 39 + HUD_Y_OFFSET;
		long now = System.currentTimeMillis();
		if (!PENDING_SHARD_HEARTS.isEmpty()) {
			for (int heartIndex : PENDING_SHARD_HEARTS)
				spawnShardsAtHeart(left, firstY, heartIndex);
			PENDING_SHARD_HEARTS.clear();
		}
		if (active && hp > 0)
			drawHearts(graphics, left, firstY, Mth.m_14167_(hp), Mth.m_14167_(max / 2F), now, now < flashUntil, 1F);
		if (now < ghostUntil && ghostHp > hp) {
			// Alpha falls linearly with the remaining ghost time, e.g. 70 ms left gives 0.5 × 0.85
			// = 0.425.
			float alpha = Mth.m_14036_((ghostUntil - now) / 140F, 0F, 1F) * 0.85F;
			drawHearts(graphics, left, firstY, Mth.m_14167_(ghostHp), Mth.m_14167_(max / 2F), now, true, alpha);
		}
		renderShards(graphics);
	}

	private static void drawHearts(GuiGraphics graphics, int left, int firstY, int points, int maxHearts, long now, boolean whiteFlash, float alpha) {
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.setShaderColor(whiteFlash ? 3F : 1F, whiteFlash ? 3F : 1F, whiteFlash ? 3F : 1F, alpha);
		// Heart i is drawn once points reach 2i + 1 and uses FULL at 2i + 2, so 5 points show
		// hearts 0 and 1 full and heart 2 broken.
		int count = Math.min(maxHearts, APPEAR_AT.length);
		for (int i = 0; i < count; i++) {
			int heartMinPoint = i * 2 + 1;
			if (points < heartMinPoint)
				continue;
			boolean full = points >= i * 2 + 2;
			ResourceLocation texture = full ? FULL : BROKEN;
			// Ten hearts per row 8 px apart, rows stacking 10 px upward; heart 13 sits in column 3
			// of row 1.
			int x = left + (i % 10) * 8;
			int y = firstY - (i / 10) * 10;
			// Newly appeared hearts are revealed row by row over 140 ms
			int reveal = 9;
			long appeared = APPEAR_AT[i];
			if (appeared > 0) {
				long age = now - appeared;
				if (age < 140L)
					reveal = Mth.m_14045_((int) (age * 9L / 140L) + 1, 1, 9);
			}
			graphics.m_280163_(texture, x, y, 0.0F, 0.0F, 9, reveal, 9, 9);
		}
		// Shader colour is restored so later HUD drawing is not tinted or faded.
		RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
	}

	private static void spawnShardsAtHeart(int left, int firstY, int heartIndex) {
		float centerX = left + (heartIndex % 10) * 8 + 4F;
		float centerY = firstY - (heartIndex / 10) * 10 + 4F;
		// Nine shards per heart, within ±2 px of its centre, horizontal speed up to ±1.15,
		// launched upward at 0.35 to 2.0, living 15 to 27 frames.
		for (int n = 0; n < 9; n++) {
			float x = centerX + (RANDOM.nextFloat() - 0.5F) * 4.0F;
			float y = centerY + (RANDOM.nextFloat() - 0.5F) * 4.0F;
			float vx = (RANDOM.nextFloat() - 0.5F) * 2.30F;
			float vy = -0.35F - RANDOM.nextFloat() * 1.65F;
			SHARDS.add(new Shard(x, y, vx, vy, 15 + RANDOM.nextInt(13)));
		}
	}

	private static void renderShards(GuiGraphics graphics) {
		Iterator<Shard> iterator = SHARDS.iterator();
		while (iterator.hasNext()) {
			Shard s = iterator.next();
			// Moves once per render call with gravity 0.08; alpha is life × 12 bounded by 0 and
			// 190 (life 10 gives 120), and a shard is drawn on its last frame before removal.
			s.x += s.vx;
			s.y += s.vy;
			s.vy += 0.08F;
			s.life--;
			int a = Mth.m_14045_(s.life * 12, 0, 190);
			int color = a << 24 | 0xDDF7FF;
			graphics.m_280509_((int) s.x, (int) s.y, (int) s.x + 2, (int) s.y + 1, color);
			if (s.life <= 0)
				iterator.remove();
		}
	}

	private static final class Shard {
		float x, y, vx, vy;
		int life;

		Shard(float x, float y, float vx, float vy, int life) {
			this.x = x;
			this.y = y;
			this.vx = vx;
			this.vy = vy;
			this.life = life;
		}
	}
}
