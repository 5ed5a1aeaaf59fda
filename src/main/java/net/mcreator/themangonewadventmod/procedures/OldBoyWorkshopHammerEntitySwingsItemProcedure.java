/*
 * When an entity swings while its AttackStrength variable is above 0.9 and it holds the registered
 * workshop hammer, this plays the hammer_swing sound and starts the old_boy_workshop_hammer_swing
 * animation. It also writes the geckoAnim tag on the held stack, and after nine queued server
 * ticks it sets the entity's shake variable to 6. The animation reaches clients in two ways: a run
 * where m_5776_ is true starts it locally, while a run where it is false sends an animation
 * message carrying the entity id over the connections. The sound and the packet belong to the
 * false side, and the local animation to the true side.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.List;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.OldBoyWorkshopHammerItem;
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

public class OldBoyWorkshopHammerEntitySwingsItemProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// A missing capability is read from a fresh PlayerVariables, and a non-living entity is
		// read as holding an empty stack, which never equals the hammer.
		if (entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheMangoNewAdventModModVariables.PlayerVariables()).AttackStrength > 0.9
				&& (entity instanceof LivingEntity _entGetArmor3 ? _entGetArmor3.m_21205_() : ItemStack.f_41583_)
						.m_41720_() == TheMangoNewAdventModModItems.OLD_BOY_WORKSHOP_HAMMER.get()) {
			if (!world.m_5776_() && world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("the_mango_new_advent_mod:hammer_swing")),
							SoundSource.PLAYERS, (float) 1.2, (float) 0.7);
				} else {
					_level.m_7785_(x, y, z,
							ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("the_mango_new_advent_mod:hammer_swing")),
							SoundSource.PLAYERS, (float) 1.2, (float) 0.7, false);
				}
			}
			// Local animation start; the cast requires the entity to be a Player on this side.
			if (world.m_5776_())
				SetupAnimationsProcedure.setAnimationClientside(((Player) entity),
						"old_boy_workshop_hammer_swing", true);
			// Every connection in the server's list that passes both checks gets the message, not
			// only players near the swing; the list is locked while it is walked.
			if (!world.m_5776_() && (entity instanceof Player) && world instanceof ServerLevel _server) {
				List<Connection> _cons = _server.m_7654_().m_129919_().m_184193_();
				synchronized (_cons) {
					for (Connection _con : _cons) {
						if (!_con.m_129537_() && _con.m_129536_())
							TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(
									new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(
											Component.m_237113_("old_boy_workshop_hammer_swing"), entity.m_19879_(), true),
									_con, NetworkDirection.PLAY_TO_CLIENT);
					}
				}
			}
			if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_)
					.m_41720_() instanceof OldBoyWorkshopHammerItem) {
				(entity instanceof LivingEntity _entGetArmor1 ? _entGetArmor1.m_21205_() : ItemStack.f_41583_)
						.m_41784_().m_128359_("geckoAnim", "1");
			}
			// The lambda captures the entity, so its capability is looked up and synced when the
			// delayed task runs nine ticks later, not at swing time.
			TheMangoNewAdventModMod.queueServerWork(9, () -> {
				double shake = 6;
				entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.shake = shake;
							capability.syncPlayerVariables(entity);
						});
			});
			// Slows the swinging entity down briefly
			entity.m_7601_(Blocks.f_50016_.m_49966_(), new Vec3(0.25, 0.05, 0.25));
		}
	}
}
