/*
 * Stores snapshots of food items in the denture stack's tag and later gives them to the player in
 * one go. tryAbsorbFood appends one compound entry per food to the StoredFoods list, refuses once
 * MAX_STORED is reached, and draws a bonus effect from BONUS_EFFECTS when the fourth entry lands.
 * A main-hand m_7203_ hands off to tryConsumeStored, which applies each stored effect that still
 * resolves, the combined food and the bonus, then clears both keys. The tooltip reads the same
 * keys and copes with a stack that has no tag. The chew animation is separate: one static start
 * time feeds a model predicate.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Denture item.
 *
 * Usage: Put in offhand slot, then right-click food items to store up to 4.
 * Right-click a Denture in main hand to consume all stored foods at once and
 * receive a bonus random effect.
 *
 * NBT "StoredFoods" → ListTag of up to 4 entries:
 *   - CompoundTag: { "id", "nutrition", "saturation", "effects": ListTag[{effect, duration, amplifier}] }
 * NBT: "ChewTick" → long (game time of the last chew)
 * NBT: "BonusEffect" → String (resource location)
 */
public class DentureItem extends Item {

    // Shared NBT tag keys (used by both server and client).
    public static final String NBT_FOODS = "StoredFoods";
    /**
     * Set to the level's current time both when a food is stored and when the stored foods are
     * eaten.
     */
    public static final String NBT_CHEW_TICK = "ChewTick";
    /**
     * Holds the registry name of the rolled bonus effect; it is written only when the list reaches
     * MAX_STORED and is removed together with the list on consume.
     */
    public static final String NBT_BONUS_EFFECT = "BonusEffect";
    /**
     * Cap on list entries: absorb rejects at this size, the bonus roll happens on reaching it, and
     * consume and tooltip both require it for the bonus; the tooltip header prints a literal 4
     * instead.
     */
    public static final int MAX_STORED = 4;

    public DentureItem() {
        super(new Item.Properties().m_41503_(40).m_41497_(Rarity.RARE));
    }

    @Override
    public boolean isRepairable(ItemStack stack) {
        return false;
    }

