/*
 * Applies and clears a flat -2 modifier on a living entity's defense attribute. Both methods key
 * the modifier by one fixed UUID, so they always address the same modifier. Calling execute again
 * does not stack: the old modifier is removed by UUID before the new one is added, leaving a
 * single -2. Both methods do nothing for a null entity or one with no such attribute.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ApplyDefenseReductionProcedure {
    /**
     * Shared identity of the modifier for execute and remove; modifiers added under any other UUID
     * would not be cleared by remove.
     */
    private static final UUID DEFENSE_REDUCTION_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");

    public static void execute(LivingEntity entity) {
        if (entity == null) return;

        AttributeInstance attribute = entity.m_21051_(Attributes.f_22284_);
        if (attribute != null) {
            // 应用防御力-2
            attribute.m_22120_(DEFENSE_REDUCTION_UUID); // 彻底清理旧修饰符
            // ADDITION adds -2.0 straight to the value, so for example a base of 10 becomes 8
            // before other operation types apply.
            AttributeModifier reduction = new AttributeModifier(
                DEFENSE_REDUCTION_UUID,
                "Defense Reduction",
                -2.0,
                AttributeModifier.Operation.ADDITION
            );
            attribute.m_22125_(reduction);
        }
    }

    public static void remove(LivingEntity entity) {
        if (entity == null) return;

        AttributeInstance attribute = entity.m_21051_(Attributes.f_22284_);
        if (attribute != null) {
            // 移除时彻底删除修饰符
            attribute.m_22120_(DEFENSE_REDUCTION_UUID);
        }
    }
}
