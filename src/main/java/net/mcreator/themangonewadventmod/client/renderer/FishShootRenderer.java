/*
 * Draws a fish projectile by building a throwaway vanilla fish entity each frame and handing it to
 * the game's entity render dispatcher inside a rotated, 0.6-scaled pose. The projectile's fish
 * type picks the species, and for tropical fish the projectile's variant is copied in through NBT.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.entity.FishShootEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.entity.animal.Pufferfish;
import net.minecraft.world.entity.animal.Salmon;
import net.minecraft.world.entity.animal.TropicalFish;

public class FishShootRenderer extends EntityRenderer<FishShootEntity> {

	public FishShootRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public void m_7392_(FishShootEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light) {
		poseStack.m_85836_(); // Save position (push)
		poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()))); // Yaw
		poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()))); // Pitch
		poseStack.m_85841_(0.6F, 0.6F, 0.6F); // Scale
		// Types 0 to 3 map to salmon, cod, tropical fish and pufferfish; any other value draws no
		// fish, but the superclass call still runs.
		int type = entity.getFishType();
		EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
		if (type == 0) {
			// A new fish is built in the projectile's level on every frame and drawn at the local
			// origin, so it picks up the yaw, pitch and scale applied above.
			Salmon fish = new Salmon(EntityType.f_20519_, entity.m_9236_());
			dispatcher.m_114384_(fish, 0.0, 0.0, 0.0, 0.0F, partialTicks, poseStack, buffer, light);
		} else if (type == 1) {
			Cod fish = new Cod(EntityType.f_20556_, entity.m_9236_());
			dispatcher.m_114384_(fish, 0.0, 0.0, 0.0, 0.0F, partialTicks, poseStack, buffer, light);
		} else if (type == 2) {
			TropicalFish fish = new TropicalFish(EntityType.f_20489_, entity.m_9236_());
			CompoundTag tag = new CompoundTag();
			// The projectile's variant goes into a "Variant" tag, which is then passed to the fish
			// through m_20258_ before drawing.
			tag.m_128405_("Variant", entity.getVariant());
			fish.m_20258_(tag);
			dispatcher.m_114384_(fish, 0.0, 0.0, 0.0, 0.0F, partialTicks, poseStack, buffer, light);
		} else if (type == 3) {
			Pufferfish fish = new Pufferfish(EntityType.f_20516_, entity.m_9236_());
			fish.m_29618_(2);
			dispatcher.m_114384_(fish, 0.0, 0.0, 0.0, 0.0F, partialTicks, poseStack, buffer, light);
		}
		poseStack.m_85849_(); // Restore (pop)
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, light);
	}

	@Override
	public ResourceLocation m_5478_(FishShootEntity entity) {
		// Returns no texture; the visible model comes from the dispatched fish renderers.
		return null;
	}

}
