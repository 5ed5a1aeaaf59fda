/*
 * While the item sits in a Curios slot, each tick for a server player places one block state at
 * the player's feet, or in the block above if the feet spot is taken. That state is
 * Blocks.f_152480_ with LightBlock.f_153657_ set to LIGHT_LEVEL. The block's dimension and
 * position are recorded in ACTIVE_LIGHTS under the player's UUID, so each player has at most one
 * tracked block. When the chosen spot changes, removeLight clears the old block before the new one
 * is placed. Unequipping and logging out remove the block and its map entry; the logout handler
 * needs the class's event bus registration.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class MinersLanternItem extends Item implements ICurioItem {
	private static final int LIGHT_LEVEL = 10;
	/**
	 * Shared by every player and dimension and keyed by player UUID. It is a plain HashMap,
	 * written from the tick, unequip and logout paths.
	 */
	private static final Map<UUID, LightData> ACTIVE_LIGHTS = new HashMap<>();

	public MinersLanternItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("Illuminates the area around you while equipped.").m_130940_(ChatFormatting.GRAY));
	}

	@Override
	public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
		LivingEntity entity = slotContext.entity();
		if (!entity.m_9236_().f_46443_) {
			entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12028_, entity.m_5720_(), 1.0f, 1.0f);
		}
	}

	@Override
	public void curioTick(SlotContext slotContext, ItemStack stack) {
		LivingEntity entity = slotContext.entity();
		if (entity instanceof ServerPlayer player) {
			ServerLevel level = player.m_284548_();
			UUID uuid = player.m_20148_();
			LightData oldLight = ACTIVE_LIGHTS.get(uuid);

			// The 0.2 offset is added before the conversion to a block position, e.g. y 63.9
			// becomes 64.1.
			BlockPos feetPos = BlockPos.m_274561_(player.m_20185_(), player.m_20186_() + 0.2D, player.m_20189_());
			BlockPos headPos = feetPos.m_7494_();

			BlockPos targetPos = null;
			// Feet are tried before head. A spot holding this player's own recorded block counts
			// as usable, so the block is not torn down and re-placed every tick.
			if (canUsePosition(level, feetPos, oldLight)) {
				targetPos = feetPos;
			} else if (canUsePosition(level, headPos, oldLight)) {
				targetPos = headPos;
			}

			// When neither spot is usable, drop any old block and forget it, so a later tick
			// starts fresh.
			if (targetPos == null) {
				removeLight(player, oldLight);
				ACTIVE_LIGHTS.remove(uuid);
				return;
			}

			// The block is unchanged only when both the dimension and the position match. The same
			// coordinates in another dimension are a different spot.
			if (oldLight != null && oldLight.dimension.equals(level.m_46472_()) && oldLight.pos.equals(targetPos)) {
				return;
			}

			// The old block is removed before the new one is placed, so the map never points at a
			// block that is no longer the current one.
			removeLight(player, oldLight);
			ACTIVE_LIGHTS.remove(uuid);

			if (!level.m_8055_(targetPos).m_60795_()) {
				return;
			}

			// The map entry is written only after placement, pairing the level's dimension key
			// with targetPos.
			level.m_7731_(targetPos, Blocks.f_152480_.m_49966_().m_61124_((Property) LightBlock.f_153657_, LIGHT_LEVEL), 3);
			ACTIVE_LIGHTS.put(uuid, new LightData(level.m_46472_(), targetPos));
		}
	}

	@Override
	public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
		LivingEntity entity = slotContext.entity();
		if (entity instanceof ServerPlayer player) {
			UUID uuid = player.m_20148_();
			removeLight(player, ACTIVE_LIGHTS.get(uuid));
			ACTIVE_LIGHTS.remove(uuid);
		}
	}

	/**
	 * Returns true for the player's own recorded block in this same dimension. Otherwise it
	 * returns true only when the state at pos passes m_60795_.
	 */
	private static boolean canUsePosition(ServerLevel level, BlockPos pos, LightData oldLight) {
		if (oldLight != null && oldLight.dimension.equals(level.m_46472_()) && oldLight.pos.equals(pos)) {
			return true;
		}
		return level.m_8055_(pos).m_60795_();
	}

	/**
	 * Null data means nothing was recorded. The level is looked up on the player's server by the
	 * stored dimension, so a block left behind in another dimension is still reached. If that
	 * lookup gives null, the method returns quietly.
	 */
	private static void removeLight(ServerPlayer player, LightData lightData) {
		if (lightData == null) {
			return;
		}

		ServerLevel level = player.f_8924_.m_129880_(lightData.dimension);
		if (level == null) {
			return;
		}

		// Only a Blocks.f_152480_ state is replaced with Blocks.f_50016_, so any other block now
		// at that spot is left as it is.
		if (level.m_8055_(lightData.pos).m_60713_(Blocks.f_152480_)) {
			level.m_7731_(lightData.pos, Blocks.f_50016_.m_49966_(), 3);
		}
	}

	/**
	 * curioTick stops running for a player who has left, so the block and the entry are cleared
	 * here.
	 */
	@SubscribeEvent
	public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			UUID uuid = player.m_20148_();
			removeLight(player, ACTIVE_LIGHTS.get(uuid));
			ACTIVE_LIGHTS.remove(uuid);
		}
	}

	/**
	 * Immutable pair of dimension key and position for one player's placed block; pos is stored
	 * through m_7949_ rather than as passed.
	 */
	private static class LightData {
		private final ResourceKey<Level> dimension;
		private final BlockPos pos;

		private LightData(ResourceKey<Level> dimension, BlockPos pos) {
			this.dimension = dimension;
			this.pos = pos.m_7949_();
		}
	}
}
