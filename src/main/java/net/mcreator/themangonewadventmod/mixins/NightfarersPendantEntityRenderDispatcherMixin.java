/*
 * Applies to EntityRenderDispatcher but declares no members, so it injects nothing.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.minecraft.client.renderer.entity.EntityRenderDispatcher;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(EntityRenderDispatcher.class)
public abstract class NightfarersPendantEntityRenderDispatcherMixin {
}
