// Stand-in for net.minecraft.world.entity.projectile.FishingHook: members the mod calls, written from its calls.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * A fishing bobber: cast from the player's eyes along the look, it falls until it floats in water; there a fish
 * bites after 100-600 ticks (less with lure) and nibbles for 20-40 ticks. Reeling in while it nibbles catches the
 * fishing loot (ItemFishedEvent first: canceled = no catch). Only water bites, as in the game.
 */
public class FishingHook extends Projectile {
    public static final EntityType<FishingHook> TYPE = new EntityType<>(FishingHook::new, MobCategory.MISC,
            EntityDimensions.m_20395_(0.25F, 0.25F), false, "fishing_bobber");
    private int luck;
    private int lureSpeed;
    private int timeUntilLured;
    private int nibble;

    public FishingHook(EntityType<? extends FishingHook> type, Level level) { super(type, level); }

    public FishingHook(Player player, Level level, int luck, int lureSpeed) {
        this(TYPE, level);
        m_5602_(player);
        this.luck = luck;
        this.lureSpeed = lureSpeed;
        player.f_36083_ = this;
        player.fishing = this;
        Vec3 eye = player.m_146892_();
        m_6034_(eye.f_82479_, eye.f_82480_, eye.f_82481_);
        // The game starts the hook beside the player's head and adds random spread to the cast,
        // while this stub casts exactly along the look from the eyes.
        m_20256_(player.m_20154_().m_82490_(0.6D));
    }

    public Player m_37168_() { return m_19749_() instanceof Player p ? p : null; }
    public Player getPlayerOwner() { return m_37168_(); }

    /** Ticks a fish keeps nibbling (0 = nothing on the line). */
    public int standInNibble() { return nibble; }

    private boolean inWater() {
        return m_9236_().m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_);
    }

    @Override
    public void m_8119_() {
        Player player = m_37168_();
        if (m_9236_() instanceof ServerLevel && (player == null || player.m_213877_() || !holdsRod(player) || m_20280_(player) > 1024.0D)) {
            m_146870_();
            return;
        }
        // In the game the hook bobs in water and a fish swims towards it before the nibble. Here
        // the hook stops dead and the wait runs straight into the nibble.
        if (inWater()) {
            m_20256_(Vec3.f_82478_);
            m_6075_();
            if (nibble > 0) {
                nibble--;
            } else if (timeUntilLured <= 0) {
                timeUntilLured = Math.max(20, f_19796_.m_216332_(100, 600) - lureSpeed * 100);
            } else if (--timeUntilLured <= 0) {
                nibble = f_19796_.m_216332_(20, 40);
            }
            return;
        }
        super.m_8119_();
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(m_20184_().m_82520_(0.0D, -0.03D, 0.0D).m_82490_(0.92D));
    }

    private static boolean holdsRod(Player player) {
        return player.m_21205_().m_41720_() instanceof FishingRodItem || player.m_21206_().m_41720_() instanceof FishingRodItem;
    }

    /** Reels in: with a fish nibbling, the catch (after ItemFishedEvent) flies to the player. Answers the rod damage. */
    public int m_37156_(ItemStack rod) {
        Player player = m_37168_();
        if (!(m_9236_() instanceof ServerLevel level) || player == null) return 0;
        int damage = 0;
        if (nibble > 0) {
            LootParams params = new LootParams.Builder(level)
                    .withParameter(LootContextParams.ORIGIN, m_20182_())
                    .withParameter(LootContextParams.TOOL, rod)
                    .withParameter(LootContextParams.THIS_ENTITY, this)
                    .withLuck(luck)
                    .create(LootContextParamSets.FISHING);
            List<ItemStack> drops = new ArrayList<>(level.m_7654_().getLootData()
                    .getLootTable(new ResourceLocation("minecraft", "gameplay/fishing")).getRandomItems(params));
            // The game passes a rod damage of 2 when the hook is on the ground and returns the
            // event's rod damage when canceled. This stub always passes 1 and returns 0.
            if (ForgeEventFactory.onItemFished(drops, 1, this, player)) {
                m_146870_();
                return 0;
            }
            for (ItemStack drop : drops) {
                ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), drop);
                double dx = player.m_20185_() - m_20185_(), dy = player.m_20186_() - m_20186_(), dz = player.m_20189_() - m_20189_();
                item.m_20334_(dx * 0.1D, dy * 0.1D + Math.sqrt(Math.sqrt(dx * dx + dy * dy + dz * dz)) * 0.08D, dz * 0.1D);
                level.m_7967_(item);
            }
            level.m_7967_(new ExperienceOrb(level, player.m_20185_(), player.m_20186_() + 0.5D, player.m_20189_() + 0.5D, f_19796_.m_188503_(6) + 1));
            damage = 1;
        }
        if (m_20096_()) damage = 2;
        m_146870_();
        return damage;
    }
    public int retrieve(ItemStack rod) { return m_37156_(rod); }

    @Override
    public void m_142687_(RemovalReason reason) {
        Player player = m_37168_();
        if (player != null && player.f_36083_ == this) {
            player.f_36083_ = null;
            player.fishing = null;
        }
        super.m_142687_(reason);
    }
}
