/*
 * Renders the ore creeper with Modelore_creeper baked from its layer location and a shadow radius
 * of 0.5.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.client.model.Modelore_creeper;
import net.mcreator.themangonewadventmod.entity.OreCreeperEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class OreCreeperRenderer extends MobRenderer<OreCreeperEntity, Modelore_creeper<OreCreeperEntity>> {

    public OreCreeperRenderer(EntityRendererProvider.Context context) {
        super(context, new Modelore_creeper<>(context.m_174023_(Modelore_creeper.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(OreCreeperEntity entity) {
        // Every ore creeper gets the same base texture here regardless of ore variant, and a new
        // ResourceLocation is built on each call.
        return new ResourceLocation("the_mango_new_advent_mod:textures/entities/ore_creeper_base.png");
    }
}
