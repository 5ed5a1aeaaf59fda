/*
 * Writes "castles" into the entity's TMNTteam persistent-data tag on every call; a null entity is
 * skipped.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class LongCastlemangoKnightOnEntityTickUpdateProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        entity.getPersistentData().m_128359_("TMNTteam", "castles");
    }
}
