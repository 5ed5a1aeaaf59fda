/*
 * When a player kills a living entity with a held item (from m_21205_()) carrying the
 * DISMEMBER_TAG tag, this handler sends that player a MessageRequestGibBones packet about the
 * body. GeoEntity mobs are described by a geo model path built from their registry id and
 * geo_mapping.json. Other mobs are sent as their registry id, with the final flag set to true. The
 * two name maps are filled once, on first lookup, and reused for every later death.
 */
package net.mcreator.themangonewadventmod.event;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.MessageRequestGibBones;
import net.mcreator.themangonewadventmod.network.MessageSendGibBones;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import software.bernie.geckolib.animatable.GeoEntity;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class DismemberEventHandler {

	private static final Logger LOGGER = LogManager.getLogger();
	private static final ResourceLocation DISMEMBER_TAG = new ResourceLocation("themangonewadventmod", "dismember_weapon");

	// Lazily loaded from geo_mapping.json; keys are entity registry paths
	private static Map<String, String> geoNameMapping = null;
	/**
	 * Filled in the same load as geoNameMapping, but only by object entries that have a texture
	 * field, so plain string entries fall back to the mob name for the texture.
	 */
	private static Map<String, String> texNameMapping = null;

	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		LOGGER.info("[Dismember] death fired");
		LivingEntity dead = event.getEntity();
		Level level = dead.m_9236_();
		if (level.m_5776_())
			return;

		DamageSource source = event.getSource();
		if (!(source.m_7640_() instanceof Player player))
			return;

		ItemStack held = player.m_21205_();
		// Matches when any tag on the held stack has a location equal to DISMEMBER_TAG; without
		// such a tag the death is ignored.
		boolean hasTag = held.m_204131_().anyMatch(t -> t.f_203868_().equals(DISMEMBER_TAG));
		LOGGER.info("[Dismember] weapon={} hasTag={}", held.m_41720_(), hasTag);
		if (!hasTag)
			return;

		double x = dead.m_20185_();
		// Aims at half the body height, e.g. m_20186_() 64.0 with m_20206_() 1.8 gives y = 64.9.
		double y = dead.m_20186_() + dead.m_20206_() * 0.5D;
		double z = dead.m_20189_();

		// Only a ServerPlayer can be the packet target, so any other Player kind sends nothing.
		if (player instanceof ServerPlayer serverPlayer) {
			var entityKey = ForgeRegistries.ENTITY_TYPES.getKey(dead.m_6095_());
			String modid = entityKey.m_135827_();
			String mobName = entityKey.m_135815_();
			boolean isGeo = dead instanceof GeoEntity;
			LOGGER.info("[Dismember] mobName={} isGeo={}", mobName, isGeo);

			// Unmapped names fall back to mobName, e.g. modid foo and mob bar give
			// foo:geo/bar.geo.json and foo:textures/entities/bar.png, while a string entry mapping
			// bar to baz changes only the geo path.
			String geoFileName = getMappedGeoName(mobName);
			String texFileName = getMappedTexName(mobName);
			String geoPath = modid + ":geo/" + geoFileName + ".geo.json";
			String texPath = modid + ":textures/entities/" + texFileName + ".png";
			// Geo entities send their model path; others send the entity id and use the vanilla model
			MessageSendGibBones.REQUESTED.add(new Vec3(x, y, z));
			TheMangoNewAdventModMod.PACKET_HANDLER.send(
					PacketDistributor.PLAYER.with(() -> serverPlayer),
					new MessageRequestGibBones(dead.m_19879_(), isGeo ? geoPath : entityKey.toString(), texPath, x, y, z, !isGeo));
		}
	}

	private static void loadMapping() {
		if (geoNameMapping != null)
			return;
		geoNameMapping = new HashMap<>();
		texNameMapping = new HashMap<>();
		// A missing resource or bad JSON lands in the catch, leaving both maps empty; because
		// geoNameMapping is already non-null, loading is never retried and every lookup returns
		// the mob name.
		try (var is = DismemberEventHandler.class.getResourceAsStream("/assets/the_mango_new_advent_mod/geo_mapping.json");
			 var reader = new InputStreamReader(is)) {
			var json = JsonParser.parseReader(reader).getAsJsonObject();
			for (var e : json.entrySet()) {
				String key = e.getKey();
				var val = e.getValue();
				// An entry is either an object with optional geo and texture strings, or a plain
				// string that sets only the geo name.
				if (val.isJsonObject()) {
					var obj = val.getAsJsonObject();
					if (obj.has("geo")) geoNameMapping.put(key, obj.get("geo").getAsString());
					if (obj.has("texture")) texNameMapping.put(key, obj.get("texture").getAsString());
				} else {
					geoNameMapping.put(key, val.getAsString());
				}
			}
		} catch (Exception ex) {
			LOGGER.warn("[Dismember] Could not load geo_mapping.json");
		}
	}

	private static String getMappedGeoName(String mobName) {
		loadMapping();
		return geoNameMapping.getOrDefault(mobName, mobName);
	}

	private static String getMappedTexName(String mobName) {
		loadMapping();
		return texNameMapping.getOrDefault(mobName, mobName);
	}
}
