/*
 * Muffles game sounds from the state in MuffledHearingClientEvents.muffleLerp: setPitch has its
 * argument lowered, and setVolume, setPitch, play, both buffer attach methods and updateStream
 * first re-apply an OpenAL direct filter to the channel's source. The filter id and EFX support
 * flag come from MuffledHearingAudio, so nothing is attached until that class has set them up.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.audio.Channel;
import com.mojang.blaze3d.audio.SoundBuffer;

import net.mcreator.themangonewadventmod.client.MuffledHearingAudio;
import net.mcreator.themangonewadventmod.client.MuffledHearingClientEvents;
import net.minecraft.client.sounds.AudioStream;
import net.minecraft.util.Mth;

import org.lwjgl.openal.AL10;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Channel.class)
public abstract class AudioChannelMixin {

   /**
    * The int handed to AL10.alSourcei as the source whose direct filter is set.
    */
   @Shadow
   private int f_83642_;

   @ModifyVariable(method = "setPitch", at = @At("HEAD"), argsOnly = true)
   private float themangonewadventmod$modifyPitch(float originalPitch) {
      if (MuffledHearingClientEvents.muffleLerp > 0.0F) {
         return originalPitch * Mth.m_14179_(MuffledHearingClientEvents.muffleLerp, 1.0F, 0.65F);
      }
      return originalPitch;
   }

   /**
    * Hooking this many entry points means a source picks up muffle changes on its next volume,
    * pitch, play or stream update without any separate tick over channels.
    */
   @Inject(method = "setVolume", at = @At("HEAD"))
   private void themangonewadventmod$updateMuffleFilterSetVolume(float volume, CallbackInfo ci) {
      this.themangonewadventmod$applyMuffleFilter();
   }

   @Inject(method = "setPitch", at = @At("HEAD"))
   private void themangonewadventmod$updateMuffleFilterSetPitch(float pitch, CallbackInfo ci) {
      this.themangonewadventmod$applyMuffleFilter();
   }

   @Inject(method = "play", at = @At("HEAD"))
   private void themangonewadventmod$updateMuffleFilterPlay(CallbackInfo ci) {
      this.themangonewadventmod$applyMuffleFilter();
   }

   @Inject(method = "attachBufferStream", at = @At("HEAD"))
   private void themangonewadventmod$updateMuffleFilterAttachBufferStream(AudioStream stream, CallbackInfo ci) {
      this.themangonewadventmod$applyMuffleFilter();
   }

   @Inject(method = "attachStaticBuffer", at = @At("HEAD"))
   private void themangonewadventmod$updateMuffleFilterAttachStaticBuffer(SoundBuffer buffer, CallbackInfo ci) {
      this.themangonewadventmod$applyMuffleFilter();
   }

   @Inject(method = "updateStream", at = @At("HEAD"))
   private void themangonewadventmod$updateMuffleFilterUpdateStream(CallbackInfo ci) {
      this.themangonewadventmod$applyMuffleFilter();
   }

   private void themangonewadventmod$applyMuffleFilter() {
      // Does nothing unless EFX is reported supported and lowpassFilterId is no longer -1, so no
      // AL call is made with that id.
      if (MuffledHearingAudio.efxSupported && MuffledHearingAudio.lowpassFilterId != -1) {
         // 131077 = AL_DIRECT_FILTER；0 表示不使用滤波器
         if (MuffledHearingClientEvents.muffleLerp > 0.0F) {
            // Any positive muffleLerp attaches the same filter id; this method sets no filter
            // parameters, so strength is not varied here.
            AL10.alSourcei(this.f_83642_, 131077, MuffledHearingAudio.lowpassFilterId);
         } else {
            AL10.alSourcei(this.f_83642_, 131077, 0);
         }
      }
   }
}
