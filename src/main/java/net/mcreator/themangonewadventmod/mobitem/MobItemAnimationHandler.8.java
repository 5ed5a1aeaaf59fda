package net.mcreator.themangonewadventmod.mobitem;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobItemAnimationHandler {

	private record MowzieVecKeyframe(float tick, String x, String y, String z, String easing, float easingArg) {
	}

	private record MowzieRigBone(String name, String parent, float pivotX, float pivotY, float pivotZ) {
	}

	/**
	 * Offsets and angles for one part. The angles are radians when produced by sampleMowzieGeo.
	 */
	public record Pose(float x, float y, float z, float pitch, float yaw, float roll) {
		public static Pose zero() {
			return new Pose(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
		}
	}

	private static MowzieGeoAnimation parseMowzieGeoAnimation(JsonObject obj) {
		MowzieGeoAnimation anim = new MowzieGeoAnimation();
		if (obj.has("loop")) {
			try {
				JsonElement loop = obj.get("loop");
				if (loop.isJsonPrimitive()) {
					if (loop.getAsJsonPrimitive().isBoolean()) {
						anim.loopMode = loop.getAsBoolean() ? "loop" : "once";
					} else {
						anim.loopMode = loop.getAsString().toLowerCase(Locale.ROOT);
					}
				}
			} catch (Exception ignored) {
			}
		}
		if (obj.has("animation_length") && obj.get("animation_length").isJsonPrimitive()) {
			try {
				// Seconds become ticks at 20 per second, with a floor of one tick. For example,
				// 1.5 s gives 30 ticks, and 0 or a negative length gives 1.
				anim.lengthTicks = Math.max(1.0F, obj.get("animation_length").getAsFloat() * 20.0F);
			} catch (Exception ignored) {
			}
		}
		if (!obj.has("bones") || !obj.get("bones").isJsonObject()) {
			return anim;
		}
		JsonObject bones = obj.getAsJsonObject("bones");
		for (Map.Entry<String, JsonElement> entry : bones.entrySet()) {
			if (!entry.getValue().isJsonObject()) {
				continue;
			}
			// Aliases are folded into one canonical name here, so different spellings of a bone
			// share one track. The sampling and track checks use the same mapping.
			String part = normalizeMowziePart(entry.getKey());
			if (part == null) {
				continue;
			}
			JsonObject boneObj = entry.getValue().getAsJsonObject();
			parseMowzieChannel(anim, part, "position", boneObj.get("position"));
			parseMowzieChannel(anim, part, "rotation", boneObj.get("rotation"));
			parseMowzieChannel(anim, part, "scale", boneObj.get("scale"));
		}
		// Keyframes are added in JSON key order, which need not follow time order, so they are
		// sorted once after every bone is read.
		anim.sort();
		return anim;
	}

	private static void parseMowzieChannel(MowzieGeoAnimation anim, String part, String channel, JsonElement element) {
		if (element == null || element.isJsonNull()) {
			return;
		}
		if (element.isJsonArray()) {
			String[] v = readMowzieVector(element);
			if (v != null) {
				// A bare array is a constant value held at tick 0 with linear easing and no easing
				// argument.
				anim.add(part, channel, new MowzieVecKeyframe(0.0F, v[0], v[1], v[2], "linear", Float.NaN));
			}
			return;
		}
		if (!element.isJsonObject()) {
			return;
		}
		JsonObject obj = element.getAsJsonObject();
		if (obj.has("vector") || obj.has("pre") || obj.has("post")) {
			// For a single keyframe object, "vector" wins over "post", and "post" wins over "pre".
			// Its time is always tick 0.
			JsonElement vecEl = obj.has("vector") ? obj.get("vector") : (obj.has("post") ? obj.get("post") : obj.get("pre"));
			String easing = obj.has("easing") ? readMowzieScalar(obj.get("easing")) : "linear";
			float easingArg = readMowzieEasingArg(obj);
			String[] v = readMowzieVector(vecEl);
			if (v != null) {
				anim.add(part, channel, new MowzieVecKeyframe(0.0F, v[0], v[1], v[2], easing, easingArg));
			}
			return;
		}
		for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
			float time;
			try {
				// Keys that are not numbers are skipped. A key of "0.25" becomes a keyframe at
				// tick 5.
				time = Float.parseFloat(e.getKey());
			} catch (Exception ex) {
				continue;
			}
			JsonElement value = e.getValue();
			String easing = "linear";
			float easingArg = Float.NaN;
			if (value != null && value.isJsonObject()) {
				JsonObject kobj = value.getAsJsonObject();
				if (kobj.has("easing")) {
					easing = readMowzieScalar(kobj.get("easing"));
				}
				easingArg = readMowzieEasingArg(kobj);
				if (kobj.has("vector")) {
					value = kobj.get("vector");
				} else if (kobj.has("post")) {
					value = kobj.get("post");
				} else if (kobj.has("pre")) {
					value = kobj.get("pre");
				}
			}
			String[] v = readMowzieVector(value);
			if (v != null) {
				anim.add(part, channel, new MowzieVecKeyframe(time * 20.0F, v[0], v[1], v[2], easing, easingArg));
			}
		}
	}

	private static String[] readMowzieVector(JsonElement element) {
		if (element == null || !element.isJsonArray()) {
			return null;
		}
		JsonArray arr = element.getAsJsonArray();
		// Needs at least three entries. Anything past the third is ignored, and a shorter array
		// drops the keyframe.
		if (arr.size() < 3) {
			return null;
		}
		return new String[] { readMowzieScalar(arr.get(0)), readMowzieScalar(arr.get(1)), readMowzieScalar(arr.get(2)) };
	}

	private static float readMowzieEasingArg(JsonObject key) {
		if (key == null || !key.has("easingArgs") || !key.get("easingArgs").isJsonArray()) {
			// NaN marks "no easing argument", so 0 is never mistaken for an absent value.
			return Float.NaN;
		}
		JsonArray arr = key.getAsJsonArray("easingArgs");
		if (arr.size() == 0) {
			return Float.NaN;
		}
		try {
			return arr.get(0).getAsFloat();
		} catch (Exception ex) {
			return Float.NaN;
		}
	}

	private static String readMowzieScalar(JsonElement element) {
		if (element == null || !element.isJsonPrimitive()) {
			// Missing, non-primitive or unreadable values become the string "0". The channel stays
			// a string, so it may hold an expression as well as a number.
			return "0";
		}
		try {
			return element.getAsString();
		} catch (Exception ex) {
			return "0";
		}
	}

	private static String normalizeMowziePart(String name) {
		if (name == null) {
			return null;
		}
		// Lower-cases the name and turns '-' and ' ' into '_', then maps known aliases. Unknown
		// names pass through lower-cased. The result is null only for null input.
		String n = name.toLowerCase(Locale.ROOT).replace("-", "_").replace(" ", "_");
		switch (n) {
			case "root": return "root";
			case "centerofmass":
			case "center_of_mass": return "center_of_mass";
			case "waist": return "waist";
			case "body":
			case "torso":
			case "upper_body":
			case "upperbody":
			case "main": return "body";
			case "neck": return "neck";
			case "head": return "head";
			case "rightclavicle":
			case "right_clavicle": return "right_clavicle";
			case "leftclavicle":
			case "left_clavicle": return "left_clavicle";
			case "righthip":
			case "right_hip": return "right_hip";
			case "lefthip":
			case "left_hip": return "left_hip";
			case "right_arm":
			case "rightarm":
			case "right_arm_joint":
			case "rightarmjoint":
			// A bone named just "right" or "left" is read as that side's arm.
			case "right": return "right_arm";
			case "left_arm":
			case "leftarm":
			case "left_arm_joint":
			case "leftarmjoint":
			case "left": return "left_arm";
			case "right_leg":
			case "rightleg":
			case "right_leg_joint":
			case "rightlegjoint": return "right_leg";
			case "left_leg":
			case "leftleg":
			case "left_leg_joint":
			case "leftlegjoint": return "left_leg";
			case "rightitem":
			case "right_item":
			case "item_right":
			case "itemright":
			case "right_hand_item":
			case "righthanditem":
			case "righthelditem":
			case "right_held_item":
			case "held_item_right":
			case "helditemright":
			case "mainhand":
			// This canonical name keeps its capital letter. It must match the rig key "rightItem"
			// and the case in mowziePhysicalBoneForTrack.
			case "main_hand": return "rightItem";
			case "leftitem":
			case "left_item":
			case "item_left":
			case "itemleft":
			case "left_hand_item":
			case "lefthanditem":
			case "lefthelditem":
			case "left_held_item":
			case "held_item_left":
			case "helditemleft":
			case "offhand":
			case "off_hand": return "leftItem";
			case "armswingcontroller":
			case "arm_swing_controller": return "arm_swing_controller";
			case "legwalkcontroller":
			case "leg_walk_controller": return "leg_walk_controller";
			case "crouchcontroller":
			case "crouch_controller": return "crouch_controller";
			case "swimcontroller":
			case "swim_controller": return "swim_controller";
			case "bodyrotatecontroller":
			case "body_rotate_controller": return "body_rotate_controller";
			case "armpitchcontroller":
			case "arm_pitch_controller": return "arm_pitch_controller";
			case "armbreathcontroller":
			case "arm_breath_controller": return "arm_breath_controller";
			case "headlookcontroller":
			case "head_look_controller": return "head_look_controller";
			case "facevelocitycontroller":
			case "face_velocity_controller": return "face_velocity_controller";
			case "particleemitterroot":
			case "particle_emitter_root": return "particle_emitter_root";
			default: return n;
		}
	}

	private static Pose sampleMowzieGeo(MowzieGeoAnimation anim, String part, float tick, Pose base) {
		String normalized = normalizeMowziePart(part);
		if (normalized == null) {
			normalized = part;
		}
		float[] pos = anim.sample(normalized, "position", tick);
		float[] rot = anim.sample(normalized, "rotation", tick);
		float x = base.x(), y = base.y(), z = base.z();
		float pitch = base.pitch(), yaw = base.yaw(), roll = base.roll();
		// Keyframe values are added to the base pose, not used in place of it. A part with no
		// track returns the base unchanged.
		if (pos != null) {
			x += pos[0];
			y += pos[1];
			z += pos[2];
		}
		if (rot != null) {
			// One degree in radians, PI / 180.
			final float D2R = 0.017453292F;
			// Rotation keyframes are in degrees, and Pose angles are in radians. For example, 90
			// degrees adds about 1.5708.
			pitch += rot[0] * D2R;
			yaw += rot[1] * D2R;
			roll += rot[2] * D2R;
		}
		return new Pose(x, y, z, pitch, yaw, roll);
	}

	private static final Map<String, MowzieRigBone> MOWZIE_RIG = createMowzieRig();
	private static boolean MOWZIE_RIG_SCANNED = false;

	// Reads parents and pivots from the Mowzie player geometry once; the built-in defaults stay if it is missing.
	private static void ensureMowzieRig() {
		if (MOWZIE_RIG_SCANNED) {
			return;
		}
		// Set before loading so a missing or broken model is tried only once. Every later call
		// keeps whatever the map holds, defaults included.
		MOWZIE_RIG_SCANNED = true;
		try {
			ResourceLocation modelId = new ResourceLocation("mowziesmobs", "geo/animated_player.geo.json");
			// Looks up the resource in the client resource manager. An empty result falls back to
			// the defaults and logs once.
			var opt = Minecraft.m_91087_().m_91098_().m_213713_(modelId);
			Resource resource = opt.orElse(null);
			if (resource == null) {
				System.out.println("[MANGO-MOWZIE-ANIM-S20] GEO_RIG_FALLBACK missing=" + modelId);
				return;
			}
			try (Reader reader = resource.m_215508_()) {
				JsonElement rootEl = JsonParser.parseReader(reader);
				if (!rootEl.isJsonObject()) {
					return;
				}
				JsonObject root = rootEl.getAsJsonObject();
				if (!root.has("minecraft:geometry") || !root.get("minecraft:geometry").isJsonArray()) {
					return;
				}
				int loaded = 0;
				for (JsonElement geoEl : root.getAsJsonArray("minecraft:geometry")) {
					if (!geoEl.isJsonObject()) {
						continue;
					}
					JsonObject geo = geoEl.getAsJsonObject();
					if (!geo.has("bones") || !geo.get("bones").isJsonArray()) {
						continue;
					}
					for (JsonElement boneEl : geo.getAsJsonArray("bones")) {
						if (!boneEl.isJsonObject()) {
							continue;
						}
						JsonObject boneObj = boneEl.getAsJsonObject();
						if (!boneObj.has("name") || !boneObj.get("name").isJsonPrimitive()) {
							continue;
						}
						String rawName = boneObj.get("name").getAsString();
						String name = normalizeMowziePart(rawName);
						// Only bones already in the default rig are replaced. Unknown bones from
						// the model are dropped, so the rig's key set never grows past
						// createMowzieRig.
						if (name == null || !MOWZIE_RIG.containsKey(name)) {
							continue;
						}
						String parent = null;
						if (boneObj.has("parent") && boneObj.get("parent").isJsonPrimitive()) {
							parent = normalizeMowziePart(boneObj.get("parent").getAsString());
						}
						float px = MOWZIE_RIG.get(name).pivotX();
						float py = MOWZIE_RIG.get(name).pivotY();
						float pz = MOWZIE_RIG.get(name).pivotZ();
						if (boneObj.has("pivot") && boneObj.get("pivot").isJsonArray()) {
							JsonArray pivot = boneObj.getAsJsonArray("pivot");
							if (pivot.size() >= 3) {
								// If any pivot element is not numeric, the rest are left
								// unassigned. The bone can then mix values read from the file with
								// default values.
								try {
									px = pivot.get(0).getAsFloat();
									py = pivot.get(1).getAsFloat();
									pz = pivot.get(2).getAsFloat();
								} catch (Exception ignored) {
								}
							}
						}
						MOWZIE_RIG.put(name, new MowzieRigBone(name, parent, px, py, pz));
						loaded++;
					}
					// Stops after the first geometry entry that matched any known bone, so later
					// geometries in the same file cannot overwrite those pivots and parents.
					if (loaded > 0) {
						break;
					}
				}
				System.out.println("[MANGO-MOWZIE-ANIM-S20] GEO_RIG_LOADED bones=" + loaded);
			}
		} catch (Exception error) {
			System.out.println("[MANGO-MOWZIE-ANIM-S20] GEO_RIG_FALLBACK " +
					error.getClass().getSimpleName() + ": " + error.getMessage());
		}
	}

	/**
	 * Default bone hierarchy and pivots, used when the player geometry cannot be read. Parents
	 * must name other keys here, because the track check follows them upward.
	 */
	private static Map<String, MowzieRigBone> createMowzieRig() {
		Map<String, MowzieRigBone> bones = new HashMap<>();
		addMowzieRigBone(bones, "root", null, 0.0F, 0.0F, 0.0F);
		addMowzieRigBone(bones, "center_of_mass", "root", 0.0F, 12.0F, 0.0F);
		addMowzieRigBone(bones, "waist", "center_of_mass", 0.0F, 12.0F, 0.0F);
		addMowzieRigBone(bones, "body", "waist", 0.0F, 12.0F, 0.0F);
		addMowzieRigBone(bones, "neck", "body", 0.0F, 24.0F, 0.0F);
		addMowzieRigBone(bones, "head", "neck", 0.0F, 24.0F, 0.0F);
		addMowzieRigBone(bones, "left_clavicle", "body", 2.0F, 22.0F, 0.0F);
		addMowzieRigBone(bones, "left_arm", "left_clavicle", 6.0F, 22.0F, 0.0F);
		addMowzieRigBone(bones, "right_clavicle", "body", -2.0F, 22.0F, 0.0F);
		addMowzieRigBone(bones, "right_arm", "right_clavicle", -6.0F, 22.0F, 0.0F);
		addMowzieRigBone(bones, "right_hip", "waist", -1.9F, 12.0F, 0.0F);
		addMowzieRigBone(bones, "right_leg", "right_hip", -1.9F, 12.0F, 0.0F);
		addMowzieRigBone(bones, "left_hip", "waist", 1.9F, 12.0F, 0.0F);
		addMowzieRigBone(bones, "left_leg", "left_hip", 1.9F, 12.0F, 0.0F);
		addMowzieRigBone(bones, "rightItem", "right_arm", -6.0F, 12.0F, -2.0F);
		addMowzieRigBone(bones, "leftItem", "left_arm", 6.0F, 12.0F, -2.0F);
		return bones;
	}

	private static void addMowzieRigBone(Map<String, MowzieRigBone> bones, String name, String parent, float x, float y, float z) {
		bones.put(name, new MowzieRigBone(name, parent, x, y, z));
	}

	// Maps a track name to the physical bone it drives, or null for bones and controllers without one.
	private static String mowziePhysicalBoneForTrack(String logicalPart) {
		String n = normalizeMowziePart(logicalPart);
		if (n == null) {
			return null;
		}
		switch (n) {
			case "rightItem": return "rightItem";
			case "leftItem": return "leftItem";
			case "body": return "body";
			case "head": return "head";
			case "right_arm": return "right_arm";
			case "left_arm": return "left_arm";
			case "right_leg": return "right_leg";
			case "left_leg": return "left_leg";
			default: return null;
		}
	}

	private static boolean mowzieHasLogicalTrack(MowzieGeoAnimation anim, String part) {
		ensureMowzieRig();
		String phys = mowziePhysicalBoneForTrack(part);
		if (phys == null) {
			// Without a physical bone, only a track with this exact name counts. Nothing is
			// inherited.
			return anim.hasRawPart(part);
		}
		// Item bones count only their own track. They do not inherit from the arm they hang from.
		if ("rightItem".equals(phys) || "leftItem".equals(phys)) {
			return anim.hasRawPart(phys);
		}
		// Walks from the physical bone up through its parents in MOWZIE_RIG, so a keyframed
		// ancestor counts as a track for the bone. For example, head checks head, neck, body,
		// waist, center_of_mass and root. The walk stops at a parent missing from the rig.
		for (String cur = phys; cur != null; cur = MOWZIE_RIG.get(cur) == null ? null : MOWZIE_RIG.get(cur).parent()) {
			if (anim.hasRawPart(cur)) {
				return true;
			}
		}
		// Procedural controllers count as tracks for the limbs they drive, even when no bone in
		// the chain has keyframes.
		if (("right_arm".equals(phys) || "left_arm".equals(phys))
				&& (anim.hasRawPart("arm_swing_controller")
					|| anim.hasRawPart("arm_pitch_controller")
					|| anim.hasRawPart("arm_breath_controller"))) {
			return true;
		}
		if (("right_leg".equals(phys) || "left_leg".equals(phys))
				&& anim.hasRawPart("leg_walk_controller")) {
			return true;
		}
		if ("head".equals(phys) && anim.hasRawPart("head_look_controller")) {
			return true;
		}
		if ("body".equals(phys)
				&& (anim.hasRawPart("crouch_controller")
					|| anim.hasRawPart("body_rotate_controller")
					|| anim.hasRawPart("swim_controller")
					|| anim.hasRawPart("face_velocity_controller"))) {
			return true;
		}
		return false;
	}

}
