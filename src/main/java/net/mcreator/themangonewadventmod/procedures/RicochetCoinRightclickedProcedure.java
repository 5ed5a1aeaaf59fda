/*
 * Handles a right-click with a ricochet coin: when either hand holds one, it swings the main arm
 * and, on the server, plays a coin-flip sound and spawns a coin projectile tossed mostly upward
 * from just in front of the user. It then takes one coin from the used stack. The sound and the
 * spawn only happen on the server, so one copy of each exists, while the stack shrink runs on
 * whichever side calls this.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.RicochetCoinProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RicochetCoinRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Either hand counts, so a coin held in the offhand can be thrown too; a non-living entity
		// reads as an empty stack and nothing happens.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).is(TheMangoNewAdventModModItems.RICOCHET_COIN.get())
				|| (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).is(TheMangoNewAdventModModItems.RICOCHET_COIN.get())) {
			if (!world.isClientSide()) {
				if (world instanceof Level _level) {
					if (!_level.isClientSide()) {
						_level.playSound(null, BlockPos.containing(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:coin_flip")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.playLocalSound(x, y, z,
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_mango_new_advent_mod:coin_flip")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			}
			if (entity instanceof LivingEntity _entity) {
				Level level = _entity.level();
				_entity.swing(InteractionHand.MAIN_HAND, true);
				if (!level.isClientSide()) {
					if (_entity instanceof Player _player) {
						// Clears any cooldown on the coin item for a player, so the next coin can
						// be thrown right away.
						_player.getCooldowns().removeCooldown(itemstack.getItem());
					}
					RicochetCoinProjectileEntity coin = new RicochetCoinProjectileEntity((EntityType) TheMangoNewAdventModModEntities.RICOCHET_COIN_PROJECTILE.get(),
							_entity, level);
					Vec3 look = _entity.getLookAngle();
					// The coin starts half a block ahead along the horizontal look direction and
					// just below eye height.
					coin.setPos(_entity.getX() + look.x * 0.5, _entity.getEyeY() - 0.1, _entity.getZ() + look.z * 0.5);
					// Vertical speed is mostly fixed: looking level gives 1.35 up, straight up
					// gives 1.5 and straight down 1.2, while the horizontal part is 0.55 times the
					// look direction.
					coin.setDeltaMovement(look.x * 0.55, 1.35 + look.y * 0.15, look.z * 0.55);
					level.addFreshEntity(coin);
				}
			}
			// Takes one coin per throw.
			itemstack.shrink(1);
		}
	}
}
