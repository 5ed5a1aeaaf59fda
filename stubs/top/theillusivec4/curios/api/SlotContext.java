// Stand-in for top.theillusivec4.curios.api.SlotContext: which curio slot (identifier, index, cosmetic?) of which entity.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

public record SlotContext(String identifier, LivingEntity entity, int index, boolean cosmetic, boolean visible) {
}
