/*
 * Runs when a player right-clicks a mango gnome and turns one held gold gnome ingot into a
 * delayed, randomly chosen item reward. A world-wide random value is rewritten on each call. A
 * trade starts only if the gnome is not already trading, and it copies that value at that point.
 * It then marks the gnome busy, plays the trade animation, effects and sound, and queues a task
 * for 41 ticks later. That task clears the busy flag, plays a second sound and drops one of four
 * item bundles at the click position.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.entity.MangoGnomeEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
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

public class MangoGnomeRightClickedOnEntityProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// the reward roll is stored now, and a trade keeps the value it starts with
		TheMangoNewAdventModModVariables.MapVariables.get(world).random_tick = Math.random();
		// The roll is rewritten on every call where both entities exist, even when no trade
		// follows, so the value a trade reads is always the one just drawn.
		TheMangoNewAdventModModVariables.MapVariables.get(world).syncData(world);
		// A trade starts only when all of these hold: this gnome has no trade running, the
		// source's held stack is a gold gnome ingot, the source is a server-side player, and the
		// target is a mango gnome.
		if (!entity.getPersistentData().m_128471_("ATKstart") && ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.GNOMEGOLDINGOT.get()
				&& sourceentity instanceof ServerPlayer && sourceentity instanceof Player)
				&& entity instanceof MangoGnomeEntity) {
			// The busy flag blocks a second ingot from starting an overlapping trade on this gnome
			// until the queued task clears it.
			entity.getPersistentData().m_128379_("ATKstart", true);
			// The lambda below reads this local copy, so a click on any gnome during the 41-tick
			// wait cannot change this trade's reward.
			final double _roll = TheMangoNewAdventModModVariables.MapVariables.get(world).random_tick;
			(sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41774_(1);
			if (entity instanceof MangoGnomeEntity) {
				((MangoGnomeEntity) entity).setAnimation("trade");
			}
			// Both effects last 41 ticks at amplifier 6 and hide their particles, so they run out
			// on the same tick the reward task fires.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 41, 6, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MOB_GUARDING.get(), 41, 6, false, false));
			if (!world.m_5776_() && world instanceof Level _level) {
				if (!_level.m_5776_()) {
					// The trade sound plays at the click position for all nearby players.
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.trade")), SoundSource.AMBIENT, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.trade")), SoundSource.AMBIENT, 1, 1, false);
				}
			}
			// hand out the reward once the trade animation is over
			TheMangoNewAdventModMod.queueServerWork(41, () -> {
				// The flag is cleared before any drops spawn, so the gnome can accept the next
				// ingot straight away.
				entity.getPersistentData().m_128379_("ATKstart", false);
				if (!world.m_5776_() && world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.AMBIENT, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.AMBIENT, 1, 1, false);
					}
				}
				// Math.random is uniform in [0, 1), so the four bands below come up about 40, 30,
				// 20 and 10 percent of the time; for example, a roll of 0.75 falls in the third
				// band and drops a copper nugget, gnome cloth and two emerald nuggets.
				if (_roll < 0.4) {
					if (world instanceof ServerLevel _level) {
						// Every drop spawns as its own item entity at the click position and gets
						// the same value 10 before it is added to the level.
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_151049_));
						entityToSpawn.m_32010_(10);
						_level.m_7967_(entityToSpawn);
					}
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(TheMangoNewAdventModModItems.COPPER_NUGGET.get()));
						entityToSpawn.m_32010_(10);
						_level.m_7967_(entityToSpawn);
					}
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42410_));
						entityToSpawn.m_32010_(10);
						_level.m_7967_(entityToSpawn);
					}
				} else if (_roll >= 0.4 && _roll < 0.7) {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_151052_));
						entityToSpawn.m_32010_(10);
						_level.m_7967_(entityToSpawn);
					}
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(TheMangoNewAdventModModItems.COPPER_NUGGET.get()));
						entityToSpawn.m_32010_(10);
						_level.m_7967_(entityToSpawn);
					}
				} else if (_roll >= 0.7 && _roll < 0.9) {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(TheMangoNewAdventModModItems.COPPER_NUGGET.get()));
						entityToSpawn.m_32010_(10);
						_level.m_7967_(entityToSpawn);
					}
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(TheMangoNewAdventModModItems.GNOMES_CLOTH.get()));
						entityToSpawn.m_32010_(10);
						_level.m_7967_(entityToSpawn);
					}
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(TheMangoNewAdventModModItems.EMERALD_NUGGET.get()));
						entityToSpawn.m_32010_(10);
						_level.m_7967_(entityToSpawn);
					}
					if (world instanceof ServerLevel _level) {
						// The second emerald nugget is a separate entity, so this band gives four
						// drops.
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(TheMangoNewAdventModModItems.EMERALD_NUGGET.get()));
						entityToSpawn.m_32010_(10);
						_level.m_7967_(entityToSpawn);
					}
				} else if (_roll >= 0.9) {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(TheMangoNewAdventModModItems.GNOME_METAL.get()));
						entityToSpawn.m_32010_(10);
						_level.m_7967_(entityToSpawn);
					}
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(TheMangoNewAdventModModItems.LIFE_JEWEL_SHARD.get()));
						entityToSpawn.m_32010_(10);
						_level.m_7967_(entityToSpawn);
					}
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(TheMangoNewAdventModModItems.GNOMES_HAT.get()));
						entityToSpawn.m_32010_(10);
						_level.m_7967_(entityToSpawn);
					}
				}
			});
		}
	}
}
