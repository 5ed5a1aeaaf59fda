/*
 * Handles a key press that grants one mid-air boost for each of four nail items. Four
 * near-identical blocks each test three things: the block half a block below (x, y, z) fails
 * m_60815_, the item from m_21205_ is that block's nail, and the capability's Jumpvar is false. A
 * passing block plays hollow_jump (locally where m_5776_ is true, otherwise sent to client
 * connections), raises the second component of the m_20184_ vector, sets and syncs Jumpvar, and
 * emits particles and the hero_jump sound. Jumpvar is the shared state that keeps later presses
 * inert until it is cleared elsewhere.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.List;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.registries.ForgeRegistries;

public class JumpKeyOnKeyPressedProcedure {
	/**
	 * The four checks are separate ifs, not else-ifs, so every press re-runs the ground test and
	 * the capability read in each block. Only the held nail and the boost differ: 0.65, 0.75, 0.85
	 * and 1.1 for sharpened, channeled, coiled and pure.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Returns before the held-item and capability lookups would dereference a null entity.
		if (entity == null)
			return;
		// the extra jump only triggers while the block below is not solid
		if (!world.m_8055_(BlockPos.m_274561_(x, y - 0.5, z)).m_60815_()) {
			// Non-living entities count as holding ItemStack.f_41583_. If the capability is
			// absent, Jumpvar is read from a freshly built PlayerVariables, so the gate then rests
			// on that object's default value.
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.SHARPENED_NAIL.get())
					&& (!(entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).Jumpvar)) {
				// Where m_5776_ is true, the animation starts directly on this side and no packet
				// is sent.
				if (world.m_5776_()) {
					SetupAnimationsProcedure.setAnimationClientside((Player) entity, "hollow_jump", false);
				}
				// Where m_5776_ is false, a message carrying the hollow_jump name and this
				// entity's m_19879_ id is sent toward clients, so each client animates the right
				// entity.
				if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel) {
					List<Connection> _listeners;
					_listeners = ((ServerLevel) world).m_7654_().m_129919_().m_184193_();
					// Holding the list's monitor during the loop stops other code that locks the
					// same list from changing it mid-iteration.
					synchronized (_listeners) {
						for (Connection connection : _listeners) {
							// Only connections where m_129537_ is false and m_129536_ is true get
							// the message; the rest are skipped silently.
							if (!connection.m_129537_() && connection.m_129536_())
								TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(Component.m_237113_("hollow_jump"), entity.m_19879_(), false), connection,
										NetworkDirection.PLAY_TO_CLIENT);
						}
					}
				}
				// Keeps the first and third components and adds 0.65 to the second, so -0.3
				// becomes 0.35. Because the boost is added rather than assigned, a faster fall
				// leaves less upward speed.
				entity.m_20256_(new Vec3((entity.m_20184_().m_7096_()), ((entity.m_20184_().m_7098_()) + 0.65), (entity.m_20184_().m_7094_())));
				// Marks the jump as used and syncs it to the client, so repeated presses stay
				// blocked until Jumpvar is cleared on the ground (PlayerVariablesTickProcedure).
				boolean jumpValue = true;
				// This runs only when the capability is present; without it, Jumpvar stays
				// unchanged, nothing is synced, and the next press can boost again.
				entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					TheMangoNewAdventModModVariables.PlayerVariables variables = capability;
					variables.Jumpvar = jumpValue;
					variables.syncPlayerVariables(entity);
				});
				// Spawns eight f_123796_ particles at (x, y, z) with zero spread and speed 0.1,
				// only when the world is a ServerLevel.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 8, 0, 0, 0, 0.1);
				if (!world.m_5776_() && world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// The sound is looked up by resource location in Forge's sound-event
						// registry on each press, then played at the block containing (x, y, z) in
						// the PLAYERS source with volume and pitch 1.
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:hero_jump")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:hero_jump")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
				// Spawns one HOLLOW_DOUBLE_JUMP particle two blocks above (x, y, z), passing the
				// f_82480_ field of m_20154_ as the middle offset and 1 as speed.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(TheMangoNewAdventModModParticleTypes.HOLLOW_DOUBLE_JUMP.get(), x, (y + 2), z, 1, 0, entity.m_20154_().f_82480_, 0, 1);
			}
		}
		// Channeled-nail block. Its Jumpvar check reads the capability again, so if an earlier
		// block already set it this turn, this one is skipped.
		if (!world.m_8055_(BlockPos.m_274561_(x, y - 0.5, z)).m_60815_()) {
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.CHANNELED_NAIL.get())
					&& (!(entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).Jumpvar)) {
				if (world.m_5776_()) {
					SetupAnimationsProcedure.setAnimationClientside((Player) entity, "hollow_jump", false);
				}
				if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel) {
					List<Connection> _listeners;
					_listeners = ((ServerLevel) world).m_7654_().m_129919_().m_184193_();
					synchronized (_listeners) {
						for (Connection connection : _listeners) {
							if (!connection.m_129537_() && connection.m_129536_())
								TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(Component.m_237113_("hollow_jump"), entity.m_19879_(), false), connection,
										NetworkDirection.PLAY_TO_CLIENT);
						}
					}
				}
				// Same change with 0.75 added, so a second component of 0 becomes 0.75.
				entity.m_20256_(new Vec3((entity.m_20184_().m_7096_()), ((entity.m_20184_().m_7098_()) + 0.75), (entity.m_20184_().m_7094_())));
				// Unlike the first block, this particle comes before Jumpvar is set; the checks
				// are already done, so the order changes nothing.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(TheMangoNewAdventModModParticleTypes.HOLLOW_DOUBLE_JUMP.get(), x, (y + 2), z, 1, 0, entity.m_20154_().f_82480_, 0, 1);
				// A plain local literal is effectively final, which lets the lambda below capture
				// it.
				boolean jumpValue = true;
				entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					TheMangoNewAdventModModVariables.PlayerVariables variables = capability;
					variables.Jumpvar = jumpValue;
					variables.syncPlayerVariables(entity);
				});
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 8, 0, 0, 0, 0.1);
				if (!world.m_5776_() && world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:hero_jump")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:hero_jump")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
		}
		// Coiled-nail block, with the same structure and order as the channeled one.
		if (!world.m_8055_(BlockPos.m_274561_(x, y - 0.5, z)).m_60815_()) {
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.COILED_NAIL.get())
					&& (!(entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).Jumpvar)) {
				if (world.m_5776_()) {
					SetupAnimationsProcedure.setAnimationClientside((Player) entity, "hollow_jump", false);
				}
				if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel) {
					List<Connection> _listeners;
					_listeners = ((ServerLevel) world).m_7654_().m_129919_().m_184193_();
					synchronized (_listeners) {
						for (Connection connection : _listeners) {
							if (!connection.m_129537_() && connection.m_129536_())
								TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(Component.m_237113_("hollow_jump"), entity.m_19879_(), false), connection,
										NetworkDirection.PLAY_TO_CLIENT);
						}
					}
				}
				// Adds 0.85, so a second component of -0.1 becomes 0.75.
				entity.m_20256_(new Vec3((entity.m_20184_().m_7096_()), ((entity.m_20184_().m_7098_()) + 0.85), (entity.m_20184_().m_7094_())));
				if (world instanceof ServerLevel _level)
					_level.m_8767_(TheMangoNewAdventModModParticleTypes.HOLLOW_DOUBLE_JUMP.get(), x, (y + 2), z, 1, 0, entity.m_20154_().f_82480_, 0, 1);
				boolean jumpValue = true;
				entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					TheMangoNewAdventModModVariables.PlayerVariables variables = capability;
					variables.Jumpvar = jumpValue;
					variables.syncPlayerVariables(entity);
				});
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 8, 0, 0, 0, 0.1);
				if (!world.m_5776_() && world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:hero_jump")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:hero_jump")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
		}
		// Pure-nail block, which gives the largest boost.
		if (!world.m_8055_(BlockPos.m_274561_(x, y - 0.5, z)).m_60815_()) {
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.PURE_NAIL.get())
					&& (!(entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).Jumpvar)) {
				if (world.m_5776_()) {
					SetupAnimationsProcedure.setAnimationClientside((Player) entity, "hollow_jump", false);
				}
				if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel) {
					List<Connection> _listeners;
					_listeners = ((ServerLevel) world).m_7654_().m_129919_().m_184193_();
					synchronized (_listeners) {
						for (Connection connection : _listeners) {
							if (!connection.m_129537_() && connection.m_129536_())
								TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(Component.m_237113_("hollow_jump"), entity.m_19879_(), false), connection,
										NetworkDirection.PLAY_TO_CLIENT);
						}
					}
				}
				// Adds 1.1, so a second component of 0 becomes 1.1.
				entity.m_20256_(new Vec3((entity.m_20184_().m_7096_()), ((entity.m_20184_().m_7098_()) + 1.1), (entity.m_20184_().m_7094_())));
				if (world instanceof ServerLevel _level)
					_level.m_8767_(TheMangoNewAdventModModParticleTypes.HOLLOW_DOUBLE_JUMP.get(), x, (y + 2), z, 1, 0, entity.m_20154_().f_82480_, 0, 1);
				boolean jumpValue = true;
				entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					TheMangoNewAdventModModVariables.PlayerVariables variables = capability;
					variables.Jumpvar = jumpValue;
					variables.syncPlayerVariables(entity);
				});
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 8, 0, 0, 0, 0.1);
				if (!world.m_5776_() && world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:hero_jump")), SoundSource.PLAYERS, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:hero_jump")), SoundSource.PLAYERS, 1, 1, false);
					}
				}
			}
		}
	}
}
