/*
 * Adds a lightning pass after the targeted magnetic weapon renderer finishes drawing, handing the
 * renderer itself, the weapon entity and the frame's pose and buffers to
 * AlexsCavesOriginalRendererBridge.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.client.mobitem.AlexsCavesOriginalRendererBridge;
import net.minecraft.client.renderer.MultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.github.alexmodguy.alexscaves.client.render.entity.MagneticWeaponRenderer", remap = false)
public abstract class AlexsCavesMagneticWeaponRendererMixin {

    /**
     * Both listed descriptors take the same arguments, so the hook binds whether the method is
     * named render or m_7392_; TAIL places the bridge call after the original drawing.
     */
    @Inject(
            method = {
                    "render(Lcom/github/alexmodguy/alexscaves/server/entity/item/MagneticWeaponEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
                    "m_7392_(Lcom/github/alexmodguy/alexscaves/server/entity/item/MagneticWeaponEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V"
            },
            at = @At("TAIL"),
            remap = false,
            require = 0
    )
    private void mangoAlexsCaves$renderMobControllerLightning(@Coerce Object magneticWeapon, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
        // The weapon arrives as @Coerce Object because its class is not referenced directly here;
        // partialTick, poseStack and buffer are forwarded unchanged, while entityYaw and
        // packedLight go unused.
        AlexsCavesOriginalRendererBridge.renderGalenaOriginalLightning(this, magneticWeapon, partialTick, poseStack, buffer);
    }
}
