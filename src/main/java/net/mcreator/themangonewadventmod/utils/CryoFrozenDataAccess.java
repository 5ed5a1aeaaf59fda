/*
 * Interface exposing a getter and setter for a synced, per-entity boolean frozen flag.
 */
package net.mcreator.themangonewadventmod.utils;

public interface CryoFrozenDataAccess {
    boolean themangonewadventmod$isCryoFrozenSynced();

    void themangonewadventmod$setCryoFrozenSynced(boolean frozen);
}
