/*
 * Runs a three-step combo when a player swings with the Ranga Workshop Gauntlet in both hands and
 * AttackStrength above 0.9. A "ranga_slash" counter in the entity's persistent data picks the
 * step: swings move it to 1, 2 and 3, and step three resets it to 0, so the fourth swing starts
 * over at step one. Each step plays its animation on the client or sends it from the server,
 * writes the held stack's "geckoAnim" tag and slows the entity's next movement.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.List;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.RangaWorkshopGauntletItem;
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

public class RangaWorkshopGauntletEntitySwingsItemProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// When the capability is absent, AttackStrength is read from a freshly built
		// PlayerVariables. A swing that fails any of the three conditions leaves the counter and
		// the combo untouched.
		if (((entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).AttackStrength > 0.9
				&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.RANGA_WORKSHOP_GAUNTLET.get()
				&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.RANGA_WORKSHOP_GAUNTLET.get())) {
			if (!world.m_5776_() && world instanceof Level _level) {
				if (!_level.m_5776_()) {
					// Plays the slash sound at the swing position with no player excluded, so
					// nearby clients hear it, at volume 1 and pitch 0.7.
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:katana_slash")), SoundSource.PLAYERS, 1, 0.7f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:katana_slash")), SoundSource.PLAYERS, 1, 0.7f,
							false);
				}
			}
			// The counter is stored as a double and compared against exact whole values. When it
			// is absent it reads as 0, so the first qualifying swing makes it 1.
			entity.getPersistentData().m_128347_("ranga_slash", (entity.getPersistentData().m_128459_("ranga_slash") + 1));
			if (entity.getPersistentData().m_128459_("ranga_slash") == 1) {
				if (world.m_5776_())
					SetupAnimationsProcedure.setAnimationClientside((Player) entity, "the_black_silences_ranga_gauntlet_left", true);
				if (!world.m_5776_() && (entity) instanceof Player && world instanceof ServerLevel srvLvl_) {
					// Sends the animation to every open connection except in-memory ones, holding
					// the list's monitor while looping over it.
					List<Connection> connections = srvLvl_.m_7654_().m_129919_().m_184193_();
					synchronized (connections) {
						for (Connection connection : connections) {
							if (!connection.m_129537_() && connection.m_129536_()) {
								TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(Component.m_237113_("the_black_silences_ranga_gauntlet_left"), entity.m_19879_(), true),
										connection, NetworkDirection.PLAY_TO_CLIENT);
							}
						}
					}
				}
				// Only stacks of the gauntlet item get the tag. Steps one and two write "1" and
				// step three writes "2".
				if (itemstack.m_41720_() instanceof RangaWorkshopGauntletItem)
					itemstack.m_41784_().m_128359_("geckoAnim", ("1"));

				// Scales the entity's next movement to a quarter horizontally and 0.05 vertically,
				// slowing it during the strike. Air is passed as the block.
				entity.m_7601_(Blocks.f_50016_.m_49966_(), new Vec3(0.25, 0.05, 0.25));
			}
			// Step two mirrors step one but uses the right-hand animation and writes the same "1"
			// tag value.
			if (entity.getPersistentData().m_128459_("ranga_slash") == 2) {
				if (world.m_5776_())
					SetupAnimationsProcedure.setAnimationClientside((Player) entity, "the_black_silences_ranga_gauntlet_right", true);
				if (!world.m_5776_() && (entity) instanceof Player && world instanceof ServerLevel srvLvl_) {
					List<Connection> connections = srvLvl_.m_7654_().m_129919_().m_184193_();
					synchronized (connections) {
						for (Connection connection : connections) {
							if (!connection.m_129537_() && connection.m_129536_()) {
								TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(Component.m_237113_("the_black_silences_ranga_gauntlet_right"), entity.m_19879_(), true),
										connection, NetworkDirection.PLAY_TO_CLIENT);
							}
						}
					}
				}
				if (itemstack.m_41720_() instanceof RangaWorkshopGauntletItem)
					itemstack.m_41784_().m_128359_("geckoAnim", ("1"));

				entity.m_7601_(Blocks.f_50016_.m_49966_(), new Vec3(0.25, 0.05, 0.25));
			}
			if (entity.getPersistentData().m_128459_("ranga_slash") == 3) {
				if (world.m_5776_())
					SetupAnimationsProcedure.setAnimationClientside((Player) entity, "the_black_silences_ranga_gauntlet_dagger_stab", true);
				if (!world.m_5776_() && (entity) instanceof Player && world instanceof ServerLevel srvLvl_) {
					List<Connection> connections = srvLvl_.m_7654_().m_129919_().m_184193_();
					synchronized (connections) {
						for (Connection connection : connections) {
							if (!connection.m_129537_() && connection.m_129536_()) {
								TheMangoNewAdventModMod.PACKET_HANDLER.sendTo(new SetupAnimationsProcedure.TheMangoNewAdventModModAnimationMessage(Component.m_237113_("the_black_silences_ranga_gauntlet_dagger_stab"), entity.m_19879_(), true),
										connection, NetworkDirection.PLAY_TO_CLIENT);
							}
						}
					}
				}
				if (itemstack.m_41720_() instanceof RangaWorkshopGauntletItem)
					itemstack.m_41784_().m_128359_("geckoAnim", ("2"));

				entity.m_7601_(Blocks.f_50016_.m_49966_(), new Vec3(0.25, 0.05, 0.25));
				// The reset comes after the step-three work, so the next qualifying swing reads 0
				// + 1 = 1 and replays the left slash.
				entity.getPersistentData().m_128347_("ranga_slash", 0);
			}
		}
	}
}
