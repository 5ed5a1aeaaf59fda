package net.mcreator.themangonewadventmod.entity;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.themangonewadventmod.events.BlockCommandWandWorldEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.ShriekParticleOption;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Entity that carries a stored block and acts out that block's behavior each tick, keyed off
 * tickCount (f_19797_). Each behavior method returns at once unless the carried block matches, so
 * only one block's behavior runs at a time.
 */
public class RollingBlockEntity extends Monster {
    private boolean leafDropDone = false;
    private int shriekerWarningCount = 0;
    private boolean wardenSummoned = false;

    private void tickDropperBehavior() {
        if (!isDropperBlock()) {
            return;
        }

        if (f_19797_ % 10 != 0) {
            return;
        }

        dropOneStoredItem();
    }

    private void dropOneStoredItem() {
        BlockEntity blockEntity = createStoredBlockEntity();

        if (!(blockEntity instanceof Container container)) {
            return;
        }

        for (int slot = 0; slot < container.m_6643_(); slot++) {
            if (container.m_8020_(slot).m_41619_()) {
                continue;
            }

            ItemStack dropped = container.m_7407_(slot, 1);

            if (dropped.m_41619_()) {
                continue;
            }

            // The container was rebuilt from stored data, so it is saved after removing one item
            // and before the drop spawns. Only the first non-empty slot gives an item, every 10
            // ticks.
            saveStoredBlockEntity(blockEntity);
            spawnDroppedStack(dropped);

            playRegistrySound("minecraft:block.dispenser.dispense", 0.7F, 0.9F + f_19796_.m_188501_() * 0.2F);
            return;
        }
    }

    private void tickHopperBehavior() {
        if (!isHopperBlock()) {
            return;
        }

        if (f_19797_ % 5 != 0) {
            return;
        }

        BlockEntity blockEntity = createStoredBlockEntity();

        if (!(blockEntity instanceof Container container)) {
            return;
        }

        List<ItemEntity> items = m_9236_().m_45976_(ItemEntity.class, m_20191_().m_82400_(1.4D));

        for (ItemEntity itemEntity : items) {
            ItemStack remainder = insertIntoContainer(container, itemEntity.m_32055_().m_41777_());

            // An unchanged count means nothing fit, so the item entity is left alone and no save
            // or sound happens.
            if (remainder.m_41613_() == itemEntity.m_32055_().m_41613_()) {
                continue;
            }

            if (remainder.m_41619_()) {
                itemEntity.m_146870_();
            } else {
                itemEntity.m_32045_(remainder);
            }

            // The container was rebuilt from stored data, so changes are lost unless written back.
            // At most one item entity is absorbed per run, every 5 ticks.
            saveStoredBlockEntity(blockEntity);

            playRegistrySound("minecraft:entity.item.pickup", 0.35F, 1.2F);
            return;
        }
    }

    private ItemStack insertIntoContainer(Container container, ItemStack incoming) {
        // Works on a copy, so the caller's stack is never shrunk. A return of the shared empty
        // stack means everything was inserted.
        ItemStack remaining = incoming.m_41777_();

        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack existing = container.m_8020_(slot);

            if (existing.m_41619_()) {
                // An empty slot takes at most one full stack of the incoming item. Anything left
                // over moves on to later slots, and whatever fits nowhere is returned to the
                // caller.
                int moveCount = Math.min(remaining.m_41613_(), remaining.m_41741_());

                ItemStack placed = remaining.m_41777_();
                placed.m_41764_(moveCount);

                container.m_6836_(slot, placed);

                remaining.m_41774_(moveCount);

                if (remaining.m_41619_()) {
                    return ItemStack.f_41583_;
                }

                continue;
            }

            if (!ItemStack.m_150942_(existing, remaining)) {
                continue;
            }

            // Room is capped by both the item's own stack limit and the container's slot limit.
            // For example, 16 ender pearls in a slot of a container allowing 64 leave room 16 - 16
            // = 0, so the slot is skipped.
            int room = Math.min(existing.m_41741_(), container.m_6893_()) - existing.m_41613_();

            if (room <= 0) {
                continue;
            }

            int moveCount = Math.min(room, remaining.m_41613_());

            existing.m_41769_(moveCount);
            remaining.m_41774_(moveCount);

            if (remaining.m_41619_()) {
                return ItemStack.f_41583_;
            }
        }

