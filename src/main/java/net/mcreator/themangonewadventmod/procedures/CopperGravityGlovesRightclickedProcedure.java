/*
 * Handles a right-click with the copper gravity gloves as a two-step grab and throw, switched by
 * the "is_grabbing" flag in the user's persistent data. With the flag clear, a player on the
 * server looks along the view for an entity, then a block, within six blocks. The first hit is
 * made weightless, its UUID stored as "grabbed" and the flag set, which ends the call. If nothing
 * is grabbed, a piston sound plays. With the flag set, the stored UUID is resolved and the entity
 * is launched. Both the miss and throw paths finish by tagging the held gloves' animation.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.item.CopperGravityGlovesItem;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class CopperGravityGlovesRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The whole grab attempt runs only when nothing is held yet; a second use while grabbing
		// throws what is held, then plays the animation tag below.
		if (!entity.getPersistentData().m_128471_("is_grabbing")) {
			entity.getPersistentData().m_128379_("try_grab", true);
			entity.getPersistentData().m_128379_("using_tool", true);
			if (entity instanceof Player player) {
				// On the client a player's call stops here, so neither the sound nor the animation
				// tag below is applied on that side.
				if (!(entity.m_9236_() instanceof ServerLevel level))
					return;
				Vec3 eye = player.m_146892_();
				Vec3 look = player.m_20154_();
				// The end point is six blocks along the unit look vector; for example, an eye at
				// (0,64,0) looking along +X gives (6,64,0).
				Vec3 reach = eye.m_82549_(look.m_82490_(6));
				// an entity within reach is grabbed first
				EntityHitResult ehr = ProjectileUtil.m_37304_(level, player, eye, reach, player.m_20191_().m_82369_(look.m_82490_(6)).m_82400_(1), e -> e != player);
				if (ehr != null && ehr.m_82443_() != null) {
					Entity target = ehr.m_82443_();
					target.m_20242_(true);
					player.getPersistentData().m_128362_("grabbed", target.m_20148_());
					player.getPersistentData().m_128379_("is_grabbing", true);
					return;
				}
				// otherwise the targeted block is lifted as a falling block, dropping any container contents
				BlockHitResult bhr = level.m_45547_(new ClipContext(eye, reach, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
				if (bhr.m_6662_() == HitResult.Type.BLOCK) {
					BlockPos pos = bhr.m_82425_();
					BlockState state = level.m_8055_(pos);
					// Air is skipped, so aiming at empty space within reach falls through to the
					// sound.
					if (!state.m_60795_()) {
						BlockEntity be = level.m_7702_(pos);
						// Contents are spilled at the position while the block entity still
						// exists, ahead of the removal on the next step.
						if (be instanceof Container container)
							Containers.m_19002_(level, pos, container);
						level.m_7471_(pos, false);
						// The falling block uses the state captured before removal, because the
						// position is already empty at this point.
						FallingBlockEntity fb = FallingBlockEntity.m_201971_(level, pos, state);
						fb.m_20242_(true);
						player.getPersistentData().m_128362_("grabbed", fb.m_20148_());
						player.getPersistentData().m_128379_("is_grabbing", true);
						return;
					}
				}
			}
			// Reached when no grab happened, or for an entity that is not a player.
			if (!world.m_5776_() && world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.piston.extend")), SoundSource.NEUTRAL, 1, (float) 0.6);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.piston.extend")), SoundSource.NEUTRAL, 1, (float) 0.6, false);
				}
			}
		} else if (world instanceof ServerLevel level) {
			// Thrown along the look with gravity back; GravityGunProcedureProcedure.projectileTick
			// makes it a damaging missile until it slows or hits.
			Entity held = level.m_8791_(entity.getPersistentData().m_128342_("grabbed"));
			// The flag is cleared even when the UUID no longer resolves, so the next use starts a
			// fresh grab.
			entity.getPersistentData().m_128379_("is_grabbing", false);
			if (held != null) {
				held.m_20242_(false);
				// The launch velocity is twice the unit look vector, which is two blocks per tick
				// along the view.
				held.m_20256_(entity.m_20154_().m_82490_(2));
				held.getPersistentData().m_128379_("is_projectile", true);
			}
		}
		// Only the main-hand stack is tagged, and only when it is the gloves; a non-living entity
		// gets the empty stack and is skipped.
		ItemStack main = (entity instanceof LivingEntity _ent ? _ent.m_21205_() : ItemStack.f_41583_);
		if (main.m_41720_() instanceof CopperGravityGlovesItem) {
			(entity instanceof LivingEntity _ent ? _ent.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "working");
		}
	}
}
