/*
 * Watches projectiles as they join a level. When the shooter holds an item tagged
 * the_mango_new_advent_mod:guns, it sends a FlashPacket that clients pass to
 * MobGunEffectsClient.handleShot with the shooter id and a direction vector. register must run
 * first, which GunNetworkBootstrap does at common setup, and LAST_FLASH_TICK limits each shooter
 * to one flash per tick.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.client.MobGunEffectsClient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GunMuzzleFlashNetwork {
    private static final TagKey<Item> GUNS = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "guns"));

    /**
     * Maps each shooter's UUID to the tick counter value of that shooter's last flash; the whole
     * map is emptied once it passes 2048 entries.
     */
    private static final Map<UUID, Integer> LAST_FLASH_TICK = new HashMap<>();
    private static boolean registered = false;

    private GunMuzzleFlashNetwork() {
    }

    /**
     * Synchronized, together with the registered flag, so repeated or concurrent calls add
     * FlashPacket to the shared channel only once.
     */
    public static synchronized void register() {
        if (registered) return;
        TheMangoNewAdventModMod.addNetworkMessage(FlashPacket.class, FlashPacket::encode, FlashPacket::decode, FlashPacket::handle);
        registered = true;
    }

    /**
     * Highest priority with receiveCanceled means this handler still sees the spawn when another
     * listener cancels it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onProjectileSpawn(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        // Entities reloaded from disk are skipped, so only fresh spawns can flash.
        if (event.loadedFromDisk()) return;

        Entity entity = event.getEntity();
        if (!(entity instanceof Projectile projectile)) return;
        if (!(projectile.m_19749_() instanceof LivingEntity shooter)) return;
        if (getHeldGun(shooter).m_41619_()) return;

        // Before registration the channel would not know FlashPacket, so the flash is skipped.
        if (!registered) return;

        // At most one flash per shooter per tick
        int currentTick = shooter.f_19797_;
        UUID shooterId = shooter.m_20148_();
        Integer previousTick = LAST_FLASH_TICK.get(shooterId);
        // Several projectiles from one shooter in the same tick give one flash; for example, three
        // pellets at tick 40 send one packet, and a shot at tick 41 sends another.
        if (previousTick != null && previousTick == currentTick) return;
        LAST_FLASH_TICK.put(shooterId, currentTick);
        // When the 2049th entry arrives, the map is cleared and refilled with just the current
        // shooter, which bounds its size but forgets the other shooters' ticks.
        if (LAST_FLASH_TICK.size() > 2048) {
            LAST_FLASH_TICK.clear();
            LAST_FLASH_TICK.put(shooterId, currentTick);
        }

        Vec3 direction = projectile.m_20184_();
        // A nearly still projectile falls back to the shooter's vector; if that is also below the
        // 1.0E-6 threshold, no flash is sent.
        if (direction.m_82556_() < 1.0E-6D) direction = shooter.m_20154_();
        if (direction.m_82556_() < 1.0E-6D) return;
        direction = direction.m_82541_();

        TheMangoNewAdventModMod.PACKET_HANDLER.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> shooter),
                new FlashPacket(shooter.m_19879_(), direction.f_82479_, direction.f_82480_, direction.f_82481_));
    }

    /**
     * Prefers the stack named main over off, so a gun in both hands returns the main one; when
     * neither is tagged, it returns the ItemStack.f_41583_ constant.
     */
    private static ItemStack getHeldGun(LivingEntity entity) {
        ItemStack main = entity.m_21205_();
        if (main.m_204117_(GUNS)) return main;
        ItemStack off = entity.m_21206_();
        if (off.m_204117_(GUNS)) return off;
        return ItemStack.f_41583_;
    }

    public static final class FlashPacket {
        private final int shooterId;
        private final double x;
        private final double y;
        private final double z;

        public FlashPacket(int shooterId, double x, double y, double z) {
            this.shooterId = shooterId;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public static void encode(FlashPacket message, FriendlyByteBuf buffer) {
            // The id goes out through m_130130_ and comes back through m_130242_; that pair and
            // the x, y, z order must stay matched between encode and decode.
            buffer.m_130130_(message.shooterId);
            buffer.writeDouble(message.x);
            buffer.writeDouble(message.y);
            buffer.writeDouble(message.z);
        }

        public static FlashPacket decode(FriendlyByteBuf buffer) {
            return new FlashPacket(buffer.m_130242_(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
        }

        public static void handle(FlashPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> MobGunEffectsClient.handleShot(message.shooterId, message.x, message.y, message.z)));
            context.setPacketHandled(true);
        }
    }
}
