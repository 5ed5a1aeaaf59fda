/*
 * Draws a translucent, fading copy of a variant's texture over a host block, as slightly oversized
 * faces around a unit cube centred on the entity. Each frame it reads the fade alpha and the host
 * block state, and skips all work when either rules out drawing. It then emits only the faces that
 * the block-face culling check lets through, using the entity's light. Vertex colour is white, so
 * the texture shows untinted and the alpha alone controls the fade.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.FakeOrePatchEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Renders a Fake Ore Patch as a fading, translucent overlay of the variant's
 * fake texture on the visible faces of its host block.
 */
public class FakeOrePatchRenderer extends EntityRenderer<FakeOrePatchEntity> {

	// ── Geometry constants ────────────────────────────────────────────────
	// Tiny float epsilon to avoid z-fighting with the real block face.
	private static final float MIN = -0.0025f;
	/**
	 * MIN and MAX place each face 0.0025 outside the cube's 0 to 1 range on that face's own axis.
	 */
	private static final float MAX = 1.0025f;

	public FakeOrePatchRenderer(EntityRendererProvider.Context ctx) {
		super(ctx);
	}

	// ── Render ────────────────────────────────────────────────────────────

	@Override
	public void m_7392_(FakeOrePatchEntity entity, float entityYaw, float partialTick,
						PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

		// Nothing is drawn once the fade reaches zero or goes below it.
		float alpha = entity.getFadeAlpha(partialTick);
		if (alpha <= 0f) return;

		BlockPos pos = entity.getHostPos();
		BlockState state = entity.m_9236_().m_8055_(pos);
		// When the host state's m_60795_ check is true, no overlay is drawn.
		if (state.m_60795_()) return;

		// The render type is looked up from the variant texture on every call, so a variant change
		// takes effect on the next frame.
		VertexConsumer consumer = buffer.m_6299_(
			RenderType.m_110473_(m_5478_(entity)));

		poseStack.m_85836_();

		// Centre the unit cube on the entity's position.
		poseStack.m_85837_(-0.5, -0.5, -0.5);

		PoseStack.Pose pose  = poseStack.m_85850_();
		Matrix4f       mat   = pose.m_252922_();
		Matrix3f       norm  = pose.m_252943_();

		// Converts alpha to a 0 to 255 value, clamped at both ends; for example, 0.5 gives 127 and
		// 1.2 gives 255.
		int a = Math.max(0, Math.min(255, (int)(alpha * 255f)));

		// Render only faces that are not hidden by the neighbouring block.
		for (Direction dir : Direction.values()) {
			BlockPos neighbour = pos.m_121945_(dir);
			// Each side is tested against the host state at pos and its neighbour in that
			// direction, so the overlay follows the same per-face culling check as the block it
			// covers.
			if (Block.m_152444_(state, entity.m_9236_(), pos, dir, neighbour)) {
				renderFace(consumer, mat, norm, dir, a, packedLight);
			}
		}

		poseStack.m_85849_();
		super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
	}

	// ── Per-face geometry ─────────────────────────────────────────────────

	private static void renderFace(VertexConsumer vc, Matrix4f mat, Matrix3f norm,
								   Direction dir, int a, int light) {
		// Each case emits one quad of four vertices on the plane pushed out by MIN or MAX, with
		// the matching outward unit normal; on the side faces the top edge (y = 1) takes v = 0 and
		// the bottom edge v = 1.
		switch (dir) {
			case NORTH -> {
				vertex(vc, mat, norm, 0, 0, MIN, 0, 1,  0, 0,-1, a, light);
				vertex(vc, mat, norm, 1, 0, MIN, 1, 1,  0, 0,-1, a, light);
				vertex(vc, mat, norm, 1, 1, MIN, 1, 0,  0, 0,-1, a, light);
				vertex(vc, mat, norm, 0, 1, MIN, 0, 0,  0, 0,-1, a, light);
			}
			case SOUTH -> {
				// South reverses north's corner order along x, keeping the corner order and u
				// direction consistent when each face is seen from outside.
				vertex(vc, mat, norm, 1, 0, MAX, 0, 1,  0, 0, 1, a, light);
				vertex(vc, mat, norm, 0, 0, MAX, 1, 1,  0, 0, 1, a, light);
				vertex(vc, mat, norm, 0, 1, MAX, 1, 0,  0, 0, 1, a, light);
				vertex(vc, mat, norm, 1, 1, MAX, 0, 0,  0, 0, 1, a, light);
			}
			case WEST -> {
				vertex(vc, mat, norm, MIN, 0, 1, 0, 1, -1, 0, 0, a, light);
				vertex(vc, mat, norm, MIN, 0, 0, 1, 1, -1, 0, 0, a, light);
				vertex(vc, mat, norm, MIN, 1, 0, 1, 0, -1, 0, 0, a, light);
				vertex(vc, mat, norm, MIN, 1, 1, 0, 0, -1, 0, 0, a, light);
			}
			case EAST -> {
				vertex(vc, mat, norm, MAX, 0, 0, 0, 1,  1, 0, 0, a, light);
				vertex(vc, mat, norm, MAX, 0, 1, 1, 1,  1, 0, 0, a, light);
				vertex(vc, mat, norm, MAX, 1, 1, 1, 0,  1, 0, 0, a, light);
				vertex(vc, mat, norm, MAX, 1, 0, 0, 0,  1, 0, 0, a, light);
			}
			case UP -> {
				vertex(vc, mat, norm, 0, MAX, 0, 0, 1,  0, 1, 0, a, light);
				vertex(vc, mat, norm, 1, MAX, 0, 1, 1,  0, 1, 0, a, light);
				vertex(vc, mat, norm, 1, MAX, 1, 1, 0,  0, 1, 0, a, light);
				vertex(vc, mat, norm, 0, MAX, 1, 0, 0,  0, 1, 0, a, light);
			}
			case DOWN -> {
				vertex(vc, mat, norm, 0, MIN, 1, 0, 1,  0, -1, 0, a, light);
				vertex(vc, mat, norm, 1, MIN, 1, 1, 1,  0, -1, 0, a, light);
				vertex(vc, mat, norm, 1, MIN, 0, 1, 0,  0, -1, 0, a, light);
				vertex(vc, mat, norm, 0, MIN, 0, 0, 0,  0, -1, 0, a, light);
			}
		}
	}

	private static void vertex(VertexConsumer vc, Matrix4f mat, Matrix3f norm,
							   float x, float y, float z, float u, float v,
							   float nx, float ny, float nz, int a, int light) {
		// Each vertex is white with the patch alpha, the default overlay and the given light, and
		// its normal is passed through the pose's normal matrix.
		vc.m_252986_(mat, x, y, z)
			.m_6122_(255, 255, 255, a)
			.m_7421_(u, v)
			.m_86008_(OverlayTexture.f_118083_)
			.m_85969_(light)
			.m_252939_(norm, nx, ny, nz)
			.m_5752_();
	}

	// ── Resource location ─────────────────────────────────────────────────

	@Override
	public ResourceLocation m_5478_(FakeOrePatchEntity entity) {
		// The texture follows the entity's variant, so each variant shows its own fake texture.
		return entity.getVariant().getFakeTexture();
	}
}
