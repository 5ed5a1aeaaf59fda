// Stand-in for net.minecraft.client.renderer.entity.HumanoidMobRenderer: members the mod calls, written from its calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

/** Draws a humanoid mob (biped model, held items, head). */
public class HumanoidMobRenderer<T extends Mob, M extends HumanoidModel<T>> extends MobRenderer<T, M> {
    private static final ResourceLocation DEFAULT_LOCATION = new ResourceLocation("minecraft", "textures/entity/steve.png");

    public HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    public HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius, float scaleX,
            float scaleY, float scaleZ) {
        // The scale arguments are ignored; Minecraft passes them to the head layer it adds.
        super(context, model, shadowRadius);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return DEFAULT_LOCATION;
    }
}
