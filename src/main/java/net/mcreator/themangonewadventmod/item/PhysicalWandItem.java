/*
 * Physics wand. On the server, right-clicking a block either drops a nearby carried
 * TestBlockEntity against the clicked face, or lifts the clicked block out of the world and throws
 * it as a new TestBlockEntity in the player's look direction. The thrown entity carries the
 * block's registry id, plus any block entity NBT and skull owner profile.
 * PhysicsWandBlockInteractHandler sends main-hand block clicks into this useOn.
 */
package net.mcreator.themangonewadventmod.item;

import com.mojang.authlib.GameProfile;

import net.mcreator.themangonewadventmod.entity.TestBlockEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SkullBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class PhysicalWandItem extends Item {
	public PhysicalWandItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}

	/**
	 * Returning true lets a sneaking player's click still go through the clicked block's own use
	 * handling instead of skipping it.
	 */
	public boolean doesSneakBypassUse(ItemStack stack, LevelReader level, BlockPos pos, Player player) {
		return true;
	}

	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		BlockPos pos = context.m_8083_();
		BlockState state = level.m_8055_(pos);
		Player player = context.m_43723_();
		// Without a player there is no look direction or search area, so the use is passed on.
		if (player == null) {
			return InteractionResult.PASS;
		} else {
			// All world changes happen on the server. The client falls through to SUCCESS without
			// acting.
			if (!level.f_46443_) {
				// Searches the player's bounding box grown by 10 blocks in every direction; only
				// carried entities inside that box count.
				boolean hasCarried = level.m_45976_(TestBlockEntity.class, player.m_20191_().m_82400_(10.0)).stream()
						.anyMatch(TestBlockEntity::isCarried);
				if (hasCarried) {
					// A block is already being carried nearby: place it against the clicked face
					level.m_45976_(TestBlockEntity.class, player.m_20191_().m_82400_(10.0)).stream()
							.filter(TestBlockEntity::isCarried).findFirst().ifPresent((carried) -> {
								// The drop spot is the clicked block's neighbour on the clicked
								// face, e.g. clicking the top of a block at y=64 places at y=65.
								BlockPos placePos = pos.m_121945_(context.m_43719_());
								carried.placeBlock(level, placePos);
							});
					return InteractionResult.SUCCESS;
				} else if (!state.m_60795_() && state.m_60734_() != Blocks.f_50752_) {
					ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
					// A block with no registry key cannot be recorded by id, so it is left in
					// place.
					if (blockId == null) {
						return InteractionResult.PASS;
					} else {
						CompoundTag blockEntityNbt = null;
						GameProfile skullProfile = null;
						BlockEntity be = level.m_7702_(pos);
						if (be != null) {
							// The block entity's data is saved before the container is emptied
							// below, so the saved copy still holds the contents.
							blockEntityNbt = be.m_187480_();
							if (be instanceof SkullBlockEntity) {
								SkullBlockEntity skullBE = (SkullBlockEntity) be;
								skullProfile = skullBE.m_59779_();
							}

							// Contents are already saved in the NBT; clear so they are not dropped on removal
							if (be instanceof Container) {
								Container container = (Container) be;
								container.m_6211_();
							}
						}

						// The block is removed only after all its data is captured; the false
						// argument marks the removal as not a moving-block removal.
						level.m_7471_(pos, false);
						TestBlockEntity entity = new TestBlockEntity((EntityType) TheMangoNewAdventModModEntities.TEST_BLOCK.get(), level);
						// The entity spawns at the block's centre: a block at (10, 64, -3) gives
						// (10.5, 64.5, -2.5).
						entity.m_6034_((double) pos.m_123341_() + 0.5, (double) pos.m_123342_() + 0.5, (double) pos.m_123343_() + 0.5);
						entity.setBlockId(blockId.toString());
						if (blockEntityNbt != null) {
							entity.setBlockEntityNbt(blockEntityNbt);
						}

						if (skullProfile != null) {
							entity.setSkullProfile(skullProfile);
						}

						Vec3 look = player.m_20154_();
						double speed = 1.2;
						// Velocity is the look vector scaled by 1.2 plus 0.2 upward, e.g. looking
						// level along +Z gives (0, 0.2, 1.2).
						entity.m_20334_(look.f_82479_ * speed, look.f_82480_ * speed + 0.2, look.f_82481_ * speed);
						level.m_7967_(entity);
					}
				} else {
					return InteractionResult.PASS;
				}
			}

			return InteractionResult.SUCCESS;
		}
	}
}
