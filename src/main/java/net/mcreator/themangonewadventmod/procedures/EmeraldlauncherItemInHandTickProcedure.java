/*
 * Runs per call for an entity holding the launcher and keeps all launcher state in the tag of the
 * stack that m_21205_ returns. When the entity is not a LivingEntity, that stack is
 * ItemStack.f_41583_ instead. Each call refreshes the input flags and decays the timers first,
 * then may fire one EmeraldBulletEntity, may refill the magazine from one inventory slot, plays
 * the sounds for what happened and picks the geckoAnim string. Later blocks read tag values
 * written by earlier ones in the same call, so the block order matters.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.entity.EmeraldBulletEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.item.EmeraldlauncherItem;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

public class EmeraldlauncherItemInHandTickProcedure {
	/**
	 * A null entity makes the call do nothing; x, y and z are used only as the position of the
	 * sounds.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		(entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21205_() : ItemStack.f_41583_).m_41784_().m_128379_("IsMousePressed", Minecraft.m_91087_().f_91067_.m_91584_());
		(entity instanceof LivingEntity _livEnt3 ? _livEnt3.m_21205_() : ItemStack.f_41583_).m_41784_().m_128379_("IsShooting", false);
		// RecoveryTime counts down by one per call toward 0. A shot sets it to 24 and a reload
		// sets it to 40, so those are the number of calls before the next shot can fire.
		if ((int) ((entity instanceof LivingEntity _livEnt5 ? _livEnt5.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("RecoveryTime")) > 0) {
			(entity instanceof LivingEntity _livEnt7 ? _livEnt7.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("RecoveryTime",
					((entity instanceof LivingEntity _livEnt8 ? _livEnt8.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("RecoveryTime")) - 1);
		}
		// ShotInaccuracy drops by 3 per call and is clamped at 0. For example, the 4 added by a
		// shot becomes 1 after one call, then -2, which is clamped to 0, after the second.
		if (((entity instanceof LivingEntity _livEnt9 ? _livEnt9.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("ShotInaccuracy")) > 0) {
			(entity instanceof LivingEntity _livEnt10 ? _livEnt10.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("ShotInaccuracy",
					((entity instanceof LivingEntity _livEnt11 ? _livEnt11.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("ShotInaccuracy")) - 3);
			if ((int) ((entity instanceof LivingEntity _livEnt12 ? _livEnt12.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("ShotInaccuracy")) < 0) {
				(entity instanceof LivingEntity _livEnt14 ? _livEnt14.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("ShotInaccuracy", 0);
			}
		}
		// Firing needs at least one round in MagazineAmmoNumber, a RecoveryTime of 0 or less and
		// the IsMousePressed flag written at the top of this same call.
		if ((int) ((entity instanceof LivingEntity _livEnt16 ? _livEnt16.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("MagazineAmmoNumber")) > 0
				&& ((entity instanceof LivingEntity _livEnt18 ? _livEnt18.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("RecoveryTime")) <= 0
				&& (entity instanceof LivingEntity _livEnt20 ? _livEnt20.m_21205_() : ItemStack.f_41583_).m_41784_().m_128471_("IsMousePressed")) {
			Entity shooter = entity;
			Level projectileLevel = shooter.m_9236_();
			(entity instanceof LivingEntity _livEnt22 ? _livEnt22.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("Inaccuracy", 1);
			// The bullet entity is created only where m_5776_ of the level is false, but the tag
			// updates after this block run either way.
			if (!projectileLevel.m_5776_()) {
				Projectile _entityToSpawn = new Object() {
					// Builds the bullet from the shooter and the damage 4 and knockback 1 passed
					// in the call below.
					public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
						AbstractArrow entityToSpawn = new EmeraldBulletEntity(TheMangoNewAdventModModEntities.EMERALD_BULLET.get(), level);
						entityToSpawn.m_5602_(shooter);
						entityToSpawn.m_36781_(damage);
						entityToSpawn.m_36735_(knockback);
						entityToSpawn.m_20225_(true);
						return entityToSpawn;
					}
				}.getArrow(projectileLevel, entity, 4, 1);
				// The bullet starts 0.3 below the shooter's m_20188_ value, at its m_20185_ and
				// m_20189_ coordinates.
				_entityToSpawn.m_6034_(shooter.m_20185_(), (shooter.m_20188_() - 0.3), shooter.m_20189_());
				// Speed is 2 and spread is Inaccuracy plus ShotInaccuracy. A 24-call recovery
				// gives the +4 time to decay to 0, so a shot after full recovery goes out with a
				// spread of 1 + 0 = 1.
				_entityToSpawn.m_6686_(shooter.m_20154_().f_82479_, shooter.m_20154_().f_82480_, shooter.m_20154_().f_82481_, (float) 2, (float) ((entity instanceof LivingEntity _livEnt23 ? _livEnt23.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("Inaccuracy")
						+ (entity instanceof LivingEntity _livEnt24 ? _livEnt24.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("ShotInaccuracy")));
				projectileLevel.m_7967_(_entityToSpawn);
			}
			(entity instanceof LivingEntity _livEnt25 ? _livEnt25.m_21205_() : ItemStack.f_41583_).m_41784_().m_128379_("IsShooting", true);
			if (projectileLevel.m_5776_()) {
				shooter.m_146926_(shooter.m_146909_() - (float) 0);
			}
			(entity instanceof LivingEntity _livEnt27 ? _livEnt27.m_21205_() : ItemStack.f_41583_).m_41784_()
					.m_128347_("MagazineAmmoNumber", ((entity instanceof LivingEntity _livEnt28 ? _livEnt28.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("MagazineAmmoNumber")) - 1);
			(entity instanceof LivingEntity _livEnt30 ? _livEnt30.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("ShotInaccuracy",
					((entity instanceof LivingEntity _livEnt31 ? _livEnt31.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("ShotInaccuracy")) + 4);
			(entity instanceof LivingEntity _livEnt33 ? _livEnt33.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("MaxInaccuracy", 4);
			(entity instanceof LivingEntity _livEnt35 ? _livEnt35.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("RecoveryTime", 24);
		}
		// Reloading happens only when the magazine is exactly 0 and the second mouse check is
		// true. The entity's ITEM_HANDLER capability supplies the slots to scan.
		if (Minecraft.m_91087_().f_91067_.m_91560_()
				&& (int) (entity instanceof LivingEntity _livEnt36 ? _livEnt36.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("MagazineAmmoNumber") == 0) {
			{
				// The AtomicReference lets the ifPresent callback pass the handler out. It stays
				// null when the capability is absent, and then the scan is skipped.
				AtomicReference<IItemHandler> _iitemhandlerref = new AtomicReference<>();
				entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(_iitemhandlerref::set);
				if (_iitemhandlerref.get() != null) {
					for (int _idx = 0; _idx < _iitemhandlerref.get().getSlots(); _idx++) {
						ItemStack itemstackiterator = _iitemhandlerref.get().getStackInSlot(_idx).m_41777_();
						// Counts are checked per slot: one slot needs 10 or more of
						// Items.f_42616_. Two slots holding 6 and 8 do not trigger a reload.
						if (itemstackiterator.m_41720_() == Items.f_42616_ && itemstackiterator.m_41613_() >= 10) {
							(entity instanceof LivingEntity _livEnt37 ? _livEnt37.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("MagazineAmmoNumber", 10);
							(entity instanceof LivingEntity _livEnt39 ? _livEnt39.m_21205_() : ItemStack.f_41583_).m_41784_().m_128379_("IsReloading", true);
							// Only a Player goes through m_36022_, with a predicate matching the
							// found item and a count of 10.
							if (entity instanceof Player _player)
								_player.m_150109_().m_36022_(p -> itemstackiterator.m_41720_() == p.m_41720_(), 10, _player.f_36095_.m_39730_());
							(entity instanceof LivingEntity _livEnt41 ? _livEnt41.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("RecoveryTime", 40);
							// Stops at the first qualifying slot, so a reload fills the magazine
							// once.
							break;
						}
					}
				}
			}
		}
		// IsShooting is cleared at the top and set only where a shot fires, so this block runs
		// only on the call that fired.
		if ((entity instanceof LivingEntity _livEnt42 ? _livEnt42.m_21205_() : ItemStack.f_41583_).m_41784_().m_128471_("IsShooting")) {
			if (entity instanceof Player _player) {
				_player.m_36335_().m_41524_((entity instanceof LivingEntity _livEnt45 ? _livEnt45.m_21205_() : ItemStack.f_41583_).m_41720_(), 20);
			}
			if (!world.m_5776_()) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:money_shoot")), SoundSource.HOSTILE, (float) 0.3, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:money_shoot")), SoundSource.HOSTILE, (float) 0.3, 1, false);
					}
				}
				// The second sound is deferred through queueServerWork with 10. It captures world,
				// x, y and z from this call.
				TheMangoNewAdventModMod.queueServerWork(10, () -> {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:revolver_cocked_hammer_sound")), SoundSource.HOSTILE, (float) 0.3, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:revolver_cocked_hammer_sound")), SoundSource.HOSTILE, (float) 0.3, 1,
									false);
						}
					}
				});
			}
		}
		// reads the reload flag and clears it in the same step
		if (((Supplier<Boolean>) () -> {
			// The flag is read and cleared before the other conditions are tested. A flag set on
			// the previous call is therefore used up even when the entity is not a Player or no
			// sound plays.
			boolean wasReloading = (entity instanceof LivingEntity _livEnt54 ? _livEnt54.m_21205_() : ItemStack.f_41583_).m_41784_().m_128471_("IsReloading");
			(entity instanceof LivingEntity _livEnt55 ? _livEnt55.m_21205_() : ItemStack.f_41583_).m_41784_().m_128379_("IsReloading", false);
			return wasReloading;
		}).get() && entity instanceof Player _plr62 && _plr62.m_150109_().m_36063_(new ItemStack(Items.f_42616_)) && !world.m_5776_() && world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:revolver_reload_2")), SoundSource.NEUTRAL, 1, 1);
			} else {
				_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:revolver_reload_2")), SoundSource.NEUTRAL, 1, 1, false);
			}
		}
		// geckoAnim is set to shoot or reloading first. It is then overwritten by idle when the
		// magazine is 0 and by empty below, so the last matching block decides the value for this
		// call.
		if (Minecraft.m_91087_().f_91067_.m_91584_()) {
			(entity instanceof LivingEntity _livEnt59 ? _livEnt59.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "shoot");
		} else if (Minecraft.m_91087_().f_91067_.m_91560_()) {
			(entity instanceof LivingEntity _livEnt61 ? _livEnt61.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", " reloading");
		}
		if ((int) (entity instanceof LivingEntity _livEnt63 ? _livEnt63.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("MagazineAmmoNumber") == 0
				&& (entity instanceof LivingEntity _livEnt65 ? _livEnt65.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof EmeraldlauncherItem) {
			(entity instanceof LivingEntity _livEnt67 ? _livEnt67.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "idle");
		}
		// This path runs on the second mouse check when the entity is not a Player holding
		// Items.f_42616_. It zeroes the magazine and sets IsReloading, which the read-and-clear
		// step uses up on the next call.
		if (Minecraft.m_91087_().f_91067_.m_91560_()
				&& !(entity instanceof Player _plr88 && _plr88.m_150109_().m_36063_(new ItemStack(Items.f_42616_)))) {
			if ((entity instanceof LivingEntity _livEnt77 ? _livEnt77.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof EmeraldlauncherItem) {
				(entity instanceof LivingEntity _livEnt79 ? _livEnt79.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", "empty");
			}
			(entity instanceof LivingEntity _livEnt80 ? _livEnt80.m_21205_() : ItemStack.f_41583_).m_41784_().m_128347_("MagazineAmmoNumber", 0);
			(entity instanceof LivingEntity _livEnt82 ? _livEnt82.m_21205_() : ItemStack.f_41583_).m_41784_().m_128379_("IsReloading", true);
			if (!world.m_5776_()) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:empty_gun")), SoundSource.HOSTILE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:empty_gun")), SoundSource.HOSTILE, 1, 1, false);
					}
				}
			}
		}
	}
}
