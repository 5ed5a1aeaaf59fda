/*
 * Draws a fading ninjutsu mark above nearby living entities once per frame, after entities are
 * rendered. For each entity, onRenderLevel picks a target alpha: full when its posture is broken
 * on the client, otherwise a stealth value, queried only while the player holds the katana. A
 * per-entity MarkState, keyed by entity id in MARK_STATES, eases toward that target over real
 * time. The quad is drawn only while the eased alpha is visible. Entities not seen in a frame keep
 * fading out and are dropped once invisible, and the whole map is cleared whenever there is no
 * level or player.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.mcreator.themangonewadventmod.item.ParryMansKatanaItem;
import net.mcreator.themangonewadventmod.procedures.SekiroPostureSystem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SekiroDeathblowMarkRenderer {
	// Deathblow mark: ninjutsu.png drawn on a camera-facing quad above each marked entity.

	private static final ResourceLocation MARK_TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/ninjutsu.png");
	/**
	 * Only the render thread reads or writes this map, from onRenderLevel.
	 */
	private static final Map<Integer, MarkState> MARK_STATES = new HashMap<>();

	private static final float BROKEN_ALPHA = 1.0F;
	private static final float FADE_IN_SPEED = 1.35F;
	private static final float FADE_OUT_SPEED = 3.0F;
	/**
	 * Squared, so it can be compared directly with the squared distance and skip a square root: 64
	 * blocks.
	 */
	private static final double MAX_RENDER_DISTANCE_SQR = 64.0D * 64.0D;

	private SekiroDeathblowMarkRenderer() {
	}

	@SubscribeEvent
	public static void onRenderLevel(RenderLevelStageEvent event) {
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES)
			return;

		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null || mc.f_91074_ == null) {
			// Without this, states from a previous world would linger and resume their fades when
			// ids repeat.
			MARK_STATES.clear();
			return;
		}

		Player player = mc.f_91074_;
		Vec3 camera = event.getCamera().m_90583_();
		long now = System.nanoTime();
		// Collects every id handled this frame so the cleanup loop after rendering can tell which
		// states lost their entity.
		Set<Integer> seen = new HashSet<>();

		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// With depth testing and depth writes off, the mark shows through terrain and entities.
		// With culling off, the quad is visible whichever way it winds.
		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.disableCull();
		RenderSystem.setShader(GameRenderer::m_172820_);
		RenderSystem.setShaderTexture(0, MARK_TEXTURE);

		Tesselator tesselator = Tesselator.m_85913_();
		float partialTick = event.getPartialTick();

		for (Entity raw : mc.f_91073_.m_104735_()) {
			if (!(raw instanceof LivingEntity living) || !living.m_6084_())
				continue;
			if (living.m_20280_(player) > MAX_RENDER_DISTANCE_SQR)
				continue;
			if (living == player && mc.f_91066_.m_92176_().m_90612_())
				continue;

			int id = living.m_19879_();
			seen.add(id);

			// A broken posture overrides the stealth value with BROKEN_ALPHA.
			boolean broken = SekiroDeflectClient.isPostureBrokenClient(id);
			float stealthKillAlpha = 0.0F;
			if (!broken && player.m_21205_().m_41720_() instanceof ParryMansKatanaItem) {
				stealthKillAlpha = SekiroPostureSystem.getStealthDeathblowMarkAlpha(player, living);
			}

			float target = broken ? BROKEN_ALPHA : stealthKillAlpha;
			MarkState state = MARK_STATES.computeIfAbsent(id, ignored -> new MarkState());
			// Updated before the visibility check, so a state keeps fading even on frames where
			// nothing is drawn.
			state.update(target, now);

			// Same cutoff as the cleanup loop, so a mark that stops drawing is also one that can
			// be removed.
			if (state.alpha <= 0.006F)
				continue;

			// Mark size scales with entity width, clamped to 0.62–0.96.
			float size = Mth.m_14036_(0.62F + living.m_20205_() * 0.14F, 0.62F, 0.96F);
			// Blends previous-tick and current coordinates by partialTick so the mark moves
			// smoothly between ticks. The y value then adds 53% of the entity's height.
			double x = Mth.m_14139_(partialTick, living.f_19790_, living.m_20185_());
			double y = Mth.m_14139_(partialTick, living.f_19791_, living.m_20186_()) + living.m_20206_() * 0.53D;
			double z = Mth.m_14139_(partialTick, living.f_19792_, living.m_20189_());

			PoseStack pose = event.getPoseStack();
			pose.m_85836_();
			pose.m_85837_(x - camera.f_82479_, y - camera.f_82480_, z - camera.f_82481_);
			pose.m_252781_(mc.m_91290_().m_253208_());
			// The mark grows slightly as it fades in: alpha 0 gives 0.90, alpha 1 gives 1.04. For
			// example, entity width 0.6 gives size 0.704, so the full-alpha scale is about 0.73.
			float visibleScale = 0.90F + state.alpha * 0.14F;
			pose.m_85841_(size * visibleScale, size * visibleScale, size * visibleScale);

			Matrix4f matrix = pose.m_85850_().m_252922_();
			int alpha = Mth.m_14045_(Math.round(state.alpha * 255.0F), 0, 255);
			BufferBuilder buffer = tesselator.m_85915_();
			buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
			addQuad(buffer, matrix, alpha);
			// Each entity is its own draw call, because its pose matrix differs.
			BufferUploader.m_231202_(buffer.m_231175_());

			pose.m_85849_();
		}

		// Restores the render state changed above, in reverse, so later render stages are
		// unaffected.
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.enableCull();
		RenderSystem.depthMask(true);
		RenderSystem.enableDepthTest();
		RenderSystem.disableBlend();

		Iterator<Map.Entry<Integer, MarkState>> iterator = MARK_STATES.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, MarkState> entry = iterator.next();
			if (!seen.contains(entry.getKey())) {
				entry.getValue().update(0.0F, now);
				if (entry.getValue().alpha <= 0.006F)
					iterator.remove();
			}
		}
	}

	private static void addQuad(BufferBuilder buffer, Matrix4f matrix, int alpha) {
		// Unit quad centred on the pose origin. Its corners map to the full texture, and every
		// vertex is white with the shared alpha.
		buffer.m_252986_(matrix, -0.5F, 0.5F, 0.0F).m_7421_(0.0F, 0.0F).m_6122_(255, 255, 255, alpha).m_5752_();
		buffer.m_252986_(matrix, -0.5F, -0.5F, 0.0F).m_7421_(0.0F, 1.0F).m_6122_(255, 255, 255, alpha).m_5752_();
		buffer.m_252986_(matrix, 0.5F, -0.5F, 0.0F).m_7421_(1.0F, 1.0F).m_6122_(255, 255, 255, alpha).m_5752_();
		buffer.m_252986_(matrix, 0.5F, 0.5F, 0.0F).m_7421_(1.0F, 0.0F).m_6122_(255, 255, 255, alpha).m_5752_();
	}

	private static final class MarkState {
		private float alpha = 0.0F;
		private long lastUpdateNanos = 0L;

		private void update(float target, long now) {
			// The first call snaps alpha to at most 0.16 rather than easing from zero, so a new
			// mark appears at once.
			float clampedTarget = Mth.m_14036_(target, 0.0F, 1.0F);
			if (lastUpdateNanos == 0L) {
				lastUpdateNanos = now;
				alpha = clampedTarget <= 0.0F ? 0.0F : Math.min(clampedTarget, 0.16F);
				return;
			}

			// dt is capped at 0.1 s, so a long stall cannot jump the fade. Each step moves alpha
			// by 1-exp(-speed*dt) of the gap: at dt 0.1 that is about 0.126 when fading in and
			// about 0.259 when fading out.
			float dt = Mth.m_14036_((now - lastUpdateNanos) / 1_000_000_000.0F, 0.0F, 0.10F);
			lastUpdateNanos = now;
			float speed = clampedTarget > alpha ? FADE_IN_SPEED : FADE_OUT_SPEED;
			float factor = 1.0F - (float)Math.exp(-speed * dt);
			alpha = Mth.m_14179_(factor, alpha, clampedTarget);
			// Snaps tiny leftovers to zero, because the exponential approach never reaches zero
			// exactly.
			if (alpha < 0.002F && clampedTarget <= 0.0F)
				alpha = 0.0F;
		}
	}
}
