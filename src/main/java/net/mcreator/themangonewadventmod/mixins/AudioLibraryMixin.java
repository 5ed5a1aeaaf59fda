/*
 * Ties MuffledHearingAudio's setup and teardown to the audio Library: init runs after Library.init
 * returns and cleanup after Library.cleanup returns, so the filter state follows each audio device
 * start and stop.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.audio.Library;

import net.mcreator.themangonewadventmod.client.MuffledHearingAudio;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Library.class)
public abstract class AudioLibraryMixin {

    /**
     * RETURN placement means MuffledHearingAudio.init only runs once the original init body has
     * completed.
     */
    @Inject(method = "init", at = @At("RETURN"))
    private void themangonewadventmod$initOpenALEfx(String deviceName, boolean useHrtf, CallbackInfo ci) {
        MuffledHearingAudio.init();
    }

    @Inject(method = "cleanup", at = @At("RETURN"))
    private void themangonewadventmod$cleanupOpenALEfx(CallbackInfo ci) {
        MuffledHearingAudio.cleanup();
    }
}
