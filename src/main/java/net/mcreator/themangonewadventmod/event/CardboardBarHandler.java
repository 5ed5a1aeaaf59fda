/*
 * Turns a melee hit made with a CardboardBarItem in the main hand into a launch. The handler runs
 * at HIGHEST priority and cancels the attack event whenever the target is a LivingEntity. Then,
 * only when f_46443_ is false and the target passes m_6084_, it does four things. It sets the
 * target's velocity along the player's flattened look direction and applies RAGDOLL_PHYSICS for 60
 * ticks. It also plays a sound and calls m_41622_ on the stack.
 */
package net.mcreator.themangonewadventmod.event;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.item.CardboardBarItem;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class CardboardBarHandler {

    private static final double HORIZONTAL_LAUNCH_POWER = 2.25D;
    private static final double VERTICAL_LAUNCH_POWER = 0.55D;
    private static final int RAGDOLL_DURATION_TICKS = 60;

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAttackEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        ItemStack stack = player.m_21205_();

        if (!(stack.m_41720_() instanceof CardboardBarItem))
            return;

        if (!(event.getTarget() instanceof LivingEntity target))
            return;

        // The event is cancelled before the f_46443_ check, so the normal attack stops on both
        // sides even though the launch runs on only one.
        event.setCanceled(true);

        if (player.m_9236_().f_46443_)
            return;

        if (!target.m_6084_())
            return;

        Vec3 look = player.m_20154_();
        Vec3 horizontal = new Vec3(look.f_82479_, 0.0D, look.f_82481_);

        // Looking straight up or down leaves almost no horizontal part. The (0, 0, 1) fallback
        // keeps m_82541_ from acting on a near-zero vector.
        if (horizontal.m_82556_() < 0.0001D)
            horizontal = new Vec3(0.0D, 0.0D, 1.0D);

        horizontal = horizontal.m_82541_();

        // With a flattened direction of (1, 0, 0), the target receives (2.25, 0.55, 0).
        Vec3 launchVelocity = horizontal
                .m_82490_(HORIZONTAL_LAUNCH_POWER)
                .m_82520_(0.0D, VERTICAL_LAUNCH_POWER, 0.0D);

        target.m_8127_();
        target.m_20256_(launchVelocity);

        target.f_19864_ = true;
        target.f_19812_ = true;
        target.f_19789_ = 0.0F;

        target.m_7292_(new MobEffectInstance(
                TheMangoNewAdventModModMobEffects.RAGDOLL_PHYSICS.get(),
                RAGDOLL_DURATION_TICKS,
                0,
                false,
                false,
                true
        ));

        player.m_9236_().m_6263_(
                null,
                target.m_20185_(),
                target.m_20186_(),
                target.m_20189_(),
                SoundEvents.f_12015_,
                SoundSource.PLAYERS,
                1.4F,
                0.65F
        );

        // This runs last, so the stack is charged only for hits that got through every early
        // return and reached the launch.
        stack.m_41622_(1, player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
    }
}
