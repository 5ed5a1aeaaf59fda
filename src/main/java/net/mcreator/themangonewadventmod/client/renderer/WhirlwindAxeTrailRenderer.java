package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.mcreator.themangonewadventmod.item.WhirlwindAxeItem;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
    Renders a translucent vertical band trail around every player spinning a
    Whirlwind Axe. The trail is an arc ending at the axe's current angular
    position and fading from MAX_ALPHA at the axe to fully transparent at the
    tail. Drawn directly in the world render pass (AFTER_PARTICLES).
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class WhirlwindAxeTrailRenderer {

    /** Number of quads per arc. */
    private static final int SEGMENTS = 28;
    /** Arc length in degrees for single spin. */
    private static final float SINGLE_TRAIL_LENGTH = 190.0F;
    /** Arc length in degrees for dual-axe (each half). */
    private static final float DUAL_TRAIL_LENGTH = 125.0F;

    /** Horizontal radius of the ring (XZ). */
    private static final double TRAIL_RADIUS = 1.4;
    /** Vertical center of the band above the player's feet. */
    private static final double TRAIL_CENTER_HEIGHT = 1.38;
    /** Half of the vertical band thickness (full band = 2*HALF = 0.24). */
    private static final double TRAIL_HALF_HEIGHT = 0.12;

    /** Opacity cap at the axe position. Full fade happens along the arc. */
    private static final float MAX_ALPHA = 0.72F;

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        float partialTick = mc.m_91296_();
        Camera camera = mc.f_91063_.m_109153_();

        // Every loaded player is checked, so other players' trails show as well. Players who are
        // not spinning are skipped before any GL state is touched.
        for (Player player : mc.f_91073_.m_6907_()) {
            if (!isSpinning(player)) continue;
            renderPlayerTrail(event.getPoseStack(), camera, player, partialTick);
        }
    }

    private static boolean isSpinning(Player player) {
        if (!player.m_6117_()) return false;
        return player.m_21211_().m_41720_() instanceof WhirlwindAxeItem;
    }

    private static boolean isDualWield(Player player) {
        return player.m_21205_().m_41720_() instanceof WhirlwindAxeItem
                && player.m_21206_().m_41720_() instanceof WhirlwindAxeItem;
    }

    private static void renderPlayerTrail(PoseStack poseStack, Camera camera, Player player, float partialTick) {
        // With 40° per tick, t = 9 is already a full turn, so the window up to 81 covers about
        // nine turns.
        int ticksUsed = 72000 - player.m_21212_();
        float t = ticksUsed + partialTick;
        if (t < 0 || t > 81) return;

        // Interpolated player position so the trail follows smoothly between ticks.
        double lerpX = Mth.m_14139_(partialTick, player.f_19790_, player.m_20185_());
        double lerpY = Mth.m_14139_(partialTick, player.f_19791_, player.m_20186_());
        double lerpZ = Mth.m_14139_(partialTick, player.f_19792_, player.m_20189_());

        // Axe uses 40°/tick — interpolate to match exactly.
        float currentAngleDeg = -t * 40.0F;

        boolean dualSpin = isDualWield(player);
        float trailLength = dualSpin ? DUAL_TRAIL_LENGTH : SINGLE_TRAIL_LENGTH;

        Vec3 cam = camera.m_90583_();
        poseStack.m_85836_();
        // This moves into camera-relative space, because world coordinates are too large for float
        // vertex precision. The arc vertices are then offsets from the player's feet.
        poseStack.m_85837_(lerpX - cam.f_82479_, lerpY - cam.f_82480_, lerpZ - cam.f_82481_);

        if (dualSpin) {
            renderArc(poseStack, currentAngleDeg, trailLength);
            renderArc(poseStack, currentAngleDeg + 180.0F, trailLength);
        } else {
            renderArc(poseStack, currentAngleDeg, trailLength);
        }

        poseStack.m_85849_();
    }

    /**
     * Renders a single arc: from head (current axe angle) to tail (trailLength°
     * back). Tail is fully transparent, head (axe) is at MAX_ALPHA. Uses a direct
     * BufferBuilder with the position-color shader.
     */
    private static void renderArc(PoseStack poseStack, float currentAngleDeg, float trailLength) {
        // Blend, cull and depth-mask state are set for each arc and restored at the end. A dual
        // spin toggles them twice, but the renderer always leaves them in their defaults.
        RenderSystem.enableBlend();
        // Standard alpha blend.
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        // Depth writes are turned off so the translucent quads do not hide each other or anything
        // drawn after them. Depth testing still applies.
        RenderSystem.depthMask(false);
        RenderSystem.setShader(GameRenderer::m_172811_);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // Culling is disabled above so the band is visible from both sides.
        for (int i = 0; i < SEGMENTS; i++) {
            float f0 = (float) i / SEGMENTS;             // 0 = head, 1 = tail
            float f1 = (float) (i + 1) / SEGMENTS;
            // Each segment spans trailLength/SEGMENTS degrees; for a single spin that is 190/28,
            // about 6.8°. Segment i starts at the head and walks backwards.
            float angle0 = currentAngleDeg + trailLength * f0;
            float angle1 = currentAngleDeg + trailLength * f1;

            double rad0 = Math.toRadians(angle0);
            double rad1 = Math.toRadians(angle1);

            // Horizontal ring extent at radius TRAIL_RADIUS
            double x0 = Math.cos(rad0) * TRAIL_RADIUS;
            double z0 = Math.sin(rad0) * TRAIL_RADIUS;
            double x1 = Math.cos(rad1) * TRAIL_RADIUS;
            double z1 = Math.sin(rad1) * TRAIL_RADIUS;

            // Vertical band: extruded along +Y.
            double y0 = TRAIL_CENTER_HEIGHT - TRAIL_HALF_HEIGHT;
            double y1 = TRAIL_CENTER_HEIGHT + TRAIL_HALF_HEIGHT;

            // Alpha: full at f=0 (axe end), zero at f=1 (tail).
            float a0 = (1.0F - f0) * MAX_ALPHA;
            float a1 = (1.0F - f1) * MAX_ALPHA;
            // a0 is at most 0.72, so the clamp never actually bites. Head alpha is 183 and the
            // last quad's tail reaches 0.
            int aa0 = Mth.m_14045_((int) (a0 * 255), 0, 255);
            int aa1 = Mth.m_14045_((int) (a1 * 255), 0, 255);

            // The four vertices trace bottom-head, top-head, top-tail, bottom-tail. Adjacent
            // segments share edges, which keeps the band seamless.
            buffer.m_252986_(matrix, (float) x0, (float) y0, (float) z0).m_6122_(255, 255, 255, aa0).m_5752_();
            buffer.m_252986_(matrix, (float) x0, (float) y1, (float) z0).m_6122_(255, 255, 255, aa0).m_5752_();
            buffer.m_252986_(matrix, (float) x1, (float) y1, (float) z1).m_6122_(255, 255, 255, aa1).m_5752_();
            buffer.m_252986_(matrix, (float) x1, (float) y0, (float) z1).m_6122_(255, 255, 255, aa1).m_5752_();
        }

        // This draws and resets the buffer. Each arc is a separate draw call.
        tesselator.m_85914_();

        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }
}
