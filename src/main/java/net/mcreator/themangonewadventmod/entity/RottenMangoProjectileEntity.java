/*
 * Arrow-based projectile drawn as a vanilla item that removes itself once f_36703_ is set after a
 * superclass tick. On a living hit it takes one off the count that m_21234_ reports. The static
 * shoot helper builds one owned by the thrower, aims it at the target with extra lift that grows
 * with horizontal distance, configures it and adds it to the level.
 */
package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class RottenMangoProjectileEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * Uses the vanilla item Items.f_42412_ rather than a mod item, both for rendering and for what
	 * m_7941_ returns.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(Items.f_42412_);

	public RottenMangoProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TheMangoNewAdventModModEntities.ROTTEN_MANGO_PROJECTILE.get(), world);
	}

	public RottenMangoProjectileEntity(EntityType<? extends RottenMangoProjectileEntity> type, Level world) {
		super(type, world);
	}

	public RottenMangoProjectileEntity(EntityType<? extends RottenMangoProjectileEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}

	public RottenMangoProjectileEntity(EntityType<? extends RottenMangoProjectileEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	@OnlyIn(Dist.CLIENT)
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
		// Example: a count of 2 becomes 1 once the superclass handling has run.
		entity.m_21317_(entity.m_21234_() - 1);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.f_36703_)
			this.m_146870_();
	}

	/** Thrown by the rotten mango man at its target, aimed a little high to make up for the drop. */
	public static RottenMangoProjectileEntity shoot(LivingEntity entity, LivingEntity target) {
		RottenMangoProjectileEntity entityarrow = new RottenMangoProjectileEntity(TheMangoNewAdventModModEntities.ROTTEN_MANGO_PROJECTILE.get(), entity, entity.m_9236_());
		// Horizontal offsets from thrower to target. dy below is an absolute height; the arrow's
		// own y is subtracted only in the call after it.
		double dx = target.m_20185_() - entity.m_20185_();
		double dy = target.m_20186_() + target.m_20192_() - 1.1;
		double dz = target.m_20189_() - entity.m_20189_();
		// The vertical component is the target height minus the arrow's y, plus 0.2 times the
		// horizontal distance. With dx 6 and dz 8 the distance is 10, which adds 2.0. The last two
		// arguments are 2 and 12.0.
		entityarrow.m_6686_(dx, dy - entityarrow.m_20186_() + Math.hypot(dx, dz) * 0.2F, dz, 1f * 2, 12.0F);
		// All four settings are applied before m_7967_ adds the entity, so it enters the level
		// already configured.
		entityarrow.m_20225_(true);
		entityarrow.m_36781_(3);
		entityarrow.m_36735_(1);
		entityarrow.m_36762_(false);
		entity.m_9236_().m_7967_(entityarrow);
		// Returns the same instance that was added, so the caller can still adjust it.
		return entityarrow;
	}
}
