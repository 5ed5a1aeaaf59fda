/*
 * Gives some newly spawned mobs a spear in the main hand when they join a level. onEntityJoin
 * drops events where m_5776_ is true, entities loaded from disk, non-Mob entities, mobs rejected
 * by SpearMobCombatHandler and disallowed spawn types. It then marks the mob in its persistent
 * data so the roll happens only once. A per-type chance from getSpearSpawnChance decides whether a
 * spear is given, and chooseSpear picks the item from a weighted table for the mob's type.
 */
package net.mcreator.themangonewadventmod.event;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SpearMobSpawnHandler {

    private SpearMobSpawnHandler() {
    }

    /**
     * Persistent-data flag showing that this mob's one spear roll is used up; once it is set,
     * every later join returns before any roll.
     */
    private static final String TAG_SPEAR_ROLLED = "themangonewadventmod_SpearSpawnRolled";
    /**
     * Passed with MAINHAND to m_21409_ after a spear is equipped, so only that slot gets this
     * value.
     */
    private static final float DROP_CHANCE = 0.025F;

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;

        // 不给世界里已存在、从存档恢复的怪加矛
        if (event.loadedFromDisk()) return;

        if (!(event.getEntity() instanceof Mob mob)) return;

        // Types this filter accepts still get a chance of 0 from getSpearSpawnChance unless they
        // are listed there, so they pass the flag step but are never armed.
        if (!SpearMobCombatHandler.isSupportedSpearMob(mob)) return;

        CompoundTag data = mob.getPersistentData();
        if (data.m_128471_(TAG_SPEAR_ROLLED)) return;

        MobSpawnType spawnType = mob.getSpawnType();
        if (!isAllowedSpawnType(spawnType)) return;

        // The flag is written only after the spawn-type check, so a mob with a disallowed type
        // stays unflagged. It is written before the held-item check and the roll, so a mob that
        // already holds a spear or loses the roll is still never rolled again.
        data.m_128379_(TAG_SPEAR_ROLLED, true);

        // A mob already holding any BaseSpearItem in its main hand keeps that item untouched.
        if (mob.m_21205_().m_41720_() instanceof BaseSpearItem) {
            return;
        }

        RandomSource random = mob.m_217043_();

        float spearChance = getSpearSpawnChance(mob);
        // A chance of 0 ends here. Otherwise the float from m_188501_ must be strictly below the
        // chance: with 0.12, a draw of 0.119 equips a spear and 0.12 does not.
        if (spearChance <= 0.0F) return;
        if (random.m_188501_() >= spearChance) return;

        Item spear = chooseSpear(mob, random);
        if (spear == null) return;

        // Replaces the main-hand item with a new single-item stack of the chosen spear.
        mob.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(spear));
        mob.m_21409_(EquipmentSlot.MAINHAND, DROP_CHANCE);
    }

    /**
     * Null and every type outside the eight listed return false, which leaves the mob unflagged
     * and unarmed.
     */
    private static boolean isAllowedSpawnType(MobSpawnType spawnType) {
        if (spawnType == null) return false;

        return spawnType == MobSpawnType.NATURAL
            || spawnType == MobSpawnType.CHUNK_GENERATION
            || spawnType == MobSpawnType.STRUCTURE
            || spawnType == MobSpawnType.PATROL
            || spawnType == MobSpawnType.REINFORCEMENT
            || spawnType == MobSpawnType.EVENT
            || spawnType == MobSpawnType.SPAWN_EGG
            || spawnType == MobSpawnType.COMMAND;
    }

    /**
     * Compares the mob's exact EntityType; types not listed return 0, which ends onEntityJoin
     * before any item is picked. Listed types that chooseSpear does not match, namely f_20501_,
     * f_20458_ and f_20562_, take their spear from the zombie table.
     */
    private static float getSpearSpawnChance(Mob mob) {
        EntityType<?> type = mob.m_6095_();

        if (type == EntityType.f_20497_) return 0.12F;

        if (type == EntityType.f_20512_) return 0.10F;
        if (type == EntityType.f_20511_) return 0.10F;
        if (type == EntityType.f_20531_) return 0.08F;

        if (type == EntityType.f_20501_) return 0.08F;
        if (type == EntityType.f_20458_) return 0.08F;

        if (type == EntityType.f_20562_) return 0.06F;
        if (type == EntityType.f_20524_) return 0.06F;
        if (type == EntityType.f_20481_) return 0.06F;

        if (type == EntityType.f_20513_) return 0.07F;
        if (type == EntityType.f_20493_) return 0.07F;

        if (type == EntityType.f_20568_) return 0.04F;
        if (type == EntityType.f_20459_) return 0.04F;

        return 0.0F;
    }

    /**
     * Routes the mob's type to one weighted table. Every type not matched here falls through to
     * chooseZombieSpear.
     */
    private static Item chooseSpear(Mob mob, RandomSource random) {
        EntityType<?> type = mob.m_6095_();

        if (type == EntityType.f_20497_) {
            return chooseWitherSkeletonSpear(random);
        }

        if (type == EntityType.f_20531_) {
            return chooseZombifiedPiglinSpear(random);
        }

        if (type == EntityType.f_20511_ || type == EntityType.f_20512_) {
            return choosePiglinSpear(random);
        }

        if (type == EntityType.f_20524_ || type == EntityType.f_20481_) {
            return chooseSkeletonSpear(random);
        }

        if (type == EntityType.f_20513_
                || type == EntityType.f_20493_
                || type == EntityType.f_20568_
                || type == EntityType.f_20459_) {
            return chooseIllagerSpear(random);
        }

        return chooseZombieSpear(random);
    }

    /**
     * Each table draws one integer and walks cumulative upper bounds in order, and the first bound
     * the roll is below wins. A roll of 560 is not below 300 or 550 but is below 750, so it yields
     * copperSpear. A band's share is its bound minus the previous bound, here 750 - 550 = 200 of
     * 1000.
     */
    private static Item chooseZombieSpear(RandomSource random) {
        int roll = random.m_188503_(1000);

        if (roll < 300) return woodenSpear();    // 30%
        if (roll < 550) return stoneSpear();     // 25%
        if (roll < 750) return copperSpear();    // 20%
        if (roll < 900) return ironSpear();      // 15%
        if (roll < 940) return goldSpear();      // 4%
        if (roll < 975) return diamondSpear();   // 3.5%
        if (roll < 990) return netheriteSpear(); // 1.5%
        return castleSpear();                    // 1%
    }

    /**
     * Same scheme with different bounds: a roll of 460 passes stone's 450 and lands on ironSpear.
     */
    private static Item chooseSkeletonSpear(RandomSource random) {
        int roll = random.m_188503_(1000);

        if (roll < 150) return woodenSpear();    // 15%
        if (roll < 450) return stoneSpear();     // 30%
        if (roll < 650) return copperSpear();    // 20%
        if (roll < 900) return ironSpear();      // 25%
        if (roll < 930) return goldSpear();      // 3%
        if (roll < 980) return diamondSpear();   // 5%
        if (roll < 990) return netheriteSpear(); // 1%
        return castleSpear();                    // 1%
    }

    /**
     * Has no wooden band, so rolls below 200 already give stoneSpear, and 970 or above falls
     * through to castleSpear.
     */
    private static Item chooseWitherSkeletonSpear(RandomSource random) {
        int roll = random.m_188503_(1000);

        if (roll < 200) return stoneSpear();     // 20%
        if (roll < 300) return copperSpear();    // 10%
        if (roll < 750) return ironSpear();      // 45%
        if (roll < 800) return goldSpear();      // 5%
        if (roll < 920) return diamondSpear();   // 12%
        if (roll < 970) return netheriteSpear(); // 5%
        return castleSpear();                    // 3%
    }

    /**
     * Gold has the widest band, 350 up to 799; any roll of 960 or above reaches castleSpear.
     */
    private static Item chooseZombifiedPiglinSpear(RandomSource random) {
        int roll = random.m_188503_(1000);

        if (roll < 100) return stoneSpear();     // 10%
        if (roll < 200) return copperSpear();    // 10%
        if (roll < 350) return ironSpear();      // 15%
        if (roll < 800) return goldSpear();      // 45%
        if (roll < 900) return diamondSpear();   // 10%
        if (roll < 960) return netheriteSpear(); // 6%
        return castleSpear();                    // 4%
    }

    /**
     * Like the zombified table it starts at stone; a roll of 965 or higher ends at castleSpear.
     */
    private static Item choosePiglinSpear(RandomSource random) {
        int roll = random.m_188503_(1000);

        if (roll < 80) return stoneSpear();      // 8%
        if (roll < 180) return copperSpear();    // 10%
        if (roll < 300) return ironSpear();      // 12%
        if (roll < 800) return goldSpear();      // 50%
        if (roll < 900) return diamondSpear();   // 10%
        if (roll < 965) return netheriteSpear(); // 6.5%
        return castleSpear();                    // 3.5%
    }

    /**
     * A roll of 880 is not below gold's bound of 880 and lands on diamondSpear.
     */
    private static Item chooseIllagerSpear(RandomSource random) {
        int roll = random.m_188503_(1000);

        if (roll < 100) return woodenSpear();    // 10%
        if (roll < 250) return stoneSpear();     // 15%
        if (roll < 500) return copperSpear();    // 25%
        if (roll < 850) return ironSpear();      // 35%
        if (roll < 880) return goldSpear();      // 3%
        if (roll < 960) return diamondSpear();   // 8%
        if (roll < 980) return netheriteSpear(); // 2%
        return castleSpear();                    // 2%
    }

    /**
     * Each helper resolves its spear through the holder's get() at call time rather than keeping
     * the Item in a field.
     */
    private static Item woodenSpear() {
        return TheMangoNewAdventModModItems.WOODEN_SPEAR.get();
    }

    private static Item stoneSpear() {
        return TheMangoNewAdventModModItems.STONE_SPEAR.get();
    }

    private static Item copperSpear() {
        return TheMangoNewAdventModModItems.COPPER_SPEAR.get();
    }

    private static Item ironSpear() {
        return TheMangoNewAdventModModItems.IRON_SPEAR.get();
    }

    private static Item goldSpear() {
        return TheMangoNewAdventModModItems.GOLD_SPEAR.get();
    }

    private static Item diamondSpear() {
        return TheMangoNewAdventModModItems.DIAMOND_SPEAR.get();
    }

    private static Item netheriteSpear() {
        return TheMangoNewAdventModModItems.NETHERITE_SPEAR.get();
    }

    private static Item castleSpear() {
        return TheMangoNewAdventModModItems.CASTLE_SPEAR.get();
    }
}
