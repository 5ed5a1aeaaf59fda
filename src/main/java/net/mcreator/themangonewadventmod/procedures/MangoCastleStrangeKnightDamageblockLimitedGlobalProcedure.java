/*
 * Decides how a MangoCastleStrangeKnightEntity reacts when something attacks it. Counters in the
 * knight's persistent data choose whether the hit is blocked, how far the shield has cracked, and
 * which animation, texture and sounds play. A Forge attack event enters through onEntityAttacked,
 * which passes the knight, its level, its position and the attacking entity to the private
 * execute. The public execute runs the same logic with no event, so it can change state and
 * effects but can never cancel a hit. The method never sets 'ATKstart' back to false and only ever
 * raises 'blockable' and 'blockcrack', so each attack's outcome depends on the values earlier
 * attacks left behind.
 */
package net.mcreator.themangonewadventmod.procedures;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.entity.MangoCastleStrangeKnightEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The annotation registers this class on the Forge event bus, so the static handler runs for every
 * LivingAttackEvent on every living entity; execute narrows that down to the knight.
 */
@Mod.EventBusSubscriber
public class MangoCastleStrangeKnightDamageblockLimitedGlobalProcedure {
	/**
	 * Stops on a null event or entity, otherwise passes on the event itself, the attacked entity's
	 * level from m_9236_(), its coordinates and the entity from the damage source via m_7639_();
	 * execute returns early if that source entity is null.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		if (event == null || event.getEntity() == null)
			return;
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(), event.getSource().m_7639_());
	}

	/**
	 * Runs the attack logic with a null event: every cancel or deny step is skipped, while
	 * persistent data, animations, textures and sounds still change as they would for a real
	 * attack.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, sourceentity);
	}

	/**
	 * Acts only when the target is the knight, the attacker is a LivingEntity and m_6084_() holds.
	 * It first cancels the hit if 'block' is above zero, then, while 'ATKstart' is false, makes
	 * one guard attempt whose branch is picked by 'blockable'.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// Both entities are needed for the instanceof checks below; with no attacker the attack
		// passes through and no data changes.
		if (entity == null || sourceentity == null)
			return;
		// Any other combination of target, attacker or m_6084_() result leaves the event and all
		// persistent data as they were.
		if ((entity instanceof MangoCastleStrangeKnightEntity) && (sourceentity instanceof LivingEntity) && (entity.m_6084_())) {
			// This method sets 'block' to 1 after a guard that holds, so later hits are absorbed
			// here with no roll, and this check runs even while 'ATKstart' is true.
			if ((entity.getPersistentData().m_128459_("block")) > 0) {
				{
					// Cancels a cancellable event, otherwise denies it if it carries a result;
					// with a null event from the public execute nothing happens. Every successful
					// guard below uses the same step.
					boolean _cancelable = event != null && event.isCancelable();
					if (event != null && _cancelable)
						event.setCanceled(true);
					else if (event != null && event.hasResult())
						event.setResult(Event.Result.DENY);
				}
			}
			// Once a successful roll sets 'ATKstart' to true, later attacks skip this whole
			// section and can only be stopped by the 'block' check above.
			if ((entity.getPersistentData().m_128471_("ATKstart")) == false) {
				// Reset to 10 on every attack that gets this far, whether or not the roll below
				// succeeds.
				entity.getPersistentData().m_128347_("blockCount", 10);
				// Raises a 'blockable' of 0 to 1, so a fresh count lands in the == 1 branch; a
				// negative value such as -1 only reaches 0, which matches no branch, and that
				// attack gets no guard attempt.
				if ((entity.getPersistentData().m_128459_("blockable")) <= 0) {
					entity.getPersistentData().m_128347_("blockable", ((entity.getPersistentData().m_128459_("blockable")) + 1));
				}
				// From 5 upward the chance is still 90%, but a failed roll no longer raises
				// 'blockable', unlike the 4, 3, 2 and 1 branches.
				if ((entity.getPersistentData().m_128459_("blockable")) >= 5) {
					// Math.random() returns a value in [0, 1), so the test below 0.9 passes 90% of
					// the time; in this branch the other 10% leaves the attack unguarded and
					// changes nothing more.
					if (Math.random() < 0.9) {
						// Set before the crack check, so whether the shield holds, breaks or is
						// already broken, no later attack re-enters this section while it stays
						// true.
						entity.getPersistentData().m_128379_("ATKstart", true);
						// With up to 4 cracks the shield can still take the hit; at 5 or more the
						// attack gets the guard_impossible reaction instead.
						if ((entity.getPersistentData().m_128459_("blockcrack")) <= 4) {
							{
								// Cancels before the crack is counted, so the hit that brings the
								// fifth crack and breaks the shield is still blocked.
								boolean _cancelable = event != null && event.isCancelable();
								if (event != null && _cancelable)
									event.setCanceled(true);
								else if (event != null && event.hasResult())
									event.setResult(Event.Result.DENY);
							}
							// Plays the sound by calling m_5594_ with a null first argument when
							// m_5776_() is false and m_7785_ at the knight's coordinates
							// otherwise; a LevelAccessor that is not a Level plays nothing.
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.repair")), SoundSource.HOSTILE, 2,
											1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.repair")), SoundSource.HOSTILE, 2, 1, false);
								}
							}
							// Counts this hit; for example a 'blockcrack' of 2 becomes 3, which
							// picks shield_broken_4 below and, since it is not 5, keeps the guard
							// up.
							entity.getPersistentData().m_128347_("blockcrack", ((entity.getPersistentData().m_128459_("blockcrack")) + 1));
							// The texture number is the new crack count plus one, so counts 0 to 4
							// give broken_1 to broken_5; 0 is only reached from -1, and a count of
							// 5 matches none of these, so the current texture stays.
							if ((entity.getPersistentData().m_128459_("blockcrack")) == 0) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_1");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 1) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_2");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 2) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_3");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 3) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_4");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 4) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_5");
							}
							// Only the hit that takes 'blockcrack' from 4 to 5 lands here: the
							// guard_brake animation, two sounds, and 'blockend' set to 1, while
							// 'block' is left as it was.
							if ((entity.getPersistentData().m_128459_("blockcrack")) == 5) {
								if (entity instanceof MangoCastleStrangeKnightEntity)
									((MangoCastleStrangeKnightEntity) entity).setAnimation("guard_brake");
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.HOSTILE, 2,
												1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.HOSTILE, 2, 1, false);
									}
								}
								// This second sound gets 1 in the argument slot where the
								// shield-break sound above gets 2.
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.hurt")), SoundSource.HOSTILE, 1,
												1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.hurt")), SoundSource.HOSTILE, 1, 1, false);
									}
								}
								entity.getPersistentData().m_128347_("blockend", 1);
							} else {
								// A crack count from 0 to 4 keeps the guard: the guard animation,
								// and 'block' set to 1 so the first check in execute cancels later
								// hits while it stays above zero.
								if (entity instanceof MangoCastleStrangeKnightEntity)
									((MangoCastleStrangeKnightEntity) entity).setAnimation("guard");
								entity.getPersistentData().m_128347_("block", 1);
							}
						} else {
							// Reached with 5 or more cracks: this step neither cancels the event
							// nor counts a crack, and 'blockfailed' records the failed guard; the
							// 'block' check at the top may still have cancelled the hit.
							if (entity instanceof MangoCastleStrangeKnightEntity)
								((MangoCastleStrangeKnightEntity) entity).setAnimation("guard_impossible");
							entity.getPersistentData().m_128347_("blockfailed", 1);
						}
					}
				} else if ((entity.getPersistentData().m_128459_("blockable")) >= 4) {
					// Covers 4 up to just below 5 and works like the >= 5 branch, except that a
					// failed roll raises 'blockable', for example 4 to 5, so the next attack that
					// reaches this section uses the top branch.
					if (Math.random() < 0.9) {
						entity.getPersistentData().m_128379_("ATKstart", true);
						if ((entity.getPersistentData().m_128459_("blockcrack")) <= 4) {
							{
								boolean _cancelable = event != null && event.isCancelable();
								if (event != null && _cancelable)
									event.setCanceled(true);
								else if (event != null && event.hasResult())
									event.setResult(Event.Result.DENY);
							}
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.repair")), SoundSource.HOSTILE, 2,
											1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.repair")), SoundSource.HOSTILE, 2, 1, false);
								}
							}
							// From a 'blockcrack' of 0 this gives 1, which picks shield_broken_2,
							// so the first crack already skips past broken_1.
							entity.getPersistentData().m_128347_("blockcrack", ((entity.getPersistentData().m_128459_("blockcrack")) + 1));
							if ((entity.getPersistentData().m_128459_("blockcrack")) == 0) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_1");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 1) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_2");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 2) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_3");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 3) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_4");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 4) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_5");
							}
							// Every 'blockable' branch raises the same 'blockcrack', so the fifth
							// successful guard breaks the shield no matter which branches the
							// earlier guards came from.
							if ((entity.getPersistentData().m_128459_("blockcrack")) == 5) {
								if (entity instanceof MangoCastleStrangeKnightEntity)
									((MangoCastleStrangeKnightEntity) entity).setAnimation("guard_brake");
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.HOSTILE, 2,
												1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.HOSTILE, 2, 1, false);
									}
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.hurt")), SoundSource.HOSTILE, 1,
												1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.hurt")), SoundSource.HOSTILE, 1, 1, false);
									}
								}
								entity.getPersistentData().m_128347_("blockend", 1);
							} else {
								if (entity instanceof MangoCastleStrangeKnightEntity)
									((MangoCastleStrangeKnightEntity) entity).setAnimation("guard");
								entity.getPersistentData().m_128347_("block", 1);
							}
						} else {
							if (entity instanceof MangoCastleStrangeKnightEntity)
								((MangoCastleStrangeKnightEntity) entity).setAnimation("guard_impossible");
							entity.getPersistentData().m_128347_("blockfailed", 1);
						}
					} else {
						// A failed 10% roll moves 'blockable' up by one, for example 4 to 5, which
						// moves later attempts to the top branch.
						entity.getPersistentData().m_128347_("blockable", ((entity.getPersistentData().m_128459_("blockable")) + 1));
					}
				} else if ((entity.getPersistentData().m_128459_("blockable")) == 3) {
					// Only an exact 3 matches; because the 3, 2 and 1 checks test equality, a
					// fractional 'blockable' such as 2.5 falls through every branch and gets no
					// guard attempt.
					if (Math.random() < 0.9) {
						entity.getPersistentData().m_128379_("ATKstart", true);
						if ((entity.getPersistentData().m_128459_("blockcrack")) <= 4) {
							{
								boolean _cancelable = event != null && event.isCancelable();
								if (event != null && _cancelable)
									event.setCanceled(true);
								else if (event != null && event.hasResult())
									event.setResult(Event.Result.DENY);
							}
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.repair")), SoundSource.HOSTILE, 2,
											1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.repair")), SoundSource.HOSTILE, 2, 1, false);
								}
							}
							entity.getPersistentData().m_128347_("blockcrack", ((entity.getPersistentData().m_128459_("blockcrack")) + 1));
							if ((entity.getPersistentData().m_128459_("blockcrack")) == 0) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_1");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 1) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_2");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 2) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_3");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 3) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_4");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 4) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_5");
							}
							// Breaking works the same whichever branch raised the count to 5.
							if ((entity.getPersistentData().m_128459_("blockcrack")) == 5) {
								if (entity instanceof MangoCastleStrangeKnightEntity)
									((MangoCastleStrangeKnightEntity) entity).setAnimation("guard_brake");
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.HOSTILE, 2,
												1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.HOSTILE, 2, 1, false);
									}
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.hurt")), SoundSource.HOSTILE, 1,
												1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.hurt")), SoundSource.HOSTILE, 1, 1, false);
									}
								}
								entity.getPersistentData().m_128347_("blockend", 1);
							} else {
								if (entity instanceof MangoCastleStrangeKnightEntity)
									((MangoCastleStrangeKnightEntity) entity).setAnimation("guard");
								entity.getPersistentData().m_128347_("block", 1);
							}
						} else {
							if (entity instanceof MangoCastleStrangeKnightEntity)
								((MangoCastleStrangeKnightEntity) entity).setAnimation("guard_impossible");
							entity.getPersistentData().m_128347_("blockfailed", 1);
						}
					} else {
						// A failed roll at 3 moves 'blockable' to 4, so the next attempt uses the
						// >= 4 branch.
						entity.getPersistentData().m_128347_("blockable", ((entity.getPersistentData().m_128459_("blockable")) + 1));
					}
				} else if ((entity.getPersistentData().m_128459_("blockable")) == 2) {
					// An exact 2 gets the same 90% guard attempt as the other branches.
					if (Math.random() < 0.9) {
						entity.getPersistentData().m_128379_("ATKstart", true);
						if ((entity.getPersistentData().m_128459_("blockcrack")) <= 4) {
							{
								boolean _cancelable = event != null && event.isCancelable();
								if (event != null && _cancelable)
									event.setCanceled(true);
								else if (event != null && event.hasResult())
									event.setResult(Event.Result.DENY);
							}
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.repair")), SoundSource.HOSTILE, 2,
											1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.repair")), SoundSource.HOSTILE, 2, 1, false);
								}
							}
							entity.getPersistentData().m_128347_("blockcrack", ((entity.getPersistentData().m_128459_("blockcrack")) + 1));
							if ((entity.getPersistentData().m_128459_("blockcrack")) == 0) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_1");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 1) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_2");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 2) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_3");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 3) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_4");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 4) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_5");
							}
							if ((entity.getPersistentData().m_128459_("blockcrack")) == 5) {
								if (entity instanceof MangoCastleStrangeKnightEntity)
									((MangoCastleStrangeKnightEntity) entity).setAnimation("guard_brake");
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.HOSTILE, 2,
												1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.HOSTILE, 2, 1, false);
									}
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.hurt")), SoundSource.HOSTILE, 1,
												1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.hurt")), SoundSource.HOSTILE, 1, 1, false);
									}
								}
								entity.getPersistentData().m_128347_("blockend", 1);
							} else {
								if (entity instanceof MangoCastleStrangeKnightEntity)
									((MangoCastleStrangeKnightEntity) entity).setAnimation("guard");
								entity.getPersistentData().m_128347_("block", 1);
							}
						} else {
							if (entity instanceof MangoCastleStrangeKnightEntity)
								((MangoCastleStrangeKnightEntity) entity).setAnimation("guard_impossible");
							entity.getPersistentData().m_128347_("blockfailed", 1);
						}
					} else {
						// A failed roll at 2 moves 'blockable' to 3.
						entity.getPersistentData().m_128347_("blockable", ((entity.getPersistentData().m_128459_("blockable")) + 1));
					}
				} else if ((entity.getPersistentData().m_128459_("blockable")) == 1) {
					// An exact 1, where a 'blockable' of 0 lands after the raise near the top of
					// this section; this roll decides the knight's first guard.
					if (Math.random() < 0.9) {
						entity.getPersistentData().m_128379_("ATKstart", true);
						if ((entity.getPersistentData().m_128459_("blockcrack")) <= 4) {
							{
								boolean _cancelable = event != null && event.isCancelable();
								if (event != null && _cancelable)
									event.setCanceled(true);
								else if (event != null && event.hasResult())
									event.setResult(Event.Result.DENY);
							}
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.repair")), SoundSource.HOSTILE, 2,
											1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.repair")), SoundSource.HOSTILE, 2, 1, false);
								}
							}
							// Starting from a 'blockcrack' of 0, over attempts that each find
							// 'ATKstart' false, successful guards leave 1, 2, 3 and 4 with
							// textures broken_2 to broken_5, the fifth brings 5 and guard_brake,
							// and any later successful roll gets guard_impossible.
							entity.getPersistentData().m_128347_("blockcrack", ((entity.getPersistentData().m_128459_("blockcrack")) + 1));
							if ((entity.getPersistentData().m_128459_("blockcrack")) == 0) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_1");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 1) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_2");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 2) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_3");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 3) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_4");
							} else if ((entity.getPersistentData().m_128459_("blockcrack")) == 4) {
								if (entity instanceof MangoCastleStrangeKnightEntity animatable)
									animatable.setTexture("mango_castle_strange_knight_shield_broken_5");
							}
							// At 5 the hit was still cancelled above, but the knight plays
							// guard_brake instead of guard and 'blockend' is set.
							if ((entity.getPersistentData().m_128459_("blockcrack")) == 5) {
								if (entity instanceof MangoCastleStrangeKnightEntity)
									((MangoCastleStrangeKnightEntity) entity).setAnimation("guard_brake");
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.HOSTILE, 2,
												1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.shield.break")), SoundSource.HOSTILE, 2, 1, false);
									}
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.hurt")), SoundSource.HOSTILE, 1,
												1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wandering_trader.hurt")), SoundSource.HOSTILE, 1, 1, false);
									}
								}
								entity.getPersistentData().m_128347_("blockend", 1);
							} else {
								if (entity instanceof MangoCastleStrangeKnightEntity)
									((MangoCastleStrangeKnightEntity) entity).setAnimation("guard");
								entity.getPersistentData().m_128347_("block", 1);
							}
						} else {
							// The shield already has 5 or more cracks: no cancel, no sound and no
							// crack is added.
							if (entity instanceof MangoCastleStrangeKnightEntity)
								((MangoCastleStrangeKnightEntity) entity).setAnimation("guard_impossible");
							entity.getPersistentData().m_128347_("blockfailed", 1);
						}
					} else {
						// A failed roll at 1 moves 'blockable' to 2, so a run of failed rolls
						// walks it through 1, 2, 3, 4 and 5, where it stops rising.
						entity.getPersistentData().m_128347_("blockable", ((entity.getPersistentData().m_128459_("blockable")) + 1));
					}
				}
			}
		}
	}
}
