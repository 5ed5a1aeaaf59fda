/*
 * Calls the hit callback of a mob's held item when that mob deals positive damage directly, on the
 * server side only. A lowest-priority damage listener keeps only hits whose owner and direct
 * source are the same mob, primes the capability bridge, then runs the callback under a
 * thread-local guard.
 */
package net.mcreator.themangonewadventmod.mobitem;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobItemMeleeItemHookHandler {
	// Guards against re-entry when the item's hit callback itself deals damage
	private static final ThreadLocal<Boolean> RUNNING_HIT_CALLBACK = ThreadLocal.withInitial(() -> false);

	private MobItemMeleeItemHookHandler() {
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onLivingDamage(LivingDamageEvent event) {
		if (event.getEntity().m_9236_().m_5776_())
			return;
		if (RUNNING_HIT_CALLBACK.get())
			return;
		Entity owner = event.getSource().m_7639_();
		Entity direct = event.getSource().m_7640_();
		// Requiring the direct source to be the mob itself skips projectile and indirect damage.
		if (!(owner instanceof Mob mob) || direct != mob)
			return;
		LivingEntity target = event.getEntity();
		if (target == mob || event.getAmount() <= 0.0F)
			return;
		ItemStack stack = mob.m_21205_();
		if (stack.m_41619_())
			return;
		MobItemCapabilityBridge.prime(mob);
		RUNNING_HIT_CALLBACK.set(true);
		try {
			stack.m_41720_().m_7579_(stack, target, mob);
		} catch (Throwable ignored) {
		} finally {
			RUNNING_HIT_CALLBACK.set(false);
		}
	}
}
