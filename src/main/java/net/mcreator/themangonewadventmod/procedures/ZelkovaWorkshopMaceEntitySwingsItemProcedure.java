/*
 * Runs a two-step dual-wield swing. Each call checks that the stored AttackStrength is above 0.9,
 * with the mace in the main hand and the axe in the off hand; when it is, the call plays a swing
 * sound and advances a persistent "zelkova" counter. A count of 1 plays the mace swing animation,
 * and a count of 2 plays the axe swing animation and resets the counter, so qualifying swings
 * alternate mace, axe, mace. Each step sets the swung item's geckoAnim tag, queues a shake of 6 on
 * the player capability 8 ticks later and calls m_7601_ on the entity.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.List;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.ZelkovaWorkshopAxeItem;
import net.mcreator.themangonewadventmod.item.ZelkovaWorkshopMaceItem;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.registries.ForgeRegistries;

public class ZelkovaWorkshopMaceEntitySwingsItemProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// If the entity lacks the player-variables capability, a freshly built PlayerVariables
		// supplies AttackStrength, so the gate then depends on that object's initial value.
		if (((entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).AttackStrength > 0.9)
				&& (((entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.ZELKOVA_WORKSHOP_MACE.get())
						&& ((entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21206_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.ZELKOVA_WORKSHOP_AXE.get()))) {
			if (!world.m_5776_() && world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:hammer_swing")), SoundSource.PLAYERS, (float) 1.2, 0.7f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:hammer_swing")), SoundSource.PLAYERS, (float) 1.2, 0.7f, false);
				}
			}
			// The counter is a double in the entity's persistent data; only the values 1 and 2
			// start a step, and only step 2 clears it.
			entity.getPersistentData().m_128347_("zelkova", (entity.getPersistentData().m_128459_("zelkova") + 1));
			if (entity.getPersistentData().m_128459_("zelkova") == 1) {
				// On the m_5776_ side the animation is set locally; the cast requires the entity
				// to be a Player there.
				if (world.m_5776_())
					SetupAnimationsProcedure.setAnimationClientside((Player) entity, "the_black_silences_zelkova_workshop_mace_swing", true);
				// On the other side the animation message, carrying the entity's id, is sent to
				// every connection that passes both checks.
				if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel srvLvl_) {
					List<Connection> connections = srvLvl_.m_7654_().m_129919_().m_184193_();
					// The server's connection list is locked while it is iterated.
					synchronized (connections) {
						for (Connection connection : connections) {
							if (!connection.m_129537_() && connection.m_129536_()) {
								TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(
										Component.m_237113_("the_black_silences_zelkova_workshop_mace_swing"), entity.m_19879_(), true), connection, NetworkDirection.PLAY_TO_CLIENT);
							}
						}
					}
				}
				// Step 1 tags the main-hand mace stack.
				if ((entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof ZelkovaWorkshopMaceItem)
					(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21205_() : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ("1"));
				// The shake of 6 is applied 8 ticks after the swing starts, and
				// syncPlayerVariables is called for it; entities without the capability are
				// skipped.
				TheMangoNewAdventModMod.queueServerWork(8, () -> {
					{
						double _setval = 6;
						entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.shake = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				});
				// The same m_7601_ call, with the default state of Blocks.f_50016_ and the vector
				// (0.25, 0.05, 0.25), ends both steps, so every counted swing applies it.
				entity.m_7601_(Blocks.f_50016_.m_49966_(), new Vec3(0.25, 0.05, 0.25));
			}
			if (entity.getPersistentData().m_128459_("zelkova") == 2) {
				if (world.m_5776_())
					SetupAnimationsProcedure.setAnimationClientside((Player) entity, "the_black_silences_zelkova_workshop_axe_swing", true);
				if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel srvLvl_) {
					List<Connection> connections = srvLvl_.m_7654_().m_129919_().m_184193_();
					synchronized (connections) {
						for (Connection connection : connections) {
							if (!connection.m_129537_() && connection.m_129536_()) {
								TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(
										Component.m_237113_("the_black_silences_zelkova_workshop_axe_swing"), entity.m_19879_(), true), connection, NetworkDirection.PLAY_TO_CLIENT);
							}
						}
					}
				}
				// Step 2 tags the off-hand axe stack instead of the main-hand mace.
				if ((entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof ZelkovaWorkshopAxeItem)
					(entity instanceof LivingEntity _livingEntity ? _livingEntity.m_21206_() : ItemStack.f_41583_).m_41784_().m_128359_("geckoAnim", ("1"));
				TheMangoNewAdventModMod.queueServerWork(8, () -> {
					{
						double _setval = 6;
						entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.shake = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				});
				entity.m_7601_(Blocks.f_50016_.m_49966_(), new Vec3(0.25, 0.05, 0.25));
				// Resetting to 0 makes the next qualifying swing count 1 again, restarting at the
				// mace animation.
				entity.getPersistentData().m_128347_("zelkova", 0);
			}
		}
	}
}
