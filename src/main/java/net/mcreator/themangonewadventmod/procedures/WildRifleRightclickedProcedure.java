/*
 * Handles a use of the rifle stack: creative shooters fire without spending rounds, a loaded rifle
 * spends one round from the stack's "leftAmmo" tag, and an empty rifle reloads up to 10 copper
 * round bullets from the holder's inventory instead of firing. Whether a round actually fires is
 * then gated by a "nextShotTick" game-time tag on the same stack, which both reloading and
 * shooting push forward. A permitted shot sets the "geckoAnim" tag, plays sounds, spawns a bullet
 * along the shooter's look vector and stores a shake value in the player capability, while a
 * blocked shot gives the round back.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.concurrent.atomic.AtomicReference;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.entity.RevolverBulletProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.WildRifleItem;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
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

public class WildRifleRightclickedProcedure {
	/**
	 * x, y, z place every sound played here; entity is the shooter and must be non-null; itemstack
	 * is the rifle stack whose tag holds the ammo count, the cooldown tick and the animation name.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		boolean canShoot = false;
		double ammo = 0;
		// True for a ServerPlayer whose game mode is CREATIVE; on the m_5776_ side it looks up the
		// player's entry by profile id in the client connection and treats a missing entry as not
		// creative. A creative shooter skips both the ammo check and the decrement.
		if (new Object() {
			public boolean checkGamemode(Entity _ent) {
				if (_ent instanceof ServerPlayer _serverPlayer) {
					return _serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE;
				} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
					return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
							&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
				}
				return false;
			}
		}.checkGamemode(entity)) {
			canShoot = true;
		} else if (itemstack.m_41784_().m_128459_("leftAmmo") < 1) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("reload required!"), true);
			if (itemstack.m_41720_() instanceof WildRifleItem)
				itemstack.m_41784_().m_128359_("geckoAnim", ("empty"));
			if (!world.m_5776_() && world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:empty_gun")), SoundSource.HOSTILE, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:empty_gun")), SoundSource.HOSTILE, 1, 1, false);
				}
			}
			canShoot = false;
			{
				// Sums the counts of copper round bullet stacks across the entity's item-handler
				// slots, stopping once the total reaches 10. Example: stacks of 4 and 8 give 4,
				// then 12, which breaks the loop and is clamped to 10 below.
				AtomicReference<IItemHandler> _iitemhandlerref = new AtomicReference<>();
				entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(_iitemhandlerref::set);
				if (_iitemhandlerref.get() != null) {
					for (int _idx = 0; _idx < _iitemhandlerref.get().getSlots(); _idx++) {
						ItemStack itemstackiterator = _iitemhandlerref.get().getStackInSlot(_idx).m_41777_();
						if (itemstackiterator.m_41720_() == TheMangoNewAdventModModItems.COPPER_ROUNDBULLET.get()) {
							ammo = ammo + itemstackiterator.m_41613_();
							if (ammo > 10 - 1) {
								break;
							}
						}
					}
				}
			}
			// When no bullets were found, the empty-gun message, animation and sound are all that
			// happen.
			if (ammo > 0) {
				ammo = Math.min(ammo, 10);
				double finalAmmo2 = ammo;
				{
					final ItemStack _setstack = itemstack;
					// A reload blocks firing for 55 game ticks; a use inside that window reaches
					// the refund branch at the end and gets its round back.
					_setstack.m_41784_().m_128356_("nextShotTick", (entity.m_9236_().m_46467_() + 55));
				}
				if (world.m_5776_())
					ObfuscationReflectionHelper.setPrivateValue(Minecraft.class, Minecraft.m_91087_(), 0, "f_91011_");
				if (itemstack.m_41720_() instanceof WildRifleItem)
					itemstack.m_41784_().m_128359_("geckoAnim", ("reload"));
				if (entity instanceof Player _player) {
					ItemStack _stktoremove = new ItemStack(TheMangoNewAdventModModItems.COPPER_ROUNDBULLET.get());
					// Removes the clamped count of bullets from the player's inventory, matching
					// by item only, and the same number is written to leftAmmo, so one reload
					// loads at most 10 rounds.
					_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) finalAmmo2, _player.f_36095_.m_39730_());
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("reloading..."), true);
				{
					final ItemStack _setstack = itemstack;
					_setstack.m_41784_().m_128347_("leftAmmo", finalAmmo2);
				}
				if (!world.m_5776_()) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:sniper_rifle_reload")), SoundSource.HOSTILE,
									1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:sniper_rifle_reload")), SoundSource.HOSTILE, 1, 1, false);
						}
					}
					// The cocked-hammer sound is queued to follow the reload sound 10 ticks later.
					TheMangoNewAdventModMod.queueServerWork(10, () -> {
						if (!world.m_5776_() && world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:revolver_cocked_hammer_sound")), SoundSource.HOSTILE, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:revolver_cocked_hammer_sound")), SoundSource.HOSTILE, 1,
										1, false);
							}
						}
					});
				}
			}
		} else {
			{
				final ItemStack _setstack = itemstack;
				// The round is spent before the cooldown check; if the cooldown then blocks the
				// shot, the refund branch adds it back.
				_setstack.m_41784_().m_128347_("leftAmmo", (itemstack.m_41784_().m_128459_("leftAmmo") - 1));
			}
			canShoot = true;
		}
		if (canShoot) {
			// Fires only when the current game time has reached nextShotTick.
			if (((entity.m_9236_().m_46467_() < itemstack.m_41784_().m_128454_("nextShotTick")) ? false : true)) {
				{
					final ItemStack _setstack = itemstack;
					// Math.round(1.1 * 20) is 22, so shots are at least 22 game ticks apart.
					_setstack.m_41784_().m_128356_("nextShotTick", (entity.m_9236_().m_46467_() + Math.round(1.1 * 20)));
				}
				if (itemstack.m_41720_() instanceof WildRifleItem)
					itemstack.m_41784_().m_128359_("geckoAnim", ("shoot"));
				if (!world.m_5776_() && world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:sniper_rifle_shoot_2")), SoundSource.HOSTILE,
								(float) 0.6, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:sniper_rifle_shoot_2")), SoundSource.HOSTILE, (float) 0.6, 1,
								false);
					}
				}
				{
					Entity _shootFrom = entity;
					Level projectileLevel = _shootFrom.m_9236_();
					if (!projectileLevel.m_5776_()) {
						// getArrow's damage, knockback and piercing parameters receive 4, 0 and 3;
						// the bullet is only created and added where the projectile level's
						// m_5776_ is false.
						Projectile _entityToSpawn = new Object() {
							public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
								AbstractArrow entityToSpawn = new RevolverBulletProjectileEntity(TheMangoNewAdventModModEntities.REVOLVER_BULLET_PROJECTILE.get(),
										level);
								entityToSpawn.m_5602_(shooter);
								entityToSpawn.m_36781_(damage);
								entityToSpawn.m_36735_(knockback);
								entityToSpawn.m_20225_(true);
								entityToSpawn.m_36767_(piercing);
								return entityToSpawn;
							}
						}.getArrow(projectileLevel, entity, 4, 0, (byte) 3);
						// The bullet starts at the shooter's x and z, 0.1 below the height from
						// m_20188_, and is aimed with the components of the shooter's m_20154_
						// vector.
						_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
						_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 6, 0);
						projectileLevel.m_7967_(_entityToSpawn);
					}
				}
				{
					double _setval = 1.5;
					// Stores 1.5 as the shake value and syncs it; an entity without the
					// player-variables capability gets no shake, since ifPresent skips it.
					entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.shake = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// The trigger-reload sound is queued 10 ticks after the shot.
				TheMangoNewAdventModMod.queueServerWork(10, () -> {
					if (!world.m_5776_() && world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:sniper_triger_reload")), SoundSource.HOSTILE,
									(float) 0.7, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:sniper_triger_reload")), SoundSource.HOSTILE, (float) 0.7, 1,
									false);
						}
					}
				});
			} else {
				if (entity instanceof Player _player) {
					// Cooldown still running: the round decremented above goes back into leftAmmo,
					// unless the player's m_150110_().f_35937_ flag is set.
					if (!_player.m_150110_().f_35937_) {
						{
							final ItemStack _setstack = itemstack;
							_setstack.m_41784_().m_128347_("leftAmmo", (itemstack.m_41784_().m_128459_("leftAmmo") + 1));
						}
					}
				}
			}
		}
	}
}
