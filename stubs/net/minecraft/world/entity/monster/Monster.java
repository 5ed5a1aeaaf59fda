// Stand-in for net.minecraft.world.entity.monster.Monster: members the mod calls, written from its calls.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_33035_() { return Mob.m_21552_().m_22266_(Attributes.f_22281_); }
    public static AttributeSupplier.Builder createMonsterAttributes() { return m_33035_(); }

    /**
     * Always true here. Minecraft compares the sky and block light at pos with the dimension's
     * monster spawn limits, so in this stub every spot counts as dark enough.
     */
    public static boolean m_219009_(ServerLevelAccessor level, BlockPos pos, RandomSource random) { return true; }
    public static boolean isDarkEnoughToSpawn(ServerLevelAccessor level, BlockPos pos, RandomSource random) { return m_219009_(level, pos, random); }
    public static boolean m_219013_(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return m_219009_(level, pos, random) && Mob.m_217057_(type, level, reason, pos, random);
    }
    public static boolean checkMonsterSpawnRules(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return m_219013_(type, level, reason, pos, random);
    }

    @Override
    public SoundSource m_5720_() { return SoundSource.HOSTILE; }

    @Override
    public void m_8107_() {
        m_21203_();
        super.m_8107_();
    }
}
