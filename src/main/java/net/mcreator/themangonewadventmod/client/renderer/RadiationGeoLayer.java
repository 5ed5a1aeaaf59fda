/*
 * A GeckoLib render layer that draws a translucent green shell over living entities carrying the
 * radioactive effect. render looks up the effect, computes an alpha from the amplifier and the
 * entity's age, and skips near-invisible values. It then re-renders the baked model slightly
 * enlarged with the radiation texture at full brightness. The first shell drawn for each entity id
 * is logged once.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashSet;
import java.util.Set;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class RadiationGeoLayer<T extends Entity & GeoAnimatable> extends GeoRenderLayer<T> {
	private static final Logger LOGGER = LogManager.getLogger("RADLAYER-GEO");
	private static final ResourceLocation TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/entity/radiation_overlay.png");
	private static final ResourceLocation RADIOACTIVE_ID = new ResourceLocation("the_mango_new_advent_mod", "radioactive");

	/**
	 * Scaling up by 0.1% puts the shell just outside the model's surfaces, so it does not overlap
	 * them exactly.
	 */
	private static final float GEO_SHELL_SCALE = 1.001F;
	/**
	 * Ids are added here and never removed, so each entity id is logged at most once for the
	 * lifetime of the game.
	 */
	private static final Set<Integer> LOGGED_RENDERED_ENTITIES = new HashSet<>();

	public RadiationGeoLayer(GeoRenderer<T> renderer) {
		super(renderer);
	}

	@Override
	public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
			float partialTick, int packedLight, int packedOverlay) {
		if (!(animatable instanceof LivingEntity living)) {
			return;
		}

		MobEffectInstance effect = findRadioactiveEffect(living);
		if (effect == null) {
			return;
		}

		float alpha = getRadAlpha(living, effect.m_19564_(), partialTick);
		// Amplifier 0 can pulse down to zero, so frames that would be invisible are skipped
		// entirely.
		if (alpha <= 0.001F) {
			return;
		}

		if (LOGGED_RENDERED_ENTITIES.add(living.m_19879_())) {
			LOGGER.info("[RADLAYER-GEO] Rendering radioactive shell. entity={}, id={}, effect={}, amplifier={}, alpha={}",
					ForgeRegistries.ENTITY_TYPES.getKey(living.m_6095_()), living.m_19879_(), ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_()),
					effect.m_19564_(), alpha);
		}

		RenderType radiationRenderType = RenderType.m_234338_(TEXTURE);
		VertexConsumer radiationBuffer = bufferSource.m_6299_(radiationRenderType);
		// The scale is pushed and popped, so the caller's pose stack is unchanged afterwards.
		poseStack.m_85836_();
		poseStack.m_85841_(GEO_SHELL_SCALE, GEO_SHELL_SCALE, GEO_SHELL_SCALE);
		// 0xF000F0 is full packed light, so the shell ignores world lighting, and 0.294117647 ≈
		// 75/255 tints it green.
		this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, radiationRenderType, radiationBuffer, partialTick, 0xF000F0,
				OverlayTexture.f_118083_, 0.294117647F, 1.0F, 0.294117647F, alpha);
		poseStack.m_85849_();
	}

	/**
	 * The lookup tries three ways in order: the registered effect object; an exact match on
	 * the_mango_new_advent_mod:radioactive; then any effect in the mod namespace whose path
	 * contains "radioactive". Exceptions from the first way are swallowed.
	 */
	private static MobEffectInstance findRadioactiveEffect(LivingEntity entity) {
		try {
			MobEffect radioactive = TheMangoNewAdventModModMobEffects.RADIOACTIVE.get();
			MobEffectInstance direct = entity.m_21124_(radioactive);
			if (direct != null) {
				return direct;
			}
		} catch (Exception ignored) {
		}

		for (MobEffectInstance activeEffect : entity.m_21220_()) {
			ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(activeEffect.m_19544_());
			if (RADIOACTIVE_ID.equals(id)) {
				return activeEffect;
			}
		}

		for (MobEffectInstance activeEffect : entity.m_21220_()) {
			ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(activeEffect.m_19544_());
			if (id != null && id.m_135827_().equals("the_mango_new_advent_mod") && id.m_135815_().toLowerCase().contains("radioactive")) {
				return activeEffect;
			}
		}

		return null;
	}

	private static float getRadAlpha(LivingEntity entity, int amplifier, float partialTick) {
		// Adding partialTick to f_19797_ makes the pulse advance smoothly between ticks.
		float t = entity.f_19797_ + partialTick;

		// The amplifier is capped at 3, and negative values also fall to the default. Amplifier 0
		// pulses between 0 and 0.16 with a period of about 78.5 ticks; amplifier 1 pulses between
		// 0.04 and 0.24 with a period of about 39.3 ticks; 2 is fixed at 0.22, and 3 or more at
		// 0.32.
		return switch (Math.min(amplifier, 3)) {
		case 0 -> {
			float wave = smoothWave(t * 0.08F);
			yield 0.0F + wave * (0.24F - 0.08F);
		}
		case 1 -> {
			float wave = smoothWave(t * 0.16F);
			yield 0.04F + wave * (0.24F - 0.04F);
		}
		case 2 -> 0.22F;
		default -> 0.32F;
		};
	}

	/**
	 * The sine is shifted into the range 0–1, so each case's wave spans exactly its minimum to its
	 * maximum.
	 */
	private static float smoothWave(float value) {
		return (float) ((Math.sin(value) * 0.5D) + 0.5D);
	}
}
