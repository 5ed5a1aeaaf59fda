/*
 * Names the three stages a block state can take; each constant serializes through
 * StringRepresentable as the lowercase string passed to it.
 */
package net.mcreator.themangonewadventmod.block.state;

import net.minecraft.util.StringRepresentable;

public enum CreakingHeartStage implements StringRepresentable {
	UPROOTED("uprooted"),
	DORMANT("dormant"),
	AWAKE("awake");

	private final String name;

	CreakingHeartStage(String name) {
		this.name = name;
	}

	@Override
	public String m_7912_() {
		return this.name;
	}
}
