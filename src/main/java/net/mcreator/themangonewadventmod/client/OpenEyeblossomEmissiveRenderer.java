package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

// Draws a full-bright emissive overlay over every open eyeblossom and potted
// open eyeblossom near the camera.
//
// Geometry follows the plant-style models: a cross of two diagonal planes
// for the free-standing flower and a smaller, raised cross for the potted
// one, so the emissive layer lines up with the base texture's shape.
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class OpenEyeblossomEmissiveRenderer {
	private static final ResourceLocation OPEN_EYEBLOSSOM_EMISSIVE = new ResourceLocation("the_mango_new_advent_mod",
			"block/open_eyeblossom_emissive");

	private static TextureAtlasSprite getSprite(ResourceLocation loc) {
		// Looks the emissive texture up in the block atlas, the same atlas bound by the render
		// type below.
		return Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(loc);
	}

	private static void vertex(Matrix4f pose, Matrix3f normal, VertexConsumer consumer, float x, float y, float z, float u, float v) {
		consumer.m_252986_(pose, x, y, z)
				.m_6122_(255, 255, 255, 255)
				.m_7421_(u, v)
				.m_7122_(0, 10)
				.m_85969_(15728880)
				.m_252939_(normal, 0.0F, 1.0F, 0.0F)
				.m_5752_();
	}

	// Emits the quad with both windings so it is visible from both sides.
	private static void renderQuad(Matrix4f pose, Matrix3f normal, VertexConsumer consumer, TextureAtlasSprite sprite, float x0,
			float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3) {
		vertex(pose, normal, consumer, x0, y0, z0, sprite.m_118409_(), sprite.m_118412_());
		vertex(pose, normal, consumer, x1, y1, z1, sprite.m_118410_(), sprite.m_118412_());
		vertex(pose, normal, consumer, x2, y2, z2, sprite.m_118410_(), sprite.m_118411_());
		vertex(pose, normal, consumer, x3, y3, z3, sprite.m_118409_(), sprite.m_118411_());
		// reverse winding: same surface, seen from the opposite side
		vertex(pose, normal, consumer, x3, y3, z3, sprite.m_118409_(), sprite.m_118411_());
		vertex(pose, normal, consumer, x2, y2, z2, sprite.m_118410_(), sprite.m_118411_());
		vertex(pose, normal, consumer, x1, y1, z1, sprite.m_118410_(), sprite.m_118412_());
		vertex(pose, normal, consumer, x0, y0, z0, sprite.m_118409_(), sprite.m_118412_());
	}

	// Two perpendicular diagonal planes, each drawn from both sides,
	// spanning x,z -> [min, max] and the given vertical range.
	private static void renderCross(Matrix4f pose, Matrix3f normal, VertexConsumer consumer, TextureAtlasSprite sprite, float min,
			float max, float y0, float y1) {
		renderQuad(pose, normal, consumer, sprite, min, y0, min, max, y0, max, max, y1, max, min, y1, min);
		renderQuad(pose, normal, consumer, sprite, max, y0, min, min, y0, max, min, y1, max, max, y1, min);
	}

	@SubscribeEvent
	public static void onRenderLevelStage(RenderLevelStageEvent event) {
		// Runs once per frame at this stage only; other stages return at once.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES)
			return;
		Minecraft minecraft = Minecraft.m_91087_();
		ClientLevel level = minecraft.f_91073_;
		if (level == null)
			return;
		Vec3 camPos = minecraft.f_91063_.m_109153_().m_90583_();
		BlockPos camBlock = BlockPos.m_274446_(camPos);
		// Scan a cube around the camera's block, at most 32 blocks out,
		// less if the render distance setting is lower.
		int range = Math.min(minecraft.f_91066_.m_231984_().m_231551_() * 16, 32);
		PoseStack poseStack = event.getPoseStack();
		MultiBufferSource.BufferSource bufferSource = minecraft.m_91269_().m_110104_();
		// Translucent type on the block atlas, so the emissive texture's alpha blends over the
		// flower.
		RenderType renderType = RenderType.m_110460_(InventoryMenu.f_39692_, true);
		VertexConsumer consumer = bufferSource.m_6299_(renderType);
		TextureAtlasSprite sprite = getSprite(OPEN_EYEBLOSSOM_EMISSIVE);
		boolean rendered = false;
		for (BlockPos pos : BlockPos.m_121940_(camBlock.m_7918_(-range, -range, -range), camBlock.m_7918_(range, range, range))) {
			BlockState state = level.m_8055_(pos);
			boolean openFlower = state.m_60713_(TheMangoNewAdventModModBlocks.OPEN_EYEBLOSSOM.get());
			boolean pottedOpenFlower = state.m_60713_(TheMangoNewAdventModModBlocks.POTTED_OPEN_EYEBLOSSOM.get());
			if (!openFlower && !pottedOpenFlower)
				continue;
			// Applies the block's random model offset so the overlay stays aligned with the
			// flower.
			Vec3 offset = state.m_60824_(level, pos);
			poseStack.m_85836_();
			// Positions are made camera-relative because the pose stack at this stage is centred
			// on the camera.
			poseStack.m_85837_(pos.m_123341_() - camPos.f_82479_ + offset.f_82479_, pos.m_123342_() - camPos.f_82480_ + offset.f_82480_, pos.m_123343_() - camPos.f_82481_ + offset.f_82481_);
			Matrix4f pose = poseStack.m_85850_().m_252922_();
			Matrix3f normal = poseStack.m_85850_().m_252943_();
			if (openFlower) {
				// Free-standing flower: a cross over almost the full block, floor to top.
				renderCross(pose, normal, consumer, sprite, 0.08F, 0.92F, 0.0F, 1.0F);
			}
			if (pottedOpenFlower) {
				// Potted flower: a narrower cross raised by a quarter block to sit above the pot.
				renderCross(pose, normal, consumer, sprite, 0.22F, 0.78F, 0.25F, 1.0F);
			}
			poseStack.m_85849_();
			rendered = true;
		}
		if (rendered)
			bufferSource.m_109912_(renderType);
	}

}
