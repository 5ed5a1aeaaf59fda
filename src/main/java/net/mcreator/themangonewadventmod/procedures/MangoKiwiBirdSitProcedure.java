/*
 * Runs when a player right-clicks an entity and uses the number stored under "sittng" in the
 * entity's persistent data to pick an action. At 1, a MangoKiwiBirdEntity clicked by its owning
 * server player plays "sit_start", and after a queued delay of 12 it switches to "sitng" and gets
 * a long, strong slowness. At 2, a tamed entity clicked by its owner plays "sit_ off" and loses
 * that slowness after a delay of 17. The stored value is then reset to 0, whoever clicked.
 */
package net.mcreator.themangonewadventmod.procedures;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.entity.MangoKiwiBirdEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MangoKiwiBirdSitProcedure {
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		// Forge raises this event once per hand, so only the event whose hand matches the hand the
		// player reports goes on.
		if (event.getHand() != event.getEntity().m_7655_())
			return;
		execute(event, event.getLevel(), event.getTarget(), event.getEntity());
	}

	/**
	 * Public entry point for callers without an event; it passes null as the event, which the
	 * logic below never reads.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// The value 1 is only read here, never changed, so the block below can repeat on every
		// owner click while it stays 1.
		if ((entity.getPersistentData().m_128459_("sittng")) == 1) {
			// Only the owning player can make the bird sit down
			if ((entity instanceof TamableAnimal _tamIsTamed && sourceentity instanceof LivingEntity _livEnt && _tamIsTamed.m_21830_(_livEnt)) && (entity instanceof MangoKiwiBirdEntity)
					&& sourceentity instanceof ServerPlayer && sourceentity instanceof Player) {
				if (entity instanceof MangoKiwiBirdEntity) {
					((MangoKiwiBirdEntity) (entity)).setAnimation("sit_start");
				}
				// The lambda runs later on the server with the captured entity, so the type is
				// checked again inside it before use.
				TheMangoNewAdventModMod.queueServerWork(12, () -> {
					if (entity instanceof MangoKiwiBirdEntity) {
						((MangoKiwiBirdEntity) (entity)).setAnimation("sitng");
					}
					// Strong, long slowness keeps the bird in place while sitting
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100000, 10, false, false));
				});
			}
		}
		if ((entity.getPersistentData().m_128459_("sittng")) == 2) {
			// Unlike the sit branch, this check does not require a MangoKiwiBirdEntity or a server
			// player, only that the clicker owns the tamed entity.
			if ((entity instanceof TamableAnimal _tamIsTamed && sourceentity instanceof LivingEntity _livEnt && _tamIsTamed.m_21830_(_livEnt))) {
				if (entity instanceof MangoKiwiBirdEntity) {
					((MangoKiwiBirdEntity) (entity)).setAnimation("sit_ off");
				}
				TheMangoNewAdventModMod.queueServerWork(17, () -> {
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19597_);
				});
			}
			// The reset sits outside the owner check, so a click by anyone clears a value of 2
			// even when nothing else happened.
			entity.getPersistentData().m_128347_("sittng", 0);
		}
	}
}
