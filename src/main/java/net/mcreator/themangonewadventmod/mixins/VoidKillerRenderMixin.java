/*
 * Draws a ball of 40 slowly turning white rays around any VoidKillerItem after ItemRenderer has
 * rendered it in the GUI or in a first- or third-person hand. Each ray is four vertices, opaque at
 * the pose origin and fading to alpha 0 at its far end. Its angles are fixed random values plus a
 * time-driven drift.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.item.VoidKillerItem;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemRenderer.class)
public class VoidKillerRenderMixin {
	/**
	 * Shared by all calls and reseeded before each draw.
	 */
	private static final RandomSource RANDOM = RandomSource.m_216335_(432L);

	@Inject(method = "render", at = @At("TAIL"))
	private void onRenderItem(ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack, MultiBufferSource bufferSource, int combinedLight, int combinedOverlay, BakedModel model,
			CallbackInfo ci) {
		if (!(stack.m_41720_() instanceof VoidKillerItem))
			return;

		boolean isGui = displayContext == ItemDisplayContext.GUI;
		boolean isFirstPerson = displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND || displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND;
		boolean isThirdPerson = displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND || displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;

		// Any other display context gets no rays.
		if (!isGui && !isFirstPerson && !isThirdPerson)
			return;

		// Wall-clock seconds from 0 to 10 that wrap every 10 seconds; e.g. 12345 ms gives 2.345,
		// adding 46.9 to the rotX term and 70.35 to rotY.
		float time = (System.currentTimeMillis() % 10000L) / 1000f;
		VertexConsumer vc = bufferSource.m_6299_(RenderType.m_110502_());
		// Same seed every frame so the rays keep their base directions
		RANDOM.m_188584_(432L);

		// This outer push keeps the offset and every ray rotation off the caller's pose; its
		// matching pop is the last statement.
		poseStack.m_85836_();

		if (isGui) {
			poseStack.m_85837_(0.0, 0.0, 0.0);
		} else if (isFirstPerson) {
			poseStack.m_85837_(0.05, 0.0, 0.0);
		} else {
			poseStack.m_85837_(0.0, 0.2, 0.05);
		}

		int rayCount = 40;

		for (int i = 0; i < rayCount; i++) {
			poseStack.m_85836_();

			// Each ray draws its random values in a fixed order: three angles, then length, then
			// width. After the reseed, ray i therefore gets the same base values every frame, and
			// adding or reordering draws shifts every later ray.
			float rotX = RANDOM.m_188501_() * 360.0F + time * 20.0F;
			float rotY = RANDOM.m_188501_() * 360.0F + time * 30.0F;
			// rotZ has no time term, so only the X and Y angles drift.
			float rotZ = RANDOM.m_188501_() * 360.0F;

			poseStack.m_252781_(com.mojang.math.Axis.f_252529_.m_252977_(rotX));
			poseStack.m_252781_(com.mojang.math.Axis.f_252436_.m_252977_(rotY));
			poseStack.m_252781_(com.mojang.math.Axis.f_252403_.m_252977_(rotZ));

			// GUI rays start longer and wider, at 1.0 and 0.07 against 0.6 and 0.05, each plus a
			// scaled random draw.
			float length = isGui
					? (1.0f + RANDOM.m_188501_() * 0.5f)
					: (0.6f + RANDOM.m_188501_() * 0.3f);

			float width = isGui
					? (0.07f + RANDOM.m_188501_() * 0.05f)
					: (0.05f + RANDOM.m_188501_() * 0.03f);

			Matrix4f matrix = poseStack.m_85850_().m_252922_();

			// The base vertex is opaque and the three far corners have alpha 0, so each ray fades
			// from the centre outward.
			vertex(vc, matrix, 0.0f, 0.0f, 0.0f, 255, 255, 255, 255);
			vertex(vc, matrix, -width, length, -width, 255, 255, 255, 0);
			vertex(vc, matrix, width, length, -width, 255, 255, 255, 0);
			vertex(vc, matrix, 0.0f, length, width, 255, 255, 255, 0);

			// The per-ray pop keeps rotations from piling up across rays.
			poseStack.m_85849_();
		}

		poseStack.m_85849_();
	}

	private static void vertex(VertexConsumer vc, Matrix4f matrix, float x, float y, float z, int r, int g, int b, int a) {
		// Every vertex gets the same fixed UV, overlay, light value and normal; only position and
		// colour vary.
		vc.m_252986_(matrix, x, y, z).m_6122_(r, g, b, a).m_7421_(0.0f, 0.0f).m_86008_(0).m_85969_(0xF000F0).m_5601_(0.0f, 1.0f, 0.0f).m_5752_();
	}
}
