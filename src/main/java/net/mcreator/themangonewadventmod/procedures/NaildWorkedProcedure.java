/*
 * Keeps the FALL_DAMAGE_IGNORE effect on a server-side player while one of five nail items is in
 * the main hand. At the end of every player tick the held item is compared with each nail. A match
 * reapplies a 60-tick effect at amplifier 1, so the effect never lapses while the nail is held and
 * runs out up to 60 ticks after it is put away. The public execute(Entity) lets other code run the
 * same check without an event.
 */
package net.mcreator.themangonewadventmod.procedures;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class NaildWorkedProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase runs, so the check happens once per tick and not twice.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// The ServerPlayer check limits this to the server, so client-side players are skipped.
		if (entity instanceof ServerPlayer && entity instanceof Player) {
			// A non-living entity falls back to the empty stack, which matches no nail. The five
			// checks are independent, but one held item can match only one of them.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.OLD_NAIL.get()) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.FALL_DAMAGE_IGNORE.get(), 60, 1, false, false));
			}
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.SHARPENED_NAIL.get()) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.FALL_DAMAGE_IGNORE.get(), 60, 1, false, false));
			}
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.CHANNELED_NAIL.get()) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.FALL_DAMAGE_IGNORE.get(), 60, 1, false, false));
			}
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.COILED_NAIL.get()) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.FALL_DAMAGE_IGNORE.get(), 60, 1, false, false));
			}
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.PURE_NAIL.get()) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.FALL_DAMAGE_IGNORE.get(), 60, 1, false, false));
			}
		}
	}
}
