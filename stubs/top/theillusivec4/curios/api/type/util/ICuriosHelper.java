// Stand-in for top.theillusivec4.curios.api.type.util.ICuriosHelper: the older helper object CuriosApi.getCuriosHelper() returns.
package top.theillusivec4.curios.api.type.util;

import com.google.common.collect.Multimap;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public interface ICuriosHelper {
    void addSlotModifier(Multimap<Attribute, AttributeModifier> map, String identifier, UUID uuid, double amount,
            AttributeModifier.Operation operation);

    LazyOptional<ICuriosItemHandler> getCuriosHandler(LivingEntity livingEntity);

    Optional<SlotResult> findFirstCurio(LivingEntity livingEntity, Item item);
}
