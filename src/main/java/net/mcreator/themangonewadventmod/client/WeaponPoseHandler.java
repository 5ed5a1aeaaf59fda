/*
 * Plays per-item idle and walking poses on client-side players through the player animation
 * library, reading the pose names from a weapon_attributes JSON resource named after the held
 * item's registry id. On each END player tick, switchPlayer first loads that player's saved state:
 * the last item, the last animation and the moving flag. The handler then resets the animation
 * when the main hand empties or the item changes, and picks walk_pose while the local player has
 * any of the four f_108618_ flags set, or pose otherwise. No new pose is started while f_20911_ is
 * set, while the main-hand item is in use, or within 800 ms of onAction.
 */
package net.mcreator.themangonewadventmod.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.themangonewadventmod.procedures.SetupAnimationsProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(Dist.CLIENT)
public class WeaponPoseHandler {

	/**
	 * Maps an item id string to {pose, walk_pose}; a failed read is stored as null, and entries
	 * are never removed.
	 */
	private static final Map<String, String[]> poseCache = new HashMap<>();

	private static String lastItemId = "";
	private static String lastPlayedAnim = "";
	private static boolean wasMoving = false;

	// The three fields above hold the state of the player being ticked; other players' state is kept here.
	private static final Map<Player, Object[]> playerStates = new WeakHashMap<>();
	/**
	 * A weak reference, so the handler does not keep a removed player alive.
	 */
	private static WeakReference<Player> currentPlayer = new WeakReference<>(null);

	/**
	 * Saves the outgoing player's three fields and loads the incoming player's, or "", "" and
	 * false for a player not seen before; the same player ticking again returns at once. If the
	 * previous player has already been collected, its state is not saved.
	 */
	private static void switchPlayer(Player player) {
		Player previous = currentPlayer.get();
		if (previous == player) return;
		if (previous != null) playerStates.put(previous, new Object[]{lastItemId, lastPlayedAnim, wasMoving});
		Object[] state = playerStates.get(player);
		lastItemId = state != null ? (String) state[0] : "";
		lastPlayedAnim = state != null ? (String) state[1] : "";
		wasMoving = state != null && (Boolean) state[2];
		currentPlayer = new WeakReference<>(player);
	}

	public static long lastActionTime = 0;
	/**
	 * For example, after onAction at time t, every tick before t + 800 ms returns before choosing
	 * a pose.
	 */
	private static final long ACTION_COOLDOWN = 800;

	public static void onAction() {
		lastActionTime = System.currentTimeMillis();
	}

	/**
	 * Does nothing for players that aren't AbstractClientPlayer or that have no layer registered
	 * under this id.
	 */
	private static void resetAnimation(Player player) {
		if (player instanceof AbstractClientPlayer clientPlayer) {
			var animData = PlayerAnimationAccess.getPlayerAssociatedData(clientPlayer);
			var layer = (ModifierLayer<IAnimation>) animData.get(new ResourceLocation("the_mango_new_advent_mod", "player_animation"));
			if (layer != null) {
				layer.setAnimation(null);
			}
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;

		Player player = event.player;
		if (!player.m_9236_().f_46443_) return;
		switchPlayer(player);

		ItemStack mainHand = player.m_21205_();

		if (mainHand.m_41619_()) {
			// Resets only once: after that lastItemId is "", so later empty-hand ticks return
			// without touching the animation again.
			if (!lastItemId.isEmpty()) {
				resetAnimation(player);
				lastItemId = "";
				lastPlayedAnim = "";
				wasMoving = false;
			}
			return;
		}

		if (player.f_20911_) return;

		if (player.m_6117_() && player.m_21211_() == mainHand) return;

		if (System.currentTimeMillis() - lastActionTime < ACTION_COOLDOWN) return;

		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(mainHand.m_41720_());
		if (itemId == null) return;

		String itemIdStr = itemId.toString();
		// Clearing lastPlayedAnim lets the new item's pose play even when it has the same name as
		// the previous item's.
		if (!itemIdStr.equals(lastItemId)) {
			resetAnimation(player);
			lastItemId = itemIdStr;
			lastPlayedAnim = "";
			wasMoving = false;
		}

		String[] poses = getPoses(itemId);
		if (poses == null) return;

		String basePose = poses[0];
		String walkPose = poses[1];

		boolean isMoving = false;
		// Only the local player can count as moving; other players always get basePose.
		if (player instanceof LocalPlayer localPlayer) {
			isMoving = localPlayer.f_108618_.f_108568_ || localPlayer.f_108618_.f_108569_ ||
					localPlayer.f_108618_.f_108570_ || localPlayer.f_108618_.f_108571_;
		}

		String targetAnim = isMoving ? walkPose : basePose;

		// A change in movement forces a replay. For example, with pose "a" and no walk_pose,
		// starting to walk resets the animation, and stopping plays "a" again even though the name
		// has not changed.
		boolean stateChanged = (isMoving != wasMoving);
		wasMoving = isMoving;

		if (!stateChanged && (targetAnim == null || targetAnim.equals(lastPlayedAnim))) {
			return;
		}

		if (targetAnim == null) {
			resetAnimation(player);
			lastPlayedAnim = "";
			return;
		}

		KeyframeAnimation animData = PlayerAnimationRegistry.getAnimation(
				new ResourceLocation("the_mango_new_advent_mod", targetAnim));

		// lastPlayedAnim stays unchanged, so an animation that isn't registered is looked up again
		// on later ticks.
		if (animData == null) return;

		lastPlayedAnim = targetAnim;
		SetupAnimationsProcedure.setAnimationClientside(player, targetAnim, true);
	}

	// Missing or unreadable files are cached as null so they are not read again
	private static String[] getPoses(ResourceLocation itemId) {
		String cacheKey = itemId.toString();
		if (poseCache.containsKey(cacheKey)) return poseCache.get(cacheKey);

		// For example, the_mango_new_advent_mod:blade maps to
		// the_mango_new_advent_mod:weapon_attributes/blade.json; a missing pose or walk_pose key
		// becomes null in the result.
		ResourceLocation jsonPath = new ResourceLocation(itemId.m_135827_(),
				"weapon_attributes/" + itemId.m_135815_() + ".json");
		try {
			InputStream stream = Minecraft.m_91087_().m_91098_().m_213713_(jsonPath).get().m_215507_();
			JsonObject json = JsonParser.parseReader(new InputStreamReader(stream)).getAsJsonObject();
			String pose = json.has("pose") ? json.get("pose").getAsString() : null;
			String walkPose = json.has("walk_pose") ? json.get("walk_pose").getAsString() : null;
			String[] result = {pose, walkPose};
			poseCache.put(cacheKey, result);
			stream.close();
			return result;
		} catch (Exception e) {
			poseCache.put(cacheKey, null);
		}
		return null;
	}
}
