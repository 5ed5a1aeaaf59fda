/*
 * Before the targeted ray helper draws rays for an owner, prepares
 * AlexsCavesOriginalRendererBridge with that owner and the partial tick, then marks the owner in
 * MobItemAnimationHandler as getting a native raygun render.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.client.mobitem.AlexsCavesOriginalRendererBridge;
import net.mcreator.themangonewadventmod.mobitem.MobItemAnimationHandler;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.github.alexmodguy.alexscaves.client.render.item.RaygunRenderHelper", remap = false)
public abstract class AlexsCavesRaygunRenderHelperMixin {

    @Inject(method = "renderRaysFor", at = @At("HEAD"), remap = false, require = 0)
    private static void mangoAlexsCaves$prepareMobRaygun(LivingEntity owner, Vec3 delta, PoseStack poseStack, MultiBufferSource buffer, float partialTick, boolean start, int packedLight, CallbackInfo ci) {
        AlexsCavesOriginalRendererBridge.prepareRaygunOriginalRender(owner, partialTick);
        MobItemAnimationHandler.markAlexsCavesNativeRaygunRender(owner);
    }
}
