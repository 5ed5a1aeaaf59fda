/*
 * Exposes the scale step of any LivingEntityRenderer as a callable interface method, so code can
 * cast a renderer to this type and apply that entity's scaling to a PoseStack.
 */
package net.mcreator.themangonewadventmod.mixin.accessor;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * 直接调用 LivingEntityRenderer#scale。
 */
@Mixin(LivingEntityRenderer.class)
public interface LivingEntityRendererAccessor {
    @Invoker("scale")
    void accessorScale(LivingEntity entity, PoseStack poseStack, float partialTickTime);
}
