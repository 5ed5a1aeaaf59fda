/*
 * Plays a looping sliding sound that follows a player and tracks one instance per UUID in ACTIVE.
 * start queues a new instance unless one is still active, and it refuses if that player's previous
 * start was under 4 ticks ago. ensurePlaying restarts a missing or finished instance. stop clears
 * both maps and halts playback. On each tick the sound copies its player's position, and it stops
 * and unregisters itself when the player check at the top of its tick method fails.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class SlideLoopSound extends AbstractTickableSoundInstance {

	private static final ResourceLocation SLIDING_SOUND = new ResourceLocation("the_mango_new_advent_mod", "sliding");
	private static final Map<UUID, SlideLoopSound> ACTIVE = new HashMap<>();
	private static final Map<UUID, Integer> LAST_START_TICK = new HashMap<>();

	private final AbstractClientPlayer player;

	private SlideLoopSound(AbstractClientPlayer player, SoundEvent sound) {
		super(sound, SoundSource.PLAYERS, RandomSource.m_216327_());
		this.player = player;

		this.f_119578_ = true;
		this.f_119579_ = 0;
		this.f_119573_ = 0.90F;
		this.f_119574_ = 1.0F;

		// Sets the position at construction, so playback starts at the player.
		this.updatePosition();
	}

	public static void start(AbstractClientPlayer player) {
		if (player == null)
			return;

		UUID uuid = player.m_20148_();
		Minecraft mc = Minecraft.m_91087_();

		SlideLoopSound current = ACTIVE.get(uuid);

		// An instance that is not stopped and is still reported active by the sound manager is
		// left alone.
		if (current != null && !current.m_7801_() && mc.m_91106_().m_120403_(current))
			return;

		// A stale instance is stopped and dropped before any new one is made, even if the guard
		// below then refuses to start one.
		if (current != null) {
			mc.m_91106_().m_120399_(current);
			ACTIVE.remove(uuid);
		}

		// For example, a last start at tick 100 means a call at 103 (gap 3) plays nothing, while a
		// call at 104 starts a new sound.
		int tick = player.f_19797_;
		Integer lastStartTick = LAST_START_TICK.get(uuid);

		// avoid restarting the sound more than once every few ticks
		if (lastStartTick != null && tick - lastStartTick < 4)
			return;

		SoundEvent soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(SLIDING_SOUND);
		// An unregistered sound id leaves nothing playing and nothing recorded, so later calls try
		// again.
		if (soundEvent == null)
			return;

		SlideLoopSound sound = new SlideLoopSound(player, soundEvent);
		ACTIVE.put(uuid, sound);
		LAST_START_TICK.put(uuid, tick);

		mc.m_91106_().m_120367_(sound);
	}

	public static void ensurePlaying(AbstractClientPlayer player) {
		if (player == null)
			return;

		UUID uuid = player.m_20148_();
		SlideLoopSound current = ACTIVE.get(uuid);

		if (current == null) {
			start(player);
			return;
		}

		// The entry exists but is stopped or no longer active, so it is dropped and start builds a
		// fresh one.
		if (current.m_7801_() || !Minecraft.m_91087_().m_91106_().m_120403_(current)) {
			ACTIVE.remove(uuid);
			start(player);
		}
	}

	public static void stop(AbstractClientPlayer player) {
		if (player == null)
			return;

		stop(player.m_20148_());
	}

	/**
	 * Clearing LAST_START_TICK as well lets the next slide start its sound right away.
	 */
	public static void stop(UUID uuid) {
		SlideLoopSound sound = ACTIVE.remove(uuid);
		LAST_START_TICK.remove(uuid);

		if (sound != null) {
			Minecraft.m_91087_().m_91106_().m_120399_(sound);
			sound.m_119609_();
		}
	}

	@Override
	public void m_7788_() {
		if (player.m_213877_() || !player.m_6084_()) {
			// The two-argument remove drops the entry only if it still maps to this instance, so a
			// newer sound for the same player is kept.
			ACTIVE.remove(player.m_20148_(), this);
			LAST_START_TICK.remove(player.m_20148_());
			m_119609_();
			return;
		}

		updatePosition();
	}

	private void updatePosition() {
		this.f_119575_ = player.m_20185_();
		this.f_119576_ = player.m_20186_();
		this.f_119577_ = player.m_20189_();
	}
}
