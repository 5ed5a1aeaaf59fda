/*
 * Draws the dialog test NPC through GeckoLib with a DialogTestNpcModel, sets f_114477_ to 0.5f and
 * adds a DialogTestNpcLayer, so each frame draws the base model and then that layer.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.DialogTestNpcEntity;
import net.mcreator.themangonewadventmod.entity.layer.DialogTestNpcLayer;
import net.mcreator.themangonewadventmod.entity.model.DialogTestNpcModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DialogTestNpcRenderer extends GeoEntityRenderer<DialogTestNpcEntity> {
	public DialogTestNpcRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new DialogTestNpcModel());
		this.f_114477_ = 0.5f;
		// Registered once at construction with this renderer instance, so every NPC drawn here
		// gets the layer.
		this.addRenderLayer(new DialogTestNpcLayer(this));
	}

	@Override
	public RenderType getRenderType(DialogTestNpcEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Ignores the passed texture and wraps m_5478_(animatable) in RenderType.m_110473_.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
