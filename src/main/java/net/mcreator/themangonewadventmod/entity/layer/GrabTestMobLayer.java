/*
 * Gives the grab test mob two extra passes. render redraws the whole model with a second texture,
 * and renderForBone draws the grabbed living entity at the grab_target bone. That entity is found
 * by id in the client level, moved and rotated inside a pushed pose, and drawn with invisibility
 * forced off for that one call.
 */
package net.mcreator.themangonewadventmod.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.entity.GrabTestMobEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GrabTestMobLayer
        extends GeoRenderLayer<GrabTestMobEntity> {

  private static final ResourceLocation LAYER =
          new ResourceLocation(
                  "the_mango_new_advent_mod",
                  "textures/entities/grab_test_layer.png"
          );

  public GrabTestMobLayer(
          GeoRenderer<GrabTestMobEntity> renderer
  ) {
    super(renderer);
  }

  @Override
  public void render(
          PoseStack poseStack,
          GrabTestMobEntity animatable,
          BakedGeoModel bakedModel,
          RenderType renderType,
          MultiBufferSource bufferSource,
          VertexConsumer buffer,
          float partialTick,
          int packedLight,
          int packedOverlay
  ) {

    RenderType glowRenderType =
            RenderType.m_110488_(LAYER);

    VertexConsumer eyeConsumer = bufferSource.m_6299_(glowRenderType);
    GeoRenderer<GrabTestMobEntity> geoRenderer = this.getRenderer();
    BakedGeoModel model = this.getDefaultBakedModel(animatable);
    int x = OverlayTexture.f_118083_;
    // These int values of 1 become 1.0f when passed, so the texture is untinted and opaque.
    int red = 1;
    int green = 1;
    int blue = 1;
    int alpha = 1;

    geoRenderer.reRender(
            model,
            poseStack,
            bufferSource,
            animatable,
            glowRenderType,
            eyeConsumer,
            partialTick,
            packedLight,
            x,
            red, green, blue, alpha
    );
  }

  @Override
  public void renderForBone(
          PoseStack poseStack,
          GrabTestMobEntity animatable,
          GeoBone bone,
          RenderType renderType,
          MultiBufferSource bufferSource,
          VertexConsumer buffer,
          float partialTick,
          int packedLight,
          int packedOverlay
  ) {

    // Only render at the grab_target bone
    if (!bone.getName().equals("grab_target")) return;

    int grabbedId = animatable.getGrabbedEntityId();
    // -1 means nothing is grabbed.
    if (grabbedId == -1) return;

    // With no client level loaded there is nothing to look the id up in.
    if (Minecraft.m_91087_().f_91073_ == null) return;

    Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(grabbedId);
    // A missing id or a non-living entity draws nothing.
    if (!(entity instanceof LivingEntity grabbed)) return;

    Minecraft mc = Minecraft.m_91087_();

    // Don't render local player while in first person
    if (grabbed == mc.f_91074_ && mc.f_91066_.m_92176_().m_90612_()) {
      return;
    }

    // Every early return comes before this push, so each push is matched by the pop at the end.
    poseStack.m_85836_();

    // --- Position adjustment ---
    poseStack.m_252880_(0.0f, -1.5f, 0.0f);

    // --- Rotate so entity lays LEFT → RIGHT ---
    poseStack.m_252781_(Axis.f_252436_.m_252977_(90));
    // The two rotations turn the entity 90 degrees about one axis and -180 about another; swapping
    // their order changes the final pose.
    poseStack.m_252781_(Axis.f_252529_.m_252977_(-180));

    // Force-disable invisibility
    boolean wasInvisible = grabbed.m_20145_();
    // The flag is saved first and put back after the draw, so only this one render call sees the
    // entity as visible.
    grabbed.m_6842_(false);

    // Drawn at the current pose origin with zero offset and zero yaw, using the grabbing mob's
    // packedLight rather than the grabbed entity's own light.
    mc.m_91290_().m_114384_(
            grabbed,
            0.0D,
            0.0D,
            0.0D,
            0.0F,
            partialTick,
            poseStack,
            bufferSource,
            packedLight
    );

    // Restore invisibility state
    grabbed.m_6842_(wasInvisible);

    poseStack.m_85849_();
  }



}
