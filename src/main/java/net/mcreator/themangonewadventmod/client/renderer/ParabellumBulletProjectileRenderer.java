/*
 * Adds no drawing logic: the bullet is handled entirely by the inherited ThrownItemRenderer.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.ParabellumBulletProjectileEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

/**
 * Draws the projectile as the item it supplies.
 */
public class ParabellumBulletProjectileRenderer extends ThrownItemRenderer<ParabellumBulletProjectileEntity> {
	public ParabellumBulletProjectileRenderer(EntityRendererProvider.Context context) {
		// The single-argument superclass constructor is used, so its default settings apply.
		super(context);
	}
}