    // ---- Right-click on air: consume stored foods when in main hand ----
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Only the main hand triggers consumption; from the other hand the call returns m_19098_
        // and the stored tag is left alone.
        if (hand == InteractionHand.MAIN_HAND) {
            // All tag changes happen in tryConsumeStored where f_46443_ is false; with the flag
            // set, the stack comes back unchanged through m_19090_.
            if (!world.f_46443_) {
                return tryConsumeStored(world, player, stack);
            }
            return InteractionResultHolder.m_19090_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /**
     * Stores one of the given food into the denture.
     * Returns true if absorbed.
     */
    public static boolean tryAbsorbFood(Level level, Player player, ItemStack foodStack, ItemStack dentureStack) {
        // Changes happen only where f_46443_ is false, so a call with the flag set never takes
        // food or edits the tag.
        if (level.f_46443_)
            return false;
        // Items failing m_41472_ are refused before the denture's tag is touched.
        if (!foodStack.m_41720_().m_41472_())
            return false;

        // m_41784_ is used here because the entry must be written to a tag that may not exist yet.
        CompoundTag tag = dentureStack.m_41784_();
        // List elements are read as compounds (type 10), and a missing key starts a fresh empty
        // list.
        ListTag stored = tag.m_128441_(NBT_FOODS) ? tag.m_128437_(NBT_FOODS, 10) : new ListTag();

        // Full — reject
        if (stored.size() >= MAX_STORED) {
            // The rejection plays a sound and, only for a ServerPlayer, sends an action-bar
            // message; the food stack keeps its count because the shrink at the end is never
            // reached.
            level.m_5594_(null, player.m_20183_(),
                    net.minecraft.sounds.SoundEvents.f_12321_, net.minecraft.sounds.SoundSource.PLAYERS, 1.0F, 1.0F);
            if (player instanceof ServerPlayer sp) {
                sp.f_8906_.m_9829_(new ClientboundSetActionBarTextPacket(
                        Component.m_237113_("Cannot eat any more!")
                                .m_130940_(ChatFormatting.RED)));
            }
            return false;
        }

        // Snapshot food
        CompoundTag foodTag = new CompoundTag();
        ResourceLocation foodId = ForgeRegistries.ITEMS.getKey(foodStack.m_41720_());
        // An item with no registry key is stored as minecraft:air, and the tooltip later resolves
        // it by that id.
        foodTag.m_128359_("id", foodId != null ? foodId.toString() : "minecraft:air");
        net.minecraft.world.food.FoodProperties fp = foodStack.m_41720_().getFoodProperties(foodStack, player);
        // A food whose properties are null is stored with only its id: it still takes one of the
        // four slots but carries no nutrition, saturation or effects entries.
        if (fp != null) {
            foodTag.m_128405_("nutrition", fp.m_38744_());
            foodTag.m_128350_("saturation", fp.m_38745_());
            ListTag effectList = new ListTag();
            // Only the first half of each pair is read and the Float is ignored, so every listed
            // effect is recorded and later reapplied.
            for (com.mojang.datafixers.util.Pair<net.minecraft.world.effect.MobEffectInstance, Float> pair : fp
                    .m_38749_()) {
                net.minecraft.world.effect.MobEffectInstance effect = pair.getFirst();
                CompoundTag effectTag = new CompoundTag();
                ResourceLocation effectId = ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_());
                // An effect without a registry key is dropped, since an entry can only be restored
                // from its name.
                if (effectId == null)
                    continue;
                effectTag.m_128359_("effect", effectId.toString());
                effectTag.m_128405_("duration", effect.m_19557_());
                effectTag.m_128405_("amplifier", effect.m_19564_());
                effectList.add(effectTag);
            }
            foodTag.m_128365_("effects", effectList);
        }

        // The list is put back under NBT_FOODS after adding, so a list created fresh above becomes
        // part of the tag; with an existing list this rewrites the same key.
        stored.add(foodTag);
        tag.m_128365_(NBT_FOODS, stored);
        tag.m_128356_(NBT_CHEW_TICK, level.m_46467_());

        // Roll bonus effect when we hit stack 4
        if (stored.size() >= MAX_STORED) {
            // A full list is rejected earlier, so this branch runs only when the entry just added
            // was the fourth, and the bonus is drawn once per fill; the bound on the draw is the
            // pool's length, currently ten entries.
            MobEffect bonus = BONUS_EFFECTS[level.f_46441_.m_188503_(BONUS_EFFECTS.length)];
            ResourceLocation bonusId = ForgeRegistries.MOB_EFFECTS.getKey(bonus);
            // If the drawn effect has no key, no bonus is recorded and the full list is later
            // eaten without one.
            if (bonusId != null)
                tag.m_128359_(NBT_BONUS_EFFECT, bonusId.toString());
        }

        // The pitch changes on each store: 0.2 times a draw from f_46441_, added to 0.9.
        level.m_5594_(null, player.m_20183_(),
                net.minecraft.sounds.SoundEvents.f_11912_, net.minecraft.sounds.SoundSource.PLAYERS, 1.0F,
                0.9F + level.f_46441_.m_188501_() * 0.2F);

        // One item is taken from the food stack only on this success path, after the snapshot and
        // tag are written.
        foodStack.m_41774_(1);
        return true;
    }

    /** Consume all stored foods at once and give bonus effect. */
    private InteractionResultHolder<ItemStack> tryConsumeStored(Level level, Player player, ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        // A missing or empty list makes the call fail through m_19100_, with no damage, sound or
        // cooldown.
        if (!tag.m_128441_(NBT_FOODS))
            return InteractionResultHolder.m_19100_(stack);
        ListTag stored = tag.m_128437_(NBT_FOODS, 10);
        if (stored.isEmpty())
            return InteractionResultHolder.m_19100_(stack);

        int totalNutrition = 0;
        float totalSaturation = 0.0F;
        for (int i = 0; i < stored.size(); i++) {
            CompoundTag foodTag = stored.m_128728_(i);
            // Nutrition is added up and given in one call, with each saturation modifier weighted by
            // its nutrition. For example, 4 foods of nutrition 6 give a single 24.
            int nutrition = foodTag.m_128451_("nutrition");
            totalNutrition += nutrition;
            totalSaturation += nutrition * foodTag.m_128457_("saturation");
            // Each stored effect is reapplied as a new instance as soon as its food is reached,
            // before the combined food is given; names that no longer resolve are skipped.
            ListTag effectList = foodTag.m_128437_("effects", 10);
            for (int j = 0; j < effectList.size(); j++) {
                CompoundTag et = effectList.m_128728_(j);
                MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(et.m_128461_("effect")));
                if (effect != null)
                    player.m_7292_(new MobEffectInstance(effect,
                            et.m_128451_("duration"), et.m_128451_("amplifier")));
            }
        }
        // The saturation passed is the nutrition-weighted mean: foods (4, 0.6) and (8, 0.1) give
        // 12 nutrition and 2.4 + 0.8 = 3.2, so 3.2 / 12 ≈ 0.267 is passed; a total of 0 passes 0
        // so there is no division by zero.
        player.m_36324_().m_38707_(totalNutrition, totalNutrition > 0 ? totalSaturation / totalNutrition : 0.0F);

