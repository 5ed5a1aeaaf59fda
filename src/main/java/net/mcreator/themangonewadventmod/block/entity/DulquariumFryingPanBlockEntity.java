/*
 * Holds a frying pan's cooking state, which tick advances on both client and server. Phase 0
 * preheats for 100 ticks and then moves to phase 1. Phase 2 cooks until the timer reaches
 * cookTimeNeeded, then puts a copy of cookedItem into onItem, lowers durability by 2 (not below 0)
 * and moves to phase 3. At each transition the server plays a sound and pushes a block update, and
 * the client spawns particles. The same saved tag goes to clients through the update tag and
 * update packet, and onDataPacket loads it.
 */
package net.mcreator.themangonewadventmod.block.entity;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DulquariumFryingPanBlockEntity extends BlockEntity {
    /**
     * tick handles only phases 0 and 2; in any other phase it just keeps incrementing timer.
     */
    public int phase = 0;
    /**
     * Reset to 0 at each transition, so it measures ticks within the current phase.
     */
    public int timer = 0;
    public int cookTimeNeeded = 200;
    public ItemStack onItem = ItemStack.f_41583_;
    public ItemStack cookedItem = ItemStack.f_41583_;
    /**
     * Each finished cook costs 2, so starting from 100 it reaches 0 after 50 cooks and then stays
     * there.
     */
    public int durability = 100;
    private static final int PREHEAT_TIME = 100;

    public DulquariumFryingPanBlockEntity(BlockPos pos, BlockState state) {
        super(TheMangoNewAdventModModBlockEntities.DULQUARIUM_FRYING_PAN.get(), pos, state);
    }

    /**
     * Sends the full saved data with the chunk, so clients start with the right phase, timer and
     * items.
     */
    @Override
    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        // Loads the server's tag directly, overwriting this client's fields, including its timer.
        this.m_142466_(pkt.m_131708_());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, DulquariumFryingPanBlockEntity be) {
        // Runs on every tick on both sides, whatever the phase.
        be.timer++;
        if (be.phase == 0) {
            // Only the client spawns smoke, once every 15 ticks.
            if (be.timer % 15 == 0 && level.f_46443_) {
                level.m_7106_(ParticleTypes.f_123762_, pos.m_123341_() + 0.3 + level.f_46441_.m_188500_() * 0.4, pos.m_123342_() + 0.2, pos.m_123343_() + 0.3
                        + level.f_46441_.m_188500_() * 0.4, 0, 0.02, 0);
            }
            // Both sides reach this transition on their own counters. The server's block update
            // then resynchronizes clients through the update packet.
            if (be.timer >= PREHEAT_TIME) {
                be.phase = 1;
                be.timer = 0;
                if (!level.f_46443_) {
                    level.m_5594_(null, pos, SoundEvents.f_12210_.get(), SoundSource.BLOCKS, 1.0f, 1.5f);
                    // ✅ UPDATE BLOCK!
                    level.m_7260_(pos, state, state, 3);
                }
                if (level.f_46443_) {
                    for (int i = 0; i < 6; i++) {
                        level.m_7106_(ParticleTypes.f_123748_, pos.m_123341_() + 0.2 + level.f_46441_.m_188500_() * 0.6, pos.m_123342_() + 0.3, pos.m_123343_() + 0.2 + level.f_46441_.m_188500_()
                                * 0.6, 0, 0.05, 0);
                    }
                }
                be.m_6596_();
            }
        } else if (be.phase == 2) {
            // The client spawns two particles every 8 ticks, and the server plays a quiet sound
            // every 40 ticks.
            if (be.timer % 8 == 0 && level.f_46443_) {
                level.m_7106_(ParticleTypes.f_123777_, pos.m_123341_() + 0.4 + level.f_46441_.m_188500_() * 0.2, pos.m_123342_() + 0.25, pos.m_123343_() + 0.4 + level.f_46441_.m_188500_()
                        * 0.2, 0, 0.04, 0);
                level.m_7106_(ParticleTypes.f_123762_, pos.m_123341_() + 0.3 + level.f_46441_.m_188500_() * 0.4, pos.m_123342_() + 0.2, pos.m_123343_() + 0.3 + level.f_46441_.m_188500_()
                        * 0.4, 0, 0.02, 0);
            }
            if (be.timer % 40 == 0 && !level.f_46443_) {
                level.m_5594_(null, pos, SoundEvents.f_12031_, SoundSource.BLOCKS, 0.25f, 1.8f);
            }
            if (be.timer >= be.cookTimeNeeded) {
                be.phase = 3;
                be.timer = 0;
                // The copy keeps onItem from sharing a stack with cookedItem, which stays set
                // after cooking.
                be.onItem = be.cookedItem.m_41777_();
                be.durability = Math.max(0, be.durability - 2);
                if (!level.f_46443_) {
                    level.m_5594_(null, pos, SoundEvents.f_12275_, SoundSource.BLOCKS, 1.0f, 1.2f);
                    // ✅ UPDATE BLOCK!
                    level.m_7260_(pos, state, state, 3);
                }
                if (level.f_46443_) {
                    for (int i = 0; i < 10; i++) {
                        level.m_7106_(ParticleTypes.f_123748_, pos.m_123341_() + 0.2 + level.f_46441_.m_188500_() * 0.6, pos.m_123342_() + 0.3, pos.m_123343_() + 0.2 + level.f_46441_.m_188500_()
                                * 0.6, (level.f_46441_.m_188500_() - 0.5) * 0.2, 0.1, (level.f_46441_.m_188500_() - 0.5) * 0.2);
                    }
                }
                be.m_6596_();
            }
        }
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("phase", phase);
        tag.m_128405_("timer", timer);
        tag.m_128405_("cookTimeNeeded", cookTimeNeeded);
        tag.m_128405_("durability", durability);
        // Empty stacks are left out of the tag; load turns a missing key back into an empty stack.
        if (!onItem.m_41619_())
            tag.m_128365_("onItem", onItem.m_41739_(new CompoundTag()));
        if (!cookedItem.m_41619_())
            tag.m_128365_("cookedItem", cookedItem.m_41739_(new CompoundTag()));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        phase = tag.m_128451_("phase");
        timer = tag.m_128451_("timer");
        // A tag without this key loads as 0.
        cookTimeNeeded = tag.m_128451_("cookTimeNeeded");
        durability = tag.m_128451_("durability");
        if (tag.m_128441_("onItem"))
            onItem = ItemStack.m_41712_(tag.m_128469_("onItem"));
        else
            onItem = ItemStack.f_41583_;
        if (tag.m_128441_("cookedItem"))
            cookedItem = ItemStack.m_41712_(tag.m_128469_("cookedItem"));
        else
            cookedItem = ItemStack.f_41583_;
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
