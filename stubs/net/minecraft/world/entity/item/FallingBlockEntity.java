// Stand-in for net.minecraft.world.entity.item.FallingBlockEntity: members the mod calls, written from its calls.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** A block falling as an entity; set back as a block where it lands. */
public class FallingBlockEntity extends Entity {
    public static final EntityType<FallingBlockEntity> TYPE = new EntityType<>(FallingBlockEntity::new, MobCategory.MISC,
            EntityDimensions.m_20395_(0.98F, 0.98F), false, "falling_block");
    private BlockState blockState;
    public int f_31942_;       // time
    public boolean f_31943_ = true;  // dropItem

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity e = new FallingBlockEntity(TYPE, level);
        e.blockState = state;
        e.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
        // Always leaves air. Minecraft places the old block's fluid there, so a waterlogged block
        // leaves water behind.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        level.m_7967_(e);
        return e;
    }
    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) { return m_201971_(level, pos, state); }

    public BlockState m_31980_() { return blockState; }
    public BlockState getBlockState() { return m_31980_(); }

    @Override
    public void m_8119_() {
        super.m_6075_();
        f_31942_++;
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        m_6478_(MoverType.SELF, m_20184_());
        if (!m_9236_().m_5776_() && m_20096_()) {
            // Sets the block wherever it lands, with no check. Minecraft first checks that the
            // spot can take the block and otherwise may drop it as an item, guided by f_31943_,
            // which this stub never reads; the 600-tick timeout here also drops nothing.
            if (blockState != null) m_9236_().m_7731_(m_20183_(), blockState, 3);
            m_146870_();
        } else if (f_31942_ > 600) {
            m_146870_();
        }
        m_20256_(m_20184_().m_82490_(0.98D));
    }
}
