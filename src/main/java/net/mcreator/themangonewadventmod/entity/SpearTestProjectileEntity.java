/*
 * Spear projectile built on AbstractArrow that keeps its own item stack and two synched values
 * taken from it: a level byte from EnchantmentHelper.m_44928_ and a foil flag. On each m_8119_,
 * once dealtDamage is set or m_36797_ holds, a positive level makes it either drop its item and
 * vanish when the owner fails isAcceptibleReturnOwner, or steer toward the point m_146892_ gives
 * for the owner. An entity hit in m_5790_ sets dealtDamage, after which m_6351_ reports no more
 * entity hits. m_7380_ and m_7378_ save and restore the stack and dealtDamage, and the level is
 * worked out again on load.
 */
package net.mcreator.themangonewadventmod.entity;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.PlayMessages;

@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class SpearTestProjectileEntity extends AbstractArrow {
	/**
	 * Defaults to 0 in m_8097_ and is set from the stack in the throwing constructor and in
	 * m_7378_. At 0 or below, m_8119_ skips the return logic and m_6901_ always calls super.
	 */
	private static final EntityDataAccessor<Byte> ID_LOYALTY = SynchedEntityData.m_135353_(SpearTestProjectileEntity.class, EntityDataSerializers.f_135027_);
	/**
	 * Copied from stack.m_41790_() only in the throwing constructor and read by isFoil. m_7378_
	 * does not set it again.
	 */
	private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(SpearTestProjectileEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Starts as a new IGLOO_SPEAR stack so that the constructors taking no stack still have an
	 * item to drop, save and read enchantments from.
	 */
	private ItemStack tridentItem = new ItemStack((ItemLike) TheMangoNewAdventModModItems.IGLOO_SPEAR.get());
	/**
	 * Set on the first entity hit or once f_36704_ passes 4. While it is true, m_6351_ returns
	 * null and the return steering may begin.
	 */
	private boolean dealtDamage;
	/**
	 * Only the step away from 0 matters: the return sound plays on the first steering tick. This
	 * class never resets it.
	 */
	public int clientSideReturnTridentTickCount;

	public SpearTestProjectileEntity(EntityType<? extends SpearTestProjectileEntity> type, Level level) {
		super(type, level);
	}

	public SpearTestProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(TheMangoNewAdventModModEntities.SPEAR_TEST_PROJECTILE.get(), world);
	}

	public SpearTestProjectileEntity(Level level, LivingEntity thrower, ItemStack stack) {
		super(TheMangoNewAdventModModEntities.SPEAR_TEST_PROJECTILE.get(), thrower, level);
		// Stores m_41777_ of the stack rather than the stack itself, the same call m_7941_ makes
		// when handing the item out.
		this.tridentItem = stack.m_41777_();
		this.f_19804_.m_135381_(ID_LOYALTY, (byte) EnchantmentHelper.m_44928_(stack));
		this.f_19804_.m_135381_(ID_FOIL, stack.m_41790_());
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(ID_LOYALTY, (byte) 0);
		this.f_19804_.m_135372_(ID_FOIL, false);
	}

	@Override
	public void m_8119_() {
		// Sets dealtDamage even without any hit once the counter exceeds 4. This turns off entity
		// hits and lets a spear with a level start its return.
		if (this.f_36704_ > 4)
			this.dealtDamage = true;

		Entity entity = this.m_19749_();
		int loyalty = this.f_19804_.m_135370_(ID_LOYALTY);
		if (loyalty > 0 && (this.dealtDamage || this.m_36797_()) && entity != null) {
			// If the owner is not acceptable, the stack is dropped on the server only when pickup
			// is ALLOWED. The projectile is then discarded either way.
			if (!this.isAcceptibleReturnOwner()) {
				if (!this.m_9236_().f_46443_ && this.f_36705_ == AbstractArrow.Pickup.ALLOWED)
					this.m_5552_(this.m_7941_(), 0.1F);
				this.m_146870_();
			} else {
				this.m_36790_(true);
				Vec3 vec3 = entity.m_146892_().m_82546_(this.m_20182_());
				// Vertical nudge: with level 3 and the owner 10 blocks above, y rises by 10 ×
				// 0.015 × 3 = 0.45 this tick.
				this.m_20343_(this.m_20185_(), this.m_20186_() + vec3.f_82480_ * 0.015 * loyalty, this.m_20189_());
				if (this.m_9236_().f_46443_)
					this.f_19791_ = this.m_20186_();
				double d1 = 0.05 * loyalty;
				// Keeps 95% of the velocity and adds a unit vector toward the owner scaled by 0.05
				// per level, so level 2 adds 0.1 per tick.
				this.m_20256_(this.m_20184_().m_82490_(0.95).m_82549_(vec3.m_82541_().m_82490_(d1)));
				if (this.clientSideReturnTridentTickCount == 0)
					this.m_5496_(SoundEvents.f_12516_, 10.0F, 1.0F);
				++this.clientSideReturnTridentTickCount;
			}
		}

		// super runs last so that the base update works from the steered position and velocity.
		super.m_8119_();
	}

	private boolean isAcceptibleReturnOwner() {
		Entity entity = this.m_19749_();
		// A missing owner, or one where m_6084_ is false, fails. A ServerPlayer also fails when
		// m_5833_ is true. Owners that are not players pass on the first two checks alone.
		return entity != null && entity.m_6084_() ? !(entity instanceof ServerPlayer serverplayer) || !serverplayer.m_5833_() : false;
	}

	protected ItemStack m_7941_() {
		return this.tridentItem.m_41777_();
	}

	public boolean isFoil() {
		return this.f_19804_.m_135370_(ID_FOIL);
	}

	@Nullable
	protected EntityHitResult m_6351_(Vec3 start, Vec3 end) {
		return this.dealtDamage ? null : super.m_6351_(start, end);
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		Entity entity = result.m_82443_();
		// Damage is 10 plus the bonus from m_44833_ against a living target's m_6336_. A target
		// that is not living takes exactly 10.
		float f = 10.0F;
		if (entity instanceof LivingEntity livingentity) {
			f += EnchantmentHelper.m_44833_(this.tridentItem, livingentity.m_6336_());
		}

		Entity entity1 = this.m_19749_();
		// The owner is credited, or the projectile itself when there is no owner. dealtDamage is
		// set whatever m_6469_ returns.
		DamageSource damagesource = this.m_269291_().m_269525_(this, entity1 == null ? this : entity1);
		this.dealtDamage = true;
		SoundEvent soundevent = SoundEvents.f_12514_;
		entity.m_6469_(damagesource, f);
		// Targets of type EntityType.f_20566_ stop here, with no enchantment callbacks, no bounce,
		// no lightning and no sound.
		if (entity.m_6095_() == EntityType.f_20566_) {
			return;
		} else {
			if (entity instanceof LivingEntity livingentity1) {
				if (entity1 instanceof LivingEntity) {
					EnchantmentHelper.m_44823_(livingentity1, entity1);
					EnchantmentHelper.m_44896_((LivingEntity) entity1, livingentity1);
				}

				this.m_7761_(livingentity1);
			}

			// Reverses and damps the motion: (1, 0.5, 1) becomes (-0.01, -0.05, -0.01).
			this.m_20256_(this.m_20184_().m_82542_(-0.01, -0.1, -0.01));
			float f1 = 1.0F;
			// Lightning needs a ServerLevel where m_46470_ holds, isChanneling to be true, and
			// m_45527_ to hold at the target's block. When it strikes, the sound volume goes from
			// 1 to 5.
			if (this.m_9236_() instanceof ServerLevel && this.m_9236_().m_46470_() && this.isChanneling()) {
				BlockPos blockpos = entity.m_20183_();
				if (this.m_9236_().m_45527_(blockpos)) {
					LightningBolt lightningbolt = EntityType.f_20465_.m_20615_(this.m_9236_());
					lightningbolt.m_20219_(Vec3.m_82539_(blockpos));
					lightningbolt.m_20879_(entity1 instanceof ServerPlayer ? (ServerPlayer) entity1 : null);
					this.m_9236_().m_7967_(lightningbolt);
					soundevent = SoundEvents.f_12521_;
					f1 = 5.0F;
				}
			}

			this.m_5496_(soundevent, f1, 1.0F);
		}
	}

	public boolean isChanneling() {
		return EnchantmentHelper.m_44936_(this.tridentItem);
	}

	protected boolean m_142470_(Player player) {
		// Besides super's check, the copy is inserted into the inventory when m_36797_ and
		// m_150171_ both hold.
		return super.m_142470_(player) || this.m_36797_() && this.m_150171_(player) && player.m_150109_().m_36054_(this.m_7941_());
	}

	protected SoundEvent m_7239_() {
		return SoundEvents.f_12515_;
	}

	public void m_6123_(Player player) {
		// Only players accepted by m_150171_, or anyone when there is no owner, reach super. Calls
		// from other players do nothing.
		if (this.m_150171_(player) || this.m_19749_() == null)
			super.m_6123_(player);
	}

	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// Type 10 is a compound tag. Without one the current stack is kept, and the level is
		// worked out again from whichever stack remains.
		if (tag.m_128425_("SpearTest", 10))
			this.tridentItem = ItemStack.m_41712_(tag.m_128469_("SpearTest"));
		this.dealtDamage = tag.m_128471_("DealtDamage");
		this.f_19804_.m_135381_(ID_LOYALTY, (byte) EnchantmentHelper.m_44928_(this.tridentItem));
	}

	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128365_("SpearTest", this.tridentItem.m_41739_(new CompoundTag()));
		tag.m_128379_("DealtDamage", this.dealtDamage);
	}

	public void m_6901_() {
		int loyalty = this.f_19804_.m_135370_(ID_LOYALTY);
		// A positive level with pickup ALLOWED skips super entirely.
		if (this.f_36705_ != AbstractArrow.Pickup.ALLOWED || loyalty <= 0)
			super.m_6901_();
	}

	protected float m_6882_() {
		return 1.0F;
	}

	public boolean m_6000_(double distance, double y, double absorptionAmount) {
		// Returns true for every distance.
		return true;
	}
}
