/*
 * Drives a timed radial-blur post-processing effect on the client. startBlur records a duration
 * and a clamped target intensity, and loads the PostChain at SHADER_LOCATION unless an earlier
 * load succeeded. On each unpaused client tick, the END handler recomputes an intensity envelope,
 * writes four times that value into every pass's "Radius" uniform, and counts remainingTicks down
 * until stopBlur resets everything. The pass list is reached through a reflectively found
 * PostChain field. All state is static and shared by these methods, and resize forwards new
 * dimensions to the loaded chain.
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
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BlurShaderManager {

    private static final ResourceLocation SHADER_LOCATION = new ResourceLocation(
            "the_mango_new_advent_mod",
            "shaders/post/radial_blur.json");

    private static PostChain blurShader = null;
    private static int remainingTicks = 0;
    private static int totalTicks = 0;
    private static float currentIntensity = 0.0f;
    private static float targetIntensity = 0.0f;
    private static boolean shaderLoaded = false;
    private static Field passesField = null;
    private static boolean reflectionInitialized = false;

    public static void startBlur(int durationTicks, float intensity) {
        remainingTicks = durationTicks;
        totalTicks = durationTicks;
        // Clamped into 0.1 to 10.0, so an intensity of 25 becomes 10.0 and 0 becomes 0.1; a
        // running blur never has a zero target.
        targetIntensity = Math.max(0.1f, Math.min(intensity, 10.0f));
        // Starting at zero lets the fade-in in calculateIntensity ramp up from the first tick.
        currentIntensity = 0.0f;

        // Tenta carregar o shader se não estiver carregado
        if (!shaderLoaded) {
            loadShader();
        }
    }

    public static void stopBlur() {
        remainingTicks = 0;
        totalTicks = 0;
        currentIntensity = 0.0f;
        targetIntensity = 0.0f;
        // Clearing shaderLoaded makes the next startBlur load the chain again rather than reuse
        // this one.
        shaderLoaded = false;

        Minecraft mc = Minecraft.m_91087_();

        // Remove o efeito ativo
        try {
            if (mc.f_91063_.m_109149_() != null) {
                mc.f_91063_.m_109086_();
            }

            // Limpa a referência local
            if (blurShader != null) {
                blurShader = null;
            }
        } catch (Exception e) {
            // Ignora erros na limpeza
            blurShader = null;
        }
    }

    /**
     * Método para inicializar reflexão quando necessário
     */
    private static void initializeReflection() {
        // Tenta diferentes nomes de campo possíveis
        String[] possibleFieldNames = { "f_110009_", "passes", "f_110019_", "listPasses", "postPasses" };

        // The first name that PostChain declares wins and is cached, so later loads skip the
        // search; if none match, reflectionInitialized stays false and updateShaderUniforms never
        // writes a uniform.
        for (String fieldName : possibleFieldNames) {
            try {
                Field field = PostChain.class.getDeclaredField(fieldName);
                field.setAccessible(true);
                passesField = field;
                reflectionInitialized = true;
                return;
            } catch (NoSuchFieldException e) {
                // Tenta o próximo nome
                continue;
            }
        }
        reflectionInitialized = false;
    }

    /**
     * Carrega o shader manualmente do caminho especificado
     */
    private static void loadShader() {
        Minecraft mc = Minecraft.m_91087_();

        try {
            // Descarta shaders existentes
            if (blurShader != null) {
                blurShader = null;
            }

            // Desativa o efeito atual
            if (mc.f_91063_.m_109149_() != null) {
                mc.f_91063_.m_109086_();
            }

            // Inicializa reflexão se necessário
            if (!reflectionInitialized) {
                initializeReflection();
            }

            // Carrega o novo shader
            mc.f_91063_.m_109128_(SHADER_LOCATION);
            // The chain read back after m_109128_ becomes blurShader; if it is null, shaderLoaded
            // stays false and the next startBlur tries again.
            blurShader = mc.f_91063_.m_109149_();

            if (blurShader != null) {
                // The same m_110025_ call that resize makes, here fed the two values from
                // mc.m_91268_() before the load is marked done.
                blurShader.m_110025_(
                        mc.m_91268_().m_85441_(),
                        mc.m_91268_().m_85442_());

                shaderLoaded = true;
            }

        } catch (Exception e) {
            // Both fields are reset on failure, and onClientTick reloads only while shaderLoaded
            // is true, so no retry happens until the next startBlur.
            e.printStackTrace();
            blurShader = null;
            shaderLoaded = false;
        }
    }

    /**
     * Atualiza o uniform Radius de cada passe do shader
     */
    private static void updateShaderUniforms() {
        if (blurShader == null || !reflectionInitialized || passesField == null) {
            return;
        }

        try {
            Object passesObject = passesField.get(blurShader);

            // The field is read as a plain Object, so a non-list value or non-PostPass entries are
            // skipped instead of cast.
            if (!(passesObject instanceof List<?>)) {
                return;
            }

            List<?> passesList = (List<?>) passesObject;
            for (Object passObj : passesList) {
                if (!(passObj instanceof PostPass)) {
                    continue;
                }
                PostPass pass = (PostPass) passObj;

                if (pass == null || pass.m_110074_() == null) {
                    continue;
                }

                Uniform radiusUniform = pass.m_110074_().m_108952_("Radius");
                if (radiusUniform != null) {
                    // Radius is four times the current intensity, so a target of 2.5 at full
                    // strength writes 10.0.
                    radiusUniform.m_5985_(currentIntensity * 4.0f);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calcula intensidade com fade in/out suave
     */
    private static void calculateIntensity() {
        if (totalTicks <= 0) {
            currentIntensity = 0.0f;
            return;
        }

        // Fraction of ticks already elapsed; with totalTicks 100 and remainingTicks 95 it is 0.05.
        float progress = (float) (totalTicks - remainingTicks) / totalTicks;

        // The first 10% ramps up linearly (progress 0.05, target 2 gives 1.0) and the last 30%
        // ramps down (progress 0.85 gives 2 × 0.15 / 0.3 = 1.0), with the full target in between.
        if (progress < 0.1f) {
            currentIntensity = targetIntensity * progress / 0.1f;
        } else if (progress > 0.7f) {
            currentIntensity = targetIntensity * (1.0f - progress) / 0.3f;
        } else {
            currentIntensity = targetIntensity;
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acting only in the END phase advances the countdown once per tick.
        if (event.phase != TickEvent.Phase.END)
            return;

        Minecraft mc = Minecraft.m_91087_();

        // Se o jogo estiver pausado, não fazer nada
        if (mc.m_91104_()) {
            return;
        }

        // Se não há blur ativo, sair
        if (remainingTicks <= 0) {
            return;
        }

        // Verifica se o shader ainda está ativo
        PostChain currentEffect = mc.f_91063_.m_109149_();
        // A chain that vanished after a successful load is loaded again, and a different active
        // chain is adopted as blurShader, so its passes get the Radius too.
        if (currentEffect == null && shaderLoaded) {
            // Tenta recarregar o shader se foi removido
            loadShader();
        } else if (currentEffect != null && currentEffect != blurShader) {
            // Atualiza a referência se o efeito ativo mudou
            blurShader = currentEffect;
        }

        calculateIntensity();
        updateShaderUniforms();

        // Decrementing after the update makes the first tick use progress 0 (intensity 0); once
        // the count reaches zero, stopBlur clears the effect.
        remainingTicks--;
        if (remainingTicks <= 0) {
            stopBlur();
        }
    }

    public static void resize(int width, int height) {
        if (blurShader != null) {
            blurShader.m_110025_(width, height);
        }
    }
}
