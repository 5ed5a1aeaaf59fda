package net.mcreator.themangonewadventmod.client;

import org.lwjgl.openal.ALC10;
import org.lwjgl.openal.EXTEfx;

/**
 * OpenAL EFX low-pass filter used to muffle sounds while the player has muffled hearing. The sound
 * channels attach the filter (see AudioChannelMixin); this class creates it when the sound library
 * starts and deletes it when the library shuts down.
 */
public final class MuffledHearingAudio {
	/**
	 * High-frequency gain at full muffle (muffleLerp 1); at muffleLerp 0 it is 1, so nothing is cut.
	 */
	private static final float MUFFLED_GAIN_HF = 0.08F;

	public static boolean efxSupported = false;
	/**
	 * -1 while no filter exists.
	 */
	public static int lowpassFilterId = -1;
	private static float appliedStrength = -1.0F;

	private MuffledHearingAudio() {
	}

	/**
	 * Called once the OpenAL library is initialized: checks the device for the EFX extension and
	 * creates the low-pass filter. Any failure leaves EFX marked unsupported, so sounds play
	 * unfiltered.
	 */
	public static void init() {
		// Any filter from an earlier start is deleted first, so a restart never leaves two
		// filters.
		cleanup();
		try {
			long context = ALC10.alcGetCurrentContext();
			// A zero context means there is no device, and the EFX check fails without querying
			// one.
			long device = context == 0L ? 0L : ALC10.alcGetContextsDevice(context);
			efxSupported = device != 0L && ALC10.alcIsExtensionPresent(device, "ALC_EXT_EFX");
			if (!efxSupported)
				return;
			lowpassFilterId = EXTEfx.alGenFilters();
			EXTEfx.alFilteri(lowpassFilterId, EXTEfx.AL_FILTER_TYPE, EXTEfx.AL_FILTER_LOWPASS);
			appliedStrength = -1.0F;
			setStrength(MuffledHearingClientEvents.muffleLerp);
		} catch (Throwable t) {
			efxSupported = false;
			lowpassFilterId = -1;
		}
	}

	/**
	 * Called after the OpenAL library is cleaned up: deletes the filter if one was made.
	 */
	public static void cleanup() {
		if (lowpassFilterId != -1) {
			try {
				EXTEfx.alDeleteFilters(lowpassFilterId);
			} catch (Throwable ignored) {
			}
		}
		// The id is reset even when deletion threw, so no stale id is kept.
		lowpassFilterId = -1;
		efxSupported = false;
		appliedStrength = -1.0F;
	}

	/**
	 * Sets how strongly the filter cuts high frequencies: 0 leaves the sound as it is, 1 is fully
	 * muffled. Unchanged strengths are not sent again.
	 */
	static void setStrength(float strength) {
		if (!efxSupported || lowpassFilterId == -1 || strength == appliedStrength)
			return;
		float clamped = Math.max(0.0F, Math.min(1.0F, strength));
		try {
			EXTEfx.alFilterf(lowpassFilterId, EXTEfx.AL_LOWPASS_GAIN, 1.0F);
			// Example: strength 0.5 gives an HF gain of 1 + (0.08 - 1) * 0.5 = 0.54.
			EXTEfx.alFilterf(lowpassFilterId, EXTEfx.AL_LOWPASS_GAINHF, 1.0F + (MUFFLED_GAIN_HF - 1.0F) * clamped);
			// The unclamped value is stored, so repeating the same out-of-range input is also
			// skipped.
			appliedStrength = strength;
		} catch (Throwable t) {
			// After any OpenAL error, filtering stays off until init runs again.
			efxSupported = false;
		}
	}
}
