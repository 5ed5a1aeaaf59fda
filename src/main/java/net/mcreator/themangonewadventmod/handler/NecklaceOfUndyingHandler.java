/*
 * Lets a necklace worn in a Curios slot save a server player from death. On a death whose damage
 * source is outside the excluded damage-type tag, one item is taken from the first matching curio
 * stack and the death event is cancelled. The player is then set to 1.0 health and their effects
 * are replaced with three fixed ones. A use stat and an advancement trigger are recorded, a sound
 * and particles play at the player, and a network message is sent.
 */
package net.mcreator.themangonewadventmod.handler;

import net.mcreator.themangonewadventmod.item.NecklaceOfUndyingItem;
import net.mcreator.themangonewadventmod.network.NecklaceOfUndyingNetwork;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class NecklaceOfUndyingHandler {

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Deaths whose damage source is in this tag are never prevented.
        if (event.getSource().m_269533_(DamageTypeTags.f_268738_)) return;

        // A missing Curios inventory or a missing necklace both give an empty stack, which ends
        // the handler.
        ItemStack necklace = CuriosApi.getCuriosInventory(player)
                .map(handler -> handler.findFirstCurio(stack -> stack.m_41720_() instanceof NecklaceOfUndyingItem)
                        .map(SlotResult::stack)
                        .orElse(ItemStack.f_41583_))
                .orElse(ItemStack.f_41583_);

        if (necklace.m_41619_()) return;

        // A one-item copy is taken before shrinking. The stat and trigger therefore get a
        // non-empty stack even when the last necklace is used up.
        ItemStack usedNecklace = necklace.m_41777_();
        usedNecklace.m_41764_(1);

        necklace.m_41774_(1);

        // Cancelling the death event is what keeps the player alive. Everything after it only
        // restores and signals.
        event.setCanceled(true);

        player.m_21153_(1.0F);
        // Existing effects are cleared first, so only the three effects below remain.
        player.m_21219_();

        // The durations are 300, 100 and 200 ticks, each at amplifier 0.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 300, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0));

        player.m_36246_(Stats.f_12982_.m_12902_(usedNecklace.m_41720_()));
        CriteriaTriggers.f_10551_.m_74431_(player, usedNecklace);

        ServerLevel level = player.m_284548_();

        level.m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_12513_,
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );

        // Thirty particles are spawned at half the player's height, spread 0.5, 1.0 and 0.5 on the
        // three axes, with speed 0.15.
        level.m_8767_(
                ParticleTypes.f_123767_,
                player.m_20185_(),
                player.m_20186_() + player.m_20206_() * 0.5D,
                player.m_20189_(),
                30,
                0.5D,
                1.0D,
                0.5D,
                0.15D
        );
        // The network message is sent last, after all server-side changes are applied.
        NecklaceOfUndyingNetwork.sendActivation(player);
    }
}
