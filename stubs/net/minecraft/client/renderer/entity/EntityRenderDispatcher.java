// Stand-in for net.minecraft.client.renderer.entity.EntityRenderDispatcher: members the mod calls, written from its calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import org.joml.Quaternionf;

/** Dispatches entities to their renderers; with none registered here, a renderer that draws nothing. */
public class EntityRenderDispatcher {
    public Camera f_114358_ = new Camera();
    private final Quaternionf cameraOrientation = new Quaternionf();
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    private final EntityRenderer<Entity> fallback = new EntityRenderer<Entity>(null) {
        @Override
        public ResourceLocation m_5478_(Entity entity) {
            return TextureAtlas.f_118259_;
        }
    };

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T> m_114382_(T entity) {
        // Every entity gets the same fallback renderer in this stub, while Minecraft looks up the
        // renderer registered for the entity's type.
        return (EntityRenderer<T>) (EntityRenderer<?>) fallback;
    }

    public <T extends Entity> EntityRenderer<T> getRenderer(T entity) {
        return m_114382_(entity);
    }

    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick,
            PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
    }

    public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick,
            PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        m_114384_(entity, x, y, z, yaw, partialTick, poseStack, buffers, packedLight);
    }

    public <E extends Entity> int m_114394_(E entity, float partialTick) {
        // Always full brightness here; Minecraft reads block and sky light at the entity.
        return LightTexture.FULL_BRIGHT;
    }

    public ItemInHandRenderer m_234586_() {
        return itemInHandRenderer;
    }

    public Quaternionf m_253208_() {
        return cameraOrientation;
    }

    public Quaternionf cameraOrientation() {
        return m_253208_();
    }

}
