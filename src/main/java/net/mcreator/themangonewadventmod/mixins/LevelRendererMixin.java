/*
 * An empty mixin on LevelRenderer that adds nothing to it.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.minecraft.client.renderer.LevelRenderer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(LevelRenderer.class)
public abstract class LevelRendererMixin {
}
