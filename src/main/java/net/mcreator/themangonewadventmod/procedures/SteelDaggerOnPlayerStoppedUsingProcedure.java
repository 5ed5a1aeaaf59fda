/*
 * Throws a steel dagger projectile from the holder's eyes along the look direction, plays a throw
 * sound, and outside creative takes one dagger from the hand in use. It runs only on the server,
 * where the spawned entity is then sent to clients.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraftforge.registries.ForgeRegistries;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.Level;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.sounds.SoundSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.BlockPos;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.entity.SteelDaggerProjectileEntity;

/**
 * Releasing the steel dagger throws it where the player looks.
 */
public class SteelDaggerOnPlayerStoppedUsingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The level comes from the entity, not the world argument, so the projectile spawns in the
		// thrower's own level.
		Level projectileLevel = entity.m_9236_();
		if (!projectileLevel.m_5776_()) {
			// Read once, then used for both the pickup rule and whether the stack shrinks.
			boolean creative = entity instanceof Player _plr && _plr.m_150110_().f_35937_;
			AbstractArrow _entityToSpawn = new SteelDaggerProjectileEntity(TheMangoNewAdventModModEntities.STEEL_DAGGER_PROJECTILE.get(), projectileLevel);
			// The thrower becomes the owner, so hits are credited to them.
			_entityToSpawn.m_5602_(entity);
			// Base damage 5, as for the kunai; the mango dagger uses 4.
			_entityToSpawn.m_36781_(5);
			// A creative throw costs no item, so its projectile can be picked up only by creative
			// players.
			_entityToSpawn.f_36705_ = creative ? AbstractArrow.Pickup.CREATIVE_ONLY : AbstractArrow.Pickup.ALLOWED;
			// Starts 0.1 below eye height so it leaves from the face, not the feet.
			_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20188_() - 0.1, entity.m_20189_());
			// Speed 1.6 with zero inaccuracy: the throw goes exactly where the player looks.
			_entityToSpawn.m_6686_(entity.m_20154_().f_82479_, entity.m_20154_().f_82480_, entity.m_20154_().f_82481_, 1.6f, 0);
			projectileLevel.m_7967_(_entityToSpawn);
			// The sound plays at the caller's x, y, z, not at the projectile.
			projectileLevel.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:throw_dagger")), SoundSource.PLAYERS, 1, 1);
			// The thrown dagger leaves the hand; picking the projectile up gives it back.
			if (!creative)
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21120_(_livEnt.m_7655_()) : ItemStack.f_41583_).m_41774_(1);
		}
	}
}
