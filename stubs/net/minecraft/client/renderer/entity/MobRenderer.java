// Stand-in for net.minecraft.client.renderer.entity.MobRenderer: members the mod calls, written from its calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.entity.Mob;

/** Draws a mob (a living entity that may be leashed). */
public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends LivingEntityRenderer<T, M> {
    public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    /**
     * Always true; Minecraft culls against the frustum.
     */
    @Override
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return true;
    }

    @Override
    protected boolean m_5933_(T entity) {
        return false;
    }
}
