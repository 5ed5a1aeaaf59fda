/*
 * Keeps two kinds of mod state and mirrors them to clients. MapVariables is a single saved-data
 * object in the overworld holding random_tick, and SavedDataSyncMessage copies it into the static
 * client-side instance. PlayerVariables is a per-player capability attached by
 * PlayerVariablesProvider and written to NBT for saving. It is copied across PlayerEvent.Clone and
 * pushed to its owner by PlayerVariablesSyncMessage on login, respawn and dimension change. Both
 * messages are registered during common setup, before either sync can be sent.
 */
package net.mcreator.themangonewadventmod.network;

import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.Capability;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.Entity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.core.Direction;
import net.minecraft.client.Minecraft;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;

import java.util.function.Supplier;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheMangoNewAdventModModVariables {
	/**
	 * Registers both sync messages on the shared channel, each with its buffer method, decoding
	 * constructor and handler.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		TheMangoNewAdventModMod.addNetworkMessage(SavedDataSyncMessage.class, SavedDataSyncMessage::buffer, SavedDataSyncMessage::new, SavedDataSyncMessage::handler);
		TheMangoNewAdventModMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		// Registering the class lets Forge supply PLAYER_VARIABLES_CAPABILITY for it.
		event.register(PlayerVariables.class);
	}

	/**
	 * With no bus given, these subscribers listen on the Forge event bus, where the player and
	 * attach events fire.
	 */
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// Syncs only when the level's m_5776_() check is false. If the capability is absent, a
			// fresh default PlayerVariables is sent instead, and syncPlayerVariables sends only to
			// a ServerPlayer.
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// The old player is revived before its capability is read.
			event.getOriginal().revive();
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			// These four fields carry over on every clone, deaths included: roll_stamina at 1
			// before dying is still 1 after respawning.
			clone.gnomeWantedLevel = original.gnomeWantedLevel;
			clone.hasParryCharm = original.hasParryCharm;
			clone.roll_stamina = original.roll_stamina;
			clone.roll_stamina_max = original.roll_stamina_max;
			// The other fields carry over only when the clone is not from a death. After a death
			// they keep the starting values of the new capability, such as shake 0 and hook_on
			// false. A new field left out of both groups resets on every clone.
			if (!event.isWasDeath()) {
				clone.shake = original.shake;
				clone.Jumpvar = original.Jumpvar;
				clone.AttackStrength = original.AttackStrength;
				clone.PrevAttackStrength = original.PrevAttackStrength;
				clone.hook_on = original.hook_on;
				clone.Swamp_spear_worked = original.Swamp_spear_worked;
				clone.Twisted_Fist_Shoot = original.Twisted_Fist_Shoot;
				clone.parryWindow = original.parryWindow;
				clone.parryDebuffBlock = original.parryDebuffBlock;
				clone.parryDebuffBlockTick = original.parryDebuffBlockTick;
				clone.parrySavedEffects = original.parrySavedEffects;
				clone.parryFlashTimer = original.parryFlashTimer;
				clone.parryFlashMaxTime = original.parryFlashMaxTime;
				clone.parryFlashIntensity = original.parryFlashIntensity;
			}
		}

		/**
		 * Sends the overworld map data only to the player who just joined; the null check skips
		 * the send if no data object came back.
		 */
		@SubscribeEvent
		public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
			if (!event.getEntity().m_9236_().m_5776_()) {
				SavedData mapdata = MapVariables.get(event.getEntity().m_9236_());
				if (mapdata != null)
					TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()), new SavedDataSyncMessage(0, mapdata));
			}
		}
	}

	/**
	 * Saved data holding random_tick. All dimensions share it because get always reads the
	 * overworld's storage.
	 */
	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "the_mango_new_advent_mod_mapvars";
		public double random_tick = 0;

		/**
		 * Builds a fresh instance and fills it from the tag; it is passed to the storage lookup
		 * for data already on disk.
		 */
		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		public void read(CompoundTag nbt) {
			random_tick = nbt.m_128459_("random_tick");
		}

		/**
		 * Writes the same key that read uses, so the two must change together.
		 */
		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128347_("random_tick", random_tick);
			return nbt;
		}

		/**
		 * Marks the data with m_77762_() first, then sends the whole object to every player when
		 * the accessor is a Level whose m_5776_() is false. Code that changes random_tick must
		 * call this to have the change stored and seen by clients.
		 */
		public void syncData(LevelAccessor world) {
			this.m_77762_();
			if (world instanceof Level && !world.m_5776_())
				TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new SavedDataSyncMessage(0, this));
		}

		/**
		 * What client-side code receives from get. The sync handler replaces this reference, so a
		 * MapVariables held from before a sync keeps the old values.
		 */
		static MapVariables clientSide = new MapVariables();

		public static MapVariables get(LevelAccessor world) {
			if (world instanceof ServerLevelAccessor serverLevelAcc) {
				// Any ServerLevelAccessor, from any dimension, resolves through the server to
				// Level.OVERWORLD's data storage under DATA_NAME, with load and the no-argument
				// constructor supplied.
				return serverLevelAcc.m_6018_().m_7654_().m_129880_(Level.OVERWORLD).m_8895_().m_164861_(e -> MapVariables.load(e), MapVariables::new, DATA_NAME);
			} else {
				return clientSide;
			}
		}
	}

	/**
	 * type selects where the data goes; 0 is the only value sent or acted on.
	 */
	public static class SavedDataSyncMessage {
		private final int type;
		private SavedData data;

		public SavedDataSyncMessage(FriendlyByteBuf buffer) {
			this.type = buffer.readInt();
			// A null tag leaves data null, and handler then ignores the message.
			CompoundTag nbt = buffer.m_130260_();
			if (nbt != null) {
				MapVariables mapVariables = new MapVariables();
				mapVariables.read(nbt);
				this.data = mapVariables;
			}
		}

		public SavedDataSyncMessage(int type, SavedData data) {
			this.type = type;
			this.data = data;
		}

		public static void buffer(SavedDataSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.type);
			// When data is null, only the type int is written.
			if (message.data != null)
				buffer.m_130079_(message.data.m_7176_(new CompoundTag()));
		}

		public static void handler(SavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Applied only on a receiving client. The cast holds for anything decoded, because
				// the decoder only ever builds MapVariables.
				if (!context.getDirection().getReceptionSide().isServer() && message.data != null) {
					if (message.type == 0)
						MapVariables.clientSide = (MapVariables) message.data;
				}
			});
			context.setPacketHandled(true);
		}
	}

	/**
	 * Token-based lookup of the capability instance for PlayerVariables.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	/**
	 * One provider per real player. It owns a single PlayerVariables and a LazyOptional over it,
	 * so every getCapability call for this capability returns the same object, whatever the side.
	 */
	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// FakePlayer instances get no capability, so lookups on them fall back to the orElse
			// defaults.
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation("the_mango_new_advent_mod", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			// Saving and loading go straight to writeNBT and readNBT, so the stored tag is the
			// flat compound of all the fields.
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * These defaults apply to new players and to every orElse fallback: all zero, false or empty,
	 * except roll_stamina and roll_stamina_max at 3.
	 */
	public static class PlayerVariables {
		public double shake = 0;
		public boolean Jumpvar = false;
		public double AttackStrength = 0;
		public double PrevAttackStrength = 0;
		public boolean hook_on = false;
		public boolean Swamp_spear_worked = false;
		public boolean Twisted_Fist_Shoot = false;
		public double gnomeWantedLevel = 0;
		public boolean hasParryCharm = false;
		public boolean parryWindow = false;
		public boolean parryDebuffBlock = false;
		public double parryDebuffBlockTick = 0;
		public String parrySavedEffects = "";
		public double parryFlashTimer = 0;
		public double parryFlashMaxTime = 0;
		public double parryFlashIntensity = 0;
		public double roll_stamina = 3;
		public double roll_stamina_max = 3;

		public void syncPlayerVariables(Entity entity) {
			// Entities that are not a ServerPlayer, including client-side players, are skipped
			// without sending.
			if (entity instanceof ServerPlayer serverPlayer)
				TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		/**
		 * Each key equals its field name. A field added here also needs a matching line in readNBT
		 * and a place in clonePlayer.
		 */
		public Tag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("shake", shake);
			nbt.m_128379_("Jumpvar", Jumpvar);
			nbt.m_128347_("AttackStrength", AttackStrength);
			nbt.m_128347_("PrevAttackStrength", PrevAttackStrength);
			nbt.m_128379_("hook_on", hook_on);
			nbt.m_128379_("Swamp_spear_worked", Swamp_spear_worked);
			nbt.m_128379_("Twisted_Fist_Shoot", Twisted_Fist_Shoot);
			nbt.m_128347_("gnomeWantedLevel", gnomeWantedLevel);
			nbt.m_128379_("hasParryCharm", hasParryCharm);
			nbt.m_128379_("parryWindow", parryWindow);
			nbt.m_128379_("parryDebuffBlock", parryDebuffBlock);
			nbt.m_128347_("parryDebuffBlockTick", parryDebuffBlockTick);
			nbt.m_128359_("parrySavedEffects", parrySavedEffects);
			nbt.m_128347_("parryFlashTimer", parryFlashTimer);
			nbt.m_128347_("parryFlashMaxTime", parryFlashMaxTime);
			nbt.m_128347_("parryFlashIntensity", parryFlashIntensity);
			nbt.m_128347_("roll_stamina", roll_stamina);
			nbt.m_128347_("roll_stamina_max", roll_stamina_max);
			return nbt;
		}

		public void readNBT(Tag Tag) {
			// The cast throws ClassCastException if the tag passed in is not a CompoundTag.
			CompoundTag nbt = (CompoundTag) Tag;
			shake = nbt.m_128459_("shake");
			Jumpvar = nbt.m_128471_("Jumpvar");
			AttackStrength = nbt.m_128459_("AttackStrength");
			PrevAttackStrength = nbt.m_128459_("PrevAttackStrength");
			hook_on = nbt.m_128471_("hook_on");
			Swamp_spear_worked = nbt.m_128471_("Swamp_spear_worked");
			Twisted_Fist_Shoot = nbt.m_128471_("Twisted_Fist_Shoot");
			gnomeWantedLevel = nbt.m_128459_("gnomeWantedLevel");
			hasParryCharm = nbt.m_128471_("hasParryCharm");
			parryWindow = nbt.m_128471_("parryWindow");
			parryDebuffBlock = nbt.m_128471_("parryDebuffBlock");
			parryDebuffBlockTick = nbt.m_128459_("parryDebuffBlockTick");
			parrySavedEffects = nbt.m_128461_("parrySavedEffects");
			parryFlashTimer = nbt.m_128459_("parryFlashTimer");
			parryFlashMaxTime = nbt.m_128459_("parryFlashMaxTime");
			parryFlashIntensity = nbt.m_128459_("parryFlashIntensity");
			roll_stamina = nbt.m_128459_("roll_stamina");
			roll_stamina_max = nbt.m_128459_("roll_stamina_max");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			// Decodes into a fresh PlayerVariables, not the player's capability; the copy into the
			// capability happens in handler.
			this.data = new PlayerVariables();
			this.data.readNBT(buffer.m_130260_());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			// Sends every field as one compound tag.
			buffer.m_130079_((CompoundTag) message.data.writeNBT());
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				if (!context.getDirection().getReceptionSide().isServer()) {
					// Reads the local player's capability on the client. Copying through writeNBT
					// and readNBT updates the existing object in place, so references already held
					// to it see the new values. If the capability is missing, the data lands in a
					// throwaway instance.
					PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
					variables.readNBT(message.data.writeNBT());
				}
			});
			context.setPacketHandled(true);
		}
	}
}
