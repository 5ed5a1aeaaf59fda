/*
 * Maps GeckoLib bone names to GeckoMobBoneSlot values so ragdoll code can find body parts in
 * models that name them differently. Names and aliases are compared after normalize strips case
 * and every character that is not a letter or digit. An exact alias match is tried first. Failing
 * that, the longest alias of six or more normalized characters found inside the name wins.
 * hasBodyAncestor builds on resolve to tell whether a bone hangs somewhere below a body bone.
 */
package net.mcreator.themangonewadventmod.client.mobragdoll;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import software.bernie.geckolib.cache.object.GeoBone;

public final class GeckoMobBoneResolver {
	/**
	 * Built once; the LinkedHashMap keeps slot order, which decides ties: an exact match returns
	 * the first slot listed, and in the substring pass an equal-length alias never replaces an
	 * earlier one.
	 */
	private static final Map<GeckoMobBoneSlot, List<String>> ALIASES = createAliases();

	private GeckoMobBoneResolver() {
	}

	public static GeckoMobBoneSlot resolve(GeoBone bone) {
		return bone == null ? null : resolve(bone.getName());
	}

	public static GeckoMobBoneSlot resolve(String boneName) {
		String normalizedName = normalize(boneName);
		// Null, empty or punctuation-only names normalize to an empty string and resolve to null.
		if (normalizedName.isEmpty())
			return null;
		for (Map.Entry<GeckoMobBoneSlot, List<String>> entry : ALIASES.entrySet()) {
			for (String alias : entry.getValue()) {
				if (normalizedName.equals(normalize(alias)))
					return entry.getKey();
			}
		}
		// Substring fallback: 'LeftArmUpper' becomes 'leftarmupper', which contains 'leftarm' (7
		// characters), so LEFT_ARM wins; 'headband' contains only 'head', which is under the
		// 6-character floor, so the result stays null.
		GeckoMobBoneSlot bestSlot = null;
		int bestLength = 0;
		for (Map.Entry<GeckoMobBoneSlot, List<String>> entry : ALIASES.entrySet()) {
			for (String alias : entry.getValue()) {
				String normalizedAlias = normalize(alias);
				if (normalizedAlias.length() < 6 || !normalizedName.contains(normalizedAlias) || normalizedAlias.length() <= bestLength)
					continue;
				bestSlot = entry.getKey();
				bestLength = normalizedAlias.length();
			}
		}
		return bestSlot;
	}

	public static boolean hasBodyAncestor(GeoBone bone) {
		// Starts at the parent, so the bone itself is never checked, and stops after 32 ancestors
		// so a looping parent chain cannot hang the walk.
		GeoBone current = bone == null ? null : bone.getParent();
		int guard = 0;
		while (current != null && guard++ < 32) {
			if (resolve(current) == GeckoMobBoneSlot.BODY)
				return true;
			current = current.getParent();
		}
		return false;
	}

	/**
	 * 'Left_Arm', 'left arm' and 'leftArm' all become 'leftarm', so aliases that differ only in
	 * separators or case match the same names.
	 */
	public static String normalize(String name) {
		if (name == null)
			return "";
		StringBuilder result = new StringBuilder();
		for (char character : name.toLowerCase(Locale.ROOT).toCharArray()) {
			if (Character.isLetterOrDigit(character))
				result.append(character);
		}
		return result.toString();
	}

	private static Map<GeckoMobBoneSlot, List<String>> createAliases() {
		Map<GeckoMobBoneSlot, List<String>> aliases = new LinkedHashMap<>();
		aliases.put(GeckoMobBoneSlot.ROOT, List.of("root", "main", "master", "model_root", "model root"));
		aliases.put(GeckoMobBoneSlot.BODY, List.of("body", "torso", "chest", "upper_body", "upper body", "main_body", "main body"));
		aliases.put(GeckoMobBoneSlot.HEAD, List.of("head", "haed", "skull", "neck"));
		aliases.put(GeckoMobBoneSlot.LEFT_ARM, List.of("left_arm", "left arm", "leftArm", "arm_left", "l_arm", "left_upper_arm", "left upper arm", "left_shoulder", "left shoulder"));
		aliases.put(GeckoMobBoneSlot.RIGHT_ARM, List.of("right_arm", "right arm", "rightArm", "arm_right", "r_arm", "right_upper_arm", "right upper arm", "right_shoulder", "right shoulder"));
		aliases.put(GeckoMobBoneSlot.LEFT_HAND, List.of("left_hand", "left hand", "leftHand", "left_forearm", "left forearm", "left_lower_arm", "left lower arm", "l_hand"));
		aliases.put(GeckoMobBoneSlot.RIGHT_HAND, List.of("right_hand", "right hand", "rightHand", "right_forearm", "right forearm", "right_lower_arm", "right lower arm", "r_hand"));
		aliases.put(GeckoMobBoneSlot.LEFT_LEG, List.of("left_leg", "left leg", "leftLeg", "leg_left", "l_leg", "left_thigh", "left thigh", "left_hip", "left hip", "leg_leg"));
		aliases.put(GeckoMobBoneSlot.RIGHT_LEG, List.of("right_leg", "right leg", "rightLeg", "leg_right", "r_leg", "right_thigh", "right thigh", "right_hip", "right hip"));
		aliases.put(GeckoMobBoneSlot.LEFT_FOOT, List.of("left_foot", "left foot", "leftFoot", "left_lower_leg", "left lower leg", "left_shin", "left shin", "l_foot"));
		aliases.put(GeckoMobBoneSlot.RIGHT_FOOT, List.of("right_foot", "right foot", "rightFoot", "right_lower_leg", "right lower leg", "right_shin", "right shin", "r_foot"));
		return aliases;
	}
}
