/*
 * Loads per-block colored light settings from JSON resources in the colored_lights folder on each
 * client resource reload, and answers lookups by block or block state. Its single instance is
 * registered as a client reload listener on the mod event bus. Each reload parses every entry into
 * a new map of block to LightDefinition, swaps that map in whole, and then notifies
 * ColoredLightTracker. Readers see either the previous full map or the new one, never a partly
 * built load.
 */
package net.mcreator.themangonewadventmod.client.coloredlight;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = ColoredLightRegistry.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ColoredLightRegistry extends SimpleJsonResourceReloadListener {
	public static final String MOD_ID = "the_mango_new_advent_mod";
	private static final Gson GSON = new Gson();
	private static final Logger LOGGER = LogUtils.getLogger();

	public static final ColoredLightRegistry INSTANCE = new ColoredLightRegistry();

	/**
	 * Volatile, so reads from other threads see the map assigned by a reload; the map is replaced
	 * each time, never modified in place.
	 */
	private volatile Map<Block, LightDefinition> definitions = Collections.emptyMap();

	private ColoredLightRegistry() {
		super(GSON, "colored_lights");
	}

	@SubscribeEvent
	public static void registerReloadListener(RegisterClientReloadListenersEvent event) {
		event.registerReloadListener(INSTANCE);
	}

	/**
	 * Each entry needs a block id; color, intensity and radius fall back to #32FF38, 1 and 8. Any
	 * exception within one entry, such as a missing block field or a bad color, is logged, and
	 * only that entry is skipped. If two entries name the same block, the one iterated later
	 * replaces the earlier one.
	 */
	protected void apply(Map<ResourceLocation, JsonElement> entries, ResourceManager resourceManager, ProfilerFiller profiler) {
		Map<Block, LightDefinition> loaded = new HashMap<>();

		for (Map.Entry<ResourceLocation, JsonElement> entry : entries.entrySet()) {
			try {
				JsonObject json = GsonHelper.m_13918_(entry.getValue(), "colored light definition");
				ResourceLocation blockId = new ResourceLocation(GsonHelper.m_13906_(json, "block"));
				Block block = BuiltInRegistries.f_256975_.m_7745_(blockId);
				// The block registry falls back to air for unknown ids
				if (block == Blocks.f_50016_ && !blockId.equals(BuiltInRegistries.f_256975_.m_7981_(Blocks.f_50016_))) {
					// Only the air id itself may resolve to air; any other id that comes back as
					// air is unknown and is skipped.
					LOGGER.warn("Unknown colored-light block id in {}: {}", entry.getKey(), blockId);
					continue;
				}

				String hex = GsonHelper.m_13851_(json, "color", "#32FF38");
				float intensity = GsonHelper.m_13820_(json, "intensity", 1.0F);
				float radius = GsonHelper.m_13820_(json, "radius", 8.0F);
				loaded.put(block, LightDefinition.fromHex(hex, intensity, radius));
			} catch (Exception exception) {
				LOGGER.error("Failed to load colored-light definition {}", entry.getKey(), exception);
			}
		}

		// The new map is published before ColoredLightTracker is notified, so any lookup it makes
		// here sees the new definitions.
		definitions = Collections.unmodifiableMap(loaded);
		ColoredLightTracker.onRegistryReloaded();
		LOGGER.info("Loaded {} colored-light block definitions", definitions.size());
	}

	/**
	 * Returns null for blocks with no definition, including before the first reload, when the map
	 * is empty.
	 */
	public LightDefinition get(Block block) {
		return definitions.get(block);
	}

	public LightDefinition get(BlockState state) {
		return definitions.get(state.m_60734_());
	}

	public boolean contains(BlockState state) {
		return definitions.containsKey(state.m_60734_());
	}

	public boolean isEmpty() {
		return definitions.isEmpty();
	}

	/**
	 * Scans every definition on each call; returns 0 when there are none, otherwise at least 1
	 * because radii are clamped to 1..24.
	 */
	public float largestRadius() {
		float largest = 0.0F;
		for (LightDefinition definition : definitions.values()) {
			largest = Math.max(largest, definition.radius());
		}
		return largest;
	}

	@Override
	protected void m_5787_(Map<ResourceLocation, JsonElement> entries, ResourceManager manager, ProfilerFiller filler) {
		apply(entries, manager, filler);
	}

	public record LightDefinition(float red, float green, float blue, float intensity, float radius) {
		/**
		 * A leading # is optional, and exactly six characters must remain; non-hex characters make
		 * parseInt throw. For the default 32FF38: red 0x32 = 50/255 ≈ 0.20, green 1.0, blue 0x38 =
		 * 56/255 ≈ 0.22. Intensity is clamped to 0..3 and radius to 1..24, so a radius of 40
		 * becomes 24.
		 */
		public static LightDefinition fromHex(String value, float intensity, float radius) {
			String hex = value.startsWith("#") ? value.substring(1) : value;
			if (hex.length() != 6) {
				throw new IllegalArgumentException("Color must use #RRGGBB format: " + value);
			}
			int rgb = Integer.parseInt(hex, 16);
			float red = ((rgb >> 16) & 0xFF) / 255.0F;
			float green = ((rgb >> 8) & 0xFF) / 255.0F;
			float blue = (rgb & 0xFF) / 255.0F;
			return new LightDefinition(red, green, blue, clamp(intensity, 0.0F, 3.0F), clamp(radius, 1.0F, 24.0F));
		}

		private static float clamp(float value, float min, float max) {
			return Math.max(min, Math.min(max, value));
		}
	}
}
