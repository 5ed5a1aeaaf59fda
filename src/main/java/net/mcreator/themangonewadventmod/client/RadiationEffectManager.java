/*
 * Shows a full-screen post-processing shader and a looping ambient sound while the local player
 * has the RADIOACTIVE effect at amplifier 2 or higher. At the end of each client tick,
 * onClientTick decides whether to show it and sets an intensity and a time value. It then starts
 * the sound, loads the post chain through the game renderer when no effect is current, and writes
 * Time and Intensity into the chain's passes. The chain's passes and render targets are private,
 * so their fields are found once by reflection and kept in static fields. stopShader clears the
 * flags, stops the sound and shuts down the current effect.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.shaders.Uniform;

import java.lang.reflect.Field;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Map;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class RadiationEffectManager {
	private static final Logger LOGGER = LogManager.getLogger();
	private static final ResourceLocation SHADER_LOCATION = new ResourceLocation("the_mango_new_advent_mod", "shaders/post/radiation_static.json");
	private static final ResourceLocation RADIATION_SOUND = new ResourceLocation("the_mango_new_advent_mod", "radiation");

	private static PostChain radiationShader = null;
	private static boolean shaderLoaded = false;
	/**
	 * onClientTick checks isActive before tearing down, so stopShader runs once when the effect
	 * ends rather than on every tick without it.
	 */
	private static boolean isActive = false;

	private static Field passesField = null;
	private static Field customRenderTargetsField = null;
	/**
	 * Set true only when the passes field was found; the targets field is optional and checked
	 * separately where it is used.
	 */
	private static boolean reflectionInitialized = false;

	/**
	 * Shader inputs: intensity is 0.6 at amplifier 2 and 1.0 above it, and time is in seconds
	 * derived from game ticks.
	 */
	private static float currentIntensity = 0.0f;
	private static float currentTime = 0.0f;
	private static final int GL_CLAMP_TO_BORDER = 0x812D;
	private static RadiationSoundInstance currentSound = null;

	// Looping, non-attenuated ambient sound played while the effect is shown
	static class RadiationSoundInstance extends AbstractSoundInstance {
		RadiationSoundInstance() {
			super(RADIATION_SOUND, SoundSource.AMBIENT, RandomSource.create());
			this.looping = true;
			this.delay = 0;
			this.volume = 1.0f;
			this.pitch = 1.0f;
			this.x = 0.0;
			this.y = 0.0;
			this.z = 0.0;
			this.attenuation = SoundInstance.Attenuation.NONE;
		}
	}

	private static void startSound() {
		Minecraft mc = Minecraft.getInstance();
		// A new instance is played when none exists or when the sound manager no longer reports
		// the old one as active, so a sound the engine stopped is restarted on the next tick.
		if (currentSound == null || !mc.getSoundManager().isActive(currentSound)) {
			currentSound = new RadiationSoundInstance();
			mc.getSoundManager().play(currentSound);
			LOGGER.info("[RADIATION] Sound started");
		}
	}

	private static void stopSound() {
		Minecraft mc = Minecraft.getInstance();
		if (currentSound != null) {
			mc.getSoundManager().stop(currentSound);
			// Cleared so the next startSound builds a fresh instance instead of reusing a stopped
			// one.
			currentSound = null;
			LOGGER.info("[RADIATION] Sound stopped");
		}
	}

	// Looks up PostChain's private fields under their possible names in different mappings
	private static void initializeReflection() {
		// Each list is tried in order and the first name PostChain declares is kept; if none
		// matches, the field stays null.
		String[] passesFieldNames = {"f_110009_", "passes", "f_110019_", "listPasses", "postPasses"};

		for (String fieldName : passesFieldNames) {
			try {
				Field field = PostChain.class.getDeclaredField(fieldName);
				field.setAccessible(true);
				passesField = field;
				break;
			} catch (NoSuchFieldException e) {
				// try the next candidate name
			}
		}

		String[] targetFieldNames = {"f_110010_", "customRenderTargets", "targets", "renderTargets"};

		for (String fieldName : targetFieldNames) {
			try {
				Field field = PostChain.class.getDeclaredField(fieldName);
				field.setAccessible(true);
				customRenderTargetsField = field;
				break;
			} catch (NoSuchFieldException e) {
				// try the next candidate name
			}
		}

		// updateUniforms needs the passes field, so only that field decides readiness; a missing
		// targets field only skips the border setup on the chain's own targets.
		reflectionInitialized = (passesField != null);
		LOGGER.info("[RADIATION] Reflection initialized: passes={}, targets={}", (passesField != null), (customRenderTargetsField != null)
		);
	}

	// Makes sampling outside the texture return white instead of repeating edge pixels
	private static void applyClampToBorder(int textureId) {
		// Works on texture unit 0, so whatever texture was bound there before is replaced.
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);

		FloatBuffer borderColor = BufferUtils.createFloatBuffer(4);
		borderColor.put(new float[]{1.0f, 1.0f, 1.0f, 1.0f});
		borderColor.flip();

		int GL_TEXTURE_BORDER_COLOR = 0x1004;
		GL11.glTexParameterfv(GL11.GL_TEXTURE_2D, GL_TEXTURE_BORDER_COLOR, borderColor);

		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL_CLAMP_TO_BORDER);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL_CLAMP_TO_BORDER);
	}
	/**
	 * Applies the white border to the main render target, then to each RenderTarget value in the
	 * chain's targets map, skipping other values; failures are logged rather than thrown.
	 */
	private static void setTextureClampToBorder() {
		Minecraft mc = Minecraft.getInstance();

		try {
			RenderTarget mainTarget = mc.getMainRenderTarget();
			applyClampToBorder(mainTarget.getColorTextureId());
		} catch (Exception e) {
			LOGGER.error("[RADIATION] Error setting main render target", e);
		}

		if (customRenderTargetsField == null || radiationShader == null) return;

		try {
			Object targetsObj = customRenderTargetsField.get(radiationShader);

			if (!(targetsObj instanceof Map<?, ?> targets)) return;

			for (Object val : targets.values()) {
				if (!(val instanceof RenderTarget rt)) continue;
				applyClampToBorder(rt.getColorTextureId());
			}

		} catch (Exception e) {
			LOGGER.error("[RADIATION] Error setting texture clamp to border", e);
		}
	}
	private static void loadShader() {
		Minecraft mc = Minecraft.getInstance();

		try {
			if (radiationShader != null) {
				radiationShader = null;
			}

			// Any post effect already current is shut down first, so the radiation chain takes its
			// place.
			if (mc.gameRenderer.currentEffect() != null) {
				mc.gameRenderer.shutdownEffect();
			}

			if (!reflectionInitialized) {
				initializeReflection();
			}

			mc.gameRenderer.loadEffect(SHADER_LOCATION);
			radiationShader = mc.gameRenderer.currentEffect();

			if (radiationShader != null) {
				// Resized to the window's pixel size so its targets match the screen before the
				// border is set on them.
				radiationShader.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());
				setTextureClampToBorder();
				shaderLoaded = true;
				LOGGER.info("[RADIATION] Shader loaded successfully!");
				// Pushes Time and Intensity straight away rather than waiting for the next tick.
				updateUniforms();
			} else {
				LOGGER.error("[RADIATION] Shader is NULL after loading!");
				shaderLoaded = false;
			}

		} catch (Exception e) {
			shaderLoaded = false;
			LOGGER.error("[RADIATION] Error loading shader", e);
		}
	}

	/**
	 * The flags, intensity and sound are reset before the effect is touched, so they end up
	 * cleared even if shutting down throws; whatever effect is current is shut down, not only the
	 * radiation chain.
	 */
	private static void stopShader() {
		isActive = false;
		shaderLoaded = false;
		currentIntensity = 0.0f;

		stopSound();

		Minecraft mc = Minecraft.getInstance();

		try {
			if (mc.gameRenderer.currentEffect() != null) {
				mc.gameRenderer.shutdownEffect();
			}
			if (radiationShader != null) {
				radiationShader = null;
			}
		} catch (Exception e) {
			radiationShader = null;
		}
	}


	/**
	 * Writes Time and Intensity into each pass whose effect declares them, and a pass lacking one
	 * just skips it; it does nothing when no chain is held or the passes field was not found.
	 */
	private static void updateUniforms() {
		if (radiationShader == null || !reflectionInitialized || passesField == null) {
			return;
		}

		try {
			Object passesObj = passesField.get(radiationShader);
			if (!(passesObj instanceof List<?> passes)) return;

			for (Object passObj : passes) {
				if (!(passObj instanceof PostPass pass) || pass.getEffect() == null) continue;

				Uniform timeUniform = pass.getEffect().getUniform("Time");
				if (timeUniform != null) timeUniform.set(currentTime);

				Uniform intensityUniform = pass.getEffect().getUniform("Intensity");
				if (intensityUniform != null) intensityUniform.set(currentIntensity);
			}

		} catch (Exception e) {
			LOGGER.error("[RADIATION] Error updating uniforms", e);
		}
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;

		Minecraft mc = Minecraft.getInstance();

		// While the game is paused nothing changes, so the shader and sound stay as they were.
		if (mc.isPaused()) return;
		if (mc.player == null || mc.level == null) {
			// With no player or level, an active effect is torn down.
			if (isActive) stopShader();
			return;
		}

		MobEffectInstance fx = mc.player.getEffect(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get());
		// Amplifiers 0 and 1 show nothing; 2 and higher show the effect.
		boolean shouldShow = (fx != null && fx.getAmplifier() >= 2);

		if (shouldShow) {
			isActive = true;
			currentIntensity = (fx.getAmplifier() == 2 ? 0.6f : 1.0f);
			// Ticks wrap at one million and are divided by 20 ticks per second; for example, game
			// time 1,000,040 gives 40 ticks, which is 2.0 seconds, and the value restarts from 0
			// every 50,000 seconds.
			currentTime = (mc.level.getGameTime() % 1_000_000) / 20.0f;

			startSound();

			PostChain current = mc.gameRenderer.currentEffect();
			if (current == null) {
				loadShader();
			} else if (current != radiationShader) {
				radiationShader = current;
			}

			updateUniforms();
		} else {
			if (isActive) stopShader();
		}
	}
}
