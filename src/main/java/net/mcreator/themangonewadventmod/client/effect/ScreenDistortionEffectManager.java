/*
 * Keeps a client-side list of positioned screen distortions, ages them once per client tick and
 * passes each one's current radius and strength to the world shader every frame. Callers add
 * effects; onClientTick advances ages in the END phase and removes expired entries; submitFrame
 * interpolates between ticks with partialTicks. ShaderHelper.INSTANCE.require() is called only
 * when at least one source was actually submitted. The list is static state shared by all these
 * methods and is emptied whenever there is no level.
 */
package net.mcreator.themangonewadventmod.client.effect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.mcreator.themangonewadventmod.client.shader.DistortionSource;
import net.mcreator.themangonewadventmod.client.shader.ShaderHelper;
import net.mcreator.themangonewadventmod.client.shader.WorldShader;
import net.mcreator.themangonewadventmod.distortion.ScreenDistortionSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ScreenDistortionEffectManager {
	private static final List<ActiveEffect> ACTIVE = new ArrayList<>();

	private ScreenDistortionEffectManager() {
	}

	public static void add(double x, double y, double z, ScreenDistortionSettings settings) {
		ACTIVE.add(new ActiveEffect(new Vec3(x, y, z), settings));
	}

	public static void add(Vec3 position, ScreenDistortionSettings settings) {
		ACTIVE.add(new ActiveEffect(position, settings));
	}

	public static void addDefault(double x, double y, double z) {
		add(x, y, z, ScreenDistortionSettings.DEFAULT);
	}

	public static boolean hasActiveEffects() {
		return !ACTIVE.isEmpty();
	}

	public static void clear() {
		ACTIVE.clear();
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;
		Minecraft minecraft = Minecraft.m_91087_();
		// With no f_91073_ every effect is discarded, and while m_91104_ is true ages stay frozen
		// so effects resume where they stopped.
		if (minecraft.f_91073_ == null) {
			ACTIVE.clear();
			return;
		}
		if (minecraft.m_91104_()) return;
		Iterator<ActiveEffect> iterator = ACTIVE.iterator();
		while (iterator.hasNext()) {
			ActiveEffect effect = iterator.next();
			effect.age++;
			// An effect with duration 20 is removed at the end of its twentieth unpaused tick.
			if (effect.age >= effect.settings.duration()) iterator.remove();
		}
	}

	public static void submitFrame(float partialTicks) {
		if (ACTIVE.isEmpty()) return;
		WorldShader shader = ShaderHelper.INSTANCE.getWorldShader();
		if (shader == null) return;

		boolean submitted = false;
		for (ActiveEffect effect : ACTIVE) {
			float t = Mth.m_14036_((effect.age + partialTicks) / effect.settings.duration(), 0.0F, 1.0F);
			// Example: duration 20, age 10 and partialTicks 0 give t = 0.5 and eased = 0.75, so
			// the radius has moved three quarters of the way while strength is half the configured
			// value; radius grows fast early and strength fades linearly.
			float eased = 1.0F - (1.0F - t) * (1.0F - t);
			float radius = Mth.m_14179_(eased, effect.settings.startRadius(), effect.settings.endRadius());
			float strength = effect.settings.strength() * (1.0F - t);
			// Sources too small or too weak to matter are skipped and do not count toward calling
			// require().
			if (radius <= 0.001F || strength <= 0.0001F) continue;
			shader.addDistortion(new DistortionSource(
					effect.position.f_82479_,
					effect.position.f_82480_,
					effect.position.f_82481_,
					radius,
					strength,
					(effect.age + partialTicks) * 0.35F,
					effect.settings.orientation(),
					effect.settings.shape()));
			submitted = true;
		}
		// Without any submitted source the shader is not requested for this frame.
		if (submitted) ShaderHelper.INSTANCE.require();
	}

	private static final class ActiveEffect {
		private final Vec3 position;
		private final ScreenDistortionSettings settings;
		private int age;

		private ActiveEffect(Vec3 position, ScreenDistortionSettings settings) {
			this.position = position;
			this.settings = settings;
			this.age = 0;
		}
	}
}
