/*
 * Draws a flat arrow and a ring at the local player's position, pointing horizontally toward a
 * target set by setTarget, but only while the player has a WeaknessTrackingGlassesItem in a Curios
 * slot. setTarget stores an entity id and x/z coordinates. Each frame onRenderLevel follows a
 * loaded Mob with that id, falls back to the stored coordinates when that id gives no Mob, and
 * makes the arrow's length pulse over time. Both quads are drawn through the Tesselator with depth
 * testing off, so terrain does not hide them.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Predicate;

import net.mcreator.themangonewadventmod.item.WeaknessTrackingGlassesItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class WeaknessTrackingGlassesRenderer {

	private static final ResourceLocation POINTER = new ResourceLocation("the_mango_new_advent_mod", "textures/misc/weakness_pointer.png");
	private static final ResourceLocation CIRCLE = new ResourceLocation("the_mango_new_advent_mod", "textures/misc/weakness_pointer_circle.png");

	/**
	 * All sizes are in blocks: the ring is a 0.76-wide square, and the arrow runs from 0.32 out to
	 * between 2.7 and 3.15, 0.58 wide.
	 */
	private static final double CIRCLE_RADIUS = 0.38;
	private static final double POINTER_START = 0.32;
	private static final double POINTER_WIDTH = 0.58;
	private static final double POINTER_MIN_LENGTH = 2.7;
	private static final double POINTER_PULSE_LENGTH = 0.45;

	/**
	 * If hasTarget is false nothing is drawn, whatever the other three fields hold.
	 */
	private static boolean hasTarget = false;
	private static int targetEntityId = -1;
	private static double targetX = 0;
	private static double targetZ = 0;

	/**
	 * Sets all four fields together; when active is false the old id and coordinates stay stored
	 * but are ignored.
	 */
	public static void setTarget(boolean active, int entityId, double x, double z) {
		hasTarget = active;
		targetEntityId = entityId;
		targetX = x;
		targetZ = z;
	}

	@SubscribeEvent
	public static void onRenderLevel(RenderLevelStageEvent event) {
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES)
			return;

		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null || mc.f_91073_ == null)
			return;

		Player player = mc.f_91074_;
		if (!isWearing(player))
			return;
		if (!hasTarget)
			return;

		float pt = event.getPartialTick();
		// Uses pt with the player's previous-tick fields and current coordinates; the target is
		// handled the same way below, so both are sampled at the same moment within the tick.
		double px = Mth.m_14139_(pt, player.f_19854_, player.m_20185_());
		double py = Mth.m_14139_(pt, player.f_19855_, player.m_20186_());
		double pz = Mth.m_14139_(pt, player.f_19856_, player.m_20189_());

		// Follow the live entity when it is loaded, otherwise use the stored position
		double tx = targetX;
		double tz = targetZ;
		// A missing entity or a non-Mob leaves the stored coordinates in use; a Mob that fails
		// m_6084_ hides the arrow for this frame instead.
		Entity target = mc.f_91073_.m_6815_(targetEntityId);
		if (target instanceof Mob mob) {
			if (!mob.m_6084_())
				return;
			tx = Mth.m_14139_(pt, mob.f_19854_, mob.m_20185_());
			tz = Mth.m_14139_(pt, mob.f_19856_, mob.m_20189_());
		}

		double dx = tx - px;
		double dz = tz - pz;
		double d = Math.sqrt(dx * dx + dz * dz);
		// This guards the division below when the target is almost straight above or below the
		// player. For example dx = 3 and dz = 4 give d = 5 and the unit direction (0.6, 0.8).
		if (d < 0.001)
			return;
		dx /= d;
		dz /= d;

		double time = mc.f_91073_.m_46467_() + pt;
		// pulse runs from 0 to 1 with a period of 2π / 0.18 ≈ 34.9 ticks, so length swings between
		// 2.7 and 3.15.
		double pulse = (Math.sin(time * 0.18) + 1.0) * 0.5;
		double length = POINTER_MIN_LENGTH + pulse * POINTER_PULSE_LENGTH;

		Vec3 cam = event.getCamera().m_90583_();
		PoseStack pose = event.getPoseStack();

		pose.m_85836_();
		// After this translation, quad coordinates are offsets from the player's position.
		pose.m_85837_(px - cam.f_82479_, py - cam.f_82480_, pz - cam.f_82481_);

		Matrix4f mat = pose.m_85850_().m_252922_();

		renderPointer(mat, dx, dz, length);
		// With depth testing off, the later draw wins, so the ring covers the arrow's base where
		// they overlap even though it sits slightly lower.
		renderCircle(mat);

		pose.m_85849_();
	}

	private static boolean isWearing(Player player) {
		// A player with no Curios inventory yields an empty result, which counts as not wearing
		// the item.
		return CuriosApi.getCuriosInventory(player).map(inv -> inv.findFirstCurio((Predicate<ItemStack>) stack -> stack.m_41720_() instanceof WeaknessTrackingGlassesItem).isPresent()).orElse(false);
	}

	/**
	 * An axis-aligned square centred on the origin, 0.045 up, with the ring texture stretched over
	 * the whole quad.
	 */
	private static void renderCircle(Matrix4f mat) {
		float y = 0.045f;
		float r = (float) CIRCLE_RADIUS;
		beginRender(CIRCLE);
		BufferBuilder buf = Tesselator.m_85913_().m_85915_();
		buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
		buf.m_252986_(mat, -r, y, -r).m_7421_(0f, 0f).m_5752_();
		buf.m_252986_(mat, -r, y, r).m_7421_(0f, 1f).m_5752_();
		buf.m_252986_(mat, r, y, r).m_7421_(1f, 1f).m_5752_();
		buf.m_252986_(mat, r, y, -r).m_7421_(1f, 0f).m_5752_();
		Tesselator.m_85913_().m_85914_();
		endRender();
	}

	/**
	 * (px, pz) = (-dz, dx) is the direction turned 90°, which gives the arrow its width. For
	 * direction (1, 0) it is (0, 1), so the far-left corner is (length, -0.29). Texture v = 0 is
	 * at the far end, so the top of the image points at the target.
	 */
	private static void renderPointer(Matrix4f mat, double dx, double dz, double length) {
		double px = -dz;
		double pz = dx;
		double hw = POINTER_WIDTH * 0.5;
		double sx = dx * POINTER_START;
		double sz = dz * POINTER_START;
		double ex = dx * length;
		double ez = dz * length;
		double sLx = sx - px * hw, sLz = sz - pz * hw;
		double sRx = sx + px * hw, sRz = sz + pz * hw;
		double eLx = ex - px * hw, eLz = ez - pz * hw;
		double eRx = ex + px * hw, eRz = ez + pz * hw;
		float y = 0.05f;
		beginRender(POINTER);
		BufferBuilder buf = Tesselator.m_85913_().m_85915_();
		buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
		buf.m_252986_(mat, (float) eLx, y, (float) eLz).m_7421_(0f, 0f).m_5752_();
		buf.m_252986_(mat, (float) eRx, y, (float) eRz).m_7421_(1f, 0f).m_5752_();
		buf.m_252986_(mat, (float) sRx, y, (float) sRz).m_7421_(1f, 1f).m_5752_();
		buf.m_252986_(mat, (float) sLx, y, (float) sLz).m_7421_(0f, 1f).m_5752_();
		Tesselator.m_85913_().m_85914_();
		endRender();
	}

	/**
	 * Culling is off so the quad shows from either side, and depth testing and writes are off so
	 * it is drawn over terrain and leaves the depth buffer untouched.
	 */
	private static void beginRender(ResourceLocation tex) {
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.disableCull();
		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.setShader(GameRenderer::m_172817_);
		RenderSystem.setShaderTexture(0, tex);
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
	}

	/**
	 * Undoes the flags set by beginRender; the shader and texture stay as they were set.
	 */
	private static void endRender() {
		RenderSystem.depthMask(true);
		RenderSystem.enableDepthTest();
		RenderSystem.enableCull();
		RenderSystem.disableBlend();
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
	}
}
