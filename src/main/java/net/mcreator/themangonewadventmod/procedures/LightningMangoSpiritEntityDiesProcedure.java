/*
 * Switches a LightningMangoSpiritEntity to its "death" animation through setAnimation; null
 * entities and all other types are left as they are.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.LightningMangoSpiritEntity;
import net.minecraft.world.entity.Entity;

public class LightningMangoSpiritEntityDiesProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        if (entity instanceof LightningMangoSpiritEntity) {
            ((LightningMangoSpiritEntity) entity).setAnimation("death");
        }
    }
}
