/*
 * Draws a beam entity as jagged, glowing lightning made of flat quads instead of a model. The
 * render method first picks a start point and direction. In chain mode these come from the
 * entity's two world-space endpoints; otherwise they come from its laser direction, or from its
 * yaw and pitch when that direction is near zero. It then builds two seeded zig-zag point paths
 * and passes each to drawLightning. drawLightning emits crossed quad pairs per segment through
 * drawSegmentQuad at three width/alpha levels.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Random;

import net.mcreator.themangonewadventmod.entity.LightningBeamEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Renderer for lightning beams.
 *
 * Vertex color (r,g,b) drives the actual beam hue, set per-entity.
 *
 * Each beam is rendered as three layers:
 *   Core  — tight (width 0.04), white.
 *   Glow  — wide  (width 0.12), slightly transparent, entity colour.
 *   Outer — very wide (0.25), very transparent — halo ring.
 *
 * All three layers follow the same jagged zig-zag path.
 */
public class LightningBeamRenderer extends HumanoidMobRenderer<LightningBeamEntity, HumanoidModel<LightningBeamEntity>> {

    /**
     * Used both as the entity texture and for both render types. Each segment quad maps the whole
     * texture from corner to corner.
     */
    private static final ResourceLocation DUMMY_TEXTURE =
            new ResourceLocation("the_mango_new_advent_mod", "textures/entities/lightning_dummy.png");

    /** Number of jagged waypoints along the beam. */
    private static final int SEGMENTS = 20;

