/*
 * Answers a request for an entity's body part names by sending a MessageSendGibBones back to the
 * server with those names, the same texture path and the same position. On the client the flag
 * chooses the source of the names. When it is true, a hardcoded list is used if one exists;
 * otherwise the code reflects over the renderer's ModelPart fields and walks each part's child
 * map, sharing one visited set so that a part reached twice is listed once. When it is false, the
 * names are the cube-bearing bones of a baked GeckoLib model. An empty result sends nothing back.
 */
package net.mcreator.themangonewadventmod.network;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public class MessageRequestGibBones {

	/**
	 * These names are skipped by the ModelPart walk, whether they come from field names or
	 * child-map keys; GeckoLib bone names are not filtered by this set.
	 */
	private static final Set<String> EXCLUDE_PARTS = Set.of(
			"ear", "rightEar", "leftEar", "cloak",
			"leftSleeve", "rightSleeve", "leftPants", "rightPants",
			"jacket", "hat"
	);


	private static final Logger LOGGER = LogManager.getLogger();

	private final int entityId;
	private final String geoPath;
	private final String texPath;
	/**
	 * The position is copied unchanged into the reply packet.
	 */
	private final double x, y, z;
	/**
	 * When this is true, geoPath is read as an entity type id such as minecraft:guardian; when it
	 * is false, geoPath is read as a GeckoLib model resource location.
	 */
	private final boolean isJava;

	public MessageRequestGibBones(int entityId, String geoPath, String texPath,
								  double x, double y, double z, boolean isJava) {
		this.entityId = entityId;
		this.geoPath = geoPath;
		this.texPath = texPath;
		this.x = x; this.y = y; this.z = z;
		this.isJava = isJava;
	}

	/**
	 * The write order must match the read order in decode exactly, because the buffer carries no
	 * field names.
	 */
	public static void encode(MessageRequestGibBones msg, FriendlyByteBuf buf) {
		buf.writeInt(msg.entityId);
		buf.m_130070_(msg.geoPath);
		buf.m_130070_(msg.texPath);
		buf.writeDouble(msg.x);
		buf.writeDouble(msg.y);
		buf.writeDouble(msg.z);
		buf.writeBoolean(msg.isJava);
	}

	public static MessageRequestGibBones decode(FriendlyByteBuf buf) {
		return new MessageRequestGibBones(
				buf.readInt(),
				buf.m_130277_(),
				buf.m_130277_(),
				buf.readDouble(),
				buf.readDouble(),
				buf.readDouble(),
				buf.readBoolean()
		);
	}

	/**
	 * The work is queued onto the main thread and runs only on a physical client; elsewhere the
	 * lambda is skipped, but the packet is still marked handled.
	 */
	public static void handle(MessageRequestGibBones msg, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() ->
				DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> handleOnClient(msg))
		);
		ctx.get().setPacketHandled(true);
	}

	private static void handleOnClient(MessageRequestGibBones msg) {
		LOGGER.info("[GibClient] handleOnClient isJava={} geo={}", msg.isJava, msg.geoPath);

		if (msg.isJava) {

			List<String> parts = extractParts(msg.geoPath);
			LOGGER.info("[GibClient] extracted parts: {}", parts);
			if (parts.isEmpty()) return;

			TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(
					new MessageSendGibBones(msg.geoPath, msg.texPath, parts,
							msg.x, msg.y, msg.z, true)
			);

		} else {

			List<String> bones = new ArrayList<>();
			// A malformed path or any cache failure is swallowed, which leaves the list empty, so
			// no reply is sent.
			try {
				ResourceLocation geoLoc = new ResourceLocation(msg.geoPath);
				BakedGeoModel model = GeckoLibCache.getBakedModels().get(geoLoc);
				// A model that is missing from the cache also yields an empty list.
				if (model != null) collectBonesWithCubes(model.topLevelBones(), bones);
			} catch (Exception ignored) {}
			LOGGER.info("[GibClient] bones found: {}", bones);

			if (bones.isEmpty()) return;

			TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(
					new MessageSendGibBones(msg.geoPath, msg.texPath, bones,
							msg.x, msg.y, msg.z, false)
			);
		}
	}

	// Maps "namespace:entity_name" -> exact list of body part names to gib
	private static final java.util.Map<String, java.util.List<String>> HARDCODED_PARTS = new java.util.HashMap<>();

	static {
		// Guardian and Elder Guardian share the same model layout
		java.util.List<String> guardianParts = java.util.List.of(
				"body", "eye",
				"spike0", "spike1", "spike2", "spike3",
				"spike4", "spike5", "spike6", "spike7",
				"spike8", "spike9", "spike10", "spike11",
				"tail0"
		);
		HARDCODED_PARTS.put("minecraft:guardian", guardianParts);
		HARDCODED_PARTS.put("minecraft:elder_guardian", guardianParts);
	}

	/**
	 * Only logs: it lists each ModelPart field of the entity's renderer model with whether it has
	 * cubes, plus the first level of its children, and any exception is logged by its message
	 * only.
	 */
	private static void debugPrintModelTree(String entityId) {
		try {
			ResourceLocation entityLoc = new ResourceLocation(entityId);
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(entityLoc);
			if (type == null) return;
			var tempEntity = type.m_20615_(Minecraft.m_91087_().f_91073_);
			if (tempEntity == null) return;
			var renderer = Minecraft.m_91087_().m_91290_().m_114382_(tempEntity);
			tempEntity.m_146870_();
			if (!(renderer instanceof LivingEntityRenderer<?, ?> lr)) return;
			net.minecraft.client.model.EntityModel<?> model = lr.m_7200_();
			LOGGER.info("[GibDebug] Model class: {}", model.getClass().getName());
			Class<?> cls = model.getClass();
			while (cls != null && cls != Object.class) {
				for (java.lang.reflect.Field f : cls.getDeclaredFields()) {
					if (f.getType().equals(ModelPart.class)) {
						f.setAccessible(true);
						net.minecraft.client.model.geom.ModelPart part = (net.minecraft.client.model.geom.ModelPart) f.get(model);
						boolean hasCubes = hasCubes(part);
						LOGGER.info("[GibDebug] field: {} hasCubes: {}", f.getName(), hasCubes);
						// Print children of this part
						java.util.Map<?, ?> children = getChildrenMap(part);
						if (children != null) {
							for (Object k : children.keySet()) {
								Object child = children.get(k);
								boolean cc = child instanceof net.minecraft.client.model.geom.ModelPart cp && hasCubes(cp);
								LOGGER.info("[GibDebug]   child: {} hasCubes: {}", k, cc);
							}
						}
					}
				}
				cls = cls.getSuperclass();
			}
		} catch (Exception e) {
			LOGGER.error("[GibDebug] error: {}", e.getMessage());
		}
	}
	/**
	 * When a hardcoded entry exists, it returns a new ArrayList copy so the caller can change it;
	 * otherwise it builds the list from the live renderer model and returns whatever was gathered
	 * before any exception.
	 */
	private static List<String> extractParts(String entityId) {

		if (HARDCODED_PARTS.containsKey(entityId)) {
			return new java.util.ArrayList<>(HARDCODED_PARTS.get(entityId));
		}

		// Both guardian ids are in the hardcoded table, so this dump runs only for other ids that
		// contain this text.
		if (entityId.contains("guardian")) {
			debugPrintModelTree(entityId);
		}
		List<String> parts = new ArrayList<>();
		try {
			// 1. Get entity renderer and model
			ResourceLocation entityLoc = new ResourceLocation(entityId);
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(entityLoc);
			if (type == null) return parts;

			// A temporary entity is created only so that a renderer can be looked up for this
			// type.
			var tempEntity = type.m_20615_(Minecraft.m_91087_().f_91073_);
			if (tempEntity == null) return parts;

			var renderer = Minecraft.m_91087_().m_91290_().m_114382_(tempEntity);
			tempEntity.m_146870_();
			// Only living-entity renderers expose a model here; any other renderer yields an empty
			// list.
			if (!(renderer instanceof LivingEntityRenderer<?, ?> livingRenderer)) return parts;

			@SuppressWarnings("unchecked")
			net.minecraft.client.model.EntityModel<?> model = livingRenderer.m_7200_();

			// 2. Collect every ModelPart field declared on the model class hierarchy as a root

			java.util.IdentityHashMap<net.minecraft.client.model.geom.ModelPart, String> allParts = new java.util.IdentityHashMap<>();

			// The walk goes from the concrete model class up to Object, so subclass fields are
			// seen before inherited ones; when two fields hold the same part object, the first
			// name found is kept.
			Class<?> cls = model.getClass();
			while (cls != null && cls != Object.class) {
				for (Field field : cls.getDeclaredFields()) {
					if (field.getType().equals(net.minecraft.client.model.geom.ModelPart.class)) {
						try {
							field.setAccessible(true);
							net.minecraft.client.model.geom.ModelPart part =
									(net.minecraft.client.model.geom.ModelPart) field.get(model);
							if (!allParts.containsKey(part)) {
								allParts.put(part, field.getName());
							}
						} catch (Exception ignored) {}
					}
				}
				cls = cls.getSuperclass();
			}

			// 3. Recursively collect part names from each root
			java.util.IdentityHashMap<net.minecraft.client.model.geom.ModelPart, Boolean> visited = new java.util.IdentityHashMap<>();
			// One visited set is shared across all roots, so a part that is both a field and a
			// child of another field is named once, under whichever path reaches it first.
			for (var entry : allParts.entrySet()) {
				collectPartsWithCubes(entry.getKey(), entry.getValue(), parts, visited);
			}

		} catch (Exception e) {
			LOGGER.error("[GibClient] extractParts error: {}", e.getMessage());
		}
		return parts;
	}

	/**
	 * Recursively walks the ModelPart tree. A part that has cubes is collected by
	 * name; a part without cubes is descended into, or collected itself if it has
	 * no children. Names in EXCLUDE_PARTS are skipped.
	 */
	@SuppressWarnings("unchecked")
	private static void collectPartsWithCubes(
			net.minecraft.client.model.geom.ModelPart part,
			String name,
			List<String> result,
			java.util.IdentityHashMap<net.minecraft.client.model.geom.ModelPart, Boolean> visited) {

		if (visited.containsKey(part)) return;
		visited.put(part, true);

		// Example: a root body with no cubes whose children are head (with cubes) and arm (no
		// cubes, no children) gives [head, arm]; a part with cubes is not descended into, so its
		// children never appear.
		if (hasCubes(part)) {
			if (!result.contains(name) && !EXCLUDE_PARTS.contains(name))
				result.add(name);
		} else {
			Map<?, ?> children = getChildrenMap(part);
			if (children != null && !children.isEmpty()) {
				for (var entry : children.entrySet()) {
					if (entry.getValue() instanceof net.minecraft.client.model.geom.ModelPart child) {
						// Child names come from the map keys, not from field names.
						collectPartsWithCubes(child, entry.getKey().toString(), result, visited);
					}
				}
			} else {
				if (!EXCLUDE_PARTS.contains(name) && !result.contains(name))
					result.add(name);
			}
		}
	}

	/**
	 * It looks for a field named cubes anywhere up the class chain and returns false if there is
	 * none, if it is null or empty, or if reflection throws.
	 */
	private static boolean hasCubes(net.minecraft.client.model.geom.ModelPart part) {
		try {
			Class<?> c = part.getClass();
			while (c != null) {
				for (Field f : c.getDeclaredFields()) {
					if (f.getName().equals("cubes")) {
						f.setAccessible(true);
						List<?> cubes = (List<?>) f.get(part);
						return cubes != null && !cubes.isEmpty();
					}
				}
				c = c.getSuperclass();
			}
		} catch (Exception ignored) {}
		return false;
	}

	/**
	 * Returns the first Map-typed field found, starting from the concrete class, or null if none
	 * is found; callers treat it as the child parts keyed by name, and a field whose read throws
	 * is skipped.
	 */
	private static java.util.Map<?, ?> getChildrenMap(net.minecraft.client.model.geom.ModelPart part) {
		Class<?> c = part.getClass();
		while (c != null) {
			for (Field f : c.getDeclaredFields()) {
				if (java.util.Map.class.isAssignableFrom(f.getType())) {
					try {
						f.setAccessible(true);
						return (java.util.Map<?, ?>) f.get(part);
					} catch (Exception ignored) {}
				}
			}
			c = c.getSuperclass();
		}
		return null;
	}

	/**
	 * Unlike the ModelPart walk, this descends into every bone, including those with cubes,
	 * applies no exclusions and keeps duplicate names.
	 */
	private static void collectBonesWithCubes(List<GeoBone> bones, List<String> result) {
		for (GeoBone bone : bones) {
			if (!bone.getCubes().isEmpty())
				result.add(bone.getName());
			collectBonesWithCubes(bone.getChildBones(), result);
		}
	}
}
