// Stand-in for net.minecraft.world.entity.animal.IronGolem: members the mod calls, written from its calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class IronGolem extends AbstractGolem {
    public IronGolem(EntityType<? extends IronGolem> type, Level level) {
        // Offspring stays white here; Minecraft mixes the parents' dye colors.
        super(type, level);
    }
}
