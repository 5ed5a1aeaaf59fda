package net.mcreator.themangonewadventmod.procedures;

import net.minecraftforge.registries.ForgeRegistries;

import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.sounds.SoundSource;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.BlockPos;

/**
 * One tick of the nails' falling attack, armed by the nail in-hand procedures with
 * isUsingFallingAttack_modid and tickRemainingFallingAttack_modid: the holder hangs in the air for
 * the remaining ticks, then dives, and on landing smashes everything within 3 blocks. The flag is
 * cleared on landing, which ends the attack.
 */
public class JumpSmashWorkedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		CompoundTag data = entity.getPersistentData();
		if (!data.m_128471_("isUsingFallingAttack_modid"))
			return;
		// Fall distance is reset every tick of the attack, so the dive never deals fall damage.
		entity.f_19789_ = 0;
		double remaining = data.m_128459_("tickRemainingFallingAttack_modid");
		// In the hover phase the counter drops by one per tick while motion is zeroed. For
		// example, 20 remaining hangs for 20 ticks before the dive.
		if (remaining > 0) {
			data.m_128347_("tickRemainingFallingAttack_modid", remaining - 1);
			entity.m_20256_(Vec3.f_82478_);
			return;
		}
		if (!entity.m_20096_()) {
			// The holder dives straight down at 1.5 blocks per tick. The flag marks the new motion
			// so it reaches the client.
			entity.m_20256_(new Vec3(0, -1.5, 0));
			entity.f_19864_ = true;
			return;
		}
		// The flag is cleared before the smash, so each landing strikes only once.
		data.m_128379_("isUsingFallingAttack_modid", false);
		if (world instanceof ServerLevel _level) {
			_level.m_8767_(ParticleTypes.f_123813_, x, y, z, 1, 0, 0, 0, 0);
			_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:hero_void_quake_impact")), SoundSource.PLAYERS, 1, 1);
			// The box is 6 wide and 3 tall, from one block below the feet to two above. The holder
			// and dead entities are skipped.
			for (LivingEntity target : _level.m_6443_(LivingEntity.class, new AABB(x - 3, y - 1, z - 3, x + 3, y + 2, z + 3), e -> e != entity && e.m_6084_())) {
				if (entity instanceof Player _player)
					target.m_6469_(_level.m_269111_().m_269075_(_player), 8);
				else if (entity instanceof LivingEntity _living)
					target.m_6469_(_level.m_269111_().m_269333_(_living), 8);
				// Adds 0.5 upward to the target's current motion after the 8 damage.
				target.m_20256_(target.m_20184_().m_82520_(0, 0.5, 0));
			}
		}
	}
}
