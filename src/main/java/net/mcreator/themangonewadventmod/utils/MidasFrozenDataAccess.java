package net.mcreator.themangonewadventmod.utils;

/**
 * Entity data access holding the synced Midas Touch frozen state.
 */
public interface MidasFrozenDataAccess {
	/**
	 * Synced flag: true while the entity is Midas frozen.
	 */
	boolean themangonewadventmod$isMidasFrozenSynced();

	void themangonewadventmod$setMidasFrozenSynced(boolean frozen);
}
