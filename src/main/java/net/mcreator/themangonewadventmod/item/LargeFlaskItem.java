/*
 * Makes a three-charge potion flask whose whole state lives in the stack's tag. Using it while the
 * other hand holds a potion absorbs that potion into the next free FlaskSlotN, appends its colour
 * to FlaskColors and raises Charges, with CustomModelData mirroring the count; otherwise a charged
 * flask is drunk. Finishing a drink applies slot 0, shifts later slots forward, drops the first
 * colour and lowers Charges, so slots, colours and charges behave as one first-in-first-out queue.
 * CustomPotionEffects is rebuilt after each add or shift from the occupied slots.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

public class LargeFlaskItem extends Item {
    /**
     * Upper bound for Charges and for slot indices 0 to 2; setCharges clamps to it and both fill
     * checks stop once it is reached.
     */
    public static final int MAX_CHARGES = 3;

    public LargeFlaskItem() {
        super(new Item.Properties().m_41487_(1).m_41503_(16).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack flask = player.m_21120_(hand);
        // Filling is tested before drinking, so a partly filled flask with a potion in the other
        // hand fills rather than drinks.
        InteractionHand otherHand = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack otherItem = player.m_21120_(otherHand);

        int charges = getCharges(flask);

        if (otherItem.m_41720_() instanceof PotionItem && charges < MAX_CHARGES) {
            // Tag changes happen only when level.f_46443_ is false, while the sound below plays
            // either way.
            if (!level.f_46443_) {
                absorbPotion(flask, otherItem, player, otherHand);
            }
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11772_, SoundSource.PLAYERS, 1.0F, 1.0F);
            return InteractionResultHolder.m_19090_(flask);
        }

        // Drinking needs both a positive count and a FlaskSlot0 entry; when neither filling nor
        // drinking applies, the stack goes back through m_19100_.
        if (charges > 0 && hasEffects(flask)) {
            return ItemUtils.m_150959_(level, player, hand);
        }

        return InteractionResultHolder.m_19100_(flask);
    }

    /**
     * The new potion goes into the slot whose index equals the current charge count, e.g. a flask
     * with 1 charge stores it in FlaskSlot1 and ends with Charges 2. A potion with no effects
     * returns before any tag is touched.
     */
    private void absorbPotion(ItemStack flask, ItemStack potion, Player player, InteractionHand otherHand) {
        List<MobEffectInstance> newEffects = PotionUtils.m_43547_(potion);
        if (newEffects.isEmpty())
            return;

        int charges = getCharges(flask);
        if (charges >= MAX_CHARGES)
            return;

        addSlotEffects(flask, charges, newEffects);
        addColor(flask, PotionUtils.m_43564_(newEffects));

        charges++;
        setCharges(flask, charges);
        updateModelData(flask, charges);

        // Unless the player's m_150110_().f_35937_ flag is set, one potion is taken and one
        // Items.f_42590_ stack is given back, going to m_36176_ when m_36054_ reports false.
        if (!player.m_150110_().f_35937_) {
            potion.m_41774_(1);
            ItemStack bottle = new ItemStack(Items.f_42590_);
            bottle.m_41764_(1);
            if (!player.m_150109_().m_36054_(bottle)) {
                player.m_36176_(bottle, false);
            }
        }
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Effects apply only when level.f_46443_ is false and the user is a Player; otherwise the
        // stack is returned unchanged.
        if (!level.f_46443_ && entity instanceof Player player) {
            int charges = getCharges(stack);
            // Always apply effects from slot 0 (the front of the queue)
            List<MobEffectInstance> effects = getSlotEffects(stack, 0);

            for (MobEffectInstance effect : effects) {
                // Types for which m_8093_ is true are applied once through m_19461_ with the
                // stored m_19564_ value; the rest are added as new instances built from the stored
                // ones.
                if (effect.m_19544_().m_8093_()) {
                    effect.m_19544_().m_19461_(player, player, entity, effect.m_19564_(), 1.0D);
                } else {
                    entity.m_7292_(new MobEffectInstance(effect));
                }
            }

            // Shift all slots backward (1→0, 2→1) and recompute aggregator
            shiftSlots(stack, charges);

            // The decrement comes after shiftSlots, which needs the old count for its loop to
            // reach the last occupied slot.
            charges--;
            setCharges(stack, charges);
            removeFirstColor(stack);
            updateModelData(stack, charges);

            // Once the last charge is gone, every flask key is cleared and both counters reset to
            // 0; only then is m_41622_ called with 1, so that call happens once per emptied flask,
            // not once per drink.
            if (charges <= 0) {
                CompoundTag tag = stack.m_41784_();
                tag.m_128473_("FlaskSlot0");
                tag.m_128473_("FlaskSlot1");
                tag.m_128473_("FlaskSlot2");
                tag.m_128473_("FlaskColors");
                tag.m_128473_("CustomPotionEffects");
                tag.m_128405_("Charges", 0);
                tag.m_128405_("CustomModelData", 0);
                stack.m_41751_(tag);
                stack.m_41622_(1, player, living -> living.m_21190_(player.m_7655_()));
            }
        }
        return stack;
    }

    /**
     * Shift FlaskSlot1→FlaskSlot0, FlaskSlot2→FlaskSlot1, and clear last slot.
     */
    private static void shiftSlots(ItemStack stack, int charges) {
        // With charges 3, slot 0 is removed, the loop moves FlaskSlot1 to 0 and FlaskSlot2 to 1,
        // and the rebuild reads slots 0 and 1; with charges 1 the loop does nothing and
        // CustomPotionEffects becomes an empty list.
        CompoundTag tag = stack.m_41784_();
        // Always remove slot 0 first
        tag.m_128473_("FlaskSlot0");
        for (int i = 1; i < charges; i++) {
            if (tag.m_128441_("FlaskSlot" + i)) {
                tag.m_128365_("FlaskSlot" + (i - 1), tag.m_128423_("FlaskSlot" + i));
                tag.m_128473_("FlaskSlot" + i);
            }
        }
        // Rebuild the CustomPotionEffects aggregator to only contain remaining charges
        List<MobEffectInstance> all = new ArrayList<>();
        for (int i = 0; i < charges - 1; i++) {
            all.addAll(getSlotEffects(stack, i));
        }
        ListTag allList = new ListTag();
        for (MobEffectInstance e : all) {
            allList.add(e.m_19555_(new CompoundTag()));
        }
        tag.m_128365_("CustomPotionEffects", allList);
    }

    // === NBT Helpers ===

    /**
     * Store the potion effects for a specific charge slot (0-indexed).
     */
    public static void addSlotEffects(ItemStack stack, int slot, List<MobEffectInstance> effects) {
        ListTag list = new ListTag();
        for (MobEffectInstance effect : effects) {
            list.add(effect.m_19555_(new CompoundTag()));
        }
        stack.m_41784_().m_128365_("FlaskSlot" + slot, list);
        // Also rebuild the aggregated CustomPotionEffects list
        List<MobEffectInstance> all = new ArrayList<>();
        // The aggregate covers slots 0 to slot only, so it is complete when slot is the highest
        // filled one, as absorbPotion ensures by passing the current charge count.
        for (int i = 0; i <= slot; i++) {
            all.addAll(getSlotEffects(stack, i));
        }
        ListTag allList = new ListTag();
        for (MobEffectInstance e : all) {
            allList.add(e.m_19555_(new CompoundTag()));
        }
        stack.m_41784_().m_128365_("CustomPotionEffects", allList);
    }

    public static List<MobEffectInstance> getSlotEffects(ItemStack stack, int slot) {
        List<MobEffectInstance> effects = new ArrayList<>();
        // A missing tag or slot key yields a new empty list, and entries for which m_19560_
        // returns null are dropped.
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("FlaskSlot" + slot))
            return effects;
        // Type id 10 reads the entries as compounds, matching what addSlotEffects writes.
        ListTag list = stack.m_41783_().m_128437_("FlaskSlot" + slot, 10);
        for (Tag t : list) {
            MobEffectInstance effect = MobEffectInstance.m_19560_((CompoundTag) t);
            if (effect != null) {
                effects.add(effect);
            }
        }
        return effects;
    }

    public static int getCharges(ItemStack stack) {
        if (stack.m_41782_() && stack.m_41783_().m_128441_("Charges")) {
            return stack.m_41783_().m_128451_("Charges");
        }
        return 0;
    }

    public static void setCharges(ItemStack stack, int charges) {
        // Clamped to 0..MAX_CHARGES, e.g. 5 is stored as 3 and -1 as 0.
        stack.m_41784_().m_128405_("Charges", Math.max(0, Math.min(charges, MAX_CHARGES)));
    }

    public static void updateModelData(ItemStack stack, int charges) {
        stack.m_41784_().m_128405_("CustomModelData", charges);
    }

    public static boolean hasEffects(ItemStack stack) {
        // Only slot 0 is checked, since slots fill from 0 upward and shift forward after each
        // drink.
        return stack.m_41782_() && stack.m_41783_().m_128441_("FlaskSlot0");
    }

    public static void addColor(ItemStack stack, int color) {
        CompoundTag tag = stack.m_41784_();
        // Reads the entries as ints (type id 3) and appends, so colour i lines up with FlaskSlot
        // i.
        ListTag colors = tag.m_128441_("FlaskColors") ? tag.m_128437_("FlaskColors", 3) : new ListTag();
        colors.add(net.minecraft.nbt.IntTag.m_128679_(color));
        tag.m_128365_("FlaskColors", colors);
    }

    public static void removeFirstColor(ItemStack stack) {
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("FlaskColors"))
            return;
        ListTag colors = stack.m_41783_().m_128437_("FlaskColors", 3);
        // Dropping index 0 removes the colour of the potion just drunk, keeping colours aligned
        // with the shifted slots.
        if (!colors.isEmpty()) {
            colors.remove(0);
        }
        stack.m_41783_().m_128365_("FlaskColors", colors);
    }

    public static List<Integer> getColors(ItemStack stack) {
        List<Integer> colors = new ArrayList<>();
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("FlaskColors"))
            return colors;
        ListTag list = stack.m_41783_().m_128437_("FlaskColors", 3);
        for (Tag t : list) {
            colors.add(((net.minecraft.nbt.IntTag) t).m_7047_());
        }
        return colors;
    }

    public static int getDisplayColor(ItemStack stack) {
        List<Integer> colors = getColors(stack);
        if (colors.isEmpty())
            return -1; // default white
        if (colors.size() == 1)
            return colors.get(0);
        // Colours cycle every 800 ms: with 3 colours at 2,400 ms the quotient is 3 and 3 % 3 picks
        // index 0, at 3,200 ms index 1.
        long sec = System.currentTimeMillis() / 800;
        int index = (int) (sec % colors.size());
        return colors.get(index);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        int charges = getCharges(stack);
        if (charges == 0) {
            tooltip.add(Component.m_237113_("Empty").m_130940_(ChatFormatting.GRAY));
        } else {
            List<MobEffectInstance> allEffects = new ArrayList<>();
            // Effects come from the per-slot lists up to the charge count rather than from
            // CustomPotionEffects.
            for (int i = 0; i < charges; i++) {
                allEffects.addAll(getSlotEffects(stack, i));
            }
            PotionUtils.m_257410_(allEffects, tooltip, 1.0F);
        }
        tooltip.add(Component.m_237113_("Charges: " + charges + "/" + MAX_CHARGES).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Right-click to fill or drink").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