        return remaining;
    }

    private void tickPistonBehavior() {
        if (!isPistonBlock()) {
            return;
        }

        if (f_19797_ % 6 != 0) {
            return;
        }

        if (isStickyPistonBlock()) {
            List<LivingEntity> mobs = m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(2.2D));

            for (LivingEntity living : mobs) {
                if (living == this || living.m_20159_()) {
                    continue;
                }

                Vec3 pull = m_20182_().m_82546_(living.m_20182_());

                // This skips mobs at almost the same position, because normalizing a near-zero
                // vector would give an unstable direction.
                if (pull.m_82556_() > 0.01D) {
                    Vec3 motion = pull.m_82541_().m_82490_(0.28D);

                    living.m_20256_(living.m_20184_().m_82520_(motion.f_82479_, 0.08D, motion.f_82481_));
                }

                // A pulled mob within 1.7 blocks is forced to ride this entity, with at most 4
                // passengers. Comparing squared distances avoids a square root.
                if (living.m_20280_(this) <= 1.7D * 1.7D && m_20197_().size() < 4) {
                    living.m_7998_(this, true);
                }
            }

            playRegistrySound("minecraft:block.piston.contract", 0.45F, 1.0F);
        } else {
            Vec3 direction = getMovementDirection();

            List<Entity> entities = m_9236_().m_45933_(this, m_20191_().m_82400_(1.0D));

            for (Entity entity : entities) {
                entity.m_5997_(direction.f_82479_ * 0.70D, 0.12D, direction.f_82481_ * 0.70D);
            }

            playRegistrySound("minecraft:block.piston.extend", 0.45F, 1.0F);
        }
    }

    private void tickObserverBehavior() {
        if (!isObserverBlock()) {
            return;
        }

        if (f_19797_ % 12 != 0) {
            return;
        }

        playRegistrySound("minecraft:block.stone_button.click_on", 0.45F, 1.4F);
        spawnSimpleParticles(ParticleTypes.f_175830_, 4, 0.35D, 0.35D);
    }

    private void tickRedstoneLampBehavior() {
        if (!isRedstoneLampBlock()) {
            return;
        }

        if (f_19797_ % 5 != 0) {
            return;
        }

        spawnSimpleParticles(ParticleTypes.f_175830_, 2, 0.35D, 0.45D);
    }

    private void tickSandAndGravelBehavior() {
        if (!isSandOrGravelBlock()) {
            return;
        }

        if (f_19797_ % 2 != 0) {
            return;
        }

        spawnBlockParticles(5, 0.45D, 0.15D);
    }

    private void tickLeavesBehavior() {
        if (!isLeavesBlock()) {
            return;
        }

        if (f_19797_ % 3 == 0) {
            spawnBlockParticles(5, 0.50D, 0.45D);
        }

        // The single sapling drop can happen only after 30 ticks, with a 1-in-80 chance per tick,
        // and the flag keeps it to once per entity.
        if (!leafDropDone && f_19797_ >= 30 && f_19796_.m_188503_(80) == 0) {
            leafDropDone = true;
            spawnDroppedStack(new ItemStack(Blocks.f_50746_));
        }
    }

    private void tickSnowBehavior() {
        if (!isSnowBlock()) {
            return;
        }

        if (f_19797_ % 3 == 0) {
            spawnSimpleParticles(ParticleTypes.f_175821_, 5, 0.45D, 0.35D);
        }

        if (f_19797_ % 10 != 0 || !(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        BlockPos supportPos = findGroundSupportBehind();

        if (supportPos == null) {
            return;
        }

        BlockPos snowPos = supportPos.m_7494_();

        // Snow is placed only into air where a snow layer can survive, on top of the ground found
        // behind the entity.
        if (serverLevel.m_8055_(snowPos).m_60795_() && Blocks.f_50125_.m_49966_().m_60710_(serverLevel, snowPos)) {
            serverLevel.m_7731_(snowPos, Blocks.f_50125_.m_49966_(), 3);
        }
    }

    private void tickCactusBehavior() {
        if (!isCactusBlock()) {
            return;
        }

        if (f_19797_ % 5 != 0) {
            return;
        }

        List<LivingEntity> living = m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(0.80D));

        for (LivingEntity target : living) {
            if (target == this) {
                continue;
            }

            // Every 5 ticks, this deals 2 damage to each touching living entity except itself.
            target.m_6469_(m_269291_().m_269325_(), 2.0F);
        }
    }

    private void tickSculkBehavior() {
        if (isSculkSensorBlock()) {
            if (f_19797_ % 12 == 0) {
                spawnSimpleParticles(ParticleTypes.f_235900_, 5, 0.40D, 0.45D);
                playRegistrySound("minecraft:block.sculk_sensor.clicking", 0.7F, 1.0F);
            }

            return;
        }

        if (isSculkShriekerBlock()) {
            if (f_19797_ % 20 != 0) {
                return;
            }

            spawnSculkShriekerParticles();
            spawnSimpleParticles(ParticleTypes.f_235898_, 12, 0.55D, 0.90D);

            m_9236_().m_6263_(
                    null,
                    m_20185_(),
                    m_20186_() + 0.5D,
                    m_20189_(),
                    SoundEvents.f_215750_,
                    SoundSource.BLOCKS,
                    1.0F,
                    1.0F
            );

            // The counter goes up by one every 20 ticks while the shrieker is carried. The warning
            // text changes from the 4th shriek, and a Warden is summoned from the 3rd shriek until
            // one spawns successfully.
            shriekerWarningCount++;

            warnPlayersAboutWarden();

            if (shriekerWarningCount >= 3 && !wardenSummoned) {
                summonMovingWarden();
            }
        }
    }

    private void spawnSculkShriekerParticles() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        for (int index = 0; index < 4; index++) {
            serverLevel.m_8767_(
                    new ShriekParticleOption(index * 5),
                    m_20185_() + ((f_19796_.m_188500_() - 0.5D) * 0.45D),
                    m_20186_() + 0.85D,
                    m_20189_() + ((f_19796_.m_188500_() - 0.5D) * 0.45D),
                    1,
                    0.0D,
                    0.0D,
                    0.0D,
                    0.0D
            );
        }
    }

    private void warnPlayersAboutWarden() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        Component warning;

        if (shriekerWarningCount >= 4) {
            warning = Component.m_237113_("A Warden has awakened!")
                    .m_130940_(ChatFormatting.DARK_AQUA);
        } else {
            warning = Component.m_237113_("The moving shrieker is awakening something...")
                    .m_130940_(ChatFormatting.DARK_AQUA);
        }

        for (ServerPlayer player : serverLevel.m_6907_()) {
            if (player.m_20280_(this) <= 32.0D * 32.0D) {
                player.m_5661_(warning, true);
            }
        }
    }

    private void summonMovingWarden() {
        // The flag is checked again here so that a second Warden is never created even if this is
        // called directly.
        if (!(m_9236_() instanceof ServerLevel serverLevel) || wardenSummoned) {
            return;
        }

        BlockPos origin = BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
        List<BlockPos> candidates = new ArrayList<>();

        // The candidates are the origin, then points 1 to 4 blocks out along +X, -X, +Z and -Z,
        // giving 17 positions tried in that order. If none works, the last try uses the origin
        // itself without a surface check.
        for (int radius = 0; radius <= 4; radius++) {
            if (radius == 0) {
                candidates.add(origin);
            } else {
                candidates.add(origin.m_7918_(radius, 0, 0));
                candidates.add(origin.m_7918_(-radius, 0, 0));
                candidates.add(origin.m_7918_(0, 0, radius));
                candidates.add(origin.m_7918_(0, 0, -radius));
            }
        }

        for (BlockPos candidate : candidates) {
            BlockPos spawnPos = findWardenSpawnSurface(serverLevel, candidate);

            if (spawnPos == null) {
                continue;
            }

            if (spawnEncounterWarden(serverLevel, spawnPos)) {
                return;
            }
        }

        spawnEncounterWarden(serverLevel, origin);
    }

    private BlockPos findWardenSpawnSurface(ServerLevel serverLevel, BlockPos origin) {
        // The scan runs top down from 3 above to 4 below the candidate. It needs an empty
        // collision shape at the feet and one block above, and a non-empty shape below.
        for (int offset = 3; offset >= -4; offset--) {
            BlockPos feetPos = origin.m_7918_(0, offset, 0);
            BlockPos below = feetPos.m_7495_();

            boolean feetClear = serverLevel.m_8055_(feetPos).m_60812_(serverLevel, feetPos).m_83281_();
            boolean headClear = serverLevel.m_8055_(feetPos.m_7494_()).m_60812_(serverLevel, feetPos.m_7494_()).m_83281_();
            boolean solidBelow = !serverLevel.m_8055_(below).m_60812_(serverLevel, below).m_83281_();

            if (feetClear && headClear && solidBelow) {
                return feetPos;
            }
        }

        return null;
    }

    private boolean spawnEncounterWarden(ServerLevel serverLevel, BlockPos spawnPos) {
        Warden warden = EntityType.f_217015_.m_20615_(serverLevel);

        if (warden == null) {
            return false;
        }

        warden.m_7678_(
                spawnPos.m_123341_() + 0.5D,
                spawnPos.m_123342_(),
                spawnPos.m_123343_() + 0.5D,
                f_19796_.m_188501_() * 360.0F,
                0.0F
        );

        warden.m_21530_();
        warden.m_20124_(Pose.EMERGING);

        warden.m_21557_(true);
        warden.m_20331_(true);
        warden.m_20256_(Vec3.f_82478_);

        long gameTime = serverLevel.m_46467_();
        CompoundTag persistentData = warden.getPersistentData();

        persistentData.m_128379_("BlockCommandWandEncounter", true);
        // The emerge window lasts 60 ticks (3 s) from the current game time. These persistent keys
        // are presumably read by BlockCommandWandWorldEvents for the encounter.
        persistentData.m_128356_("BlockCommandWandEmergeUntil", gameTime + 60L);
        persistentData.m_128356_("BlockCommandWandEscapeAt", 0L);
        persistentData.m_128356_("BlockCommandWandRemoveAt", 0L);

        // The summon flag is set only after the level accepts the entity, so a rejected spawn lets
        // later candidates or later shrieks try again.
        if (!serverLevel.m_7967_(warden)) {
            return false;
        }

        wardenSummoned = true;

        serverLevel.m_5594_(
                null,
                spawnPos,
                SoundEvents.f_215781_,
                SoundSource.HOSTILE,
                1.0F,
                1.0F
        );

        spawnSculkShriekerParticles();

        for (ServerPlayer player : serverLevel.m_6907_()) {
            if (player.m_20280_(warden) <= 48.0D * 48.0D) {
                player.m_5661_(
                        Component.m_237113_("A Warden is emerging...").m_130940_(ChatFormatting.DARK_RED),
                        true
                );
            }
        }

        return true;
    }

    private void tickSculkCatalystBehavior() {
        if (!isSculkCatalystBlock()) {
            return;
        }

        if (f_19797_ % 5 != 0 || !(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        BlockPos supportPos = findGroundSupportBehind();

        if (supportPos == null) {
            return;
        }

        convertTemporarySculkBlock(serverLevel, supportPos);

        // Each horizontal neighbour of the support block is converted with about a 50% chance per
        // run.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (f_19796_.m_188499_()) {
                continue;
            }

            BlockPos nearbySupport = supportPos.m_121945_(direction);
            convertTemporarySculkBlock(serverLevel, nearbySupport);
        }

        placeTemporarySculkVein(serverLevel, supportPos.m_7494_(), Direction.DOWN);

        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos veinPos = supportPos.m_121945_(direction);
            // Each side vein attaches to the face pointing back toward the support block.
            placeTemporarySculkVein(serverLevel, veinPos, direction.m_122424_());
        }
    }

    private void convertTemporarySculkBlock(ServerLevel serverLevel, BlockPos pos) {
        BlockState currentState = serverLevel.m_8055_(pos);

        if (currentState.m_60795_()
                || currentState.m_60713_(Blocks.f_50752_)
                || currentState.m_60713_(Blocks.f_220855_)) {
            return;
        }

        // Blocks with negative destroy speed are never converted. Blocks that have a block entity
        // are skipped too, so their stored data is not replaced.
        if (currentState.m_60800_(serverLevel, pos) < 0.0F) {
            return;
        }

        if (serverLevel.m_7702_(pos) != null) {
            return;
        }

        // The conversion lasts 20 * 5 = 100 ticks, which is 5 seconds.
        BlockCommandWandWorldEvents.replaceTemporarily(
                serverLevel,
                pos,
                Blocks.f_220855_.m_49966_(),
                20 * 5,
                false
        );
    }

    private void placeTemporarySculkVein(ServerLevel serverLevel, BlockPos pos, Direction attachmentFace) {
        BlockState currentState = serverLevel.m_8055_(pos);

        // Veins go only where the existing state can be replaced or is air.
        if (!currentState.m_247087_() && !currentState.m_60795_()) {
            return;
        }

        BlockState veinState = Blocks.f_220856_.m_49966_()
                .m_61124_(MultifaceBlock.m_153933_(attachmentFace), true);

        if (!veinState.m_60710_(serverLevel, pos)) {
            return;
        }

        BlockCommandWandWorldEvents.replaceTemporarily(
                serverLevel,
                pos,
                veinState,
                20 * 5,
                false
        );
    }

    private void tickEnchantingTableBehavior() {
        if (!isEnchantingTableBlock()) {
            return;
        }

        if (f_19797_ % 2 != 0) {
            return;
        }

        spawnSimpleParticles(ParticleTypes.f_123809_, 6, 0.65D, 0.70D);
    }

    private void tickEnderChestBehavior() {
        if (!isEnderChestBlock()) {
            return;
        }

        if (f_19797_ % 3 == 0) {
            spawnSimpleParticles(ParticleTypes.f_123760_, 8, 0.55D, 0.65D);
        }

        if (f_19797_ % 20 != 0) {
            return;
        }

        BlockPos targetPos = getTargetPos();
        double targetX = targetPos.m_123341_() + 0.5D;
        double targetZ = targetPos.m_123343_() + 0.5D;

        double dx = targetX - m_20185_();
        double dz = targetZ - m_20189_();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

        // No hop happens within 1.25 blocks of the target. The hop length is capped at 3.5 and
        // stops 0.75 short of the target. For example, at distance 2.0 the maximum hop is 1.25, so
        // only 1.25 is tried before the loop ends at 0.75.
        if (horizontalDistance <= 1.25D) {
            return;
        }

        Vec3 direction = new Vec3(dx / horizontalDistance, 0.0D, dz / horizontalDistance);
        double maximumDistance = Math.min(3.5D, horizontalDistance - 0.75D);

        double oldX = m_20185_();
        double oldY = m_20186_();
        double oldZ = m_20189_();

        // Try the longest free hop first, shrinking by half a block until one fits
        for (double distance = maximumDistance; distance >= 1.0D; distance -= 0.5D) {
            double nextX = oldX + direction.f_82479_ * distance;
            double nextZ = oldZ + direction.f_82481_ * distance;

            if (!isBlockSpaceFree(nextX, oldY, nextZ)) {
                continue;
            }

            spawnEnderChestAfterimage(oldX, oldY, oldZ);

            // The current path is stopped before moving, because it would lead from the old
            // position.
            m_21573_().m_26573_();

            m_6034_(nextX, oldY, nextZ);
            m_20256_(Vec3.f_82478_);

            spawnSimpleParticles(ParticleTypes.f_123760_, 16, 0.65D, 0.80D);

            playRegistrySound("minecraft:entity.enderman.teleport", 0.7F, 1.15F);

            recalculateMovementAfterTeleport();
            return;
        }
    }

    private void spawnEnderChestAfterimage(double centerX, double baseY, double centerZ) {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        double halfX = 0.48D;
        double halfZ = 0.34D;
        double bottomY = baseY + 0.08D;
        double middleY = baseY + 0.58D;
        double lidY = baseY + 0.82D;

        // This draws the chest outline as a wireframe. Nine points per edge trace the bottom,
        // middle and lid rectangles, and the loop below adds 7 points on each vertical corner
        // edge.
        for (int step = 0; step <= 8; step++) {
            double progress = step / 8.0D;
            double x = centerX - halfX + progress * halfX * 2.0D;
            double z = centerZ - halfZ + progress * halfZ * 2.0D;

            sendEnderOutlineParticle(serverLevel, x, bottomY, centerZ - halfZ);
            sendEnderOutlineParticle(serverLevel, x, bottomY, centerZ + halfZ);

            sendEnderOutlineParticle(serverLevel, x, middleY, centerZ - halfZ);
            sendEnderOutlineParticle(serverLevel, x, middleY, centerZ + halfZ);

            sendEnderOutlineParticle(serverLevel, centerX - halfX, bottomY, z);
            sendEnderOutlineParticle(serverLevel, centerX + halfX, bottomY, z);

            sendEnderOutlineParticle(serverLevel, centerX - halfX, middleY, z);
            sendEnderOutlineParticle(serverLevel, centerX + halfX, middleY, z);

            sendEnderOutlineParticle(serverLevel, x, lidY, centerZ - halfZ);
            sendEnderOutlineParticle(serverLevel, x, lidY, centerZ + halfZ);
        }

        for (int step = 0; step <= 6; step++) {
            double progress = step / 6.0D;
            double y = bottomY + progress * (middleY - bottomY);

            sendEnderOutlineParticle(serverLevel, centerX - halfX, y, centerZ - halfZ);
            sendEnderOutlineParticle(serverLevel, centerX + halfX, y, centerZ - halfZ);
            sendEnderOutlineParticle(serverLevel, centerX - halfX, y, centerZ + halfZ);
            sendEnderOutlineParticle(serverLevel, centerX + halfX, y, centerZ + halfZ);
        }
    }

    private void sendEnderOutlineParticle(ServerLevel serverLevel, double x, double y, double z) {
        serverLevel.m_8767_(
                ParticleTypes.f_123789_,
                x,
                y,
                z,
                1,
                0.01D,
                0.01D,
                0.01D,
                0.0D
        );
    }

    /**
     * After a hop, the block is placed if the entity has reached the target. Otherwise a ground
     * path is tried, and if none is found the fallback movement is used.
     */
    private void recalculateMovementAfterTeleport() {
        if (isAtTarget()) {
            placeBlock(getTargetPos());
            return;
        }

        if (!tryStartGroundPath()) {
            startFallbackMovement();
        }
    }

    private void tickRespawnAnchorBehavior() {
        if (!isRespawnAnchorBlock()) {
            return;
        }

        if (f_19797_ % 3 == 0) {
            spawnSimpleParticles(ParticleTypes.f_123789_, 5, 0.45D, 0.55D);
        }

        if (f_19797_ % 24 == 0) {
            playRegistrySound("minecraft:block.respawn_anchor.ambient", 0.65F, 1.0F);
        }
    }

    private void tickBeaconBehavior() {
        if (!isBeaconBlock() || !(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        if (f_19797_ % 2 == 0) {
            // The angle advances 0.18 rad per tick, so the ring of 14 particles spins and wobbles
            // in radius and height over time.
            double baseAngle = f_19797_ * 0.18D;

            for (int index = 0; index < 14; index++) {
                double angle = baseAngle + Math.PI * 2.0D * index / 14.0D;
                double radius = 1.10D + 0.12D * Math.sin(baseAngle * 0.7D + index);

                double particleX = m_20185_() + Math.cos(angle) * radius;
                double particleY = m_20186_() + 0.55D + Math.sin(angle * 2.0D + baseAngle) * 0.28D;
                double particleZ = m_20189_() + Math.sin(angle) * radius;

                serverLevel.m_8767_(
                        ParticleTypes.f_123810_,
                        particleX,
                        particleY,
                        particleZ,
                        1,
                        0.01D,
                        0.01D,
                        0.01D,
                        0.0D
                );
            }
        }

        if (f_19797_ % 20 != 0) {
            return;
        }

        // Every 20 ticks, each living entity within 4.5 blocks gets a random effect for 40 ticks
        // at amplifier 0. This includes hostile mobs but not this entity.
        List<LivingEntity> livingEntities = serverLevel.m_45976_(LivingEntity.class, m_20191_().m_82400_(4.5D));

        for (LivingEntity living : livingEntities) {
            if (living == this) {
                continue;
            }

            living.m_7292_(new MobEffectInstance(
                    getRandomBeaconEffect(),
                    40,
                    0,
                    true,
                    true
            ));
        }
    }
}
