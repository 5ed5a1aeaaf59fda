/*
 * Curios charm that pulls dropped items toward its wearer. A static player-tick listener scans
 * each Curios slot of the player for a MagnetItem; when one is found, it gathers item entities
 * inside the player's box grown by RANGE and nudges each toward the player's mid-height. The item
 * itself only adds a tooltip line.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class MagnetItem extends Item implements ICurioItem {
	private static final double RANGE = 6.0;
	private static final double PULL_SPEED = 0.12;

	public MagnetItem() {
		super(new Item.Properties()
				.m_41487_(1)
				.m_41497_(Rarity.COMMON));
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase passes, so the pull runs once per tick, and only when m_5776_ is
		// false.
		if (event.phase != TickEvent.Phase.END)    return;
		Player player = event.player;
		if (player.m_9236_().m_5776_())              return;

		// Check if player is wearing a Magnet in any Curios slot
		boolean equipped = CuriosApi.getCuriosInventory(player)
				.map(handler -> {
					// Returns true at the first MagnetItem in any slot; a player without a Curios
					// inventory gives an empty Optional and counts as not equipped.
					for (ICurioStacksHandler entry : handler.getCurios().values()) {
						IDynamicStackHandler stacks = entry.getStacks();
						for (int i = 0; i < stacks.getSlots(); i++) {
							if (stacks.getStackInSlot(i).m_41720_() instanceof MagnetItem)
								return true;
						}
					}
					return false;
				})
				.orElse(false);

		if (!equipped)
			return;

		// Pull nearby ItemEntities
		List<ItemEntity> items = player.m_9236_().m_6443_(
				ItemEntity.class,
				player.m_20191_().m_82400_(RANGE),
				e -> e.m_6084_() && !e.m_32063_());

		for (ItemEntity item : items) {
			Vec3 dirVec = player.m_20182_()
					.m_82520_(0, player.m_20206_() * 0.5, 0)
					.m_82546_(item.m_20182_());
			double dist = dirVec.m_82553_();
			// Items within 0.1 of the target are left alone, so a near-zero vector is never
			// normalised.
			if (dist > 0.1) {
				Vec3 pull = dirVec.m_82541_().m_82490_(PULL_SPEED);
				// Old velocity is damped by 0.75 and a 0.12 step toward the player is added; an
				// item at rest gains 0.12 in the first tick, and steady pulling settles near 0.12
				// / (1 - 0.75) = 0.48 per tick.
				item.m_20256_(item.m_20184_().m_82490_(0.75).m_82549_(pull));
				item.f_19864_ = true;
			}
		}
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("Attracts nearby items").m_130940_(ChatFormatting.GRAY));
		super.m_7373_(stack, level, tooltip, flag);
	}
}
