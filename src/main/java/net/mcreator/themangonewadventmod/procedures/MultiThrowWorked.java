/*
 * Fans out extra projectiles from one shot when the shooter's main-hand item has MULTI_THROW, and
 * removes those extras when they hit a block. On the server, a projectile from a living shooter is
 * tagged and its direction is rotated into 1 + 2×level evenly spaced angles between -20° and +20°.
 * The middle angle keeps the original projectile, and every other angle gets a new copy that
 * carries the bow's Power, Punch and Flame. The impact handler discards only those tagged copies.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEnchantments;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MultiThrowWorked {

	@SubscribeEvent
	public static void onProjectileSpawn(EntityJoinLevelEvent event) {
		if (!(event.getEntity() instanceof Projectile projectile))
			return;
		if (!(projectile.m_19749_() instanceof LivingEntity shooter))
			return;

		Level world = event.getLevel();
		if (world.m_5776_())
			return;
		// Spawned copies raise this same join event, and the multidraw tag stops them from
		// splitting again.
		if (projectile.getPersistentData().m_128471_("multidraw"))
			return;

		int level = EnchantmentHelper.m_44843_(TheMangoNewAdventModModEnchantments.MULTI_THROW.get(), shooter.m_21205_());
		if (level <= 0)
			return;

		projectile.getPersistentData().m_128379_("multidraw", true);

		Vec3 vel = projectile.m_20184_();
		double speed = vel.m_82553_();
		Vec3 dir = vel.m_82541_();

		// level is at least 1 here, so arrows is odd and at least 3. Level 1 gives -20°, 0° and
		// +20°; level 2 gives -20°, -10°, 0°, 10° and 20°.
		int arrows = 1 + level * 2;
		double spread = Math.toRadians(20);

		int power = EnchantmentHelper.m_44843_(Enchantments.f_44988_, shooter.m_21205_());
		int punch = EnchantmentHelper.m_44843_(Enchantments.f_44989_, shooter.m_21205_());
		int flame = EnchantmentHelper.m_44843_(Enchantments.f_44990_, shooter.m_21205_());

		for (int i = 0; i < arrows; i++) {
			// offset runs from -1 to 1, and the divisor is never 0 because arrows is at least 3.
			double offset = (i - (arrows - 1) / 2.0) / ((arrows - 1) / 2.0);
			double angle = offset * spread;
			// The middle slot reuses the original projectile instead of spawning a copy. It only
			// receives crit and the bow's enchantment bonuses; the bow has already added Power.
			if (i == (arrows - 1) / 2) {
				if (projectile instanceof Arrow baseArrow) {
					baseArrow.m_36762_(true);
					if (punch > 0)
						baseArrow.m_36735_(punch);
					if (flame > 0)
						baseArrow.m_20254_(100);
				}
				continue;
			}

			Vec3 newDir = dir.m_82524_((float) angle);
			Projectile extra = (Projectile) projectile.m_6095_().m_20615_(world);
			if (extra == null)
				continue;

			extra.m_5602_(shooter);
			extra.m_6034_(projectile.m_20185_(), projectile.m_20186_(), projectile.m_20189_());
			extra.m_6686_(newDir.f_82479_, newDir.f_82480_, newDir.f_82481_, (float) speed, 0);

			extra.getPersistentData().m_128379_("multidraw", true);
			extra.getPersistentData().m_128379_("multidraw_extra", true);
			extra.m_20225_(true);

			if (extra instanceof Arrow arrow) {
				arrow.m_36762_(true);
				// Copies cannot be picked up. Power adds power×0.5+0.5 to base damage, so Power 3
				// adds 2.0.
				arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
				if (power > 0)
					arrow.m_36781_(arrow.m_36789_() + (power * 0.5 + 0.5));
				if (punch > 0)
					arrow.m_36735_(punch);
				if (flame > 0)
					arrow.m_20254_(100);
			}

			world.m_7967_(extra);
		}
	}

	@SubscribeEvent
	public static void onProjectileImpact(ProjectileImpactEvent event) {
		Projectile proj = event.getProjectile();
		Level world = proj.m_9236_();
		if (world.m_5776_())
			return;

		// Only the copies are removed on a block hit; the original projectile behaves as usual.
		if (proj.getPersistentData().m_128471_("multidraw_extra") && event.getRayTraceResult().m_6662_() == HitResult.Type.BLOCK) {
			proj.m_146870_();
		}
	}
}
