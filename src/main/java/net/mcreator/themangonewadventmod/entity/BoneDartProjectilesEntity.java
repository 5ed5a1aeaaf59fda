/*
 * Implements a bone-dart arrow projectile. The constructors pass through to AbstractArrow. The
 * static shoot overloads build a dart, configure it and add it to the level in one call. Two
 * overloads aim along the shooter's m_20252_ vector with 5.5 damage and knockback 1. The
 * shooter-target overload aims at a target with an upward arc instead. After the parent's update,
 * a dart whose f_36703_ flag is set has its motion zeroed and m_20242_(true) applied.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class BoneDartProjectilesEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * One shared stack. m_7846_ returns it as is, while m_7941_ returns a fresh copy via m_41777_.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack((ItemLike) TheMangoNewAdventModModItems.BONE_DART.get());
	/**
	 * The packet argument is unused; the type is always the registered BONE_DART_PROJECTILES.
	 */
	public BoneDartProjectilesEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TheMangoNewAdventModModEntities.BONE_DART_PROJECTILES.get(), world);
	}

	public BoneDartProjectilesEntity(EntityType<? extends BoneDartProjectilesEntity> type, Level world) {
		super(type, world);
	}

	public BoneDartProjectilesEntity(EntityType<? extends BoneDartProjectilesEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}

	public BoneDartProjectilesEntity(EntityType<? extends BoneDartProjectilesEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public ItemStack m_7846_() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected ItemStack m_7941_() {
		return PROJECTILE_ITEM.m_41777_();
	}

	@Override
	protected void m_7761_(LivingEntity entity) {
		super.m_7761_(entity);
		// Lowers the hit entity's m_21234_ value by one, clamped so that 0 stays 0 rather than
		// becoming -1.
		entity.m_21317_(Math.max(0, entity.m_21234_() - 1));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Runs after the parent update each time, so a flagged dart keeps zero motion on every
		// call.
		if (this.f_36703_) {
			this.m_20334_(0, 0, 0);
			this.m_20242_(true);
		}
	}

	public static BoneDartProjectilesEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return shoot(world, entity, source, 1.5F, 5.5D, 1);
	}

	public static BoneDartProjectilesEntity shoot(Level world, LivingEntity entity, RandomSource source, float f) {
		// f scales the base power, so f = 0.5 gives 0.75, which the full overload doubles to 1.5.
		return shoot(world, entity, source, f * 1.5F, 5.5D, 1);
	}

	public static BoneDartProjectilesEntity shoot(Level world, LivingEntity shooter, RandomSource source, float pullingPower, double damage, int knockback) {
		BoneDartProjectilesEntity entityarrow = new BoneDartProjectilesEntity(TheMangoNewAdventModModEntities.BONE_DART_PROJECTILES.get(), shooter, world);
        // Speed is pullingPower * 2 (3.0 for the defaults), with 0 as the last argument, unlike
        // the 12.0 in the target overload.
        entityarrow.m_6686_(shooter.m_20252_(1).f_82479_, shooter.m_20252_(1).f_82480_, shooter.m_20252_(1).f_82481_, pullingPower * 2, 0);
		entityarrow.m_20225_(true);
		entityarrow.m_36762_(false);
		entityarrow.m_36781_(damage);
		entityarrow.m_36735_(knockback);
		entityarrow.f_36705_ = BoneDartProjectilesEntity.Pickup.ALLOWED;
		world.m_7967_(entityarrow);
		return entityarrow;
	}

	public static BoneDartProjectilesEntity shoot(LivingEntity shooter, LivingEntity target) {
        Level world = shooter.m_9236_();
		BoneDartProjectilesEntity entityarrow = new BoneDartProjectilesEntity(TheMangoNewAdventModModEntities.BONE_DART_PROJECTILES.get(), shooter, world);
		double dx = target.m_20185_() - shooter.m_20185_();
		// dy is an absolute height, 1.1 below target.m_20186_ + m_20192_. The dart's own Y is
		// subtracted below to make it relative.
		double dy = target.m_20186_() + target.m_20192_() - 1.1;
		double dz = target.m_20189_() - shooter.m_20189_();
        // Adds 0.2 of height per block of horizontal distance. For example, dx 6 and dz 8 give a
        // hypot of 10, so 2.0 is added to the vertical aim.
        entityarrow.m_6686_(dx, dy - entityarrow.m_20186_() + Math.hypot(dx, dz) * 0.2F, dz, 1.5F * 2, 12.0F);
		entityarrow.m_20225_(true);
		entityarrow.m_36781_(5.5);
		entityarrow.m_36735_(1);
		entityarrow.m_36762_(false);
		entityarrow.f_36705_ = BoneDartProjectilesEntity.Pickup.ALLOWED;
		world.m_7967_(entityarrow);
		return entityarrow;
	}
}
