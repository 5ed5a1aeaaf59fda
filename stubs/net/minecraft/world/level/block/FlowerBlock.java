// Stand-in for net.minecraft.world.level.block.FlowerBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** A flower: needs ground below, carries a suspicious-stew effect. */
public class FlowerBlock extends BushBlock {
    private final Supplier<MobEffect> effect;
    private final int effectDuration;

    public FlowerBlock(Supplier<MobEffect> effect, int effectDuration, BlockBehaviour.Properties properties) {
        super(properties);
        this.effect = effect;
        this.effectDuration = effectDuration;
    }

    public MobEffect getSuspiciousEffect() {
        return effect == null ? null : effect.get();
    }

    public int m_53522_() {
        return effectDuration;
    }

}
