/*
 * Arrow-based projectile displayed as the vanilla Items.f_42412_ stack. It has no hit or flight
 * procedures: it only removes itself once f_36703_ is set after a tick, and lowers a hit entity's
 * m_21234_ count by one.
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
public class RuinBlastEntity extends AbstractArrow implements ItemSupplier {
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(Items.f_42412_);

	/**
	 * Client-side factory for Forge's spawn packet, built from the RUIN_BLAST type.
	 */
	public RuinBlastEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TheMangoNewAdventModModEntities.RUIN_BLAST.get(), world);
	}

	public RuinBlastEntity(EntityType<? extends RuinBlastEntity> type, Level world) {
		super(type, world);
	}

	public RuinBlastEntity(EntityType<? extends RuinBlastEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}

	public RuinBlastEntity(EntityType<? extends RuinBlastEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public ItemStack m_7846_() {
		// The same static stack is returned on every call.
		return PROJECTILE_ITEM;
	}

	@Override
	protected ItemStack m_7941_() {
		return PROJECTILE_ITEM.m_41777_();
	}

	@Override
	protected void m_7761_(LivingEntity entity) {
		super.m_7761_(entity);
		// Superclass handling comes first; a count of 4 then drops to 3.
		entity.m_21317_(entity.m_21234_() - 1);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Removal follows the superclass tick in the same call.
		if (this.f_36703_)
			this.m_146870_();
	}
}
