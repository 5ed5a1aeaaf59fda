/*
 * Draws a TestBlockEntity as the default state of the block named by its stored id, turned about
 * the block's centre by the entity's interpolated X and Y angles. Skull-family blocks are drawn
 * with the vanilla skull model and the entity's game profile, slabs are drawn a quarter block
 * lower, and everything else goes through the block render dispatcher.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Map;

import net.mcreator.themangonewadventmod.entity.TestBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.SkullModelBase;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.AbstractSkullBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(Dist.CLIENT)
public class TestBlockRenderer extends EntityRenderer<TestBlockEntity> {

	/**
	 * Built once in the constructor from the context's model set, then looked up by skull type on
	 * every render.
	 */
	private final Map<SkullBlock.Type, SkullModelBase> skullModels;

	public TestBlockRenderer(EntityRendererProvider.Context context) {
		super(context);
		// Initialize the Skull models from the vanilla client registry
		this.skullModels = SkullBlockRenderer.m_173661_(context.m_174027_());
	}

	@Override
	public void m_7392_(TestBlockEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
			MultiBufferSource bufferSource, int packedLight) {

		// 1. Resolve the BlockState from the stored block id, falling back to stone
		String blockId = entity.getBlockId();
		BlockState state;
		try {
			// A malformed id makes the ResourceLocation constructor throw, and that exception is
			// caught here, sending the state to the fallback.
			state = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(blockId)).m_49966_();
		} catch (Exception e) {
			state = Blocks.f_50069_.m_49966_();
		}

		// Returns before the push, so air draws nothing and leaves the pose stack untouched.
		if (state.m_60795_()) return;

		poseStack.m_85836_();

		// 2. Centering and Animations
		poseStack.m_85837_(-0.5, 0.0, -0.5); 
		// Together with the line above, the pivot ends at the entity origin raised half a block,
		// which is the block's centre once the back-shift below is applied.
		poseStack.m_85837_(0.5, 0.5, 0.5); // Pivot setup

		// PoseStack multiplies each new rotation on the right, so vertices are turned by the Y
		// angle first and by the X angle second.
		poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.getRenderRotX(partialTicks)));
		poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.getRenderRotY(partialTicks)));

		// The net offset from the entity is (-0.5, 0, -0.5), which centres the block horizontally
		// with its bottom at the entity's position.
		poseStack.m_85837_(-0.5, -0.5, -0.5); // Back from the pivot

		// 3. Special Handling for Skull Family
		if (state.m_60734_() instanceof AbstractSkullBlock skullBlock) {
			SkullBlock.Type type = skullBlock.m_48754_();
			GameProfile profile = entity.getSkullProfile();
			RenderType renderType = SkullBlockRenderer.m_112523_(type, profile);
			// A type with no model in the map draws nothing.
			SkullModelBase model = skullModels.get(type);

			if (model != null) {
				// Vanilla skull renders from the bottom center
				poseStack.m_85837_(0.5, 0.0, 0.5);
				poseStack.m_85841_(1.0F, 1.0F, 1.0F);
				poseStack.m_85837_(-0.5, 0.0, -0.5);

				// Passes no facing, zero yaw and zero animation progress, so the head is drawn
				// upright and still, apart from the entity's own rotation.
				SkullBlockRenderer.m_173663_(null, 0.0F, 0.0F, poseStack, bufferSource, packedLight, model, renderType);
			}
		}
		// 4. Slabs are shifted down by a quarter block
		else if (state.m_60734_() instanceof SlabBlock) {
			poseStack.m_85837_(0, -0.25, 0);
			Minecraft.m_91087_().m_91289_().m_110912_(state, poseStack, bufferSource, packedLight,
					OverlayTexture.f_118083_);
		}
		// 5. Default rendering for everything else
		else {
			BlockRenderDispatcher dispatcher = Minecraft.m_91087_().m_91289_();
			dispatcher.m_110912_(state, poseStack, bufferSource, packedLight, OverlayTexture.f_118083_);
		}

		poseStack.m_85849_();
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
	}

	@Override
	public ResourceLocation m_5478_(TestBlockEntity entity) {
		// Returns the vanilla block atlas, the same texture the block models are drawn from.
		return new ResourceLocation("minecraft", "textures/atlas/blocks.png");
	}
}
