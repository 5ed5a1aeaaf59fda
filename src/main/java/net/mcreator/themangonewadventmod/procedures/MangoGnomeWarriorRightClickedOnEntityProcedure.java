/*
 * Runs a right-click on a warrior entity as a trade. When the clicking player holds the gnome gold
 * ingot and no trade is running, it takes one item from that stack, flags the entity with
 * "ATKstart", sets the "trade" animation, adds two 41-tick effects and plays a sound. Every call
 * first refreshes a shared random roll in the world's MapVariables, and a trade copies that roll
 * when it starts. A task queued for 41 ticks later clears the flag, plays a second sound and drops
 * one of four items at the click coordinates, chosen from the copied roll.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.entity.MangoGnomeWarriorEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables.MapVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class MangoGnomeWarriorRightClickedOnEntityProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// Every later check needs both entities, so a null one ends the call before the roll is
		// even refreshed.
		if (entity == null || sourceentity == null)
			return;
		// The reward roll is stored now, and a trade keeps the value it starts with
		{
			// The roll is rewritten and synced on every click, including clicks that start no
			// trade, so the map value can change while a trade is pending.
			MapVariables _vars = MapVariables.get(world);
			_vars.random_tick = (Math.random());
			_vars.syncData(world);
		}
		// "ATKstart" works as a busy flag: while it is true, clicks on this entity only refresh
		// the roll, so overlapping trades cannot start.
		if (entity.getPersistentData().m_128471_("ATKstart") == false) {
			if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.GNOMEGOLDINGOT.get()) {
				if (sourceentity instanceof ServerPlayer _player && sourceentity instanceof Player _plr && entity instanceof MangoGnomeWarriorEntity) {
					// The flag is set before any other step and stays set until the queued task
					// clears it 41 ticks later.
					entity.getPersistentData().m_128379_("ATKstart", true);
					// The lambda captures this final local because reading MapVariables inside the
					// task would pick up rolls written by later clicks.
					final double _roll = MapVariables.get(world).random_tick;
					{
						ItemStack _ist = (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
						// One item is taken from the same stack that passed the ingot check above.
						_ist.m_41774_(1);
					}
					if (entity instanceof MangoGnomeWarriorEntity _datEntSetS)
						_datEntSetS.setAnimation("trade");
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 41, 6, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MOB_GUARDING.get(), 41, 6, false, false));
					if (world instanceof Level _level && !_level.m_5776_()) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.trade")), SoundSource.AMBIENT, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.trade")), SoundSource.AMBIENT, 1,
									1, false);
						}
					}
					// The task keeps this click's world, entity and x, y, z, so the reward drops
					// where the click happened even if the entity has moved.
					TheMangoNewAdventModMod.queueServerWork(41, () -> {
						// Clearing the flag first makes the entity ready to trade again by the
						// time the reward drops.
						entity.getPersistentData().m_128379_("ATKstart", false);
						if (world instanceof Level _level && !_level.m_5776_()) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.AMBIENT, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.AMBIENT, 1,
										1, false);
							}
						}
						// The roll captured when this trade started decides the reward. Bands:
						// below 0.4, 0.4 to 0.7, 0.7 to 0.9, 0.9 and up; a roll of 0.65 gives the
						// second item.
						if (_roll < 0.4) {
							// Each drop spawns only when the world is a ServerLevel; otherwise
							// that trade gives nothing.
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42420_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						} else if (_roll >= 0.4 && _roll < 0.7) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42425_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						} else if (_roll >= 0.7 && _roll < 0.9) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42383_));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						} else if (_roll >= 0.9) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(TheMangoNewAdventModModItems.GNOME_SWORD.get()));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						}
					});
				}
			}
		}
	}
}