    /**
     * Passes a shadow radius of 0 to the humanoid mob renderer, so the beam casts no shadow, and
     * attaches an armor layer built from two further humanoid models.
     */
    public LightningBeamRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.0f);
        this.m_115326_(new HumanoidArmorLayer<>(
                this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()));
    }

    // ── Texture & visibility ────────────────────────────────────────────────

    @Override
    public ResourceLocation m_5478_(LightningBeamEntity entity) {
        return DUMMY_TEXTURE;
    }

    @Override
    protected boolean m_5933_(LightningBeamEntity entity) {
        return false;
    }

    @Override
    public boolean m_5523_(LightningBeamEntity entity, Frustum camera,
                           double camX, double camY, double camZ) {
        // Beams can span many blocks — always render regardless of camera frustum.
        return true;
    }

    // ── Main render ─────────────────────────────────────────────────────────

    @Override
    public void m_7392_(LightningBeamEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {

        // ── Chain mode path ────────────────────────────────────────────────
        if (entity.isChainMode()) {
            Vec3 chainFrom = entity.getChainFrom();
            Vec3 chainTo   = entity.getChainTo();
            float totalLength = (float) chainFrom.m_82554_(chainTo);
            // Returning here, before the push below, keeps the pose stack balanced and avoids
            // normalizing a zero-length vector in the next step.
            if (totalLength < 0.01f) return;

            // Unit vector from chainFrom to chainTo; the distance is applied separately through
            // totalLength.
            Vec3 laserDir = chainTo.m_82546_(chainFrom).m_82541_();

            // The chain endpoints are in world space while the PoseStack is positioned at the
            // entity, so shift the origin by (chainFrom - entityPos).
            Vec3 entityPos = entity.m_20182_();
            double dx = chainFrom.f_82479_ - entityPos.f_82479_;
            double dy = chainFrom.f_82480_ - entityPos.f_82480_;
            double dz = chainFrom.f_82481_ - entityPos.f_82481_;

            // Must be matched by the pop before the return below, or the translation would leak
            // into whatever is drawn next with this stack.
            poseStack.m_85836_();
            poseStack.m_85837_(dx, dy, dz);

            // Builds an orthonormal frame around the beam. fwd is crossed with world up, but a
            // nearly vertical fwd (|dot| > 0.99) would give a near-zero cross product. In that
            // case the X axis is used instead; for example, fwd (0,1,0) crossed with (1,0,0) gives
            // perp1 (0,0,-1).
            Vector3f fwd = new Vector3f((float) laserDir.f_82479_, (float) laserDir.f_82480_, (float) laserDir.f_82481_);
            Vector3f worldUp = new Vector3f(0f, 1f, 0f);
            if (Math.abs(fwd.dot(worldUp)) > 0.99f) worldUp = new Vector3f(1f, 0f, 0f);
            Vector3f perp1 = fwd.cross(worldUp, new Vector3f()).normalize();
            Vector3f perp2 = perp1.cross(fwd, new Vector3f()).normalize();

            // Packed light with block and sky light both at the maximum of 15 (15 << 4 = 0xF0 in
            // each half), so the beam ignores world lighting.
            int fullBright = 0x00F000F0;
            float r = entity.getBeamR(), g = entity.getBeamG(), b = entity.getBeamB();
            // The jitter is seeded from this entity field, so the zig-zag holds still while that
            // value is unchanged and reshapes when it changes, rather than flickering every frame.
            long seed = entity.f_19797_;

            Vector3f[] points1 = buildLightningPoints(fwd, perp1, perp2, totalLength, seed, 1.2f);
            // A second, calmer bolt: a different seed gives a different path, and half the offset
            // keeps it closer to the straight line.
            Vector3f[] points2 = buildLightningPoints(fwd, perp1, perp2, totalLength, seed + 99L, 0.6f);

            VertexConsumer bufferCore = bufferSource.m_6299_(RenderType.m_110460_(DUMMY_TEXTURE, true));
            VertexConsumer bufferGlow = bufferSource.m_6299_(RenderType.m_110460_(DUMMY_TEXTURE, true));

            // Taken after the translate, so all points are relative to chainFrom rather than to
            // the entity position.
            Matrix4f matrix = poseStack.m_85850_().m_252922_();

            // Draw full-length lightning beam
            drawLightning(bufferCore, bufferGlow, matrix,
                    points1, r, g, b, fullBright,
                    0.04f, 0.12f, 0.25f,
                    0.9f,  0.5f,  0.2f);

            // The thinner, fainter bolt is drawn over the same segments with roughly half the
            // widths and two-thirds of the alpha.
            drawLightning(bufferCore, bufferGlow, matrix,
                    points2, r, g, b, fullBright,
                    0.02f, 0.07f, 0.15f,
                    0.6f,  0.3f,  0.1f);

            poseStack.m_85849_();
            return;
        }

        // ── Normal path ────────────────────────────────────────────────────
        float totalLength = entity.getBeamMaxLength();
        Vec3 laserDir = entity.getLaserDirection();
        // Squared length under 0.001 means no usable direction was set. The direction is then
        // rebuilt from yaw (yw) and pitch (pt): yaw 0 and pitch 0 give (0,0,1), yaw 90 gives
        // (-1,0,0), and pitch 90 gives straight down (0,-1,0).
        if (laserDir.m_82556_() < 0.001) {
            float yw = entity.m_146908_(), pt = entity.m_146909_();
            double xz = Math.cos(Math.toRadians(pt));
            laserDir = new Vec3(
                    -xz * Math.sin(Math.toRadians(yw)),
                    -Math.sin(Math.toRadians(pt)),
                    xz * Math.cos(Math.toRadians(yw))
            );
        }
        // Normalized again because the stored laser direction is not assumed to be unit length.
        laserDir = laserDir.m_82541_();

        Vector3f fwd     = new Vector3f((float) laserDir.f_82479_, (float) laserDir.f_82480_, (float) laserDir.f_82481_);
        Vector3f worldUp = new Vector3f(0f, 1f, 0f);
        if (Math.abs(fwd.dot(worldUp)) > 0.99f) worldUp = new Vector3f(1f, 0f, 0f);
        Vector3f perp1 = fwd.cross(worldUp, new Vector3f()).normalize();
        Vector3f perp2 = perp1.cross(fwd,      new Vector3f()).normalize();

        int fullBright = 0x00F000F0;
        float r = entity.getBeamR(), g = entity.getBeamG(), b = entity.getBeamB();
        long  seed = entity.f_19797_;

        // No translate happens in this path, so both bolts start at the entity's own render origin
        // and extend totalLength along fwd.
        Vector3f[] points1 = buildLightningPoints(fwd, perp1, perp2, totalLength, seed,      1.2f);
        Vector3f[] points2 = buildLightningPoints(fwd, perp1, perp2, totalLength, seed + 99L, 0.6f);

        VertexConsumer bufferCore = bufferSource.m_6299_(RenderType.m_110460_(DUMMY_TEXTURE, true));
        VertexConsumer bufferGlow = bufferSource.m_6299_(RenderType.m_110460_(DUMMY_TEXTURE, true));

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        drawLightning(bufferCore, bufferGlow, matrix,
                points1, r, g, b, fullBright,
                0.04f, 0.12f, 0.25f,
                0.9f,  0.5f,  0.2f);

        drawLightning(bufferCore, bufferGlow, matrix,
                points2, r, g, b, fullBright,
                0.02f, 0.07f, 0.15f,
                0.6f,  0.3f,  0.1f);
    }

    // ── Lightning path builder ──────────────────────────────────────────────

    private Vector3f[] buildLightningPoints(Vector3f fwd, Vector3f perp1, Vector3f perp2,
                                             float totalLength, long seed, float maxOffset) {
        // Endpoints are fixed exactly, so every bolt built from the same fwd and totalLength
        // starts and ends at the same spots. Interior point i sits at fraction t = i/20 along the
        // line, pushed sideways by o1 along perp1 and o2 along perp2. Each offset lies in
        // [-maxOffset, maxOffset). For example, with totalLength 10 and i = 5, the base is 2.5
        // units along fwd; with maxOffset 1.2, each offset falls between -1.2 and 1.2.
        Vector3f[] points = new Vector3f[SEGMENTS + 1];
        points[0] = new Vector3f(0, 0, 0);
        points[SEGMENTS] = new Vector3f(fwd.x * totalLength, fwd.y * totalLength, fwd.z * totalLength);
        // A fresh Random with a fixed seed returns the same sequence on each call, so a path is
        // repeatable from frame to frame.
        Random rand = new Random(seed);
        for (int i = 1; i < SEGMENTS; i++) {
            float t = (float) i / SEGMENTS;
            float bx = fwd.x * totalLength * t;
            float by = fwd.y * totalLength * t;
            float bz = fwd.z * totalLength * t;
            float o1 = (rand.nextFloat() - 0.5f) * 2f * maxOffset;
            float o2 = (rand.nextFloat() - 0.5f) * 2f * maxOffset;
            points[i] = new Vector3f(
                    bx + perp1.x * o1 + perp2.x * o2,
                    by + perp1.y * o1 + perp2.y * o2,
                    bz + perp1.z * o1 + perp2.z * o2
            );
        }
        return points;
    }

    // ── Rendering helpers ───────────────────────────────────────────────────

    private void drawLightning(VertexConsumer bufferCore, VertexConsumer bufferGlow,
                                Matrix4f matrix, Vector3f[] points,
                                float r, float g, float b, int fullBright,
                                float coreWidth, float glowWidth, float outerWidth,
                                float coreAlpha, float glowAlpha, float outerAlpha) {

        // Each segment gets its own perpendicular frame, with the same near-vertical fallback as
        // the beam frame, so quads stay face-on to the jagged segment rather than to the overall
        // beam. Each segment emits six quad pairs: core, glow and halo, each on sp1 and sp2.
        for (int i = 0; i < SEGMENTS; i++) {
            Vector3f from = points[i], to = points[i + 1];
            Vector3f segDir = new Vector3f(to.x - from.x, to.y - from.y, to.z - from.z).normalize();
            Vector3f segUp  = new Vector3f(0f, 1f, 0f);
            if (Math.abs(segDir.dot(segUp)) > 0.99f) segUp = new Vector3f(1f, 0f, 0f);
            Vector3f sp1 = segDir.cross(segUp, new Vector3f()).normalize();
            Vector3f sp2 = sp1.cross(segDir,   new Vector3f()).normalize();

            // Core (white, tight)
            drawSegmentQuad(bufferCore, matrix, from, to, sp1, coreWidth, 1f, 1f, 1f, coreAlpha, fullBright);
            // The second quad on sp2 forms a cross with the first, so the segment still shows when
            // seen edge-on to one quad.
            drawSegmentQuad(bufferCore, matrix, from, to, sp2, coreWidth, 1f, 1f, 1f, coreAlpha, fullBright);

            // Glow (entity colour, wider, dimmer)
            drawSegmentQuad(bufferGlow, matrix, from, to, sp1, glowWidth, r, g, b, glowAlpha, fullBright);
            drawSegmentQuad(bufferGlow, matrix, from, to, sp2, glowWidth, r, g, b, glowAlpha, fullBright);

            // Outer halo (entity colour, very wide, very transparent)
            drawSegmentQuad(bufferGlow, matrix, from, to, sp1, outerWidth, r, g, b, outerAlpha, fullBright);
            drawSegmentQuad(bufferGlow, matrix, from, to, sp2, outerWidth, r, g, b, outerAlpha, fullBright);
        }
    }

    private void drawSegmentQuad(VertexConsumer buffer, Matrix4f matrix,
                                  Vector3f from, Vector3f to, Vector3f perp,
                                  float w, float r, float g, float b, float a, int packedLight) {
        // The quad spans from -perp*w to +perp*w, so its full width is 2w; a coreWidth of 0.04
        // gives a 0.08-wide strip.
        float px = perp.x * w, py = perp.y * w, pz = perp.z * w;

        // Front face
        buffer.m_252986_(matrix, from.x - px, from.y - py, from.z - pz)
              .m_85950_(r, g, b, a).m_7421_(0, 0).m_86008_(OverlayTexture.f_118083_)
              .m_85969_(packedLight).m_5601_(perp.x, perp.y, perp.z).m_5752_();
        // Corners run from-minus, from-plus, to-plus, to-minus, which walks the quad's edge in
        // order.
        buffer.m_252986_(matrix, from.x + px, from.y + py, from.z + pz)
              .m_85950_(r, g, b, a).m_7421_(1, 0).m_86008_(OverlayTexture.f_118083_)
              .m_85969_(packedLight).m_5601_(perp.x, perp.y, perp.z).m_5752_();
        buffer.m_252986_(matrix, to.x + px, to.y + py, to.z + pz)
              .m_85950_(r, g, b, a).m_7421_(1, 1).m_86008_(OverlayTexture.f_118083_)
              .m_85969_(packedLight).m_5601_(perp.x, perp.y, perp.z).m_5752_();
        buffer.m_252986_(matrix, to.x - px, to.y - py, to.z - pz)
              .m_85950_(r, g, b, a).m_7421_(0, 1).m_86008_(OverlayTexture.f_118083_)
              .m_85969_(packedLight).m_5601_(perp.x, perp.y, perp.z).m_5752_();

        // Back face (double-sided — renders from any viewing angle)
        buffer.m_252986_(matrix, from.x + px, from.y + py, from.z + pz)
              .m_85950_(r, g, b, a).m_7421_(0, 0).m_86008_(OverlayTexture.f_118083_)
              .m_85969_(packedLight).m_5601_(-perp.x, -perp.y, -perp.z).m_5752_();
        // The same four corners in the opposite order, with the normal flipped, give the reverse
        // winding.
        buffer.m_252986_(matrix, from.x - px, from.y - py, from.z - pz)
              .m_85950_(r, g, b, a).m_7421_(1, 0).m_86008_(OverlayTexture.f_118083_)
              .m_85969_(packedLight).m_5601_(-perp.x, -perp.y, -perp.z).m_5752_();
        buffer.m_252986_(matrix, to.x - px, to.y - py, to.z - pz)
              .m_85950_(r, g, b, a).m_7421_(1, 1).m_86008_(OverlayTexture.f_118083_)
              .m_85969_(packedLight).m_5601_(-perp.x, -perp.y, -perp.z).m_5752_();
        buffer.m_252986_(matrix, to.x + px, to.y + py, to.z + pz)
              .m_85950_(r, g, b, a).m_7421_(0, 1).m_86008_(OverlayTexture.f_118083_)
              .m_85969_(packedLight).m_5601_(-perp.x, -perp.y, -perp.z).m_5752_();
    }
}
