/*
 * Draws the medi gun beams on the client at the after-particles render stage. Each
 * healer-to-target pair in a snapshot of MediGunBeamClientState is resolved to loaded entities and
 * checked. Each valid pair is drawn as a wavy, additively blended ribbon from an offset near the
 * healer's hand to a point at 55% of the target's height. If no synced pair belonged to the local
 * player, a fallback reads the target from the item that player is using, so their own beam can
 * still appear. Every vertex is made camera-relative before the pose matrix is applied.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.item.MangoMediGunItem;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MangoMediGunBeamRenderer {
	/**
	 * Reference axis for cross products that give a horizontal sideways vector; a direction
	 * parallel to it yields a zero vector, which callers replace with the X axis.
	 */
	private static final Vec3 UP = new Vec3(0.0D, 1.0D, 0.0D);
	/**
	 * Half-width of the dim outer glow, since addQuad spans point plus and minus this value, so
	 * the full band is about 0.19 before pulse and fade scaling.
	 */
	private static final double OUTER_WIDTH = 0.095D;
	/**
	 * Half-width of the bright core, drawn over the outer glow with much higher alpha.
	 */
	private static final double INNER_WIDTH = 0.035D;

	private MangoMediGunBeamRenderer() {
	}

	@SubscribeEvent
	public static void renderBeam(RenderLevelStageEvent event) {
		// Returning on every other stage keeps the beam to a single draw per frame, after
		// particles.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
			return;
		}

		Minecraft minecraft = Minecraft.m_91087_();
		ClientLevel level = minecraft.f_91073_;
		LocalPlayer localPlayer = minecraft.f_91074_;

		if (level == null || localPlayer == null) {
			return;
		}

		float partialTick = event.getPartialTick();
		Camera camera = event.getCamera();
		Vec3 cameraPosition = camera.m_90583_();
		Matrix4f matrix = event.getPoseStack().m_85850_().m_252922_();
		// A copy is iterated so packets that change the shared map during the loop cannot affect
		// this pass.
		Map<UUID, UUID> activeBeams = MediGunBeamClientState.snapshot();
		boolean renderedLocalBeam = false;

		for (Map.Entry<UUID, UUID> entry : activeBeams.entrySet()) {
			// Entities that are not loaded come back as null and are skipped by isRenderablePair.
			Player healer = findPlayer(level, entry.getKey());
			LivingEntity target = findLivingEntity(level, entry.getValue());

			if (!isRenderablePair(healer, target)) {
				continue;
			}

			// Animation time is a level time value plus partialTick, so the wave and pulse move
			// smoothly between ticks.
			renderBeamPair(minecraft, camera, matrix, cameraPosition, healer, target, partialTick, level.m_46467_() + partialTick);

			// Reference comparison; setting the flag stops the fallback from drawing a second beam
			// for the same player.
			if (healer == localPlayer) {
				renderedLocalBeam = true;
			}
		}

		// Draw the local player's beam from the held item when no synced beam covered it
		if (!renderedLocalBeam) {
			renderLocalFallback(minecraft, level, localPlayer, camera, matrix, cameraPosition, partialTick);
		}
	}

	/**
	 * A chain of early returns: the item in use must be a MangoMediGunItem, have energy, hold a
	 * target UUID, and form a renderable pair with the player.
	 */
	private static void renderLocalFallback(Minecraft minecraft, ClientLevel level, LocalPlayer localPlayer, Camera camera, Matrix4f matrix, Vec3 cameraPosition, float partialTick) {
		if (!localPlayer.m_6117_()) {
			return;
		}

		ItemStack useItem = localPlayer.m_21211_();
		if (!(useItem.m_41720_() instanceof MangoMediGunItem)) {
			return;
		}
		if (!MangoMediGunItem.hasEnergy(useItem)) {
			return;
		}

		UUID targetUuid = MangoMediGunItem.getTargetUuid(useItem);
		if (targetUuid == null) {
			return;
		}

		LivingEntity target = findLivingEntity(level, targetUuid);
		if (!isRenderablePair(localPlayer, target)) {
			return;
		}

		renderBeamPair(minecraft, camera, matrix, cameraPosition, localPlayer, target, partialTick, level.m_46467_() + partialTick);
	}

	/**
	 * Both sides must be non-null and pass the same two state checks, so a pair with a missing,
	 * unloaded or removed entity is never drawn.
	 */
	private static boolean isRenderablePair(@Nullable Player healer, @Nullable LivingEntity target) {
		return healer != null && target != null && healer.m_6084_() && !healer.m_213877_() && target.m_6084_() && !target.m_213877_();
	}

	private static void renderBeamPair(Minecraft minecraft, Camera camera, Matrix4f matrix, Vec3 cameraPosition, Player healer, LivingEntity target, float partialTick, double animationTime) {
		Vec3 start = getBeamStart(minecraft, healer, camera, partialTick);
		Vec3 end = getTargetPosition(target, partialTick);

		// Skips pairs whose endpoints nearly coincide, where a ribbon would have no usable
		// direction.
		if (start.m_82557_(end) < 0.01D) {
			return;
		}

		renderRibbon(matrix, cameraPosition, start, end, animationTime);
	}

	@Nullable
	private static Player findPlayer(ClientLevel level, UUID playerUuid) {
		// Linear scan over all level entities that returns the first match, so each beam costs one
		// pass per lookup.
		for (Entity entity : level.m_104735_()) {
			if (entity instanceof Player player && entity.m_20148_().equals(playerUuid)) {
				return player;
			}
		}
		return null;
	}

	@Nullable
	private static LivingEntity findLivingEntity(ClientLevel level, UUID entityUuid) {
		for (Entity entity : level.m_104735_()) {
			if (entity instanceof LivingEntity livingEntity && entity.m_20148_().equals(entityUuid)) {
				return livingEntity;
			}
		}
		return null;
	}

	private static Vec3 getBeamStart(Minecraft minecraft, Player player, Camera camera, float partialTick) {
		Vec3 lookDirection = player.m_20252_(partialTick).m_82541_();
		// Crossing the look vector with UP gives a horizontal side vector; looking straight up or
		// down makes it near zero, hence the fixed X axis.
		Vec3 sideDirection = lookDirection.m_82537_(UP);

		if (sideDirection.m_82556_() < 0.0001D) {
			sideDirection = new Vec3(1.0D, 0.0D, 0.0D);
		} else {
			sideDirection = sideDirection.m_82541_();
		}

		// Side sign is +1 for the main hand and -1 for the off hand, flipped when m_5737_ is LEFT;
		// for example, off hand with LEFT gives +1.
		InteractionHand usedHand = player.m_6117_() ? player.m_7655_() : InteractionHand.MAIN_HAND;
		double handSide = usedHand == InteractionHand.MAIN_HAND ? 1.0D : -1.0D;
		if (player.m_5737_() == HumanoidArm.LEFT) {
			handSide *= -1.0D;
		}

		// In first person the beam starts in front of the camera, offset towards the holding hand
		if (player == minecraft.f_91074_ && minecraft.f_91066_.m_92176_().m_90612_()) {
			return camera.m_90583_().m_82549_(lookDirection.m_82490_(0.60D)).m_82549_(sideDirection.m_82490_(0.28D * handSide)).m_82520_(0.0D, -0.24D, 0.0D);
		}

		// Third person: the position is blended by partialTick and raised to 68% of m_20206_ (1.8
		// gives 1.224), then pushed 0.42 along the look and 0.34 sideways.
		double playerX = Mth.m_14139_(partialTick, player.f_19790_, player.m_20185_());
		double playerY = Mth.m_14139_(partialTick, player.f_19791_, player.m_20186_());
		double playerZ = Mth.m_14139_(partialTick, player.f_19792_, player.m_20189_());

		return new Vec3(playerX, playerY + player.m_20206_() * 0.68D, playerZ).m_82549_(lookDirection.m_82490_(0.42D)).m_82549_(sideDirection.m_82490_(0.34D * handSide));
	}

	private static Vec3 getTargetPosition(LivingEntity target, float partialTick) {
		double targetX = Mth.m_14139_(partialTick, target.f_19790_, target.m_20185_());
		double targetY = Mth.m_14139_(partialTick, target.f_19791_, target.m_20186_());
		double targetZ = Mth.m_14139_(partialTick, target.f_19792_, target.m_20189_());
		// The beam ends at 55% of the target's m_20206_, so a height of 1.8 puts the end 0.99
		// above the base position.
		return new Vec3(targetX, targetY + target.m_20206_() * 0.55D, targetZ);
	}

	private static void renderRibbon(Matrix4f matrix, Vec3 cameraPosition, Vec3 start, Vec3 end, double animationTime) {
		Vec3 beamDirection = end.m_82546_(start);
		double length = beamDirection.m_82553_();

		// Guards the normalization below against a zero-length vector.
		if (length < 0.01D) {
			return;
		}

		Vec3 normalizedDirection = beamDirection.m_82541_();
		// Horizontal perpendicular to the beam, used as the sway axis for the wave; a vertical
		// beam falls back to the X axis.
		Vec3 curveDirection = normalizedDirection.m_82537_(UP);

		if (curveDirection.m_82556_() < 0.0001D) {
			curveDirection = new Vec3(1.0D, 0.0D, 0.0D);
		} else {
			curveDirection = curveDirection.m_82541_();
		}

		// Three segments per block, clamped to 12..48: a length of 2 gives ceil(6), raised to 12;
		// 10 gives 30; 20 gives 60, cut to 48.
		int segments = Mth.m_14045_((int) Math.ceil(length * 3.0D), 12, 48);
		// Scales both widths between 0.92 and 1.08 over time.
		double pulse = 1.0D + Math.sin(animationTime * 0.55D) * 0.08D;

		// Additive blending brightens whatever is behind the beam; depth testing stays on but
		// depth writes are off, and culling is disabled so quads show from both sides. All of this
		// is undone after the upload.
		RenderSystem.enableBlend();
		RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
		RenderSystem.enableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.disableCull();
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.setShader(GameRenderer::m_172811_);

		BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
		// Position-colour quads: each addQuad call supplies exactly four vertices.
		buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

		// Each segment adds two quads, a wide dim orange glow and then a narrow bright core.
		for (int index = 0; index < segments; index++) {
			double startProgress = (double) index / (double) segments;
			double endProgress = (double) (index + 1) / (double) segments;
			Vec3 firstPoint = getCurvedPoint(start, end, curveDirection, startProgress, animationTime);
			Vec3 secondPoint = getCurvedPoint(start, end, curveDirection, endProgress, animationTime);
			Vec3 segmentDirection = secondPoint.m_82546_(firstPoint);
			Vec3 midpoint = firstPoint.m_82549_(secondPoint).m_82490_(0.5D);
			Vec3 viewDirection = cameraPosition.m_82546_(midpoint);
			// Width perpendicular to both the segment and the view so the ribbon faces the camera
			Vec3 widthDirection = segmentDirection.m_82537_(viewDirection);

			if (widthDirection.m_82556_() < 0.000001D) {
				widthDirection = curveDirection;
			} else {
				widthDirection = widthDirection.m_82541_();
			}

			// sin of the segment's mid-progress is 0 at the ends and 1 at the middle, so the outer
			// width runs from 75% to 100% and the inner from 82% to 100%; the first of 12 segments
			// gives about 0.13.
			double edgeFade = Math.sin(Math.PI * (startProgress + endProgress) * 0.5D);
			double outerWidth = OUTER_WIDTH * pulse * (0.75D + edgeFade * 0.25D);
			double innerWidth = INNER_WIDTH * pulse * (0.82D + edgeFade * 0.18D);

			addQuad(buffer, matrix, cameraPosition, firstPoint, secondPoint, widthDirection.m_82490_(outerWidth), 255, 90, 0, 75);
			addQuad(buffer, matrix, cameraPosition, firstPoint, secondPoint, widthDirection.m_82490_(innerWidth), 255, 205, 85, 220);
		}

		// Uploading draws every queued quad in one call and has to happen before the render state
		// is reset.
		BufferUploader.m_231202_(buffer.m_231175_());

		// Restores depth writes, culling and blending so later rendering is unaffected.
		RenderSystem.depthMask(true);
		RenderSystem.enableCull();
		RenderSystem.defaultBlendFunc();
		RenderSystem.disableBlend();
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * Takes the point at this progress along start-to-end, then adds a sideways wave of amplitude
	 * 0.026 and an upward bow of 0.035. Both are scaled by sin(pi*progress), so at progress 0 and
	 * 1 the point is exactly start or end.
	 */
	private static Vec3 getCurvedPoint(Vec3 start, Vec3 end, Vec3 curveDirection, double progress, double animationTime) {
		Vec3 basePosition = start.m_165921_(end, progress);
		double centerStrength = Math.sin(Math.PI * progress);
		double wave = Math.sin(animationTime * 0.75D + progress * 12.0D) * 0.026D * centerStrength;
		double verticalCurve = Math.sin(Math.PI * progress) * 0.035D;
		return basePosition.m_82549_(curveDirection.m_82490_(wave)).m_82520_(0.0D, verticalCurve, 0.0D);
	}

	/**
	 * Corners are the two points offset by plus and minus the width, minus the camera position
	 * because the matrix is camera-relative; the order top, bottom, bottom, top walks the quad's
	 * outline.
	 */
	private static void addQuad(BufferBuilder buffer, Matrix4f matrix, Vec3 cameraPosition, Vec3 firstPoint, Vec3 secondPoint, Vec3 width, int red, int green, int blue, int alpha) {
		Vec3 firstTop = firstPoint.m_82549_(width).m_82546_(cameraPosition);
		Vec3 firstBottom = firstPoint.m_82546_(width).m_82546_(cameraPosition);
		Vec3 secondBottom = secondPoint.m_82546_(width).m_82546_(cameraPosition);
		Vec3 secondTop = secondPoint.m_82549_(width).m_82546_(cameraPosition);

		addVertex(buffer, matrix, firstTop, red, green, blue, alpha);
		addVertex(buffer, matrix, firstBottom, red, green, blue, alpha);
		addVertex(buffer, matrix, secondBottom, red, green, blue, alpha);
		addVertex(buffer, matrix, secondTop, red, green, blue, alpha);
	}

	private static void addVertex(BufferBuilder buffer, Matrix4f matrix, Vec3 position, int red, int green, int blue, int alpha) {
		buffer.m_252986_(matrix, (float) position.f_82479_, (float) position.f_82480_, (float) position.f_82481_).m_6122_(red, green, blue, alpha).m_5752_();
	}
}
