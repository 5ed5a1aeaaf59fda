/*
 * Handles one right-click with the pump-action shotgun, keeping its state in the stack's own tag:
 * leftAmmo counts loaded shells, nextShotTick is the earliest game tick a shot may fire, and
 * geckoAnim names the animation to play. A creative player fires without spending shells.
 * Otherwise a loaded shell is spent and fired, or an empty gun starts a reload that takes up to
 * seven bullets from the inventory and blocks firing for 120 ticks. A shot that passes the
 * nextShotTick gate sets a 25-tick gap, plays sounds and, on the server, spawns three bullet
 * projectiles; delayed sounds are queued with queueServerWork.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.concurrent.atomic.AtomicReference;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.entity.ShotgunBulletprojectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.PumpActionShotgunItem;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

public class PumpActionShotgunRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double Ammo = 0;
		boolean canShoot = false;
		// The anonymous helper reads the game mode from the server player's record on the server.
		// On the client it reads it from the connection's entry for the player's profile id, and a
		// null entry counts as not creative, as does any non-player entity.
		if (new Object() {
			public boolean checkGamemode(Entity ent) {
				if (ent instanceof ServerPlayer _serverPlayer) {
					return _serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE;
				} else if (ent.m_9236_().m_5776_() && ent instanceof Player _player) {
					return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
							&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
				}
				return false;
			}
		}.checkGamemode(entity)) {
			// Creative fire skips both the empty check and the decrement, so leftAmmo is left
			// unchanged.
			canShoot = true;
		} else if (itemstack.m_41784_().m_128459_("leftAmmo") < 1) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("reload required!"), true);
			if (itemstack.m_41720_() instanceof PumpActionShotgunItem)
				itemstack.m_41784_().m_128359_("geckoAnim", "empty");
			if (!world.m_5776_() && world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:empty_gun")), SoundSource.HOSTILE, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:empty_gun")), SoundSource.HOSTILE, 1, 1, false);
				}
			}
			// This branch never fires. A later click fires only once both a loaded shell and a
			// passed cooldown are present.
			canShoot = false;
			{
				// Sums matching bullet items across every slot of the entity's item handler
				// capability, reading copies of the stacks. An entity without that capability
				// leaves Ammo at 0, so no reload starts.
				AtomicReference<IItemHandler> _iitemhandlerref = new AtomicReference<>();
				entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(_iitemhandlerref::set);
				if (_iitemhandlerref.get() != null) {
					for (int _idx = 0; _idx < _iitemhandlerref.get().getSlots(); _idx++) {
						ItemStack itemstackiterator = _iitemhandlerref.get().getStackInSlot(_idx).m_41777_();
						if (itemstackiterator.m_41720_() == (TheMangoNewAdventModModItems.MADMAX_SHOTGUN_BULLET.get())) {
							Ammo = Ammo + itemstackiterator.m_41613_();
							// The scan stops once more than six are found, since at most seven get
							// loaded. Example: stacks of 3 then 5 give 3, then 8, the loop breaks,
							// and the clamp below yields 7; a single stack of 4 gives 4.
							if (Ammo > 6) {
								break;
							}
						}
					}
				}
			}
			if (Ammo > 0) {
				Ammo = Math.min(Ammo, 7);
				{
					long _currentTick = entity.m_9236_().m_46467_();
					// Firing is blocked for 120 ticks from now. The queued reload sounds below
					// span 25 + 6×12 + 15 = 112 ticks, so they finish before the gun can fire
					// again.
					itemstack.m_41784_().m_128356_("nextShotTick", _currentTick + 120);
				}
				if (world.m_5776_()) {
					ObfuscationReflectionHelper.setPrivateValue(Minecraft.class, Minecraft.m_91087_(), 0, "f_91011_");
				}
				if (itemstack.m_41720_() instanceof PumpActionShotgunItem)
					itemstack.m_41784_().m_128359_("geckoAnim", "reload");
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TheMangoNewAdventModModItems.MADMAX_SHOTGUN_BULLET.get());
					final int _settingsCount = (int) Ammo;
					// This inventory call is made only for players, with a predicate matching the
					// bullet item and Ammo as the count. For other entities with an item handler,
					// leftAmmo is still set below with no inventory change in this method.
					_player.m_150109_().m_36022_(_stkprov -> ((_stkprov).m_41720_() == _setstack.m_41720_()), _settingsCount, _player.f_36095_.m_39730_());
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("reloading..."), true);
				// leftAmmo is set to Ammo rather than added to, and this branch is only reached
				// when leftAmmo is below 1.
				itemstack.m_41784_().m_128347_("leftAmmo", Ammo);
				if (!world.m_5776_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:pump_action_shotgun_reload_sound")), SoundSource.HOSTILE, 0.7f, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:pump_action_shotgun_reload_sound")), SoundSource.HOSTILE, 0.7f, 1, false);
						}
					}
					// Each delay counts from when the previous task runs. The nested tasks
					// therefore play seven loading_shell sounds at 25, 37, 49, 61, 73, 85 and 97
					// ticks after the click, however many shells were loaded.
					TheMangoNewAdventModMod.queueServerWork(25, () -> {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:loading_shell")),
										SoundSource.HOSTILE, 0.7f, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:loading_shell")), SoundSource.HOSTILE, 0.7f, 1, false);
							}
						}
						TheMangoNewAdventModMod.queueServerWork(12, () -> {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:loading_shell")),
											SoundSource.HOSTILE, 0.7f, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:loading_shell")), SoundSource.HOSTILE, 0.7f, 1, false);
								}
							}
							TheMangoNewAdventModMod.queueServerWork(12, () -> {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:loading_shell")),
												SoundSource.HOSTILE, 0.7f, 1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:loading_shell")), SoundSource.HOSTILE, 0.7f, 1, false);
									}
								}
								TheMangoNewAdventModMod.queueServerWork(12, () -> {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:loading_shell")),
													SoundSource.HOSTILE, 0.7f, 1);
										} else {
											_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:loading_shell")), SoundSource.HOSTILE, 0.7f, 1, false);
										}
									}
									TheMangoNewAdventModMod.queueServerWork(12, () -> {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:loading_shell")),
														SoundSource.HOSTILE, 0.7f, 1);
											} else {
												_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:loading_shell")), SoundSource.HOSTILE, 0.7f, 1, false);
											}
										}
										TheMangoNewAdventModMod.queueServerWork(12, () -> {
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:loading_shell")),
															SoundSource.HOSTILE, 0.7f, 1);
												} else {
													_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:loading_shell")), SoundSource.HOSTILE, 0.7f, 1,
															false);
												}
											}
											TheMangoNewAdventModMod.queueServerWork(12, () -> {
												if (world instanceof Level _level) {
													if (!_level.m_5776_()) {
														_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:loading_shell")),
																SoundSource.HOSTILE, 0.7f, 1);
													} else {
														_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:loading_shell")), SoundSource.HOSTILE, 0.7f, 1,
																false);
													}
												}
												// The final pump sound plays 112 ticks after the
												// click, 8 ticks before nextShotTick allows a shot.
												TheMangoNewAdventModMod.queueServerWork(15, () -> {
													if (world instanceof Level _level) {
														if (!_level.m_5776_()) {
															_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:pump_action_shotgun_loading")), SoundSource.HOSTILE, 0.7f, 1);
														} else {
															_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:pump_action_shotgun_loading")), SoundSource.HOSTILE,
																	0.7f, 1, false);
														}
													}
												});
											});
										});
									});
								});
							});
						});
					});
				}
			}
		} else {
			// A loaded gun spends one shell before the cooldown check, and the check below may
			// hand it back.
			itemstack.m_41784_().m_128347_("leftAmmo", itemstack.m_41784_().m_128459_("leftAmmo") - 1);
			canShoot = true;
		}
		if (canShoot) {
			{
				long _currentTick = entity.m_9236_().m_46467_();
				// Example: a shot at game tick 1000 stores 1025, so clicks at ticks 1001 to 1024
				// return early and a click at 1025 fires. After a reload at tick 2000, nothing
				// fires before 2120.
				long _nextTick = itemstack.m_41784_().m_128454_("nextShotTick");
				if (_currentTick < _nextTick) {
					// Only a player whose ability flag read here is false gets the shell back. Any
					// other entity keeps the decrement.
					if (entity instanceof Player _player && !_player.m_150110_().f_35937_)
						itemstack.m_41784_().m_128347_("leftAmmo", itemstack.m_41784_().m_128459_("leftAmmo") + 1);
					return;
				}
				// The gap is stored before anything spawns, so a second click within the same tick
				// is already blocked.
				itemstack.m_41784_().m_128356_("nextShotTick", _currentTick + 25);
			}
			if (itemstack.m_41720_() instanceof PumpActionShotgunItem)
				itemstack.m_41784_().m_128359_("geckoAnim", "shoot");
			if (!world.m_5776_()) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:pump_action_shotgun_shot_sound")), SoundSource.HOSTILE,
								(float) 0.3, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:pump_action_shotgun_shot_sound")), SoundSource.HOSTILE, (float) 0.3, 1, false);
					}
				}
				// The shot sound plays now and the pump sound 10 ticks later, both only when the
				// world is not client-side.
				TheMangoNewAdventModMod.queueServerWork(10, () -> {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:pump_action_shotgun_loading")), SoundSource.HOSTILE,
									(float) 0.5, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:pump_action_shotgun_loading")), SoundSource.HOSTILE, (float) 0.5, 1,
									false);
						}
					}
				});
			}
			// Each shot yields three pellets, each spawned only where the shooter's level is not
			// client-side, and each from the same position and aim.
			for (int index0 = 0; index0 < 3; index0++) {
				Entity _shootFrom = entity;
				Level projectileLevel = _shootFrom.m_9236_();
				if (!projectileLevel.m_5776_()) {
					// The anonymous factory builds a bullet owned by the shooter, taking the 2, 1
					// and 1 passed below as damage, knockback and piercing.
					Projectile _entityToSpawn = new Object() {
						public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
							AbstractArrow entityToSpawn = new ShotgunBulletprojectileEntity(TheMangoNewAdventModModEntities.SHOTGUN_BULLETPROJECTILE.get(), level);
							entityToSpawn.m_5602_(shooter);
							entityToSpawn.m_36781_(damage);
							entityToSpawn.m_36735_(knockback);
							entityToSpawn.m_20225_(true);
							entityToSpawn.m_36767_(piercing);
							return entityToSpawn;
						}
					}.getArrow(projectileLevel, entity, 2, 1, (byte) 1);
					// The spawn point is the shooter's x and z, with the y value read here lowered
					// by 0.1. The launch takes the shooter's facing vector components plus 5.5 and
					// 9.
					_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
					_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, (float) 5.5, (float) 9);
					projectileLevel.m_7967_(_entityToSpawn);
				}
			}
		}
	}
}
