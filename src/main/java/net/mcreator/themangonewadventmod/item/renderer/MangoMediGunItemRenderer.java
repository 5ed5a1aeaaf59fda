/*
 * Draws the mango medi gun through GeckoLib's item renderer, using the model class that names its
 * resource files.
 */
package net.mcreator.themangonewadventmod.item.renderer;

import net.mcreator.themangonewadventmod.item.MangoMediGunItem;
import net.mcreator.themangonewadventmod.item.model.MangoMediGunItemModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * GeckoLib item renderer for the mango medi gun.
 */
public class MangoMediGunItemRenderer extends GeoItemRenderer<MangoMediGunItem> {
	public MangoMediGunItemRenderer() {
		// Each renderer builds and owns its own model instance.
		super(new MangoMediGunItemModel());
	}
}
