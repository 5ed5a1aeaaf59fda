/*
 * Plays a carried music disc as a sound that follows a rolling block entity carrying a jukebox.
 * ensurePlaying keeps one sound per entity UUID in the static ACTIVE map. Each sound then copies
 * the entity's coordinates on every tick, and it stops itself and removes its own map entry once
 * the entity is gone or no longer carries a jukebox.
 */
package net.mcreator.themangonewadventmod.client.sound;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.entity.RollingBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;

public class MovingJukeboxSound extends AbstractTickableSoundInstance {
	// Sounds currently playing, keyed by the carrying entity's UUID
	private static final Map<UUID, MovingJukeboxSound> ACTIVE = new HashMap<>();

	private final RollingBlockEntity entity;
	private final UUID entityId;

	/**
	 * Builds the sound from the record item's sound event in the RECORDS category with linear
	 * attenuation, then sets its position once so it starts at the entity.
	 */
	private MovingJukeboxSound(RollingBlockEntity entity, RecordItem recordItem) {
		super(recordItem.m_43051_(), SoundSource.RECORDS, RandomSource.m_216327_());
		this.entity = entity;
		this.entityId = entity.m_20148_();
		this.f_119578_ = true;
		this.f_119579_ = 0;
		this.f_119573_ = 0.65F;
		this.f_119574_ = 1.0F;
		this.f_119580_ = SoundInstance.Attenuation.LINEAR;
		updatePosition();
	}

	/**
	 * Can be called repeatedly for the same entity: while that entity's sound is still active it
	 * returns early, so only a new or finished sound starts playback.
	 */
	public static void ensurePlaying(RollingBlockEntity entity) {
		if (!entity.m_6084_() || entity.m_213877_() || !entity.isJukeboxCarrier()) {
			return;
		}
		UUID id = entity.m_20148_();
		// Entries whose sound finished or was stopped are dropped; a remaining entry means a sound
		// for this entity is playing, so a second one is never queued.
		ACTIVE.values().removeIf(sound -> !Minecraft.m_91087_().m_91106_().m_120403_(sound));
		if (ACTIVE.containsKey(id)) {
			return;
		}
		ItemStack record = entity.getJukeboxRecordForSound();
		// Nothing plays when the record stack is empty or its item is not a RecordItem.
		if (record.m_41619_() || !(record.m_41720_() instanceof RecordItem recordItem)) {
			return;
		}

		MovingJukeboxSound sound = new MovingJukeboxSound(entity, recordItem);
		ACTIVE.put(id, sound);
		Minecraft.m_91087_().m_91106_().m_120367_(sound);
	}

	@Override
	public void m_7788_() {
		// This is the same entity guard as in ensurePlaying, checked again because the entity can
		// change after the sound has started.
		if (!entity.m_6084_() || entity.m_213877_() || !entity.isJukeboxCarrier()) {
			m_119609_();
			// The two-argument remove drops the entry only while it still maps to this instance,
			// so a newer sound registered under the same UUID stays in place.
			ACTIVE.remove(entityId, this);
			return;
		}
		updatePosition();
	}

	/**
	 * Copies the entity's coordinates into the sound's position and raises the second coordinate
	 * by 0.5.
	 */
	private void updatePosition() {
		this.f_119575_ = entity.m_20185_();
		this.f_119576_ = entity.m_20186_() + 0.5D;
		this.f_119577_ = entity.m_20189_();
	}
}
