// Stand-in for net.minecraft.world.item.FlintAndSteelItem: members the mod calls, written from its calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;

/** Flint and steel: used on a block face, it lights fire in the free space beside that face and wears by one. */
public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos firePos = context.m_8083_().m_121945_(context.m_43719_());
        // Only checks for air; vanilla also lights campfires and candles.
        if (!level.m_8055_(firePos).m_60795_()) return InteractionResult.FAIL;
        level.m_7731_(firePos, BaseFireBlock.getState(level, firePos), 11);
        Player player = context.m_43723_();
        if (player != null) context.m_43722_().m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
