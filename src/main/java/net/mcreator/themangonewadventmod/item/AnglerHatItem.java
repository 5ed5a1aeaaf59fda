/*
 * Curio item that, while a server player wears it underwater with its light switched on, keeps a
 * LightBlock state at eye level, spawns particles, turns Drowned away and draws aquatic mobs
 * toward the wearer. toggleLight flips the player's entry in the static LIGHT_ENABLED set.
 * curioTick reads that set every tick and calls updateLight or removeLight, which record each
 * placed block in ACTIVE_LIGHTS so the replaced state can be put back. Unequipping, logging out
 * and changing dimension all remove the light. Both collections are static, so they are shared by
 * every hat stack, keyed by player UUID, and exist only in server memory.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class AnglerHatItem extends Item implements ICurioItem {

	/**
	 * Written into the placed block state by updateLight.
	 */
	private static final int LIGHT_LEVEL = 10;
	/**
	 * The attraction box is expanded by this value on x and z, but only by 0.6 of it (7.2) on y.
	 */
	private static final double ATTRACTION_RANGE = 12.0D;
	private static final double DROWNED_FLEE_RANGE = 10.0D;
	private static final double CREATURE_SPEED = 1.0D;
	private static final double DROWNED_FLEE_SPEED = 1.25D;

	/**
	 * Holds the UUIDs of players whose light is switched on. Unequip and logout clear an entry,
	 * but a dimension change does not, so the light comes back in the new dimension once the
	 * player is underwater again.
	 */
	private static final Set<UUID> LIGHT_ENABLED = new HashSet<>();
	/**
	 * Holds at most one placed block per player, with its dimension and the state it replaced.
	 */
	private static final Map<UUID, LightData> ACTIVE_LIGHTS = new HashMap<>();

	public AnglerHatItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("Attracts nearby aquatic creatures while illuminated.").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237113_("Drowned flee from its light.").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237113_("Shift + Right Click underwater to toggle the light.").m_130940_(ChatFormatting.DARK_GRAY));
	}

	@Override
	public void curioTick(SlotContext slotContext, ItemStack stack) {
		if (!(slotContext.entity() instanceof ServerPlayer player))
			return;

		UUID playerId = player.m_20148_();
		boolean underwater = player.m_5842_();
		boolean lightOn = LIGHT_ENABLED.contains(playerId);
		// The toggle flag is kept while the player is out of water, so going back underwater
		// relights the hat without another toggle.
		boolean visuallyLit = underwater && lightOn;

		stack.m_41784_().m_128379_("AnglerHatUnderwater", underwater);
		stack.m_41784_().m_128379_("AnglerHatLit", visuallyLit);

		if (!underwater) {
			// removeLight returns at once when nothing is recorded, so calling it on every dry
			// tick does no world work.
			removeLight(player);
			return;
		}

		if (!lightOn) {
			removeLight(player);
			return;
		}

		// updateLight returns early while the recorded block is still at the current eye position,
		// so the world is only rewritten when the player moves into another block.
		updateLight(player);

		// The three effects run at different rates: particles when f_19797_ is a multiple of 4,
		// attraction on multiples of 5, and Drowned fleeing on multiples of 8 inside repelDrowned.
		// At tick 40 all three run; at tick 20 only particles and attraction run.
		if (player.f_19797_ % 4 == 0) {
			spawnGlowParticles(player);
		}

		repelDrowned(player);

		if (player.f_19797_ % 5 == 0) {
			attractAquaticCreatures(player);
		}
	}

	@Override
	public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
		if (!(slotContext.entity() instanceof ServerPlayer player))
			return;

		if (newStack.m_41720_() instanceof AnglerHatItem)
			return;

		UUID playerId = player.m_20148_();

		LIGHT_ENABLED.remove(playerId);
		stack.m_41784_().m_128379_("AnglerHatUnderwater", false);
		stack.m_41784_().m_128379_("AnglerHatLit", false);
		removeLight(player);
	}

	/**
	 * Only checks whether some curio slot holds an AnglerHatItem. An entity with no curios
	 * inventory gives false.
	 */
	public static boolean isEquipped(LivingEntity entity) {
		return CuriosApi.getCuriosInventory(entity)
				.map(curios -> curios.findFirstCurio(stack -> stack.m_41720_() instanceof AnglerHatItem).isPresent())
				.orElse(false);
	}

	/**
	 * Does nothing unless the hat is worn and the player is underwater. The two branches play
	 * different sounds at different volumes and pitches. Switching on places the block at once
	 * instead of waiting for the next curioTick.
	 */
	public static void toggleLight(ServerPlayer player) {
		if (!isEquipped(player))
			return;

		if (!player.m_5842_())
			return;

		UUID playerId = player.m_20148_();

		if (LIGHT_ENABLED.contains(playerId)) {
			LIGHT_ENABLED.remove(playerId);
			setEquippedHatLitState(player, false);
			removeLight(player);

			player.m_9236_().m_5594_(
					null,
					player.m_20183_(),
					SoundEvents.f_12025_,
					player.m_5720_(),
					0.7F,
					1.1F
			);
		} else {
			LIGHT_ENABLED.add(playerId);
			setEquippedHatLitState(player, true);

			player.m_9236_().m_5594_(
					null,
					player.m_20183_(),
					SoundEvents.f_12028_,
					player.m_5720_(),
					0.8F,
					1.0F
			);

			updateLight(player);
		}
	}

	/**
	 * Only the first matching curio stack is updated. The lit tag also needs the player to be
	 * underwater, which mirrors visuallyLit in curioTick.
	 */
	private static void setEquippedHatLitState(ServerPlayer player, boolean lit) {
		CuriosApi.getCuriosInventory(player).ifPresent(curios ->
				curios.findFirstCurio(stack -> stack.m_41720_() instanceof AnglerHatItem).ifPresent(slotResult -> {
					ItemStack stack = slotResult.stack();
					stack.m_41784_().m_128379_("AnglerHatUnderwater", player.m_5842_());
					stack.m_41784_().m_128379_("AnglerHatLit", lit && player.m_5842_());
				})
		);
	}

	/**
	 * Keeps the existing block only when it is in the same dimension, at the same position and
	 * still the light block. In every other case the old block is restored first. The new block
	 * goes at the eye-level position if that holds water, otherwise the block above, otherwise the
	 * block below. If none of the three holds water, no light exists after this call, because the
	 * old one is already gone.
	 */
	private static void updateLight(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		UUID playerId = player.m_20148_();

		LightData oldLight = ACTIVE_LIGHTS.get(playerId);

		BlockPos targetPos = BlockPos.m_274561_(
				player.m_20185_(),
				player.m_20188_(),
				player.m_20189_()
		);

		if (oldLight != null
				&& oldLight.dimension.equals(level.m_46472_())
				&& oldLight.pos.equals(targetPos)
				&& level.m_8055_(targetPos).m_60713_(Blocks.f_152480_)) {
			return;
		}

		removeLight(player);

		BlockState originalState = level.m_8055_(targetPos);

		// Fall back to the water block above or below eye level
		if (!originalState.m_60713_(Blocks.f_49990_)) {
			BlockPos above = targetPos.m_7494_();
			BlockState aboveState = level.m_8055_(above);

			if (aboveState.m_60713_(Blocks.f_49990_)) {
				targetPos = above;
				originalState = aboveState;
			} else {
				BlockPos below = targetPos.m_7495_();
				BlockState belowState = level.m_8055_(below);

				if (belowState.m_60713_(Blocks.f_49990_)) {
					targetPos = below;
					originalState = belowState;
				} else {
					return;
				}
			}
		}

		// Sets LIGHT_LEVEL and true on two LightBlock properties of the default state.
		BlockState lightState = Blocks.f_152480_
				.m_49966_()
				.m_61124_(LightBlock.f_153657_, LIGHT_LEVEL)
				.m_61124_(LightBlock.f_153658_, true);

		level.m_7731_(targetPos, lightState, 3);

		// The replaced state is stored so that removeLight can put it back.
		ACTIVE_LIGHTS.put(playerId, new LightData(
				level.m_46472_(),
				targetPos,
				originalState
		));
	}

	/**
	 * The record is removed before any check. A light that cannot be restored because the server
	 * or level is missing is therefore dropped and never retried. The stored dimension key is used
	 * instead of the player's current level, which is how a light left behind by a dimension
	 * change is restored where it was placed.
	 */
	private static void removeLight(ServerPlayer player) {
		UUID playerId = player.m_20148_();
		LightData lightData = ACTIVE_LIGHTS.remove(playerId);

		if (lightData == null)
			return;

		MinecraftServer server = player.m_20194_();

		if (server == null)
			return;

		ServerLevel level = server.m_129880_(lightData.dimension);

		if (level == null)
			return;

		// The original state is only written back while the light block is still there, so a block
		// that replaced it in the meantime is left alone.
		if (level.m_8055_(lightData.pos).m_60713_(Blocks.f_152480_)) {
			level.m_7731_(lightData.pos, lightData.originalState, 3);
		}
	}

	private static void spawnGlowParticles(ServerPlayer player) {
		ServerLevel level = player.m_284548_();

		// Spawns 3 particles at 0.65 of m_20206_ above m_20186_, spread 0.3, 0.45 and 0.3 on the
		// three axes, with speed 0.01.
		level.m_8767_(
				ParticleTypes.f_175827_,
				player.m_20185_(),
				player.m_20186_() + player.m_20206_() * 0.65D,
				player.m_20189_(),
				3,
				0.3D,
				0.45D,
				0.3D,
				0.01D
		);
	}

	private static void attractAquaticCreatures(ServerPlayer player) {
		ServerLevel level = player.m_284548_();

		AABB box = player.m_20191_().m_82377_(
				ATTRACTION_RANGE,
				ATTRACTION_RANGE * 0.6D,
				ATTRACTION_RANGE
		);

		// Picks live mobs for which m_20072_ holds, whose category passes isAquaticCategory, and
		// which are not Drowned.
		List<Mob> creatures = level.m_6443_(
				Mob.class,
				box,
				mob -> mob.m_6084_()
						&& mob.m_20072_()
						&& !(mob instanceof Drowned)
						&& isAquaticCategory(mob.m_6095_().m_20674_())
		);

		for (Mob mob : creatures) {
			mob.m_21563_().m_24960_(player, 30.0F, 30.0F);

			double distance = mob.m_20280_(player);

			// A mob farther than 4.0, as measured by m_20280_, paths toward the player at
			// CREATURE_SPEED. A nearer mob has its navigation stopped, so it keeps looking at the
			// player without pushing into them.
			if (distance > 4.0D) {
				mob.m_21573_().m_5624_(
						player,
						CREATURE_SPEED
				);
			} else {
				mob.m_21573_().m_26573_();
			}
		}
	}

	/**
	 * Only these four MobCategory values count as aquatic. Every other category is ignored.
	 */
	private static boolean isAquaticCategory(MobCategory category) {
		return category == MobCategory.WATER_CREATURE
				|| category == MobCategory.WATER_AMBIENT
				|| category == MobCategory.UNDERGROUND_WATER_CREATURE
				|| category == MobCategory.AXOLOTLS;
	}

	/**
	 * Runs every lit tick. A Drowned targeting this player loses its target on every tick, and
	 * Drowned targeting anyone else keep their target. Only on ticks where f_19797_ is a multiple
	 * of 8 is each one sent toward a position from DefaultRandomPos, called with 12 and 7 and the
	 * player's position, at DROWNED_FLEE_SPEED. When no position is found, that Drowned keeps its
	 * current path.
	 */
	private static void repelDrowned(ServerPlayer player) {
		ServerLevel level = player.m_284548_();

		AABB box = player.m_20191_().m_82400_(DROWNED_FLEE_RANGE);

		List<Drowned> drownedList = level.m_6443_(
				Drowned.class,
				box,
				drowned -> drowned.m_6084_() && drowned.m_20072_()
		);

		for (Drowned drowned : drownedList) {
			if (drowned.m_5448_() == player) {
				drowned.m_6710_(null);
			}

			if (player.f_19797_ % 8 != 0) {
				continue;
			}

			Vec3 away = DefaultRandomPos.m_148407_(
					drowned,
					12,
					7,
					player.m_20182_()
			);

			if (away != null) {
				drowned.m_21573_().m_26519_(
						away.f_82479_,
						away.f_82480_,
						away.f_82481_,
						DROWNED_FLEE_SPEED
				);
			}
		}
	}

	@SubscribeEvent
	public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;

		LIGHT_ENABLED.remove(player.m_20148_());
		removeLight(player);
	}

	@SubscribeEvent
	public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;

		removeLight(player);
	}

	/**
	 * Immutable record of one placed light, enough for removeLight to find and restore it in any
	 * dimension.
	 */
	private static class LightData {
		private final ResourceKey<Level> dimension;
		private final BlockPos pos;
		private final BlockState originalState;

		private LightData(ResourceKey<Level> dimension, BlockPos pos, BlockState originalState) {
			this.dimension = dimension;
			this.pos = pos.m_7949_();
			this.originalState = originalState;
		}
	}
}
