/*
 * Renders a gib entity as one part of another entity type's model. It makes a throwaway entity
 * from the stored type id and borrows that type's living-entity model and texture. It finds the
 * named part through reflection and draws it alone, spun by the gib's rotation. Part names come
 * from model field names or child-map keys, matched without regard to case. Before drawing, every
 * collected part except the target and its ancestors is hidden, and after drawing they are shown
 * again.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.mcreator.themangonewadventmod.entity.GibJavaEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GibJavaRenderer extends EntityRenderer<GibJavaEntity> {

	private static final Logger LOGGER = LogManager.getLogger();

	public GibJavaRenderer(EntityRendererProvider.Context context) {
		super(context);
		// No shadow is drawn for gibs.
		this.f_114477_ = 0.0f;
	}

	@Override
	public void m_7392_(GibJavaEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		final String entityId = entity.getEntityId();
		final String partName = entity.getPartName();

		// Empty data skips all drawing, including the base render at the end; the early returns
		// inside the try below do the same.
		if (entityId.isEmpty() || partName.isEmpty()) return;

		try {
			ResourceLocation entityLoc = new ResourceLocation(entityId);
			EntityType<?> entityType = (EntityType<?>) ForgeRegistries.ENTITY_TYPES.getValue(entityLoc);
			if (entityType == null) return;

			// The entity is made only so the renderer and its texture can be looked up, and it is
			// discarded right after the renderer is found.
			Entity tempEntity = entityType.m_20615_(Minecraft.m_91087_().f_91073_);
			if (tempEntity == null) return;

			EntityRenderer<Entity> renderer = Minecraft.m_91087_().m_91290_().m_114382_(tempEntity);
			tempEntity.m_146870_();

			// Only living-entity renderers expose a model, so any other renderer draws nothing.
			if (!(renderer instanceof LivingEntityRenderer<?, ?> livingRenderer)) return;

			EntityModel<?> model = livingRenderer.m_7200_();
			ResourceLocation texture = renderer.m_5478_(tempEntity);

			IdentityHashMap<ModelPart, String> allParts = collectAllParts(model);
			ModelPart targetPart = findPart(model, partName, allParts);

			if (targetPart == null) {
				LOGGER.info("[GibJava] part not found: {}", partName);
				return;
			}

			// findInChildren으로 찾은 경우 allParts에 추가
			if (!allParts.containsKey(targetPart)) {
				allParts.put(targetPart, partName);
			}

			LOGGER.info("[GibJava] targetPart={} allPartsSize={} ancestors={}",
				partName, allParts.size(),
				allParts.keySet().stream()
					.filter(p -> isAncestorOf(p, targetPart))
					.map(allParts::get)
					.collect(Collectors.toList()));

			// targetPart와 조상은 보이게, 나머지는 숨김
			Set<ModelPart> ancestors = new HashSet<>();
			// Ancestors are collected parts whose child maps hold the target at any depth.
			for (ModelPart p : allParts.keySet()) {
				if (isAncestorOf(p, targetPart)) {
					ancestors.add(p);
				}
			}

			List<ModelPart> hiddenParts = new ArrayList<>();
			for (ModelPart p : allParts.keySet()) {
				// Only targetPart is drawn, so in practice this hides the target's descendants
				// that are also model fields.
				if (p != targetPart && !ancestors.contains(p)) {
					hiddenParts.add(p);
					p.f_104207_ = false;
				}
			}

			poseStack.m_85836_();
			// The gib is rotated about its mid-height: shift up by half its height, rotate around
			// X, Y and then Z (at half the X angle), and shift back.
			poseStack.m_252880_(0.0F, entity.m_20206_() / 2.0F, 0.0F);
			poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.getRenderRotX(partialTick)));
			poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.getRenderRotY(partialTick)));
			poseStack.m_252781_(Axis.f_252403_.m_252977_(entity.getRenderRotX(partialTick) * 0.5F));
			poseStack.m_252880_(0.0F, -entity.m_20206_() / 2.0F, 0.0F);

			float scale = getScaleForEntity(entityId);
			// The negative X and Y scale flips the model, and the following -1.5 shift is applied
			// after scaling, so it is in model units.
			poseStack.m_85841_(-scale, -scale, scale);
			poseStack.m_252880_(0.0F, -1.5F, 0.0F);

			VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(texture));
			// Drawn with no overlay tint and full white colour and alpha.
			targetPart.m_104306_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

			poseStack.m_85849_();

			// 전부 복원
			for (ModelPart p : hiddenParts) {
				p.f_104207_ = true;
			}

		} catch (Exception e) {
			LOGGER.error("[GibJava] render error: {}", e.getMessage());
		}

		// The base render runs after a normal draw or a caught error, but not after any early
		// return above.
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	/**
	 * First looks for a case-insensitive match on a field name, then searches depth-first through
	 * each collected part's child map; the IdentityHashMap gives no fixed order, so if several
	 * parts match, which one wins is not defined.
	 */
	private ModelPart findPart(EntityModel<?> model, String partName, IdentityHashMap<ModelPart, String> allParts) {
		// allParts에 이름으로 이미 있으면 반환
		for (Map.Entry<ModelPart, String> entry : allParts.entrySet()) {
			if (entry.getValue().equalsIgnoreCase(partName)) {
				return entry.getKey();
			}
		}

		// children map을 재귀 탐색
		for (Map.Entry<ModelPart, String> entry : allParts.entrySet()) {
			ModelPart found = findInChildren(entry.getKey(), partName);
			if (found != null) {
				allParts.put(found, partName);
				return found;
			}
		}

		return null;
	}

	/**
	 * Recurses through child maps, so a parent at any depth counts as an ancestor.
	 */
	private boolean isAncestorOf(ModelPart ancestor, ModelPart target) {
		Map<?,?> children = getChildren(ancestor);
		if (children == null) return false;
		for (Object child : children.values()) {
			if (child == target) return true;
			if (child instanceof ModelPart childPart && isAncestorOf(childPart, target)) return true;
		}
		return false;
	}

	private ModelPart findInChildren(ModelPart part, String name) {
		Map<?,?> children = getChildren(part);
		if (children == null) return null;
		for (Map.Entry<?,?> entry : children.entrySet()) {
			// Child keys are compared through toString, without regard to case.
			if (entry.getKey().toString().equalsIgnoreCase(name) && entry.getValue() instanceof ModelPart mp) {
				return mp;
			}
			if (entry.getValue() instanceof ModelPart child) {
				ModelPart found = findInChildren(child, name);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * Uses the first Map-typed field found, starting from the part's own class and moving up; a
	 * field that can't be read is skipped and the search goes on.
	 */
	private Map<?,?> getChildren(ModelPart part) {
		Class<?> cls = part.getClass();
		while (cls != null) {
			for (Field f : cls.getDeclaredFields()) {
				if (Map.class.isAssignableFrom(f.getType())) {
					try {
						f.setAccessible(true);
						return (Map<?,?>) f.get(part);
					} catch (Exception ignored) {}
				}
			}
			cls = cls.getSuperclass();
		}
		return null;
	}

	/**
	 * Only fields declared exactly as ModelPart are collected, walking up the class chain;
	 * subclasses are scanned first, so when two fields hold the same part, the subclass field's
	 * name is kept.
	 */
	private IdentityHashMap<ModelPart, String> collectAllParts(EntityModel<?> model) {
		IdentityHashMap<ModelPart, String> result = new IdentityHashMap<>();
		Class<?> cls = model.getClass();
		while (cls != null && cls != Object.class) {
			for (Field field : cls.getDeclaredFields()) {
				if (field.getType().equals(ModelPart.class)) {
					try {
						field.setAccessible(true);
						ModelPart part = (ModelPart) field.get(model);
						if (!result.containsKey(part)) {
							result.put(part, field.getName());
						}
					} catch (Exception ignored) {}
				}
			}
			cls = cls.getSuperclass();
		}
		return result;
	}

	private float getScaleForEntity(String entityId) {
		// Ids must be full namespaced strings; anything unlisted, such as "bat" without a
		// namespace, gets 1.0.
		return switch (entityId) {
			case "minecraft:bat", "minecraft:silverfish", "minecraft:endermite" -> 0.4F;
			case "minecraft:rabbit", "minecraft:cat", "minecraft:ocelot", "minecraft:parrot" -> 0.6F;
			case "minecraft:frog", "minecraft:armadillo", "minecraft:chicken" -> 0.7F;
			case "minecraft:horse", "minecraft:camel", "minecraft:polar_bear",
				 "minecraft:cow", "minecraft:iron_golem" -> 1.2F;
			case "minecraft:ghast" -> 4.0F;
			case "minecraft:giant" -> 6.0F;
			default -> 1.0F;
		};
	}

	@Override
	public ResourceLocation m_5478_(GibJavaEntity entity) {
		// The gib's own texture is fixed; the part itself is drawn with the borrowed entity's
		// texture.
		return new ResourceLocation("minecraft:textures/entity/zombie/zombie.png");
	}
}
