/*
 * Defines a drinkable food item with a stack limit of 16. When it is finished, it writes two int
 * values into the player's persistent data and hands back a bottle stack made from Items.f_42590_.
 * The values sit under the public tag constants, and this class only ever sets them, never reads
 * them.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class ChorusFruitJuiceItem extends Item {
	/**
	 * The tag keys are public so that code elsewhere can read the values m_5922_ stores under
	 * them.
	 */
	public static final String TELEPORT_TIME_TAG = "ChorusJuiceTeleportTime";
	public static final String NEXT_TELEPORT_TAG = "ChorusJuiceNextTeleport";

	public ChorusFruitJuiceItem() {
		super(new Item.Properties().m_41487_(16).m_41497_(Rarity.COMMON).m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.5f).m_38765_().m_38767_()));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.DRINK;
	}

	@Override
	public SoundEvent m_6023_() {
		return SoundEvents.f_11970_;
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level level, LivingEntity entity) {
		// Super runs first, and the stack it returns decides below whether the bottle replaces it
		// or is handed over separately.
		ItemStack result = super.m_5922_(itemstack, level, entity);
		ItemStack bottle = new ItemStack(Items.f_42590_);
		// Data is written only when level.f_46443_ is false and the entity is a Player. Drinking
		// again overwrites both values.
		if (!level.f_46443_ && entity instanceof Player player) {
			CompoundTag data = player.getPersistentData();
			data.m_128405_(TELEPORT_TIME_TAG, 200);
			// The second value is 5 plus a random int drawn with bound 16 from the player's
			// m_217043_ source.
			data.m_128405_(NEXT_TELEPORT_TAG, 5 + player.m_217043_().m_188503_(16));
		}
		// When the returned stack is empty (m_41619_), the bottle takes its place.
		if (result.m_41619_()) {
			return bottle;
		} else {
			if (entity instanceof Player player) {
				// Otherwise, unless the f_35937_ flag on m_150110_ is set, the bottle goes to
				// m_150109_; if that returns false, it is passed to m_36176_ instead.
				if (!player.m_150110_().f_35937_ && !player.m_150109_().m_36054_(bottle)) {
					player.m_36176_(bottle, false);
				}
			}
			return result;
		}
	}

}
