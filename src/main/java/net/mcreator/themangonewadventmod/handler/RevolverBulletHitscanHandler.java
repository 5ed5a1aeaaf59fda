/*
 * Turns each revolver bullet into an instant hitscan shot on the server. As the bullet joins the
 * level, a ray is cast from its position along its velocity for up to 160 blocks and stopped at
 * the first block collider. The first eligible entity on that segment then receives the bullet's
 * own hit handling. After the ray is cast, the spawn is cancelled whether or not anything was hit.
 */
package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.entity.RevolverBulletProjectileEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class RevolverBulletHitscanHandler {
	private static final double MAX_DISTANCE = 160.0;

	@SubscribeEvent
	public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
		if (!(event.getEntity() instanceof RevolverBulletProjectileEntity bullet))
			return;
		Level level = event.getLevel();
		// The client-side, ownerless and near-zero-velocity early returns leave the event
		// uncancelled, so in those cases the bullet spawns as a normal projectile.
		if (level.m_5776_())
			return;
		Entity owner = bullet.m_19749_();
		if (owner == null)
			return;
		Vec3 velocity = bullet.m_20184_();
		if (velocity.m_82556_() < 1.0E-7)
			return;
		Vec3 direction = velocity.m_82541_();
		Vec3 start = bullet.m_20182_();
		Vec3 maximumEnd = start.m_82549_(direction.m_82490_(MAX_DISTANCE));
		BlockHitResult blockHit = level.m_45547_(new ClipContext(start, maximumEnd, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, bullet));
		// Ending the segment at the block hit point keeps entities behind a wall from being
		// struck.
		Vec3 end = blockHit.m_6662_() == HitResult.Type.MISS ? maximumEnd : blockHit.m_82450_();
		// Padding by 0.5 lets entities whose boxes only graze the ray's line be found as
		// candidates.
		AABB searchBox = new AABB(start, end).m_82400_(0.5);
		// Excludes the shooter and the bullet itself, and any target that is dead, not pickable or
		// a spectator.
		EntityHitResult entityHit = ProjectileUtil.m_37304_(level, bullet, start, end, searchBox, target -> target != owner && target != bullet
				&& target.m_6084_() && target.m_6087_() && !target.m_5833_());
		if (entityHit != null) {
			bullet.m_5790_(entityHit);
		}
		// The hit is resolved instantly, so the projectile itself never spawns
		event.setCanceled(true);
	}
}
