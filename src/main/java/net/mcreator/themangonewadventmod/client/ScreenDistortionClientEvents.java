/*
 * Drives the distortion shader from two level render stages, but only while
 * ScreenDistortionEffectManager reports active effects. At AFTER_SKY, it makes sure ShaderHelper
 * is set up and passes the event to the world shader's updateMatrices. At AFTER_LEVEL, it submits
 * the frame to the manager, renders the shaders, puts depth, cull and blend state back, and ends
 * the frame. With no active effects, both stages return before touching the shader.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.themangonewadventmod.client.effect.ScreenDistortionEffectManager;
import net.mcreator.themangonewadventmod.client.shader.ShaderHelper;
import net.mcreator.themangonewadventmod.client.shader.WorldShader;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ScreenDistortionClientEvents {

    private ScreenDistortionClientEvents() {
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_SKY) {
            if (!ScreenDistortionEffectManager.hasActiveEffects())
                return;
            // Both stages call ensureInitialized, because either one may be the first to run once
            // effects become active.
            ShaderHelper.INSTANCE.ensureInitialized();
            WorldShader shader = ShaderHelper.INSTANCE.getWorldShader();
            // Пока активны эффекты, каждый кадр обновляем матрицы шейдера
            if (shader != null)
                shader.updateMatrices(event);
            return;
        }

        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_LEVEL) {
            if (!ScreenDistortionEffectManager.hasActiveEffects())
                return;
            ShaderHelper.INSTANCE.ensureInitialized();
            // If the world shader is inactive, submitFrame, renderShaders and endFrame are all
            // skipped together, so they stay paired.
            if (!ShaderHelper.INSTANCE.isWorldShaderActive())
                return;

            float partialTicks = event.getPartialTick();
            // Перед стартом дисторшна подготавливаем кадр
            ScreenDistortionEffectManager.submitFrame(partialTicks);
            ShaderHelper.INSTANCE.renderShaders(partialTicks);
            // Возвращаем OpenGL/RenderSystem к обычному состоянию
            Minecraft.m_91087_().m_91385_().m_83947_(true);
            RenderSystem.depthMask(true);
            RenderSystem.enableDepthTest();
            RenderSystem.enableCull();
            RenderSystem.defaultBlendFunc();
            RenderSystem.disableBlend();
            // endFrame runs only after render state has been restored.
            ShaderHelper.INSTANCE.endFrame();
        }
    }
}
