/*
 * Once RenderBuffers is constructed, finds its first declared Map field by reflection and passes
 * that map to MangoColoredGlintRenderTypes.addGlintTypes, so the colored glint render types get
 * their own buffers. Fields are found by type, not by name.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.BufferBuilder;

import java.lang.reflect.Field;
import java.util.Map;

import net.mcreator.themangonewadventmod.client.MangoColoredGlintRenderTypes;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RenderBuffers.class)
public abstract class RenderBuffersMixin {
	@Inject(method = "<init>", at = @At("RETURN"))
	private void mango$addColoredGlintBuffers(CallbackInfo ci) {
		Object self = this;
		for (Field field : RenderBuffers.class.getDeclaredFields()) {
			if (!Map.class.isAssignableFrom(field.getType()))
				continue;
			try {
				field.setAccessible(true);
				Object value = field.get(self);
				// A null field value fails this check and the loop goes on to the next field.
				if (!(value instanceof Map<?, ?> rawMap))
					continue;
				// The cast is unchecked because of erasure, so the key and value types are only
				// assumed here.
				@SuppressWarnings("unchecked")
				Map<RenderType, BufferBuilder> buffers = (Map<RenderType, BufferBuilder>) rawMap;
				MangoColoredGlintRenderTypes.addGlintTypes(buffers);
				// Returning here means only the first usable map gets the glint types.
				return;
			} catch (Throwable ignored) {
			}
		}
	}
}
