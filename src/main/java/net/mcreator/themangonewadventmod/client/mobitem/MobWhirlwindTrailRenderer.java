/*
 * Draws a translucent white arc trail around every mob with an active whirlwind spin, in world
 * space after entities are rendered. A first pass over the level's entities exits early when no
 * mob spins, so render state and the buffer are touched only when needed. Otherwise all arcs go
 * into one QUADS buffer that is uploaded once. The blend, cull and depth-mask changes are reverted
 * after the draw. Each arc follows the mob's interpolated body angle plus the spin angle from
 * MobWhirlwindSpinVisual, so the trail turns with the rotated model.
 */
package net.mcreator.themangonewadventmod.client.mobitem;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.mcreator.themangonewadventmod.mobitem.MobWhirlwindAxeHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobWhirlwindTrailRenderer {

    /**
     * A single axe sweeps 215 degrees. Dual axes draw two 150-degree arcs on opposite sides.
     */
    private static final float SINGLE_ARC_DEGREES = 215.0F;
    private static final float DUAL_ARC_DEGREES = 150.0F;
    private static final int ARC_SEGMENTS = 26;

    /**
     * The band is 0.14 blocks wide, from radius 1.28 to 1.42 around the mob centre.
     */
    private static final double INNER_RADIUS = 1.28D;
    private static final double OUTER_RADIUS = 1.42D;

    private MobWhirlwindTrailRenderer() {
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Handles only the AFTER_ENTITIES stage; this event fires once for each stage.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
            return;
        }

        float partialTick = event.getPartialTick();
        boolean hasWhirlwind = false;

        // Stops at the first spinning mob; this check only decides whether to draw at all.
        for (Entity raw : minecraft.f_91073_.m_104735_()) {
            if (raw instanceof Mob mob
                    && MobWhirlwindSpinVisual.isSpinActive(mob)
                    && MobWhirlwindAxeHandler.isWhirlwindAxe(mob.m_21205_())) {
                hasWhirlwind = true;
                break;
            }
        }

        if (!hasWhirlwind) {
            return;
        }

        Vec3 camera = event.getCamera().m_90583_();
        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        // Offsetting by the negated camera position lets the vertices below use absolute world
        // coordinates.
        poseStack.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.enableDepthTest();
        // The depth test stays on so terrain hides the trail, but depth writes are off so the
        // translucent quads do not block what is drawn later. Culling is off so both faces show,
        // whatever the winding.
        RenderSystem.depthMask(false);
        RenderSystem.setShader(GameRenderer::m_172811_);

        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        // Begun only after a spinning mob was found, so every upload follows at least one arc.
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        for (Entity raw : minecraft.f_91073_.m_104735_()) {
            if (!(raw instanceof Mob mob)) {
                continue;
            }

            if (!MobWhirlwindSpinVisual.isSpinActive(mob)
                    || !MobWhirlwindAxeHandler.isWhirlwindAxe(mob.m_21205_())) {
                continue;
            }

            boolean dual = MobWhirlwindAxeHandler.isDualWhirlwind(mob);

            double x = Mth.m_14139_(partialTick, mob.f_19790_, mob.m_20185_());
            // Raises the ring to 0.72 of m_20206_(), but at least 1.02. Example: 1.95 gives 1.404,
            // and 1.0 gives 0.72, which is lifted to 1.02.
            double y = Mth.m_14139_(partialTick, mob.f_19791_, mob.m_20186_())
                    + Math.max(1.02D, mob.m_20206_() * 0.72D);
            double z = Mth.m_14139_(partialTick, mob.f_19792_, mob.m_20189_());

            // Adding the spin degrees keeps the arc's head aligned with the model's rotation from
            // MobWhirlwindSpinVisual.
            float angle = Mth.m_14189_(partialTick, mob.f_20884_, mob.f_20883_)
                    + MobWhirlwindSpinVisual.getSpinDegrees(mob, partialTick);

            drawArc(buffer, matrix, x, y, z, angle, dual ? DUAL_ARC_DEGREES : SINGLE_ARC_DEGREES);

            if (dual) {
                // The second arc is offset by 180 degrees, so the two heads lie opposite each
                // other.
                drawArc(buffer, matrix, x, y, z, angle + 180.0F, DUAL_ARC_DEGREES);
            }
        }

        // One upload for every mob's arcs; the pose stack is balanced right after the render state
        // is restored.
        BufferUploader.m_231202_(buffer.m_231175_());

        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        poseStack.m_85849_();
    }

    private static void drawArc(BufferBuilder buffer,
                                Matrix4f matrix,
                                double centerX,
                                double centerY,
                                double centerZ,
                                float headAngle,
                                float arcDegrees) {
        // Each of the 26 segments is one quad between fractions t0 and t1 of the arc.
        for (int i = 0; i < ARC_SEGMENTS; i++) {
            float t0 = i / (float) ARC_SEGMENTS;
            float t1 = (i + 1) / (float) ARC_SEGMENTS;

            // The arc runs from headAngle minus arcDegrees up to headAngle, so the last segment
            // ends at the head.
            float a0Degrees = headAngle - arcDegrees + (arcDegrees * t0);
            float a1Degrees = headAngle - arcDegrees + (arcDegrees * t1);

            double a0 = Math.toRadians(a0Degrees);
            double a1 = Math.toRadians(a1Degrees);

            // Alpha grows with the square of the fraction, so the tail fades out. For i = 25, t0 ≈
            // 0.9615 gives 143, and t1 = 1 gives 220. The near and far edges use different caps,
            // so neighbouring quads meet with different alphas.
            int aTop = Mth.m_14045_((int) (155.0F * ((t0 * t0))), 0, 155);
            int bTop = Mth.m_14045_((int) (220.0F * ((t1 * t1))), 0, 220);

            // Cosine goes to X and sine to Z, so the ring lies flat around the vertical axis
            // through the centre.
            double inner0X = centerX + Math.cos(a0) * INNER_RADIUS;
            double inner0Z = centerZ + Math.sin(a0) * INNER_RADIUS;
            double outer0X = centerX + Math.cos(a0) * OUTER_RADIUS;
            double outer0Z = centerZ + Math.sin(a0) * OUTER_RADIUS;

            double inner1X = centerX + Math.cos(a1) * INNER_RADIUS;
            double inner1Z = centerZ + Math.sin(a1) * INNER_RADIUS;
            double outer1X = centerX + Math.cos(a1) * OUTER_RADIUS;
            double outer1Z = centerZ + Math.sin(a1) * OUTER_RADIUS;

            vertex(buffer, matrix, inner0X, centerY, inner0Z, aTop);
            // The outer edge is raised by 0.035 so the band tilts slightly upward. The vertex
            // order inner0, outer0, outer1, inner1 walks the quad's outline.
            vertex(buffer, matrix, outer0X, centerY + 0.035D, outer0Z, aTop);
            vertex(buffer, matrix, outer1X, centerY + 0.035D, outer1Z, bTop);
            vertex(buffer, matrix, inner1X, centerY, inner1Z, bTop);
        }
    }

    private static void vertex(BufferBuilder buffer, Matrix4f matrix, double x, double y, double z, int alpha) {
        buffer.m_252986_(matrix, (float) x, (float) y, (float) z)
                .m_6122_(255, 255, 255, alpha)
                .m_5752_();
    }
}
