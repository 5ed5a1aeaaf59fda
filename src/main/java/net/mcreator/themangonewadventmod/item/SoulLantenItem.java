/*
 * Keeps a soul count in the stack's tag, capped at MAX_SOULS, for a lantern worn in a Curios slot.
 * collectSoul adds one soul to the first equipped lantern on the server. activate, and its aliases
 * useSouls and tryUse, spend souls. At EXPLOSION_SOULS with no cooldown on the item, it empties
 * the lantern and damages nearby non-player living entities; otherwise, from HEAL_UNLOCK_SOULS up,
 * it heals the player. Each setSouls write raises a dirty flag that canSync reads and
 * writeSyncData clears, which is how changes reach the other copy through readSyncData.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class SoulLantenItem extends Item implements ICurioItem {
    /**
     * Upper bound for the clamps in getSouls, setSouls and readSyncData. EXPLOSION_SOULS is also
     * 20, so only a full lantern can explode.
     */
    public static final int MAX_SOULS = 20;
    /**
     * Below this count activate does nothing at all, for healing and the explosion alike.
     */
    public static final int HEAL_UNLOCK_SOULS = 10;
    public static final int EXPLOSION_SOULS = 20;
    /**
     * Cooldown length set on the item when an explosion fires; the tooltip's "40s" matches it at
     * 20 ticks per second.
     */
    public static final int EXPLOSION_COOLDOWN = 800;
    /**
     * Damage at the blast centre. It falls off linearly with distance and is floored by
     * SOUL_EXPLOSION_MIN_DAMAGE.
     */
    public static final float SOUL_EXPLOSION_DAMAGE = 12.0F;
    public static final float SOUL_EXPLOSION_MIN_DAMAGE = 4.0F;
    /**
     * Serves as both the half-width of the search box and the radius of the spherical check in
     * damageSoulExplosion.
     */
    public static final double SOUL_EXPLOSION_RADIUS = 4.5D;
    /**
     * Health restored per soul spent; the tooltip calls this one heart.
     */
    private static final float HEALTH_PER_SOUL = 2.0F;

    private static final String MODID = "the_mango_new_advent_mod";
    /**
     * Tag key for the count. The sync methods write and read the same key, so both sides must
     * agree on it.
     */
    private static final String SOULS_KEY = "SoulLantenSouls";
    /**
     * Boolean flag set by setSouls and removed by writeSyncData; it is present only while a change
     * waits to be synced.
     */
    private static final String SYNC_DIRTY_KEY = "SoulLantenSyncDirty";

    public SoulLantenItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }

    /**
     * Returns 0 for a null or empty stack or one without a tag. Any stored value is clamped, so a
     * tag holding 50 still reads as 20.
     */
    public static int getSouls(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return 0;
        }
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return 0;
        }
        return Mth.m_14045_(tag.m_128451_(SOULS_KEY), 0, MAX_SOULS);
    }

    /**
     * Creates the tag if needed and clamps the amount, so 25 stores 20 and -3 stores 0. Every call
     * that passes the first check marks the stack dirty, even when the value is unchanged.
     */
    public static void setSouls(ItemStack stack, int amount) {
        if (stack == null || stack.m_41619_()) {
            return;
        }
        int value = Mth.m_14045_(amount, 0, MAX_SOULS);
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(SOULS_KEY, value);
        tag.m_128379_(SYNC_DIRTY_KEY, true);
    }

    public static boolean collectSoul(Player player) {
        // Bails out on a null player or a client-side level, so the count only changes on the
        // server.
        if (player == null || player.m_9236_().f_46443_) {
            return false;
        }

        Optional<ItemStack> equipped = findEquippedStack(player);
        if (equipped.isEmpty()) {
            return false;
        }

        ItemStack stack = equipped.get();
        int souls = getSouls(stack);
        // A full lantern returns false and plays no sound.
        if (souls >= MAX_SOULS) {
            return false;
        }

        setSouls(stack, souls + 1);

        // Pitch is 1.22 plus a random value scaled by 0.18.
        float pitch = 1.22F + player.m_217043_().m_188501_() * 0.18F;
        player.m_9236_().m_6263_(
            null,
            player.m_20185_(),
            player.m_20186_() + 0.8D,
            player.m_20189_(),
            SoundEvents.f_12404_,
            SoundSource.PLAYERS,
            0.5F,
            pitch
        );

        return true;
    }

    public static boolean activate(Player player) {
        // Anything other than a ServerPlayer is rejected, which keeps the cooldown and healing
        // paths server-side.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }

        Optional<ItemStack> equipped = findEquippedStack(serverPlayer);
        if (equipped.isEmpty()) {
            return false;
        }

        ItemStack stack = equipped.get();
        int souls = getSouls(stack);
        // For example, 9 souls returns false without touching health or the count.
        if (souls < HEAL_UNLOCK_SOULS) {
            return false;
        }

        // The cooldown checked here is the one activateSoulExplosion starts. A lantern refilled to
        // 20 within EXPLOSION_COOLDOWN therefore falls through to the healing branch.
        boolean explosionReady = souls >= EXPLOSION_SOULS
            && !serverPlayer.m_36335_().m_41519_(stack.m_41720_());

        if (explosionReady) {
            activateSoulExplosion(serverPlayer, stack);
            return true;
        }

        // Reached only when the explosion is not ready. At full health the method returns false
        // and keeps the souls, whether that is 10 to 19 souls or 20 souls on cooldown.
        if (serverPlayer.m_21223_() < serverPlayer.m_21233_()) {
            return healWithSouls(serverPlayer, stack);
        }

        return false;
    }

    /**
     * useSouls and tryUse just forward to activate and behave identically.
     */
    public static boolean useSouls(Player player) {
        return activate(player);
    }

    public static boolean tryUse(Player player) {
        return activate(player);
    }

    /**
     * Re-reads the count and missing health itself, so it does not rely on the checks activate
     * made.
     */
    private static boolean healWithSouls(ServerPlayer player, ItemStack stack) {
        int souls = getSouls(stack);
        if (souls < HEAL_UNLOCK_SOULS) {
            return false;
        }

        float missingHealth = player.m_21233_() - player.m_21223_();
        if (missingHealth <= 0.0F) {
            return false;
        }

        // Souls needed is missing health divided by HEALTH_PER_SOUL, rounded up, then capped at
        // what is stored. With 15 souls and 5.0 missing, 2.5 rounds to 3, so 3 souls heal 6.0 and
        // 12 remain. With 10 souls and 30.0 missing, all 10 are spent for 20.0.
        int soulsNeeded = Mth.m_14167_(missingHealth / HEALTH_PER_SOUL);
        int soulsUsed = Math.min(souls, soulsNeeded);
        if (soulsUsed <= 0) {
            return false;
        }

        // Going through setSouls also flags the stack for sync, so the other side sees the reduced
        // count.
        player.m_5634_(soulsUsed * HEALTH_PER_SOUL);
        setSouls(stack, souls - soulsUsed);

        player.m_9236_().m_6263_(
            null,
            player.m_20185_(),
            player.m_20186_() + 0.9D,
            player.m_20189_(),
            SoundEvents.f_12404_,
            SoundSource.PLAYERS,
            0.75F,
            1.3F
        );

        // Particles need a ServerLevel; the sound above plays either way.
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                ParticleTypes.f_123746_,
                player.m_20185_(),
                player.m_20186_() + 1.0D,
                player.m_20189_(),
                8,
                0.3D,
                0.45D,
                0.3D,
                0.04D
            );
        }

        return true;
    }

    private static void activateSoulExplosion(ServerPlayer player, ItemStack stack) {
        // Without a ServerLevel this method changes nothing: souls and cooldown stay as they were.
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        // The count is emptied and the cooldown started before any damage or effects happen.
        setSouls(stack, 0);
        player.m_36335_().m_41524_(stack.m_41720_(), EXPLOSION_COOLDOWN);
        damageSoulExplosion(serverLevel, player);
        spawnSoulExplosionEffects(serverLevel, player);
    }

    private static void damageSoulExplosion(ServerLevel level, ServerPlayer player) {
        double centerX = player.m_20185_();
        // Targets below get the same half-of-m_20206_ offset, so distances are measured between
        // matching points on caster and target.
        double centerY = player.m_20186_() + player.m_20206_() * 0.5D;
        double centerZ = player.m_20189_();

        // A 9.0-wide cube that only narrows the entity search; its corners are cut away by the
        // sphere test in the loop.
        AABB area = new AABB(
            centerX - SOUL_EXPLOSION_RADIUS,
            centerY - SOUL_EXPLOSION_RADIUS,
            centerZ - SOUL_EXPLOSION_RADIUS,
            centerX + SOUL_EXPLOSION_RADIUS,
            centerY + SOUL_EXPLOSION_RADIUS,
            centerZ + SOUL_EXPLOSION_RADIUS
        );

        // The filter keeps entities that pass m_6084_ and excludes the caster and every other
        // Player, so the blast never damages players.
        List<LivingEntity> targets = level.m_6443_(
            LivingEntity.class,
            area,
            entity -> entity.m_6084_() && entity != player && !(entity instanceof Player)
        );

        double radiusSqr = SOUL_EXPLOSION_RADIUS * SOUL_EXPLOSION_RADIUS;
        for (LivingEntity target : targets) {
            double targetX = target.m_20185_();
            double targetY = target.m_20186_() + target.m_20206_() * 0.5D;
            double targetZ = target.m_20189_();
            double dx = targetX - centerX;
            double dy = targetY - centerY;
            double dz = targetZ - centerZ;
            double distanceSqr = dx * dx + dy * dy + dz * dz;

            // Box corners can lie up to 4.5 × √3 ≈ 7.8 away; anything beyond 4.5 is skipped.
            if (distanceSqr > radiusSqr) {
                continue;
            }

            double distance = Math.sqrt(distanceSqr);
            // At distance 0 the damage is 12.0. At 2.25 the scale is 0.5, giving 6.0. At 4.0 the
            // scale is about 0.11, giving 1.33, which is raised to the 4.0 minimum; the floor
            // takes over beyond 3.0.
            float distanceScale = 1.0F - (float) distance / (float) SOUL_EXPLOSION_RADIUS;
            float damage = Math.max(SOUL_EXPLOSION_MIN_DAMAGE, SOUL_EXPLOSION_DAMAGE * distanceScale);

            target.m_6469_(player.m_269291_().m_269425_(), damage);
        }
    }

    private static void spawnSoulExplosionEffects(ServerLevel level, ServerPlayer player) {
        double centerX = player.m_20185_();
        double centerY = player.m_20186_() + player.m_20206_() * 0.55D;
        double centerZ = player.m_20189_();

        // Both mod particles are looked up by id on each explosion. If either is not a
        // SimpleParticleType, its part of the effect is skipped, while the vanilla particles and
        // sounds still play.
        SimpleParticleType shockWave = findSimpleParticle("circular_shock_wave");
        SimpleParticleType customSoul = findSimpleParticle("souls");

        if (shockWave != null) {
            level.m_8767_(shockWave, centerX, centerY, centerZ, 0, 8.0D, 8.0D, 0.0D, 1.0D);
        }

        if (customSoul != null) {
            spawnBurstingSouls(level, player, customSoul, centerX, centerY, centerZ);
        }

        level.m_8767_(ParticleTypes.f_123746_, centerX, centerY, centerZ, 20, 0.5D, 0.42D, 0.5D, 0.14D);
        level.m_8767_(ParticleTypes.f_123745_, centerX, centerY, centerZ, 14, 0.4D, 0.32D, 0.4D, 0.08D);

        level.m_6263_(null, centerX, centerY, centerZ, SoundEvents.f_215771_, SoundSource.PLAYERS, 1.65F, 1.12F);
        level.m_6263_(null, centerX, centerY, centerZ, SoundEvents.f_12404_, SoundSource.PLAYERS, 0.9F, 1.18F);
    }

    private static void spawnBurstingSouls(
        ServerLevel level,
        ServerPlayer player,
        SimpleParticleType particle,
        double centerX,
        double centerY,
        double centerZ
    ) {
        int soulCount = EXPLOSION_SOULS;
        // The golden angle π(3 − √5) ≈ 2.40 rad; stepping by it spreads the directions around the
        // sphere without lining them up.
        double goldenAngle = Math.PI * (3.0D - Math.sqrt(5.0D));
        double startRadius = 1.15D;
        RandomSource random = player.m_217043_();
        // The random starting rotation turns the whole pattern differently on each burst.
        double rotation = random.m_188500_() * Math.PI * 2.0D;

        for (int i = 0; i < soulCount; i++) {
            // vertical steps by 0.1 from 0.95 at i = 0 down to −0.95 at i = 19. horizontal is the
            // matching ring radius, so each direction has length 1.
            double vertical = 1.0D - 2.0D * ((i + 0.5D) / soulCount);
            // The max with 0 keeps rounding error from producing the square root of a tiny
            // negative.
            double horizontal = Math.sqrt(Math.max(0.0D, 1.0D - vertical * vertical));
            double angle = rotation + goldenAngle * i;
            double dirX = Math.cos(angle) * horizontal;
            double dirY = vertical;
            double dirZ = Math.sin(angle) * horizontal;

            double spawnX = centerX + dirX * startRadius;
            double spawnY = centerY + dirY * startRadius;
            double spawnZ = centerZ + dirZ * startRadius;
            // Speed falls between 0.55 and 0.73. Vertical velocity is scaled by 0.75, so the burst
            // spreads flatter than a sphere.
            double speed = 0.55D + random.m_188500_() * 0.18D;
            double velocityX = dirX * speed;
            double velocityY = dirY * speed * 0.75D;
            double velocityZ = dirZ * speed;

            // With a count of 0, the three offset arguments are sent as a single particle's motion
            // and the last argument scales it, which gives each soul its own direction.
            level.m_8767_(particle, spawnX, spawnY, spawnZ, 0, velocityX, velocityY, velocityZ, 1.0D);
        }
    }

    /**
     * Returns null unless the registry's result for this mod id and path is a SimpleParticleType.
     */
    @Nullable
    private static SimpleParticleType findSimpleParticle(String path) {
        ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation(MODID, path));
        return type instanceof SimpleParticleType simple ? simple : null;
    }

    /**
     * Empty for a null player or when no Curios inventory resolves. Otherwise it returns the first
     * slot holding any SoulLantenItem, so with two lanterns worn only that one is read or changed.
     */
    public static Optional<SlotResult> findEquipped(Player player) {
        if (player == null) {
            return Optional.empty();
        }
        return CuriosApi.getCuriosInventory(player).resolve().flatMap(handler ->
            handler.findFirstCurio(stack -> stack.m_41720_() instanceof SoulLantenItem)
        );
    }

    public static Optional<ItemStack> findEquippedStack(Player player) {
        return findEquipped(player).map(SlotResult::stack);
    }

    public static boolean hasEquipped(Player player) {
        return findEquipped(player).isPresent();
    }

    public static int getEquippedSouls(Player player) {
        // Reports 0 when no lantern is equipped.
        return findEquippedStack(player).map(SoulLantenItem::getSouls).orElse(0);
    }

    /**
     * Curios syncs this stack only while the dirty flag from setSouls is present; a stack with no
     * tag never syncs.
     */
    @Override
    public boolean canSync(SlotContext slotContext, ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(SYNC_DIRTY_KEY);
    }

    /**
     * Sends only the clamped count and removes the dirty flag, so canSync reports false until the
     * next setSouls.
     */
    @Override
    public CompoundTag writeSyncData(SlotContext slotContext, ItemStack stack) {
        CompoundTag sync = new CompoundTag();
        sync.m_128405_(SOULS_KEY, getSouls(stack));
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            tag.m_128473_(SYNC_DIRTY_KEY);
        }
        return sync;
    }

    /**
     * Overwrites the receiving stack's count with the clamped value without raising the dirty
     * flag, so that copy does not request a sync back.
     */
    @Override
    public void readSyncData(SlotContext slotContext, CompoundTag compound, ItemStack stack) {
        stack.m_41784_().m_128405_(SOULS_KEY, Mth.m_14045_(compound.m_128451_(SOULS_KEY), 0, MAX_SOULS));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        int souls = getSouls(stack);
        // Shows, for example, "Souls: 7 / 20". The lines below hard-code 10, 20 and 40s, so they
        // must be edited if HEAL_UNLOCK_SOULS, EXPLOSION_SOULS or EXPLOSION_COOLDOWN change.
        tooltip.add(Component.m_237113_("Souls: " + souls + " / " + MAX_SOULS).m_130940_(ChatFormatting.WHITE));
        tooltip.add(Component.m_237113_("Absorbs wandering souls on contact.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("10+ Souls: Shift + Right Click to restore 1 heart per soul.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("20 Souls: Shift + Right Click to release a Soul Explosion.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Soul Explosion Cooldown: 40s").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
