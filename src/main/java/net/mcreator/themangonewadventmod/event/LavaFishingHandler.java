/*
 * Replaces the normal catch when a ServerPlayer holding a NetheriteFishingRodItem fishes in fluid
 * tagged FluidTags.f_13132_: onItemFished cancels the event, throws a getReward item toward the
 * player and spawns an experience orb. Each thrown item is marked with m_20331_(true) and its id
 * is kept in lavaFishItems until onItemPickup clears the mark on pickup.
 */
package net.mcreator.themangonewadventmod.event;

import java.util.HashSet;
import java.util.Set;

import net.mcreator.themangonewadventmod.item.NetheriteFishingRodItem;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class LavaFishingHandler {
	/**
	 * Entity ids of thrown reward items; entries leave only through onItemPickup.
	 */
	private static final Set<Integer> lavaFishItems = new HashSet<>();

	@SubscribeEvent
	public static void onItemFished(ItemFishedEvent event) {
		FishingHook bobber = event.getHookEntity();
		if (!(bobber.m_19749_() instanceof ServerPlayer player))
			return;
		if (!(player.m_21205_().m_41720_() instanceof NetheriteFishingRodItem))
			return;
		BlockPos pos = bobber.m_20183_();
		if (!(bobber.m_9236_() instanceof ServerLevel serverLevel))
			return;
		if (!serverLevel.m_6425_(pos).m_205070_(FluidTags.f_13132_))
			return;
		// Cancelled only after every check passes; holding another rod or fishing in other fluid
		// leaves the event as it was.
		event.setCanceled(true);
		serverLevel.m_5594_(null, pos, SoundEvents.f_12032_, SoundSource.NEUTRAL, 0.4F,
				0.4F / (serverLevel.f_46441_.m_188501_() * 0.4F + 0.8F));
		ItemStack reward = getReward(serverLevel);
		if (reward == null)
			return;
		ItemEntity itemEntity = new ItemEntity(serverLevel, bobber.m_20185_(), bobber.m_20186_(), bobber.m_20189_(), reward);
		double dx = player.m_20185_() - bobber.m_20185_();
		double dy = player.m_20186_() - bobber.m_20186_();
		double dz = player.m_20189_() - bobber.m_20189_();
		// Velocity is a tenth of the offset to the player plus an upward sqrt(distance) × 0.08; a
		// player 16 blocks away on the same level gets (1.6, 0.32, 0) along that axis.
		itemEntity.m_20334_(dx * 0.1, dy * 0.1 + Math.sqrt(Math.sqrt(dx * dx + dy * dy + dz * dz)) * 0.08, dz * 0.1);
		itemEntity.m_32061_();
		itemEntity.m_20331_(true);
		serverLevel.m_7967_(itemEntity);
		lavaFishItems.add(itemEntity.m_19879_());
		// XP is 1 to 6, and the orb spawns half a block above the player.
		int xp = 1 + serverLevel.f_46441_.m_188503_(6);
		ExperienceOrb orb = new ExperienceOrb(serverLevel, player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), xp);
		serverLevel.m_7967_(orb);
	}

	@SubscribeEvent
	public static void onItemPickup(EntityItemPickupEvent event) {
		ItemEntity itemEntity = event.getItem();
		if (lavaFishItems.contains(itemEntity.m_19879_())) {
			// Undoes the m_20331_(true) set at spawn before the id is dropped from the set.
			itemEntity.m_20331_(false);
			lavaFishItems.remove(itemEntity.m_19879_());
		}
	}

	private static ItemStack getReward(ServerLevel level) {
		// rng runs 1–28: f_42585_ wins on 12–15 and 22–24, 7 in 28; f_42679_ on 19–21 and 27–28, 5
		// in 28; the potion on 7–11, 5 in 28; f_42542_, f_41999_ and f_42530_ take 3 each;
		// f_42792_ takes 2.
		int rng = level.f_46441_.m_188503_(28) + 1;
		if (rng <= 3) {
			ItemStack result = new ItemStack(Items.f_42542_, 2);
			return result;
		} else if (rng <= 6) {
			ItemStack result = new ItemStack(Items.f_41999_, 4);
			return result;
		} else if (rng <= 11) {
			ItemStack potion = new ItemStack(Items.f_42736_);
			potion.m_41784_().m_128359_("Potion", "minecraft:fire_resistance");
			return potion;
		} else if (rng <= 15) {
			ItemStack result = new ItemStack(Items.f_42585_, 1);
			return result;
		} else if (rng <= 18) {
			ItemStack result = new ItemStack(Items.f_42530_, 1);
			return result;
		} else if (rng <= 21) {
			ItemStack result = new ItemStack(Items.f_42679_, 1);
			return result;
		} else if (rng <= 24) {
			ItemStack result = new ItemStack(Items.f_42585_, 1);
			return result;
		} else if (rng <= 26) {
			ItemStack result = new ItemStack(Items.f_42792_, 1);
			return result;
		} else {
			ItemStack result = new ItemStack(Items.f_42679_, 1);
			return result;
		}
	}
}
