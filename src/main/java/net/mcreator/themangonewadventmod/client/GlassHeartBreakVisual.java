/*
 * Plays a short burst of heart sprites over a player on the client, with one effect per entity id.
 * start records a fresh EffectState. The tick handler ages every state once per unpaused game tick
 * and removes it after DURATION ticks. The render handler draws each live effect after particles,
 * using the partial tick to smooth both the player's position and the effect's age. renderHeart
 * draws one textured quad per call, and onRenderLevel sets blend, depth and cull state around all
 * the calls and restores it afterwards.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class GlassHeartBreakVisual {
	private static final ResourceLocation HEART = new ResourceLocation("the_mango_new_advent_mod", "textures/effect/glass_heart_break.png");
	private static final ResourceLocation HEART_WHITE = new ResourceLocation("the_mango_new_advent_mod", "textures/effect/glass_heart_break_white.png");
	/**
	 * Lifetime in client ticks: an effect is still drawn at age 17, and the tick that brings it to
	 * 18 removes it.
	 */
	private static final int DURATION = 18;
	/**
	 * Keyed by entity id, so calling start again for the same id restarts that effect from age 0
	 * instead of adding a second one.
	 */
	private static final Map<Integer, EffectState> EFFECTS = new HashMap<>();

	public static void start(int entityId) {
		EFFECTS.put(entityId, new EffectState());
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft mc = Minecraft.m_91087_();
		// While mc.m_91104_() is true, ages are not advanced, so effects hold their current frame.
		if (mc.m_91104_())
			return;
		// The explicit iterator lets expired entries be removed during the walk without a
		// ConcurrentModificationException.
		Iterator<Map.Entry<Integer, EffectState>> it = EFFECTS.entrySet().iterator();
		while (it.hasNext()) {
			EffectState state = it.next().getValue();
			state.age++;
			if (state.age >= DURATION)
				it.remove();
		}
	}

	@SubscribeEvent
	public static void onRenderLevel(RenderLevelStageEvent event) {
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES)
			return;
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null)
			return;
		if (EFFECTS.isEmpty())
			return;
		float pt = event.getPartialTick();
		Camera camera = mc.f_91063_.m_109153_();
		Vec3 cam = camera.m_90583_();
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.disableCull();
		for (Map.Entry<Integer, EffectState> e : EFFECTS.entrySet()) {
			// An id that no longer resolves to a player in the client level is skipped, but it
			// stays in the map until it ages out.
			Entity entity = mc.f_91073_.m_6815_(e.getKey());
			if (!(entity instanceof Player player))
				continue;
			EffectState state = e.getValue();
			// t adds the frame fraction to the whole ticks so the animation moves between ticks.
			// For example, age 9 with partial tick 0.5 gives t 9.5 and progress 9.5/18 ≈ 0.53.
			float t = (float) state.age + pt;
			float progress = Mth.m_14036_(t / (float) DURATION, 0.0F, 1.0F);
			double x = Mth.m_14139_(pt, player.f_19790_, player.m_20185_());
			// The anchor sits 0.55 times the player's m_20206_ value above the interpolated base
			// position.
			double y = Mth.m_14139_(pt, player.f_19791_, player.m_20186_()) + player.m_20206_() * 0.55D;
			double z = Mth.m_14139_(pt, player.f_19792_, player.m_20189_());
			// mainScale moves from 0.42 to 1.8 as progress runs from 0 to 1, while mainAlpha falls
			// from 1 to 0.
			float mainScale = Mth.m_14179_(progress, 0.42F, 1.8F);
			float mainAlpha = 1.0F - progress;
			// Short white flash before the red heart fades in
			if (t < 3.5F) {
				float whiteAlpha = 1.0F - t / 3.5F;
				renderHeart(event.getPoseStack(), camera, cam, x, y, z, mainScale * 1.08F, whiteAlpha, HEART_WHITE);
			}
			// (t - 1.5) / 3 is 0 at t 1.5 and 1 at t 4.5, so the red heart overlaps the white
			// flash, which ends at t 3.5. At t 3 the white alpha is 1 - 3/3.5 ≈ 0.14 and redAppear
			// is 0.5.
			float redAppear = Mth.m_14036_((t - 1.5F) / 3.0F, 0.0F, 1.0F);
			renderHeart(event.getPoseStack(), camera, cam, x, y, z, mainScale, mainAlpha * redAppear, HEART);
			// Two fainter, larger echo hearts trail the main one. They start once progress passes
			// 0.12 and 0.22, with alpha weights of 0.24 and 0.11 of the remaining fade.
			if (progress > 0.12F)
				renderHeart(event.getPoseStack(), camera, cam, x, y, z, Mth.m_14179_(Mth.m_14036_(progress - 0.08F, 0, 1), 0.48F, 1.95F), (1.0F - progress) * 0.24F, HEART);
			if (progress > 0.22F)
				renderHeart(event.getPoseStack(), camera, cam, x, y, z, Mth.m_14179_(Mth.m_14036_(progress - 0.15F, 0, 1), 0.52F, 2.1F), (1.0F - progress) * 0.11F, HEART);
		}
		// Puts culling, depth writes, depth testing and blending back to their usual state in
		// reverse order, so later render passes are not affected.
		RenderSystem.enableCull();
		RenderSystem.depthMask(true);
		RenderSystem.enableDepthTest();
		RenderSystem.disableBlend();
	}

	private static void renderHeart(PoseStack poseStack, Camera camera, Vec3 cameraPosition, double x, double y, double z, float scale, float alpha, ResourceLocation texture) {
		// Nearly invisible draws are skipped entirely, which also skips the red heart while
		// redAppear is still 0.
		if (alpha <= 0.001F)
			return;
		poseStack.m_85836_();
		// The quad is placed at its offset from the camera position, then turned by the camera's
		// m_253121_ rotation and scaled.
		poseStack.m_85837_(x - cameraPosition.f_82479_, y - cameraPosition.f_82480_, z - cameraPosition.f_82481_);
		poseStack.m_252781_(camera.m_253121_());
		poseStack.m_85841_(scale, scale, scale);
		Matrix4f m = poseStack.m_85850_().m_252922_();
		RenderSystem.setShader(GameRenderer::m_172820_);
		RenderSystem.setShaderTexture(0, texture);
		Tesselator tesselator = Tesselator.m_85913_();
		BufferBuilder buffer = tesselator.m_85915_();
		buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
		// Alpha from 0 to 1 becomes a 0 to 255 vertex colour value; for example, 0.5 gives 127.
		int a = (int) (Mth.m_14036_(alpha, 0.0F, 1.0F) * 255.0F);
		// The four corners form a unit square centred on the origin, so the scale set above is the
		// sprite's size in the world. v is 1 on the lower edge.
		buffer.m_252986_(m, -0.5F, -0.5F, 0.0F).m_7421_(0.0F, 1.0F).m_6122_(255, 255, 255, a).m_5752_();
		buffer.m_252986_(m, 0.5F, -0.5F, 0.0F).m_7421_(1.0F, 1.0F).m_6122_(255, 255, 255, a).m_5752_();
		buffer.m_252986_(m, 0.5F, 0.5F, 0.0F).m_7421_(1.0F, 0.0F).m_6122_(255, 255, 255, a).m_5752_();
		buffer.m_252986_(m, -0.5F, 0.5F, 0.0F).m_7421_(0.0F, 0.0F).m_6122_(255, 255, 255, a).m_5752_();
		tesselator.m_85914_();
		poseStack.m_85849_();
	}

	/**
	 * Only the age is tracked; the position is read from the player every frame.
	 */
	private static class EffectState {
		private int age = 0;
	}
}
