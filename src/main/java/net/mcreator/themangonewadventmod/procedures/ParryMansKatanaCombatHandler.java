/*
 * Server-side state machine for the katana's five-swing combo. A client reports attack-button
 * changes through sendAttackHeld, and the handler queues setAttackHeld onto the server thread,
 * which starts or queues a swing in the player's AttackState. At the end of each player tick,
 * onPlayerTick advances the animation by the attack-speed ratio and runs performSlash while the
 * step overlaps the swing's hit window; at CHAIN_TICK it starts either the next swing or a
 * recovery span. Each start is broadcast to the player and its trackers, and losing the katana,
 * guarding, posture break, death or cancelForGuard resets the state.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.client.ParryMansKatanaClient;
import net.mcreator.themangonewadventmod.item.ParryMansKatanaItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ParryMansKatanaCombatHandler {
	/**
	 * Attack-speed attribute value that plays the animation at one animation tick per game tick.
	 */
	public static final double BASE_ATTACK_SPEED = 1.6;
	/**
	 * Animation tick at which a swing is over and the next swing or the recovery begins.
	 */
	public static final double CHAIN_TICK = 15.0;
	public static final double RECOVERY_LENGTH = 8.0;

	/**
	 * Game ticks allowed between a finished attack and a fresh press before the combo restarts at
	 * swing one.
	 */
	private static final long COMBO_RESET_TICKS = 20;
	private static final double REACH = 5.5;
	private static final double VERTICAL_REACH = 2.5;
	/**
	 * Half-width of the horizontal hit arc in degrees; cos 72° ≈ 0.309, so targets up to 72°
	 * either side of the look direction (a 144° wedge) can be hit.
	 */
	private static final double ARC_HALF_ANGLE = 72.0;
	/**
	 * Per-player state keyed by UUID, in a plain HashMap changed from queued packet work and the
	 * tick handler, and pruned on logout.
	 */
	private static final Map<UUID, AttackState> STATES = new HashMap<>();

	private ParryMansKatanaCombatHandler() {}

	public static void sendAttackHeld(boolean held) {
		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new AttackHeldMessage(held));
	}

	private static void setAttackHeld(ServerPlayer player, boolean held) {
		// The state is created before the checks below, so a press that they reject still clears
		// holdingAttack.
		AttackState state = STATES.computeIfAbsent(player.m_20148_(), ignored -> new AttackState());
		if (!(player.m_21205_().m_41720_() instanceof ParryMansKatanaItem)
				|| SekiroPostureSystem.isGuarding(player) || SekiroPostureSystem.isPostureBroken(player)) {
			state.holdingAttack = false;
			return;
		}

		boolean wasHolding = state.holdingAttack;
		state.holdingAttack = held;
		// Only a fresh press (false to true) goes further; releases and repeated true messages
		// just update the flag.
		if (!held || wasHolding) {
			return;
		}

		// Holding during recovery only records intent; the next swing starts once recovery ends.
		if (state.recovering) {
			return;
		}

		// A press during a swing is remembered in queued, so a tap released before CHAIN_TICK
		// still chains into the next swing.
		if (state.active) {
			state.queued = true;
			return;
		}

		long now = player.m_9236_().m_46467_();
		// With lastFinishedTick at 100 and a press at tick 115, the combo continues (swing 3 is
		// followed by swing 4); a press at tick 121, or before any finish is recorded (-1), starts
		// again at swing 1.
		if (state.lastFinishedTick < 0 || now - state.lastFinishedTick > COMBO_RESET_TICKS) {
			state.combo = 0;
		}
		startAttack(player, state, nextCombo(state.combo));
	}

	private static void startAttack(ServerPlayer player, AttackState state, int combo) {
		double attributeSpeed = player.m_21133_(Attributes.f_22283_);
		// Speed is the attack-speed ratio: an attribute of 2.4 gives 2.4 / 1.6 = 1.5, so
		// CHAIN_TICK 15 is reached after 10 game ticks; NaN, infinite or non-positive ratios fall
		// back to 1.0, and 0.05 is the floor.
		double speed = attributeSpeed / BASE_ATTACK_SPEED;
		if (!Double.isFinite(speed) || speed <= 0.0) {
			speed = 1.0;
		}
		speed = Math.max(0.05, speed);
		player.m_36334_();

		state.combo = combo;
		state.animationTick = 0.0;
		state.animationSpeed = speed;
		state.active = true;
		state.recovering = false;
		state.queued = false;
		state.soundPlayed = false;
		// Each swing starts with an empty hit set, so a target can be hit once per swing and again
		// by the next one.
		state.hitEntities.clear();

		TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
				new AnimationMessage(player.m_19879_(), combo, (float) speed));
	}

	private static void startRecovery(ServerPlayer player, AttackState state) {
		state.animationTick = 0.0;
		state.active = true;
		state.recovering = true;
		state.queued = false;
		state.soundPlayed = false;
		state.hitEntities.clear();
		// The combo is kept; a new first swing can only start after the recovery span has finished.
		TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
				new RecoveryMessage(player.m_19879_(), state.combo, (float) state.animationSpeed));
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()
				|| !(event.player instanceof ServerPlayer player)) {
			return;
		}
		AttackState state = STATES.get(player.m_20148_());
		if (state == null || !state.active) {
			return;
		}
		if (!player.m_6084_() || !(player.m_21205_().m_41720_() instanceof ParryMansKatanaItem)
				|| SekiroPostureSystem.isGuarding(player) || SekiroPostureSystem.isPostureBroken(player)) {
			cancelAttack(state, player.m_9236_().m_46467_());
			return;
		}

		// Recovery lasts RECOVERY_LENGTH animation ticks; at speed 1.5 the tick runs 1.5, 3 … 7.5,
		// 9 and ends on the sixth game tick, which becomes lastFinishedTick.
		if (state.recovering) {
			state.animationTick += state.animationSpeed;
			if (state.animationTick < RECOVERY_LENGTH) {
				return;
			}
			state.recovering = false;
			state.active = false;
			state.lastFinishedTick = player.m_9236_().m_46467_();
			if (state.holdingAttack) {
				// Still holding after recovery restarts the chain at the first swing.
				state.combo = 0;
				startAttack(player, state, 1);
			}
			return;
		}

		double previous = state.animationTick;
		double next = previous + state.animationSpeed;
		// The whole step from previous to next is tested against the hit window, so a fast swing
		// cannot skip it; for swing 1 at speed 1.5, the steps 12→13.5 and 13.5→15 both overlap
		// 13–15 and slash twice, while hitEntities keeps each target to one hit.
		if (intersects(previous, next, getHitStart(state.combo), getHitEnd(state.combo))) {
			if (!state.soundPlayed) {
				state.soundPlayed = true;
				playSlashSound(player);
			}
			performSlash(player, state);
		}
		state.animationTick = next;

		if (state.animationTick < CHAIN_TICK) {
			return;
		}

		// Either a held button or a press seen during this swing continues the chain; swing 5
		// always goes to recovery.
		boolean wantsNext = state.holdingAttack || state.queued;
		if (state.combo < 5 && wantsNext) {
			startAttack(player, state, state.combo + 1);
		} else {
			// Last swing of the chain or no further input: play the recovery.
			startRecovery(player, state);
		}
	}

	private static void performSlash(ServerPlayer player, AttackState state) {
		// Candidates come from the bounding box grown by 5.5 horizontally and 2.5 vertically, and
		// are then filtered by centre height, horizontal distance, arc and line of sight.
		AABB area = player.m_20191_().m_82377_(REACH, VERTICAL_REACH, REACH);
		Vec3 look = player.m_20154_();
		look = new Vec3(look.f_82479_, 0.0, look.f_82481_);
		// When the horizontal part of the look vector is almost zero, no arc can be formed, so the
		// swing hits nothing.
		if (look.m_82556_() < 1.0e-4) {
			return;
		}
		look = look.m_82541_();
		double minimumDot = Math.cos(Math.toRadians(ARC_HALF_ANGLE));
		Vec3 origin = new Vec3(player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.5, player.m_20189_());

		for (LivingEntity target : player.m_9236_().m_6443_(LivingEntity.class, area,
				entity -> entity.m_6084_() && entity != player)) {
			if (state.hitEntities.contains(target.m_19879_())) {
				continue;
			}
			Vec3 targetPos = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_());
			Vec3 offset = targetPos.m_82546_(origin);
			if (Math.abs(offset.f_82480_) > VERTICAL_REACH) {
				continue;
			}

			Vec3 horizontal = new Vec3(offset.f_82479_, 0.0, offset.f_82481_);
			double distance = horizontal.m_82553_();
			if (distance > REACH) {
				continue;
			}
			// Targets closer than 0.001 horizontally skip the angle test; the others need a cosine
			// between look and direction of at least cos 72°.
			if (distance > 1.0e-3 && look.m_82526_(horizontal.m_82490_(1.0 / distance)) < minimumDot) {
				continue;
			}
			if (!player.m_142582_(target)) {
				continue;
			}

			// Damage is the player's attack-damage attribute value; only hits the target accepts
			// are recorded in hitEntities.
			float damage = (float) player.m_21133_(Attributes.f_22281_);
			int previousInvulnerable = target.f_19802_;
			// Zeroing the invulnerability time lets consecutive combo hits land on a target that
			// was just hurt.
			target.f_19802_ = 0;
			boolean hurt = target.m_6469_(player.m_269291_().m_269075_(player), damage);
			if (hurt) {
				state.hitEntities.add(target.m_19879_());
			} else {
				// The damage was rejected, so restore the previous invulnerability time.
				target.f_19802_ = previousInvulnerable;
			}
		}
	}

	private static void playSlashSound(ServerPlayer player) {
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod",
				"katana_slash"));
		if (sound == null) {
			return;
		}
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.NEUTRAL, 1.0F,
				1.0F);
	}

	/**
	 * True when the step (previous, next] overlaps [start, end): with a window from 9 to 11, the
	 * step 6→9 counts but 11→13 does not.
	 */
	private static boolean intersects(double previous, double next, double start, double end) {
		return next >= start && previous < end;
	}

	// First animation tick of each swing in which targets can be hit.
	private static double getHitStart(int combo) {
		// Swing 1 opens its window later than swings 2 to 4, and any other combo value uses 9 to
		// 11.
		return switch (combo) {
			case 1 -> 13.0;

			case 2 -> 9.0;
			case 3 -> 9.0;
			case 4 -> 9.0;
			case 5 -> 11.0;
			default -> 9.0;
		};
	}

	// Animation tick at which the hit window of each swing closes.
	private static double getHitEnd(int combo) {
		return switch (combo) {
			case 1 -> 15.0;

			case 2 -> 11.0;
			case 3 -> 11.0;
			case 4 -> 11.0;
			case 5 -> 13.0;
			default -> 11.0;
		};
	}

	private static int nextCombo(int combo) {
		return combo >= 5 ? 1 : combo + 1;
	}

	public static void cancelForGuard(ServerPlayer player) {
		AttackState state = STATES.get(player.m_20148_());
		if (state != null) {
			cancelAttack(state, player.m_9236_().m_46467_());
		}
	}

	/**
	 * The combo is kept and the cancel time becomes lastFinishedTick, so a press within 20 ticks
	 * continues the combo from where it stopped.
	 */
	private static void cancelAttack(AttackState state, long time) {
		state.active = false;
		state.recovering = false;
		state.queued = false;
		state.holdingAttack = false;
		state.animationTick = 0.0;
		state.lastFinishedTick = time;
		state.hitEntities.clear();
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// Drops the state so that STATES keeps no entries for disconnected players.
		STATES.remove(event.getEntity().m_20148_());
	}

	/**
	 * combo is the current swing, 1 to 5 once a swing has started and 0 before; active covers both
	 * swing and recovery; a lastFinishedTick of -1 means nothing has finished yet; hitEntities
	 * holds the ids of entities hit in the current swing.
	 */
	private static final class AttackState {
		private int combo = 0;
		private double animationTick = 0.0;
		private double animationSpeed = 1.0;
		private boolean active = false;
		private boolean recovering = false;
		private boolean queued = false;
		private boolean holdingAttack = false;
		private boolean soundPlayed = false;
		private long lastFinishedTick = -1;
		private final Set<Integer> hitEntities = new HashSet<>();
	}

	public static final class AttackHeldMessage {
		private final boolean held;

		public AttackHeldMessage(boolean held) {
			this.held = held;
		}

		public static void encode(AttackHeldMessage message, FriendlyByteBuf buffer) {
			buffer.writeBoolean(message.held);
		}

		public static AttackHeldMessage decode(FriendlyByteBuf buffer) {
			return new AttackHeldMessage(buffer.readBoolean());
		}

		/**
		 * enqueueWork defers the change to the server main thread, and a packet without a sender
		 * player is dropped but still marked handled.
		 */
		public static void handle(AttackHeldMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			ServerPlayer player = context.getSender();
			if (player != null) {
				context.enqueueWork(() -> ParryMansKatanaCombatHandler.setAttackHeld(player, message.held));
			}
			context.setPacketHandled(true);
		}
	}

	public static final class AnimationMessage {
		private final int entityId;
		private final int combo;
		private final float speed;

		public AnimationMessage(int entityId, int combo, float speed) {
			this.entityId = entityId;
			this.combo = combo;
			this.speed = speed;
		}

		/**
		 * The write order here must match the read order in decode: entity id, combo, speed.
		 */
		public static void encode(AnimationMessage message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.entityId);
			buffer.writeInt(message.combo);
			buffer.writeFloat(message.speed);
		}

		public static AnimationMessage decode(FriendlyByteBuf buffer) {
			return new AnimationMessage(buffer.readInt(), buffer.readInt(), buffer.readFloat());
		}

		public static void handle(AnimationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// DistExecutor runs the client handler only on a client, so on a dedicated server this
			// does nothing.
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
					() -> () -> ParryMansKatanaClient.handleAnimation(message.entityId, message.combo, message.speed)));
			context.setPacketHandled(true);
		}
	}

	public static final class RecoveryMessage {
		private final int entityId;
		private final int combo;
		private final float speed;

		public RecoveryMessage(int entityId, int combo, float speed) {
			this.entityId = entityId;
			this.combo = combo;
			this.speed = speed;
		}

		public static void encode(RecoveryMessage message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.entityId);
			buffer.writeInt(message.combo);
			buffer.writeFloat(message.speed);
		}

		public static RecoveryMessage decode(FriendlyByteBuf buffer) {
			return new RecoveryMessage(buffer.readInt(), buffer.readInt(), buffer.readFloat());
		}

		public static void handle(RecoveryMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
					() -> () -> ParryMansKatanaClient.handleRecovery(message.entityId, message.combo, message.speed)));
			context.setPacketHandled(true);
		}
	}

	@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
	public static final class ModEvents {
		private ModEvents() {}

		/**
		 * Registers all three message types with their codecs and handlers; this runs on both
		 * client and server, so both sides know every message.
		 */
		@SubscribeEvent
		public static void onCommonSetup(FMLCommonSetupEvent event) {
			TheMangoNewAdventModMod.addNetworkMessage(AttackHeldMessage.class, AttackHeldMessage::encode,
					AttackHeldMessage::decode, AttackHeldMessage::handle);
			TheMangoNewAdventModMod.addNetworkMessage(AnimationMessage.class, AnimationMessage::encode,
					AnimationMessage::decode, AnimationMessage::handle);
			TheMangoNewAdventModMod.addNetworkMessage(RecoveryMessage.class, RecoveryMessage::encode,
					RecoveryMessage::decode, RecoveryMessage::handle);
		}
	}
}
