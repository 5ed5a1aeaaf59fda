/*
 * Turns a pickaxe into a hold-to-drill tool. Right-clicking resets an int counter in the stack's
 * tag under DRILL_TICK_KEY and starts a long use. Each use tick then advances that counter against
 * the block the player looks at within 5 blocks, and release resets it. On the server the tick
 * sends crack-stage packets and breaks the block through the player's game mode once the counter
 * reaches a threshold. Only the client branches play the drill_on, drill_loop and drill_stop
 * sounds. Because the counter lives in the stack tag, it persists between ticks and is cleared at
 * start, on each break and at release.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockDestructionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.registries.ForgeRegistries;

public class MangoDrillItem extends PickaxeItem {
    /**
     * Base number of drilling ticks per block before the enchantment reduction computed in
     * m_5929_.
     */
    private static final int TICKS_TO_BREAK = 10;
    private static final String DRILL_TICK_KEY = "drillTick";

    public MangoDrillItem() {
        super(Tiers.DIAMOND, 5, -2.4f, new Properties().m_41503_(1062).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Resetting before m_6672_ means every new use starts counting from zero, even if an
        // earlier use ended without m_5551_ clearing it.
        player.m_21120_(hand).m_41784_().m_128405_(DRILL_TICK_KEY, 0);
        player.m_6672_(hand);

        // Włącz dźwięk rozpoczęcia tylko po stronie klienta
        if (level.f_46443_) {
            level.m_7785_(
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:drill_on")),
                    SoundSource.PLAYERS, 1.0F, 1.0F, false
            );
        }
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // 72000 is the full use length; m_5929_ gets elapsed ticks by subtracting
        // remainingUseDuration from this value.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        if (!(entity instanceof Player player)) return;

        // **LOOPING SOUND (KLIENT)**: Zapętlaj dźwięk pracy co sekundę
        if (level.f_46443_) {
            // usedTicks counts up from 0, so the loop sound plays on ticks 0, 20, 40 and so on.
            int usedTicks = this.m_8105_(stack) - remainingUseDuration;
            if (usedTicks % 20 == 0) {
                level.m_7785_(
                        entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:drill_loop")),
                        SoundSource.PLAYERS, 0.8F, 1.0F, false
                );
            }
        }

        // Wiercenie po stronie serwera
        if (!level.f_46443_ && entity instanceof ServerPlayer serverPlayer) {
            // The target is picked fresh every tick with a reach of 5, so looking away simply
            // stops progress on that tick.
            HitResult hit = player.m_19907_(5, 0, false);
            if (hit.m_6662_() != HitResult.Type.BLOCK) return;

            BlockPos pos = ((BlockHitResult) hit).m_82425_();
            BlockState state = level.m_8055_(pos);

            // Air, and blocks for which m_60800_ is negative, return before the counter is
            // touched, so they never advance it.
            if (state.m_60795_() || state.m_60800_(level, pos) < 0) return;

            // The counter is not tied to pos, so turning to a different block keeps the count
            // already reached.
            int drillTick = stack.m_41784_().m_128451_(DRILL_TICK_KEY);
            drillTick++;
            stack.m_41784_().m_128405_(DRILL_TICK_KEY, drillTick);

            int effLevel = EnchantmentHelper.m_44843_(Enchantments.f_44984_, stack);
            // Each enchantment level removes 3 ticks with a floor of 5. Level 0 gives 10 ticks,
            // level 1 gives 7, and level 2 gives 10-6=4, which is raised to 5.
            int ticksNeeded = Math.max(5, TICKS_TO_BREAK - effLevel * 3);
            // Maps progress to a crack stage from 0 to 9. With ticksNeeded 10 and drillTick 7,
            // 7/10*10 gives stage 7. At a multiple of ticksNeeded the modulo gives stage 0.
            int stage = (int) (((float) (drillTick % ticksNeeded) / ticksNeeded) * 10);
            serverPlayer.f_8906_.m_9829_(new ClientboundBlockDestructionPacket(serverPlayer.m_19879_(), pos, stage));

            // The counter is reset to 0 right after a break, so each block needs a full
            // ticksNeeded count again.
            if (drillTick % ticksNeeded == 0) {
                serverPlayer.f_8941_.m_9280_(pos);
                // Stage -1 clears the crack overlay for that position once the block is gone.
                serverPlayer.f_8906_.m_9829_(new ClientboundBlockDestructionPacket(serverPlayer.m_19879_(), pos, -1));
                stack.m_41784_().m_128405_(DRILL_TICK_KEY, 0);
            }
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeCharged) {
        // Clearing on release stops a partial count from carrying into the next use.
        stack.m_41784_().m_128405_(DRILL_TICK_KEY, 0);

        // Dźwięk zakończenia (klient)
        if (level.f_46443_) {
            level.m_7785_(
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:drill_stop")),
                    SoundSource.PLAYERS, 1.0F, 1.0F, false
            );
        }

        // Resetuj animację pękania (serwer)
        if (!level.f_46443_ && entity instanceof ServerPlayer serverPlayer) {
            // No position is stored between ticks, so the block to clear is found by picking again
            // at release.
            HitResult hit = serverPlayer.m_19907_(5, 0, false);
            if (hit.m_6662_() == HitResult.Type.BLOCK) {
                BlockPos pos = ((BlockHitResult) hit).m_82425_();
                serverPlayer.f_8906_.m_9829_(new ClientboundBlockDestructionPacket(serverPlayer.m_19879_(), pos, -1));
            }
        }
    }

    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        // Each hit on an entity costs this stack one durability point, and the method reports
        // true.
        itemstack.m_41622_(1, entity, p -> p.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    }
