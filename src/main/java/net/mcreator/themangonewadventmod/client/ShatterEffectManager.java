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
public class ShatterEffectManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final ResourceLocation SHADER_LOCATION = new ResourceLocation("the_mango_new_advent_mod", "shaders/post/screen_shatter.json");

    /**
     * The post chain is owned by the game renderer; this holds a reference to the one currently
     * applied.
     */
    private static PostChain shatterShader;
    private static int totalDuration = 0;
    private static int currentTick = 0;
    private static float intensity = 0.5f;
    private static boolean isActive = false;
    private static boolean shaderLoaded = false;

    // Cache for reflection access
    private static Field passesField = null;
    private static boolean reflectionInitialized = false;
    private static float currentProgress = 0f;

    /**
     * Call this to start the shatter effect
     * @param duration Duration in ticks (20 ticks = 1 second)
     * @param shatterIntensity Intensity of the effect (0.0 to 1.0)
     */
    public static void startShatter(int duration, float shatterIntensity) {
        LOGGER.info("=== [SHATTER] START called with duration: {} ticks ({} seconds), intensity: {} ===",
            duration, duration / 20f, shatterIntensity);

        totalDuration = duration;
        currentTick = 0;
        currentProgress = 0f;
        // Intensity is clamped to 0 to 1 before it reaches the shader.
        intensity = Math.max(0.0f, Math.min(1.0f, shatterIntensity));
        isActive = true;
        // Set false until loadShader confirms the chain exists.
        shaderLoaded = false;

        // Initialize reflection if needed
        if (!reflectionInitialized) {
            initializeReflection();
        }

        loadShader();
    }

    /**
     * Stops the shatter effect
     */
    public static void stopShatter() {
        LOGGER.info("=== [SHATTER] STOP called. Completed {}/{} ticks ===", currentTick, totalDuration);

        totalDuration = 0;
        currentTick = 0;
        currentProgress = 0f;
        isActive = false;
        shaderLoaded = false;

        Minecraft mc = Minecraft.m_91087_();

        try {
            // Clear any active post effect
            if (mc.f_91063_.m_109149_() != null) {
                mc.f_91063_.m_109086_();
            }

            // Drop our shader; shutting down the post effect closed it
            if (shatterShader != null) {
                shatterShader = null;
            }

        } catch (Exception e) {
            shatterShader = null;
        }
    }

    /**
     * Locates PostChain's pass list field by reflection, trying several candidate names
     */
    private static void initializeReflection() {
        // Names are tried in order and the first field that exists is used; if none match,
        // uniforms are never updated, but the effect still runs and stops.
        String[] possibleFieldNames = {
                "f_110009_",      // SRG name (obfuscated)
                "passes",         // Mojang mappings
                "f_110019_",      // A possible alternative SRG name
                "listPasses",     // Another possible name
                "postPasses"      // Another possible name
        };

        for (String fieldName : possibleFieldNames) {
            try {
                Field field = PostChain.class.getDeclaredField(fieldName);
                field.setAccessible(true);
                passesField = field;
                reflectionInitialized = true;
                LOGGER.info("[SHATTER] Reflection initialized successfully using field: {}", fieldName);
                return;
            } catch (NoSuchFieldException e) {
                // Continue trying next field name
            }
        }

        LOGGER.error("[SHATTER] Failed to initialize reflection!");
        reflectionInitialized = false;
    }

    private static void loadShader() {
        Minecraft mc = Minecraft.m_91087_();

        try {
            // Force unload any existing shader first
            if (shatterShader != null) {
                shatterShader = null;
            }

            // Clears any current post effect, including ones not started here, before the new one
            // is loaded.
            if (mc.f_91063_.m_109149_() != null) {
                mc.f_91063_.m_109086_();
            }

            // Force load the shader immediately
            LOGGER.info("[SHATTER] Loading shader: {}", SHADER_LOCATION);
            mc.f_91063_.m_109128_(SHADER_LOCATION);

            // Get the loaded shader
            shatterShader = mc.f_91063_.m_109149_();

            if (shatterShader != null) {
                // Force resize to screen dimensions
                int width = mc.m_91268_().m_85441_();
                int height = mc.m_91268_().m_85442_();
                // The new chain is sized to the window at once so it renders correctly on its
                // first frame.
                shatterShader.m_110025_(width, height);
                shaderLoaded = true;

                LOGGER.info("[SHATTER] Shader loaded successfully! Resolution: {}x{}", width, height);

                // Set initial uniform values
                updateShaderUniforms();
            } else {
                LOGGER.error("[SHATTER] Shader is NULL after loading!");
                shaderLoaded = false;
            }

        } catch (Exception e) {
            // A load failure turns the effect off, so the tick handler does not keep retrying.
            isActive = false;
            shaderLoaded = false;
            LOGGER.error("[SHATTER] Error loading shader", e);
        }
    }

    private static void updateShaderUniforms() {
        if (shatterShader == null || !reflectionInitialized || passesField == null) return;

        try {
            // Calculate progress (0.0 to 1.0)
            float progress = (float)currentTick / totalDuration;

            // Fade from full to nothing over the first 40% of the duration
            float animatedProgress;
            // The visible shatter lasts only the first 40% of the duration; for 100 ticks, it is
            // gone at tick 40 and the effect stops then.
            if (progress < 0.4f) {
                // Fading out
                animatedProgress = 1.0f - (progress / 0.4f);
            } else {
                // Fully faded
                animatedProgress = 0.0f;
            }

            // Clamp for shader
            animatedProgress = Math.max(0.0f, Math.min(1.0f, animatedProgress));
            currentProgress = animatedProgress;

            // If effect has fully faded out, stop it
            if (animatedProgress <= 0.001f && currentTick > 5) {
                LOGGER.info("[SHATTER] Effect faded out, stopping shader early");
                stopShatter();
                return;
            }

            // Get the list of passes using reflection
            Object passesObject = passesField.get(shatterShader);
            if (!(passesObject instanceof List<?>)) return;

            List<?> passesList = (List<?>) passesObject;
            if (passesList.isEmpty()) return;

            // Iterate through passes and update uniforms
            for (Object passObj : passesList) {
                if (passObj instanceof PostPass) {
                    PostPass pass = (PostPass) passObj;
                    // Uniforms missing from a pass are skipped, so passes without them are left
                    // unchanged.
                    if (pass == null || pass.m_110074_() == null) continue;

                    // Update ShatterIntensity uniform
                    Uniform intensityUniform = pass.m_110074_().m_108952_("ShatterIntensity");
                    if (intensityUniform != null) {
                        intensityUniform.m_5985_(intensity);
                    }

                    // Update ShatterProgress uniform with animated progress
                    Uniform progressUniform = pass.m_110074_().m_108952_("ShatterProgress");
                    if (progressUniform != null) {
                        progressUniform.m_5985_(animatedProgress);
                    }
                }
            }

            // Log only every 20 ticks
            if (currentTick % 20 == 0) {
                LOGGER.info(String.format("[SHATTER] Tick: %d/%d, Progress: %.1f%%, AnimatedProgress: %.2f",
                    currentTick, totalDuration, progress * 100, animatedProgress));
            }

        } catch (Exception e) {
            LOGGER.error("[SHATTER] Error updating shader uniforms", e);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();

        // Don't process if paused
        if (mc.m_91104_()) return;

        if (isActive && currentTick < totalDuration) {
            try {
                // Force apply the shader every tick if needed
                PostChain currentEffect = mc.f_91063_.m_109149_();

                // If the effect was cleared, for example by a resize or resource reload, it is
                // loaded again; it is reloaded each tick it is missing.
                if (currentEffect == null) {
                    // Shader disappeared, reapply it
                    loadShader();
                } else if (currentEffect != shatterShader) {
                    // Another effect replaced ours; track the replacement instead
                    shatterShader = currentEffect;
                }

                // Update uniforms every tick
                updateShaderUniforms();

            } catch (Exception e) {
                LOGGER.error("[SHATTER] Error in client tick", e);
            }

            currentTick++;

        } else if (isActive && currentTick >= totalDuration) {
            // Effect completed naturally
            LOGGER.info("[SHATTER] Effect completed, stopping shader");
            stopShatter();
        }
    }

    /**
     * Gets the current progress of the effect (0.0 to 1.0)
     */
    public static float getProgress() {
        // Guards the division when no effect has been started.
        if (totalDuration == 0) return 0f;
        return (float)currentTick / totalDuration;
    }

    /**
     * Gets the remaining ticks
     */
    public static int getRemainingTicks() {
        return Math.max(0, totalDuration - currentTick);
    }

    /**
     * Checks if the shader is loaded and ready
     */
    public static boolean isShaderLoaded() {
        return shaderLoaded && shatterShader != null;
    }

    /**
     * Gets whether the effect is currently active
     */
    public static boolean isActive() {
        return isActive;
    }
}
