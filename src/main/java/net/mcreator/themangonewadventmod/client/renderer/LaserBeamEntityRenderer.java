/*
 * Draws a laser beam entity as two crossed, double-sided textured strips 20 units long along the
 * beam direction. The draw override never calls its superclass, so the humanoid model and armour
 * layer set up in the constructor are not drawn by it. The texture is chosen from a fixed table by
 * the entity's texture name and falls back to the red texture. The direction comes from
 * getLaserDirection, or from yaw and pitch when that vector is near zero. A scroll value made from
 * the tick count and the entity's speed slides the texture along the beam.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.themangonewadventmod.entity.LaserBeamEntityEntity;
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

public class LaserBeamEntityRenderer extends HumanoidMobRenderer<LaserBeamEntityEntity, HumanoidModel<LaserBeamEntityEntity>> {

    /**
     * Keys are the texture names the entity may report. Any unknown name, including null, resolves
     * to DEFAULT_TEXTURE through getOrDefault.
     */
    private static final Map<String, ResourceLocation> TEXTURE_MAP = new HashMap<>();
    private static final ResourceLocation DEFAULT_TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/laser_beam_red.png");

    static {
        String base = "the_mango_new_advent_mod";
        String folder = "textures/entities/";

        TEXTURE_MAP.put("laser_beam_red", new ResourceLocation(base, folder + "laser_beam_red.png"));
        TEXTURE_MAP.put("laser_beam_blue", new ResourceLocation(base, folder + "laser_beam_blue.png"));
        TEXTURE_MAP.put("laser_beam_green", new ResourceLocation(base, folder + "laser_beam_green.png"));
        TEXTURE_MAP.put("laser_beam_yellow", new ResourceLocation(base, folder + "laser_beam_yellow.png"));
        TEXTURE_MAP.put("laser_beam_orange", new ResourceLocation(base, folder + "laser_beam_orange.png"));
        TEXTURE_MAP.put("laser_beam_pink", new ResourceLocation(base, folder + "laser_beam_pink.png"));
        TEXTURE_MAP.put("laser_beam_purple", new ResourceLocation(base, folder + "laser_beam_purple.png"));
        TEXTURE_MAP.put("laser_beam_turquoise", new ResourceLocation(base, folder + "laser_beam_turquoise.png"));
        TEXTURE_MAP.put("laser_beam_sky_blue", new ResourceLocation(base, folder + "laser_beam_sky_blue.png"));
        TEXTURE_MAP.put("laser_beam_light_green", new ResourceLocation(base, folder + "laser_beam_light_green.png"));
        TEXTURE_MAP.put("laser_beam_black", new ResourceLocation(base, folder + "laser_beam_black.png"));
        TEXTURE_MAP.put("laser_beam_gray", new ResourceLocation(base, folder + "laser_beam_gray.png"));
        TEXTURE_MAP.put("laser_beam_reversal", new ResourceLocation(base, folder + "laser_beam_reversal.png"));
        TEXTURE_MAP.put("laser_beam_noise", new ResourceLocation(base, folder + "laser_beam_noise.png"));
        TEXTURE_MAP.put("laser_beam_lightning", new ResourceLocation(base, folder + "laser_beam_lightning.png"));
    }

    public LaserBeamEntityRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0f);
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(LaserBeamEntityEntity entity) {
        return TEXTURE_MAP.getOrDefault(entity.getTextureName(), DEFAULT_TEXTURE);
    }

    @Override
    protected boolean m_5933_(LaserBeamEntityEntity entity) {
        // The override returns false for every entity.
        return false;
    }

    @Override
    public boolean m_5523_(LaserBeamEntityEntity entity, Frustum camera, double camX, double camY, double camZ) {
        // The override returns true for every frustum and camera position.
        return true;
    }

    @Override
    public void m_7392_(LaserBeamEntityEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {

        Vec3 laserDir = entity.getLaserDirection();
        // A vector below the 0.001 threshold is treated as having no direction. Yaw 0 and pitch 0
        // then give (0, 0, 1), and yaw 90 with pitch 0 gives (-1, 0, 0).
        if (laserDir.m_82556_() < 0.001) {
            float yaw = entity.m_146908_();
            float pitch = entity.m_146909_();
            double cosPitch = Math.cos(Math.toRadians(pitch));
            laserDir = new Vec3(
                    -cosPitch * Math.sin(Math.toRadians(yaw)),
                    -Math.sin(Math.toRadians(pitch)),
                    cosPitch * Math.cos(Math.toRadians(yaw))
            );
        }
        // Normalising makes len and width come out in world units whatever the entity's vector
        // length.
        laserDir = laserDir.m_82541_();

        Vector3f dir = new Vector3f((float) laserDir.f_82479_, (float) laserDir.f_82480_, (float) laserDir.f_82481_);

        Vector3f world = new Vector3f(0, 1, 0);
        // When the beam is almost parallel to +Y, crossing with Y would give a near-zero vector,
        // so the X axis is used as the reference instead.
        if (Math.abs(dir.dot(world)) > 0.99f) world = new Vector3f(1, 0, 0);
        Vector3f right = dir.cross(world, new Vector3f()).normalize();
        // right is perpendicular to dir, and up is perpendicular to both, so the two strips cross
        // at right angles around the beam line.
        Vector3f up = dir.cross(right, new Vector3f()).normalize();

        float len = 20.0f;
        // width is a half-width, so each strip is 0.9 units across.
        float width = 0.45f;

        // The fixed light value replaces the packedLight argument for every vertex.
        int packedLightLocal = 0xF000F0;
        // The scroll grows more negative each tick: tick 10, partialTick 0.5 and speed 0.1 give
        // -1.05.
        float scroll = -(entity.f_19797_ + partialTick) * entity.getScrollSpeed();

        ResourceLocation texture = TEXTURE_MAP.getOrDefault(entity.getTextureName(), DEFAULT_TEXTURE);
        VertexConsumer vc = bufferSource.m_6299_(RenderType.m_110460_(texture, true));

        // Vertices are placed relative to the current pose, so the beam starts at the entity's
        // origin and extends forward from it.
        Matrix4f mat = poseStack.m_85850_().m_252922_();

        // 绘制两个十字交叉的双面平面
        drawCenteredQuad(vc, mat, dir, right, len, width, packedLightLocal, scroll);
        // Each call emits eight vertices, a front and a back face of one strip.
        drawCenteredQuad(vc, mat, dir, up, len, width, packedLightLocal, scroll);
    }

    private void drawCenteredQuad(VertexConsumer vc, Matrix4f mat, Vector3f dir, Vector3f offsetAxis,
                                  float len, float width, int light, float scroll) {
        float xo = offsetAxis.x * width;
        float yo = offsetAxis.y * width;
        float zo = offsetAxis.z * width;

        // The far edge sits len units along dir from the near edge.
        float dx = dir.x * len;
        float dy = dir.y * len;
        float dz = dir.z * len;

        float v1 = scroll;
        // v spans exactly 1, so the texture repeats once over the full length and the scroll only
        // shifts that window.
        float v2 = scroll + 1.0f;

        // 正面
        vc.m_252986_(mat, -xo, -yo, -zo).m_85950_(1f, 1f, 1f, 1f).m_7421_(0, v1).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(offsetAxis.x, offsetAxis.y, offsetAxis.z).m_5752_();
        vc.m_252986_(mat,  xo,  yo,  zo).m_85950_(1f, 1f, 1f, 1f).m_7421_(1, v1).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(offsetAxis.x, offsetAxis.y, offsetAxis.z).m_5752_();
        vc.m_252986_(mat,  xo + dx,  yo + dy,  zo + dz).m_85950_(1f, 1f, 1f, 1f).m_7421_(1, v2).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(offsetAxis.x, offsetAxis.y, offsetAxis.z).m_5752_();
        vc.m_252986_(mat, -xo + dx, -yo + dy, -zo + dz).m_85950_(1f, 1f, 1f, 1f).m_7421_(0, v2).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(offsetAxis.x, offsetAxis.y, offsetAxis.z).m_5752_();

        // 背面反向
        vc.m_252986_(mat,  xo,  yo,  zo).m_85950_(1f, 1f, 1f, 1f).m_7421_(0, v1).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(-offsetAxis.x, -offsetAxis.y, -offsetAxis.z).m_5752_();
        vc.m_252986_(mat, -xo, -yo, -zo).m_85950_(1f, 1f, 1f, 1f).m_7421_(1, v1).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(-offsetAxis.x, -offsetAxis.y, -offsetAxis.z).m_5752_();
        vc.m_252986_(mat, -xo + dx, -yo + dy, -zo + dz).m_85950_(1f, 1f, 1f, 1f).m_7421_(1, v2).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(-offsetAxis.x, -offsetAxis.y, -offsetAxis.z).m_5752_();
        vc.m_252986_(mat,  xo + dx,  yo + dy,  zo + dz).m_85950_(1f, 1f, 1f, 1f).m_7421_(0, v2).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(-offsetAxis.x, -offsetAxis.y, -offsetAxis.z).m_5752_();
    }
}
