/*
 * Curio accessory that lowers its wearer's maximum health and keeps a charged or recharging state
 * in three NBT keys on the stack. curioTick does its work only on the server. It writes defaults
 * once, clamps health to the new maximum and, for player wearers, counts down to a stored
 * game-time deadline. While the countdown runs, the remaining time is mirrored as an item
 * cooldown. When the deadline passes, the stack is marked charged, a sound plays and a break
 * packet goes to the player. shatter clears the charge and starts the deadline, and isCharged
 * reads the charge flag.
 */
package net.mcreator.themangonewadventmod.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.mcreator.themangonewadventmod.network.GlassHeartNetwork;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class GlassHeartItem extends Item implements ICurioItem {
	/**
	 * 300 ticks is 15 seconds at 20 ticks per second, which matches the tooltip text.
	 */
	public static final int RECHARGE_TICKS = 300;
	/**
	 * Holds the 50% melee bonus that the tooltip describes.
	 */
	public static final float FULL_HEALTH_DAMAGE_MULTIPLIER = 1.5f;

	/**
	 * TAG_INITIALIZED records that defaults were written, so a stack seen for the first time
	 * starts out charged.
	 */
	public static final String TAG_INITIALIZED = "GlassHeartInitialized";
	public static final String TAG_CHARGED = "GlassHeartCharged";
	public static final String TAG_RECHARGE_END = "GlassHeartRechargeEnd";

	public GlassHeartItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
		Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
		// MULTIPLY_TOTAL by -0.30 scales the final value by 0.7 after all other modifiers, so a
		// total of 20 becomes 14.
		modifiers.put(Attributes.f_22276_, new AttributeModifier(uuid, "glass_heart_max_health", -0.30, AttributeModifier.Operation.MULTIPLY_TOTAL));
		return modifiers;
	}

	@Override
	public void curioTick(SlotContext slotContext, ItemStack stack) {
		// Returns before any NBT change whenever the level's f_46443_ flag is true.
		if (slotContext.entity().m_9236_().f_46443_) {
			return;
		}

		initializeState(stack);

		// Health above the lowered maximum is cut down to it. For example, 20 health with a new
		// maximum of 14 is set to 14.
		if (slotContext.entity().m_21223_() > slotContext.entity().m_21233_()) {
			slotContext.entity().m_21153_(slotContext.entity().m_21233_());
		}

		// Non-player wearers get only the clamp and none of the recharge logic.
		if (!(slotContext.entity() instanceof Player player)) {
			return;
		}

		CompoundTag tag = stack.m_41784_();
		// A charged stack has no countdown to run.
		if (tag.m_128471_(TAG_CHARGED)) {
			return;
		}

		// remaining stays positive until game time reaches the deadline that shatter stored.
		long now = player.m_9236_().m_46467_();
		long rechargeEnd = tag.m_128454_(TAG_RECHARGE_END);
		long remaining = rechargeEnd - now;

		if (remaining > 0) {
			// Adds the remaining time as a cooldown only when none is active, so the shown
			// cooldown follows the stored deadline. The min caps the value before the cast to int.
			if (!player.m_36335_().m_41519_(this)) {
				player.m_36335_().m_41524_(this, (int) Math.min(remaining, Integer.MAX_VALUE));
			}
			return;
		}

		// Zeroing the deadline leaves a clean state for the next shatter.
		tag.m_128379_(TAG_CHARGED, true);
		tag.m_128356_(TAG_RECHARGE_END, 0L);

		// Removes any leftover cooldown so the item reads as ready the moment it recharges.
		if (player.m_36335_().m_41519_(this)) {
			player.m_36335_().m_41527_(this);
		}

		player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12376_, SoundSource.PLAYERS, 1.5f, 1.2f);

		// The packet can only go to a ServerPlayer, so other Player types hear the sound but get
		// no packet.
		if (player instanceof ServerPlayer serverPlayer) {
			GlassHeartNetwork.sendBreak(serverPlayer);
		}
	}

	/**
	 * Only the first call writes values: charged is set true and the deadline to 0. Later calls
	 * see the flag and leave the state unchanged.
	 */
	public static void initializeState(ItemStack stack) {
		CompoundTag tag = stack.m_41784_();
		if (!tag.m_128471_(TAG_INITIALIZED)) {
			tag.m_128379_(TAG_INITIALIZED, true);
			tag.m_128379_(TAG_CHARGED, true);
			tag.m_128356_(TAG_RECHARGE_END, 0L);
		}
	}

	/**
	 * Initializing first means a brand-new stack reports true.
	 */
	public static boolean isCharged(ItemStack stack) {
		initializeState(stack);
		return stack.m_41784_().m_128471_(TAG_CHARGED);
	}

	/**
	 * Shattering at game time 1000 stores a deadline of 1300, and curioTick recharges on the first
	 * tick at or after 1300. The item cooldown is keyed by the stack's item and set to the same
	 * 300 ticks.
	 */
	public static void shatter(Player player, ItemStack stack) {
		initializeState(stack);
		CompoundTag tag = stack.m_41784_();
		tag.m_128379_(TAG_CHARGED, false);
		tag.m_128356_(TAG_RECHARGE_END, player.m_9236_().m_46467_() + RECHARGE_TICKS);
		player.m_36335_().m_41524_(stack.m_41720_(), RECHARGE_TICKS);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		tooltip.add(Component.m_237113_("Reduces maximum health by 30%.").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237113_("At full health, melee damage is increased by 50%").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237113_("and the next hit is completely negated.").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237113_("Shatters on activation and recharges after 15 seconds.").m_130940_(ChatFormatting.GRAY));
	}
}