        // Bonus effect
        if (stored.size() >= MAX_STORED && tag.m_128441_(NBT_BONUS_EFFECT)) {
            // The bonus uses a fixed 200 and amplifier 1, which the tooltip shows as II (10s); it
            // needs both a full list and the key, so a roll that found no key gives nothing.
            MobEffect bonus = ForgeRegistries.MOB_EFFECTS
                    .getValue(new ResourceLocation(tag.m_128461_(NBT_BONUS_EFFECT)));
            if (bonus != null)
                player.m_7292_(new MobEffectInstance(bonus, 200, 1));
        }

        level.m_5594_(null, player.m_20183_(),
                net.minecraft.sounds.SoundEvents.f_11912_, net.minecraft.sounds.SoundSource.PLAYERS, 1.0F, 1.0F);
        level.m_5594_(null, player.m_20183_(),
                net.minecraft.sounds.SoundEvents.f_12321_, net.minecraft.sounds.SoundSource.PLAYERS, 0.8F, 1.0F);
        tag.m_128356_(NBT_CHEW_TICK, level.m_46467_());

        // The stack takes one damage with a main-hand callback, then the tag from m_41784_ above
        // loses both keys, so the next absorb starts from zero entries and rolls a new bonus.
        stack.m_41622_(1, player, p -> p.m_21190_(InteractionHand.MAIN_HAND));
        tag.m_128473_(NBT_FOODS);
        tag.m_128473_(NBT_BONUS_EFFECT);
        // A 1200 cooldown is set only after a successful consume; the failing calls above return
        // before this line.
        player.m_36335_().m_41524_(this, 1200);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237113_("Chew and store up to 4 foods.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Consume them all at once for a surprise bonus!")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_(""));

        // m_41783_ is used so that drawing a tooltip creates no tag; a null tag or a missing list
        // falls to the [ Empty ] branch.
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(NBT_FOODS)) {
            ListTag stored = tag.m_128437_(NBT_FOODS, 10);
            // The header prints the literal 4 rather than MAX_STORED.
            tooltip.add(Component.m_237113_("Stored Food (" + stored.size() + " / 4)").m_130940_(ChatFormatting.YELLOW));

            int grandNutrition = 0;
            float grandSaturation = 0.0F;

            for (int i = 0; i < stored.size(); i++) {
                CompoundTag foodTag = stored.m_128728_(i);
                String id = foodTag.m_128461_("id");
                int nutrition = foodTag.m_128451_("nutrition");
                float saturation = foodTag.m_128457_("saturation");
                grandNutrition += nutrition;
                // Totals add each raw saturation value, not the nutrition-weighted mean
                // tryConsumeStored applies; foods (4, 0.6) and (8, 0.1) show a total of +0.7.
                grandSaturation += saturation;

                net.minecraft.world.item.Item item = ForgeRegistries.ITEMS
                        .getValue(new ResourceLocation(id));
                // An id that no longer resolves is shown as its own text.
                Component foodName = (item != null)
                        ? Component.m_237115_(item.m_5524_())
                        : Component.m_237113_(id);

                tooltip.add(Component.m_237113_(" ").m_130940_(ChatFormatting.WHITE)
                        .m_7220_(foodName.m_6881_().m_130940_(ChatFormatting.WHITE)));
                tooltip.add(
                        Component.m_237113_("   Hunger: +" + nutrition + "  Saturation: +"
                                + String.format("%.1f", saturation))
                                .m_130940_(ChatFormatting.DARK_GREEN));

                // Food effects
                ListTag effectList = foodTag.m_128437_("effects", 10);
                for (int j = 0; j < effectList.size(); j++) {
                    CompoundTag et = effectList.m_128728_(j);
                    MobEffect effect = ForgeRegistries.MOB_EFFECTS
                            .getValue(new ResourceLocation(et.m_128461_("effect")));
                    if (effect != null) {
                        int duration = et.m_128451_("duration");
                        int amplifier = et.m_128451_("amplifier");
                        // Integer division truncates, so 90 ticks shows 4s.
                        int seconds = duration / 20;
                        // Amplifier 0 shows no numeral and amplifier 1 shows II, because the level
                        // shown is amplifier + 1.
                        String level_str = (amplifier > 0) ? " " + toRoman(amplifier + 1) : "";
                        tooltip.add(
                                Component.m_237113_("   ")
                                        .m_7220_(Component.m_237115_(effect.m_19481_())
                                                .m_130940_(ChatFormatting.BLUE))
                                        .m_7220_(
                                                Component.m_237113_(
                                                        level_str + " (" + seconds + "s)")
                                                        .m_130940_(ChatFormatting.BLUE)));
                    }
                }
            }

            // The total line appears only with more than one entry, since a single food would
            // repeat its own line.
            if (stored.size() > 1) {
                tooltip.add(Component.m_237113_(""));
                tooltip.add(Component.m_237113_(
                        "Total Hunger: +" + grandNutrition + "  Saturation: +"
                                + String.format("%.1f", grandSaturation))
                        .m_130940_(ChatFormatting.GREEN));
            }

            // If the stored name no longer resolves, the bonus line is skipped but the consume
            // prompt still shows; a list below MAX_STORED, or a full list with no bonus key, gets
            // the storing hint instead.
            if (stored.size() >= MAX_STORED && tag.m_128441_(NBT_BONUS_EFFECT)) {
                MobEffect bonus = ForgeRegistries.MOB_EFFECTS
                        .getValue(new ResourceLocation(tag.m_128461_(NBT_BONUS_EFFECT)));
                if (bonus != null) {
                    tooltip.add(Component.m_237113_(""));
                    tooltip.add(
                            Component.m_237113_("Bonus Effect: ")
                                    .m_130940_(ChatFormatting.GOLD)
                                    .m_7220_(
                                            Component.m_237115_(bonus.m_19481_())
                                                    .m_130940_(ChatFormatting.AQUA))
                                    .m_7220_(
                                            Component.m_237113_(" II (10s)")
                                                    .m_130940_(ChatFormatting.AQUA)));
                }
                tooltip.add(Component.m_237113_(""));
                tooltip.add(Component.m_237113_("Right-click to consume all!").m_130940_(ChatFormatting.GREEN));
            } else {
                tooltip.add(Component.m_237113_(""));
                tooltip.add(Component.m_237113_("Offhand this, then right-click food to store.")
                        .m_130940_(ChatFormatting.DARK_GRAY));
            }
        } else {
            tooltip.add(Component.m_237113_("[ Empty ]")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            tooltip.add(Component.m_237113_("Offhand this, then right-click food to store.")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return 0xCC2200;
    }

    /**
     * Called only with amplifier + 1 when amplifier is above 0, so n is at least 2; 2 to 5 map to
     * numerals and higher values print as digits, for example amplifier 5 gives 6.
     */
    private static String toRoman(int n) {
        return switch (n) {
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            default -> String.valueOf(n);
        };
    }

    // ------------------------------------------------------------------
    // Static bonus pool
    // ------------------------------------------------------------------
    private static final MobEffect[] BONUS_EFFECTS = {
            MobEffects.f_19596_, MobEffects.f_19598_, MobEffects.f_19600_,
            MobEffects.f_19605_, MobEffects.f_19617_, MobEffects.f_19616_,
            MobEffects.f_19611_, MobEffects.f_19603_, MobEffects.f_19606_,
            MobEffects.f_19621_,
    };

    // ------------------------------------------------------------------
    // Client-side chew animation
    // ------------------------------------------------------------------
    public static long clientChewStartTick = -1L;

    // Records the client game time at which chewing started.
    public static void triggerChewClient(Level level) {
        // A null level leaves the previous start time; because the value is static, every denture
        // stack on this client animates from the same start.
        if (level != null)
            clientChewStartTick = level.m_46467_();
    }

    // Model property predicate: toggles between 1.0 and 0.0 every 4 ticks
    // for 60 ticks after chewing starts, 0.0 otherwise.
    public static float getChewPredicate(ItemStack stack, Level level, Player player, int seed) {
        // -1 means no chew has been triggered yet.
        if (level == null || clientChewStartTick < 0L)
            return 0.0F;
        long elapsed = level.m_46467_() - clientChewStartTick;
        // A negative elapsed covers a current time earlier than the recorded start; for example,
        // elapsed 0–3 gives 1.0, 4–7 gives 0.0 and 56–59 gives 1.0 again since 56 / 4 = 14 is
        // even. The stack, player and seed are not consulted.
        if (elapsed < 0 || elapsed >= 60)
            return 0.0F;
        return ((elapsed / 4) % 2 == 0) ? 1.0F : 0.0F;
    }
}
