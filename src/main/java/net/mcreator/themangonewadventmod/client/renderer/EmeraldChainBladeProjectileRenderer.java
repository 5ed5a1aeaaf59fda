/*
 * Draws a thrown blade projectile as a model turned to the entity's blended yaw and pitch, then,
 * when the client side knows its owner, draws a textured chain from near the blade to a point
 * raised above the owner. The blade is drawn inside its own pose-stack bracket, so its rotation
 * does not carry into the chain. The chain is built in the entity's unrotated frame from positions
 * measured relative to the hook.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.client.model.Modelemerald_chain_blade;
import net.mcreator.themangonewadventmod.entity.EmeraldChainBladeProjectileEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

import org.joml.Matrix4f;

public class EmeraldChainBladeProjectileRenderer extends EntityRenderer<EmeraldChainBladeProjectileEntity> {

	private static final ResourceLocation texture = new ResourceLocation("the_mango_new_advent_mod:textures/entities/emerald_chain_blade_projectiles.png");
	private static final ResourceLocation CHAIN_TEXTURE = new ResourceLocation("the_mango_new_advent_mod:textures/entities/emerald_chain_layer.png");
	/**
	 * Distance in blocks, measured from the blade toward the owner, where the chain starts, so the
	 * chain does not begin at the blade's centre.
	 */
	private static final float HANDLE_OFFSET = 0.5F;
	private final Modelemerald_chain_blade model;

	public EmeraldChainBladeProjectileRenderer(EntityRendererProvider.Context context) {
		super(context);
		model = new Modelemerald_chain_blade<>(context.m_174023_(Modelemerald_chain_blade.LAYER_LOCATION));
	}

	@Override
	public void m_7392_(EmeraldChainBladeProjectileEntity entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
		VertexConsumer vb = bufferIn.m_6299_(RenderType.m_110452_(this.m_5478_(entityIn)));
		poseStack.m_85836_();
		// Each angle is blended by partialTicks between its previous and current value; the yaw
		// gets a fixed -90 degree offset and the pitch a +90 degree offset, and both offsets
		// belong to the model's final orientation.
		poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entityIn.f_19859_, entityIn.m_146908_()) - 90F));
		poseStack.m_252781_(Axis.f_252403_.m_252977_(90F + Mth.m_14179_(partialTicks, entityIn.f_19860_, entityIn.m_146909_())));
		this.model.m_7695_(poseStack, vb, packedLightIn, OverlayTexture.f_118083_, 1F, 1F, 1F, 1F);
		poseStack.m_85849_();
		// The chain needs an owner, so when none is known on the client only the blade is drawn.
		Entity owner = entityIn.getOwnerClient();
		if (owner != null)
			this.renderChain(entityIn, owner, partialTicks, poseStack, bufferIn, packedLightIn);
		super.m_7392_(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
	}

	/**
	 * Builds the chain as quads in coordinates relative to the hook, because the render origin is
	 * at the hook; the end point e is the owner point minus the hook point.
	 */
	private void renderChain(EmeraldChainBladeProjectileEntity hook, Entity owner, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light) {
		double ox = Mth.m_14139_(partialTicks, owner.f_19854_, owner.m_20185_());
		// The owner end sits above the owner's base position by 0.85 times the value from
		// m_20192_.
		double oy = Mth.m_14139_(partialTicks, owner.f_19855_, owner.m_20186_()) + owner.m_20192_() * 0.85D;
		double oz = Mth.m_14139_(partialTicks, owner.f_19856_, owner.m_20189_());
		double hx = Mth.m_14139_(partialTicks, hook.f_19854_, hook.m_20185_());
		double hy = Mth.m_14139_(partialTicks, hook.f_19855_, hook.m_20186_());
		double hz = Mth.m_14139_(partialTicks, hook.f_19856_, hook.m_20189_());
		float ex = (float) (ox - hx);
		float ey = (float) (oy - hy);
		float ez = (float) (oz - hz);
		float full = Mth.m_14116_(ex * ex + ey * ey + ez * ez);
		// Exits before normalising when the two ends nearly coincide, which avoids dividing by a
		// near-zero length.
		if (full < 0.01F)
			return;
		float nx = ex / full;
		float ny = ey / full;
		float nz = ez / full;
		// s is the chain start, HANDLE_OFFSET along the unit direction from hook to owner; for
		// example, an owner 3 blocks straight up gives n = (0,1,0), s = (0,0.5,0) and segLen 2.5.
		float sx = nx * HANDLE_OFFSET;
		float sy = ny * HANDLE_OFFSET;
		float sz = nz * HANDLE_OFFSET;
		// Owners closer than the offset plus 0.01 get no chain.
		float segLen = full - HANDLE_OFFSET;
		if (segLen < 0.01F)
			return;
		poseStack.m_85836_();
		VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(CHAIN_TEXTURE));
		Matrix4f mat = poseStack.m_85850_().m_252922_();
		// About four segments per block of chain, and never fewer than one; with segLen 2.5 the
		// product is 10, giving ten quads per plane.
		int segments = Math.max(1, Mth.m_14167_(segLen * 4.0F));
		// Half-width: each quad spans 0.24 across, from -width to +width.
		float width = 0.12F;
		// Two crossed quads so the chain is visible from every side.
		for (int plane = 0; plane < 2; plane++) {
			// Plane 0 widens along x and plane 1 along z; both widths are horizontal, and y is
			// never offset.
			float ux;
			float uz;
			if (plane == 0) {
				ux = width;
				uz = 0.0F;
			} else {
				ux = 0.0F;
				uz = width;
			}
			for (int i = 0; i < segments; i++) {
				float t0 = (float) i / segments;
				float t1 = (float) (i + 1) / segments;
				// Segment ends step linearly from s to e, with t0 = 0 at the first segment's start
				// and t1 = 1 at the last segment's end.
				float x0 = sx + (ex - sx) * t0;
				float y0 = sy + (ey - sy) * t0;
				float z0 = sz + (ez - sz) * t0;
				float x1 = sx + (ex - sx) * t1;
				float y1 = sy + (ey - sy) * t1;
				float z1 = sz + (ez - sz) * t1;
				// V runs from i to i+1, so the chain texture repeats once per segment instead of
				// stretching over the whole length.
				float v0 = i;
				float v1 = i + 1;
				// Vertices go start-minus, start-plus, end-plus, end-minus, with u 0 on the minus
				// side and 1 on the plus side; every vertex is opaque white with an upward normal.
				vc.m_252986_(mat, x0 - ux, y0, z0 - uz).m_6122_(255, 255, 255, 255).m_7421_(0.0F, v0).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
				vc.m_252986_(mat, x0 + ux, y0, z0 + uz).m_6122_(255, 255, 255, 255).m_7421_(1.0F, v0).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
				vc.m_252986_(mat, x1 + ux, y1, z1 + uz).m_6122_(255, 255, 255, 255).m_7421_(1.0F, v1).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
				vc.m_252986_(mat, x1 - ux, y1, z1 - uz).m_6122_(255, 255, 255, 255).m_7421_(0.0F, v1).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
			}
		}
		poseStack.m_85849_();
	}

	@Override
	public ResourceLocation m_5478_(EmeraldChainBladeProjectileEntity entity) {
		return texture;
	}

}
