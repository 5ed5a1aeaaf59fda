/*
 * Holds a single model layer key, built from a namespace, path and layer name, for the medi box
 * geometry.
 */
package net.mcreator.themangonewadventmod.init;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class TheMangoNewAdventModModLayerDefinitions {
	public static final ModelLayerLocation MANGO_MEDI_BOX = new ModelLayerLocation(new ResourceLocation("the_mango_new_advent_mod", "mango_medi_box"), "mango_medi_box");
}
