package net.mcreator.themangonewadventmod.utils;

/**
 * Callback that restores an entity's Midas Touch frozen state.
 */
public interface MidasFreezeStateAccess {
	/**
	 * Puts the entity back into its Midas frozen state.
	 */
	void themangonewadventmod$restoreFrozenState();
}
