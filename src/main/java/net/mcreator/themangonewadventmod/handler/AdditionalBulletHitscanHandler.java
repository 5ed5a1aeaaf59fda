package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.entity.ParabellumBulletProjectileEntity;
import net.mcreator.themangonewadventmod.entity.ShotgunBulletprojectileEntity;
import net.mcreator.themangonewadventmod.mixins.AbstractArrowHitInvokerMixin;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Turns newly spawned shotgun and Parabellum bullets into an immediate
 * server-side ray hit and cancels the projectile itself.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class AdditionalBulletHitscanHandler {
    /**
     * Rays are cast at most this far from the spawn point; with no block in the way the entity
     * search runs over the whole 160 blocks.
     */
    private static final double MAX_DISTANCE = 160.0D;
    private static final double ENTITY_SEARCH_INFLATE = 0.75D;

    private AdditionalBulletHitscanHandler() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        Level level = event.getLevel();
        // Only the server resolves hits; the client copy of the bullet is left alone.
        if (level.m_5776_()) return;
        // Bullets reloaded with a chunk are not new shots, so they are not turned into hits again.
        if (event.loadedFromDisk()) return;

        Entity joining = event.getEntity();
        if (!(joining instanceof ShotgunBulletprojectileEntity)
                && !(joining instanceof ParabellumBulletProjectileEntity)) {
            return;
        }

        // The hit is applied through the arrow hit invoker, so only AbstractArrow bullets can be
        // handled.
        if (!(joining instanceof AbstractArrow bullet)) return;

        Entity owner = bullet.m_19749_();
        // Without an owner the self-hit filter has nothing to exclude, so the bullet is left to
        // spawn normally.
        if (owner == null) return;

        Vec3 velocity = bullet.m_20184_();
        // A near-zero velocity has no usable direction to normalize, so such bullets also spawn as
        // plain projectiles.
        if (velocity.m_82556_() < 1.0E-6D) return;

        Vec3 direction = velocity.m_82541_();
        Vec3 start = bullet.m_20182_();
        Vec3 maximumEnd = start.m_82549_(direction.m_82490_(MAX_DISTANCE));

        BlockHitResult blockHit = level.m_45547_(new ClipContext(
                start,
                maximumEnd,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                bullet
        ));

        // The entity ray stops at the first solid block, so shots do not pass through walls.
        Vec3 hitscanEnd = blockHit.m_6662_() == HitResult.Type.MISS
                ? maximumEnd
                : blockHit.m_82450_();

        // The box is grown by 0.75 so targets whose boxes only graze the ray's bounding box are
        // still candidates.
        AABB searchBox = new AABB(start, hitscanEnd).m_82400_(ENTITY_SEARCH_INFLATE);

        EntityHitResult entityHit = ProjectileUtil.m_37304_(
                level,
                bullet,
                start,
                hitscanEnd,
                searchBox,
                target -> canHit(owner, bullet, target)
        );

        if (entityHit != null) {
            applyArrowHit(bullet, entityHit);
        }

        // The projectile is always cancelled once a ray has been cast, hit or miss, so the bullet
        // never exists as an entity.
        event.setCanceled(true);
    }

    private static boolean canHit(Entity owner, AbstractArrow bullet, Entity target) {
        if (target == null) return false;
        if (target == bullet) return false;
        if (target == owner) return false;
        if (!target.m_6084_()) return false;
        if (target.m_5833_()) return false;
        // Only entities that are alive, not spectators and pickable can be hit.
        return target.m_6087_();
    }

    private static void applyArrowHit(AbstractArrow bullet, EntityHitResult hitResult) {
        ((AbstractArrowHitInvokerMixin) bullet).mango$invokeOnHitEntity(hitResult);
    }
}
