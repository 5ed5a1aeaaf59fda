/*
 * After LivingEntityRenderer's setupRotations, adds one more rotation about Axis.f_252436_ to the
 * PoseStack. This applies to a player whose m_6117_() is true and whose m_21211_() item is a
 * WhirlwindAxeItem. Because it runs at TAIL, the spin is composed after the renderer's own
 * rotations. The angle grows with elapsed use ticks and stops being added once that count leaves
 * the range 0 to 81.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.item.WhirlwindAxeItem;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityRenderer.class)
public abstract class WhirlwindSpinRendererMixin {

    @Inject(
        method = "setupRotations(Lnet/minecraft/world/entity/LivingEntity;Lcom/mojang/blaze3d/vertex/PoseStack;FFF)V",
        at = @At("TAIL")
    )
    private void mangoWhirlwindSpin(
        LivingEntity entity,
        PoseStack poseStack,
        float ageInTicks,
        float rotationYaw,
        float partialTicks,
        CallbackInfo ci
    ) {
        if (!(entity instanceof Player player)) {
            return;
        }

        if (!player.m_6117_()) {
            return;
        }

        if (!(player.m_21211_().m_41720_() instanceof WhirlwindAxeItem)) {
            return;
        }

        // Ticks since use started, assuming a use duration of 72000
        float usedTicks = 72000 - player.m_21212_() + partialTicks;

        // Outside 0 to 81 no rotation is added, so the entity keeps its normal orientation. A
        // negative count happens when m_21212_() exceeds 72000.
        if (usedTicks < 0.0F || usedTicks > 81.0F) {
            return;
        }

        float speedVisual = 40.0F;
        // For example, 10.5 ticks gives 420, growing by 40 per tick, and the cap of 81 gives 3240.
        float rotation = usedTicks * speedVisual;

        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));
    }
}
