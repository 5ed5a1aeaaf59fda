/*
 * Runs the graylined post-processing effect on the client as a short series of phases.
 * startGraylined resets the tick counter, finds by reflection the PostChain field that holds its
 * passes, and loads shaders/post/graylined.json as the game renderer's post effect. On each
 * end-of-tick, onClientTick reloads the effect if it is gone, adopts whichever chain is current,
 * writes the phase number into every pass's GlitchPhase uniform and advances the tick. When the
 * tick reaches PHASE_END, the effect stops itself, and stopGraylined clears the state and shuts
 * the post effect down.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.shaders.Uniform;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class GraylinedShaderManager {

	private static final Logger LOGGER = LogManager.getLogger();

	private static final ResourceLocation SHADER_LOCATION =
			new ResourceLocation("the_mango_new_advent_mod", "shaders/post/graylined.json");

	private static PostChain graylinedShader;
	private static boolean isActive = false;
	private static boolean shaderLoaded = false;
	private static int tick = 0;

	private static Field passesField = null;
	private static boolean reflectionInitialized = false;

	/**
	 * With these bounds, tick 0 gives phase 0, tick 1 gives phase 1, ticks 2 and 3 give phase 2,
	 * and tick 4 gives phase 3, which ends the effect. A run therefore makes four uniform updates.
	 */
	private static final int PHASE_INVERT_START = 1;
	private static final int PHASE_GRAY_START = 2;
	private static final int PHASE_END = 4;

	public static void startGraylined() {
		LOGGER.warn("=== [GRAYLINED] START called ===");
		tick = 0;
		isActive = true;
		shaderLoaded = false;

		if (!reflectionInitialized) {
			initializeReflection();
		}

		loadShader();
	}

	public static void stopGraylined() {
		LOGGER.warn("=== [GRAYLINED] STOP called ===");
		isActive = false;
		shaderLoaded = false;
		tick = 0;

		Minecraft mc = Minecraft.m_91087_();
		try {
			// Any current post effect is shut down here, including one that this class did not
			// load.
			if (mc.f_91063_.m_109149_() != null) {
				mc.f_91063_.m_109086_();
			}
			if (graylinedShader != null) {
				graylinedShader = null;
			}
			LOGGER.warn("[GRAYLINED] Shader stopped successfully");
		} catch (Exception e) {
			graylinedShader = null;
			LOGGER.error("[GRAYLINED] Error stopping shader", e);
		}
	}

	private static void initializeReflection() {
		// The passes field name depends on the mappings, so try each known name
		String[] possibleFieldNames = {"f_110009_", "passes", "f_110019_", "listPasses", "postPasses"};
		// The first name that resolves is used. If none does, passesField stays null and the
		// uniforms are never updated, although the shader still loads; the lookup is tried again
		// on the next start.
		for (String fieldName : possibleFieldNames) {
			try {
				Field field = PostChain.class.getDeclaredField(fieldName);
				field.setAccessible(true);
				passesField = field;
				reflectionInitialized = true;
				LOGGER.warn("[GRAYLINED] Reflection initialized with field: {}", fieldName);
				return;
			} catch (NoSuchFieldException e) {
				continue;
			}
		}
		LOGGER.error("[GRAYLINED] Failed to initialize reflection!");
		reflectionInitialized = false;
	}

	private static void loadShader() {
		Minecraft mc = Minecraft.m_91087_();
		try {
			// Any previous chain is dropped, and the current post effect is shut down (which closes
			// it), before the new one is loaded, so only one instance is alive at a time.
			if (graylinedShader != null) {
				graylinedShader = null;
			}
			if (mc.f_91063_.m_109149_() != null) {
				mc.f_91063_.m_109086_();
			}
			LOGGER.warn("[GRAYLINED] Loading shader...");
			// The chain is read back with m_109149_ after loading, so a null result there means
			// the load produced no post effect.
			mc.f_91063_.m_109128_(SHADER_LOCATION);
			graylinedShader = mc.f_91063_.m_109149_();
			if (graylinedShader != null) {
				// The chain is sized to the window's m_85441_ and m_85442_ values straight after
				// loading.
				graylinedShader.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
				shaderLoaded = true;
				LOGGER.warn("[GRAYLINED] Shader loaded successfully!");
			} else {
				LOGGER.error("[GRAYLINED] ERROR: Shader is NULL after loading!");
			}
		} catch (Exception e) {
			// A failed load also clears isActive, so the tick handler stops trying again.
			isActive = false;
			shaderLoaded = false;
			LOGGER.error("[GRAYLINED] ERROR loading shader", e);
		}
	}

	private static int getPhase() {
		if (tick < PHASE_INVERT_START) return 0;
		if (tick < PHASE_GRAY_START) return 1;
		if (tick < PHASE_END) return 2;
		return 3;
	}

	private static void updateShaderUniforms(int phase) {
		// Does nothing until reflection has found the passes field and a chain is present.
		if (graylinedShader == null || !reflectionInitialized || passesField == null) return;

		try {
			Object passesObject = passesField.get(graylinedShader);
			if (!(passesObject instanceof List<?>)) {
				return;
			}

			List<?> passesList = (List<?>) passesObject;

			for (Object passObj : passesList) {
				if (!(passObj instanceof PostPass)) {
					continue;
				}

				PostPass pass = (PostPass) passObj;
				if (pass == null || pass.m_110074_() == null) continue;

				// A pass whose shader has no GlitchPhase uniform is left alone; every pass that
				// has one gets the phase.
				Uniform timeUniform = pass.m_110074_().m_108952_("GlitchPhase");
				if (timeUniform != null) {
					timeUniform.m_5985_(phase);
				}
			}
		} catch (Exception e) {
			LOGGER.error("[GRAYLINED] Error updating uniforms", e);
		}
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;
		if (!isActive) return;

		Minecraft mc = Minecraft.m_91087_();

		try {
			// If the post effect was cleared elsewhere it is reloaded. If it was replaced by
			// another chain, that chain becomes graylinedShader, so the uniforms go to whichever
			// effect is current.
			PostChain currentEffect = mc.f_91063_.m_109149_();
			if (currentEffect == null) {
				loadShader();
			} else if (currentEffect != graylinedShader) {
				graylinedShader = currentEffect;
			}
		} catch (Exception e) {
			LOGGER.error("[GRAYLINED] Error checking shader status", e);
		}

		int phase = getPhase();
		// The stop check comes before the uniform update, so phase 3 is never written to the
		// shader.
		if (phase == 3) {
			stopGraylined();
			return;
		}

		updateShaderUniforms(phase);
		// tick advances only after the uniforms for the current phase have been set.
		tick++;
	}

	public static boolean isActive() {
		return isActive;
	}
}
