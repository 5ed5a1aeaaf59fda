/*
 * Runs when a player right-clicks a green gnome and turns a held gnome gold ingot into a delayed,
 * randomly chosen item reward. Each click first writes a new roll into the shared world variables.
 * If the gnome is not already trading, it then takes one ingot, plays the trade animation, effects
 * and sound, and marks the gnome busy in its persistent data. A server task queued for 41 ticks
 * clears that mark, plays a second sound and drops one of four item sets at the click position,
 * chosen by the roll.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.entity.MangoGreenGnomeEntity;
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

public class MangoGreenGnomeRightClickedOnEntityProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// Both the clicked gnome and the clicking entity are read below, so the procedure stops if
		// either is missing.
		if (entity == null || sourceentity == null)
			return;
		// A fresh roll in the range 0 to 1 is stored in the world-wide map variables and synced.
		// The delayed reward uses the value captured when its trade starts rather than rolling again.
		TheMangoNewAdventModModVariables.MapVariables.get(world).random_tick = Math.random();
		TheMangoNewAdventModModVariables.MapVariables.get(world).syncData(world);
		// "ATKstart" works as a busy flag: while it is true, clicks still reroll the shared value
		// but start no new trade.
		if (!entity.getPersistentData().m_128471_("ATKstart")) {
			// The entity that is not a living entity is treated as holding the empty stack, which
			// never matches the ingot, so no trade starts.
			if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.GNOMEGOLDINGOT.get()) {
				if (sourceentity instanceof ServerPlayer && sourceentity instanceof Player && entity instanceof MangoGreenGnomeEntity) {
					// The flag is set before the delayed task is queued, so further clicks during
					// the next 41 ticks fall through the check above and cost no ingot.
					entity.getPersistentData().m_128379_("ATKstart", true);
					// A second click on any gnome within the 41 ticks rewrites the shared world
					// value, so it is copied into this local before the task is queued.
					final double _roll = TheMangoNewAdventModModVariables.MapVariables.get(world).random_tick;
					(sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41774_(1);
					if (entity instanceof MangoGreenGnomeEntity) {
						((MangoGreenGnomeEntity) entity).setAnimation("trade");
					}
					// Both effects last 41 ticks, the same as the delay of the queued reward, so
					// they run out as the trade finishes.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 41, 6, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.MOB_GUARDING.get(), 41, 6, false, false));
					if (!world.m_5776_() && world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("entity.wandering_trader.trade")), SoundSource.AMBIENT, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.trade")), SoundSource.AMBIENT, 1,
									1, false);
						}
					}
					// once the trade animation is over, the captured roll decides which reward is dropped
					TheMangoNewAdventModMod.queueServerWork(41, () -> {
						// The flag is cleared first, so the gnome can trade again as soon as the
						// task runs, whichever reward follows.
						entity.getPersistentData().m_128379_("ATKstart", false);
						if (!world.m_5776_() && world instanceof Level _level2) {
							if (!_level2.m_5776_()) {
								_level2.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.AMBIENT, 1, 1);
							} else {
								_level2.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.yes")), SoundSource.AMBIENT, 1,
										1, false);
							}
						}
						// The roll bands give four outcomes: below 0.4 (40%), 0.4 to 0.7 (30%),
						// 0.7 to 0.9 (20%) and 0.9 or above (10%).
						if (_roll < 0.4) {
							if (world instanceof ServerLevel _level2) {
								// Each drop is its own item entity of one item at the click
								// position, given the value 10 before it is added to the level.
								ItemEntity entityToSpawn = new ItemEntity(_level2, x, y, z, new ItemStack(Items.f_151049_));
								entityToSpawn.m_32010_(10);
								_level2.m_7967_(entityToSpawn);
							}
							if (world instanceof ServerLevel _level2) {
								ItemEntity entityToSpawn = new ItemEntity(_level2, x, y, z, new ItemStack(TheMangoNewAdventModModItems.AQUA_SHARD.get()));
								entityToSpawn.m_32010_(10);
								_level2.m_7967_(entityToSpawn);
							}
						} else if (_roll >= 0.4 && _roll < 0.7) {
							if (world instanceof ServerLevel _level2) {
								ItemEntity entityToSpawn = new ItemEntity(_level2, x, y, z, new ItemStack(TheMangoNewAdventModModItems.COPPER_NUGGET.get()));
								entityToSpawn.m_32010_(10);
								_level2.m_7967_(entityToSpawn);
							}
							if (world instanceof ServerLevel _level2) {
								ItemEntity entityToSpawn = new ItemEntity(_level2, x, y, z, new ItemStack(Items.f_42410_));
								entityToSpawn.m_32010_(10);
								_level2.m_7967_(entityToSpawn);
							}
							if (world instanceof ServerLevel _level2) {
								ItemEntity entityToSpawn = new ItemEntity(_level2, x, y, z, new ItemStack(Items.f_151049_));
								entityToSpawn.m_32010_(10);
								_level2.m_7967_(entityToSpawn);
							}
						} else if (_roll >= 0.7 && _roll < 0.9) {
							if (world instanceof ServerLevel _level2) {
								ItemEntity entityToSpawn = new ItemEntity(_level2, x, y, z, new ItemStack(TheMangoNewAdventModModItems.TINY_HEAL_POTION.get()));
								entityToSpawn.m_32010_(10);
								_level2.m_7967_(entityToSpawn);
							}
							if (world instanceof ServerLevel _level2) {
								ItemEntity entityToSpawn = new ItemEntity(_level2, x, y, z, new ItemStack(TheMangoNewAdventModModItems.TINY_HEAL_POTION.get()));
								entityToSpawn.m_32010_(10);
								_level2.m_7967_(entityToSpawn);
							}
							if (world instanceof ServerLevel _level2) {
								ItemEntity entityToSpawn = new ItemEntity(_level2, x, y, z, new ItemStack(TheMangoNewAdventModModItems.MANGO_LEAF.get()));
								entityToSpawn.m_32010_(10);
								_level2.m_7967_(entityToSpawn);
							}
							if (world instanceof ServerLevel _level2) {
								ItemEntity entityToSpawn = new ItemEntity(_level2, x, y, z, new ItemStack(TheMangoNewAdventModModItems.SAPPHIRE.get()));
								entityToSpawn.m_32010_(10);
								_level2.m_7967_(entityToSpawn);
							}
						} else if (_roll >= 0.9) {
							if (world instanceof ServerLevel _level2) {
								ItemEntity entityToSpawn = new ItemEntity(_level2, x, y, z, new ItemStack(Items.f_42437_));
								entityToSpawn.m_32010_(10);
								_level2.m_7967_(entityToSpawn);
							}
							if (world instanceof ServerLevel _level2) {
								ItemEntity entityToSpawn = new ItemEntity(_level2, x, y, z, new ItemStack(TheMangoNewAdventModModItems.GNOME_METAL.get()));
								entityToSpawn.m_32010_(10);
								_level2.m_7967_(entityToSpawn);
							}
						}
					});
				}
			}
		}
	}
}
