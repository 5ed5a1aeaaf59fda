/*
 * Draws a green-tinted, translucent second pass of a living entity's model while it carries a
 * radioactive effect. The effect is read from the entity itself; a player without it falls back to
 * the amplifier synced into RadiationPlayerClientState. The amplifier then picks an alpha that
 * either pulses with the entity's age or stays fixed. The first time each entity id gets an
 * overlay, one log line is written.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashSet;
import java.util.Set;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RadiationLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

	private static final Logger LOGGER = LogManager.getLogger("RADLAYER");

	private static final ResourceLocation TEXTURE = new ResourceLocation(
			"the_mango_new_advent_mod",
			"textures/entity/radiation_overlay.png");

	private static final ResourceLocation RADIOACTIVE_ID = new ResourceLocation(
			"the_mango_new_advent_mod",
			"radioactive");

	/**
	 * Holds the ids of entities already logged; Set.add returns false for an id that is already
	 * present, so each id is logged once.
	 */
	private static final Set<Integer> LOGGED_RENDERED_ENTITIES = new HashSet<>();

	public RadiationLayer(RenderLayerParent<T, M> renderer) {
		super(renderer);
	}

	@Override
	public void m_6494_(
			PoseStack poseStack,
			MultiBufferSource buffer,
			int packedLight,
			T entity,
			float limbSwing,
			float limbSwingAmount,
			float partialTick,
			float ageInTicks,
			float netHeadYaw,
			float headPitch) {

		MobEffectInstance effect = findRadioactiveEffect(entity);

		int amplifier;
		String stateSource;

		// An effect found on the entity wins; only players fall back to synced state, and any
		// other entity without the effect gets no overlay.
		if (effect != null) {
			amplifier = effect.m_19564_();
			stateSource = String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_()));
		} else if (entity instanceof Player) {
			amplifier = RadiationPlayerClientState.getAmplifier(entity.m_20148_());

			// getAmplifier returns -1 when no state is stored for this UUID, so the player is not
			// radioactive.
			if (amplifier < 0) {
				return;
			}

			stateSource = "synced_remote_player_state";
		} else {
			return;
		}

		float alpha = getRadAlpha(entity, amplifier, partialTick);

		// At amplifier 0 the pulse reaches zero at the bottom of each wave, so near-invisible
		// frames skip the draw entirely.
		if (alpha <= 0.001F) {
			return;
		}

		if (LOGGED_RENDERED_ENTITIES.add(entity.m_19879_())) {
			LOGGER.info(
					"[RADLAYER] Rendering radioactive overlay. entity={}, id={}, source={}, amplifier={}, alpha={}",
					ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()),
					entity.m_19879_(),
					stateSource,
					amplifier,
					alpha);
		}

		RenderType renderType = RenderType.m_110473_(TEXTURE);

		// Redraws the parent model with red and blue scaled to about 0.29 while green stays at
		// full, so the result is a green tint, using the alpha computed above.
		this.m_117386_().m_7695_(
				poseStack,
				buffer.m_6299_(renderType),
				packedLight,
				OverlayTexture.f_118083_,
				0.29411766F,
				1.0F,
				0.29411766F,
				alpha);
	}

	/**
	 * Tries three lookups in turn: the registered effect object, an exact registry-id match, then
	 * any effect in the mod's namespace whose path contains "radioactive". An exception from the
	 * registry object lookup is swallowed, so the id-based scans still run.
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

			if (id == null) {
				continue;
			}

			if ("the_mango_new_advent_mod".equals(id.m_135827_())
					&& id.m_135815_().toLowerCase().contains("radioactive")) {
				return activeEffect;
			}
		}

		return null;
	}

	/**
	 * Time includes partialTick, so the pulse is smooth between ticks. Amplifier 0 gives 0 to 0.16
	 * with a period of about 78.5 ticks (2π/0.08). Amplifier 1 gives 0.04 to 0.24 with a period of
	 * about 39.3 ticks. Amplifier 2 is fixed at 0.22, and 3 or more is clamped to the fixed 0.32.
	 * Any value outside 0 to 2, including a negative one, also lands in default.
	 */
	private static float getRadAlpha(LivingEntity entity, int amplifier, float partialTick) {
		float time = entity.f_19797_ + partialTick;

		switch (Math.min(amplifier, 3)) {
			case 0:
				return smoothWave(time * 0.080F) * 0.16F;

			case 1:
				return 0.04F + smoothWave(time * 0.160F) * 0.20F;

			case 2:
				return 0.22F;

			default:
				return 0.32F;
		}
	}

	/**
	 * Shifts and halves the sine so the result runs from 0 to 1 instead of -1 to 1.
	 */
	private static float smoothWave(float value) {
		return (float) ((Math.sin(value) * 0.5D) + 0.5D);
	}
}
