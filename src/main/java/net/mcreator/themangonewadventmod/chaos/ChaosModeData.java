/*
 * Stores chaos mode as SavedData under DATA_NAME: the on flag, a count of disable attempts and an
 * activation generation number. get loads the stored instance or creates a blank one. Each mutator
 * calls the inherited m_77762_ after changing fields.
 */
package net.mcreator.themangonewadventmod.chaos;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class ChaosModeData extends SavedData {
	private static final String DATA_NAME = "the_mango_new_advent_mod_chaos_mode";

	private boolean enabled;
	private int disableAttempts;
	private int activationGeneration;

	/**
	 * Missing keys read back as false or 0, so a fresh tag gives chaos off, 0 attempts and
	 * generation 0.
	 */
	public static ChaosModeData load(CompoundTag tag) {
		ChaosModeData data = new ChaosModeData();
		data.enabled = tag.m_128471_("Enabled");
		data.disableAttempts = tag.m_128451_("DisableAttempts");
		data.activationGeneration = tag.m_128451_("ActivationGeneration");
		return data;
	}

	public static ChaosModeData get(MinecraftServer server) {
		return server.m_129783_().m_8895_().m_164861_(ChaosModeData::load, ChaosModeData::new, DATA_NAME);
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		tag.m_128379_("Enabled", this.enabled);
		tag.m_128405_("DisableAttempts", this.disableAttempts);
		tag.m_128405_("ActivationGeneration", this.activationGeneration);
		return tag;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public int getDisableAttempts() {
		return this.disableAttempts;
	}

	public int getActivationGeneration() {
		return this.activationGeneration;
	}

	/**
	 * Resets the attempt count and returns the new generation, for example 5 becomes 6. Mobs
	 * stamped 5 are then re-rolled.
	 */
	public int activate() {
		this.enabled = true;
		this.disableAttempts = 0;
		// Wraps to 1, never 0, since 0 is what unmarked mobs read back
		this.activationGeneration = this.activationGeneration == Integer.MAX_VALUE ? 1 : this.activationGeneration + 1;
		this.m_77762_();
		return this.activationGeneration;
	}

	/**
	 * Returns the new count; ActionPacket.handle deactivates once this reaches 5.
	 */
	public int incrementDisableAttempts() {
		this.disableAttempts++;
		this.m_77762_();
		return this.disableAttempts;
	}

	/**
	 * Leaves activationGeneration unchanged, so the next activate moves past every existing stamp.
	 */
	public void deactivate() {
		this.enabled = false;
		this.disableAttempts = 0;
		this.m_77762_();
	}
}
