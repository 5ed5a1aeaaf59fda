/*
 * Targets ShaderInstance but declares no injections or members.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.minecraft.client.renderer.ShaderInstance;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ShaderInstance.class)
public abstract class ShaderInstanceMixin {
}
