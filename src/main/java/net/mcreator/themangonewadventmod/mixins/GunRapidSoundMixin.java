/*
 * Spaces out repeated sound packets near the gloved gunner so that sounds sharing a key play at
 * least 15 ms apart. A packet is handled only when a glove is equipped, a gun is held and the
 * sound is within 8 blocks of the player. The key is the gun item plus the sound id, and the map
 * stores the next allowed time for each key. A packet arriving before that time is cancelled and
 * rescheduled for that slot on a daemon thread, which hands it back to the client thread for
 * replay. The ThreadLocal flag then lets the replayed packet pass this hook untouched.
 */
package net.mcreator.themangonewadventmod.mixins;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.mcreator.themangonewadventmod.item.GunnersGloveItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public abstract class GunRapidSoundMixin {
	/**
	 * 15,000,000 ns is 15 ms, the minimum spacing between sounds that share a key.
	 */
	@Unique
	private static final long mango$SOUND_GAP_NS = 15_000_000L;
	@Unique
	private static final Map<String, Long> mango$NEXT_SOUND_TIME = new ConcurrentHashMap<>();
	@Unique
	private static final ThreadLocal<Boolean> mango$REPLAYING = ThreadLocal.withInitial(() -> false);
	@Unique
	private static final ScheduledExecutorService mango$SOUND_EXECUTOR =
			Executors.newSingleThreadScheduledExecutor(r -> {
				Thread t = new Thread(r, "Mango-Gunner-Sound");
				t.setDaemon(true);
				return t;
			});

	@Inject(method = "handleSoundEvent", at = @At("HEAD"), cancellable = true)
	private void mango$separateGunSounds(ClientboundSoundPacket packet, CallbackInfo ci) {
		if (mango$REPLAYING.get()) return;
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null) return;
		if (GunnersGloveItem.getEquippedCount(player) <= 0) return;

		ItemStack gun = ItemStack.f_41583_;
		// The main hand wins over the off hand when both hold guns.
		if (GunnersGloveItem.isGun(player.m_21205_())) gun = player.m_21205_();
		else if (GunnersGloveItem.isGun(player.m_21206_())) gun = player.m_21206_();
		if (gun.m_41619_()) return;

		double dx = packet.m_133459_() - player.m_20185_();
		double dy = packet.m_133460_() - player.m_20186_();
		double dz = packet.m_133461_() - player.m_20189_();
		// 64.0 is 8 squared, so only sounds within 8 blocks are spaced; comparing squared
		// distances avoids a square root.
		if (dx * dx + dy * dy + dz * dz > 64.0D) return;

		ResourceLocation soundId = packet.m_263229_().m_203334_().m_11660_();
		if (soundId == null) return;
		String key = gun.m_41720_().toString() + "|" + String.valueOf(soundId);
		long now = System.nanoTime();
		long next = mango$NEXT_SOUND_TIME.getOrDefault(key, 0L);
		// Example: a sound at 0 ms sets the next slot to 15 ms. A second sound at 5 ms gets playAt
		// 15 ms and a 10 ms delay, and the slot moves to 30 ms, so a third sound at 6 ms would
		// play at 30 ms.
		if (now >= next) {
			mango$NEXT_SOUND_TIME.put(key, now + mango$SOUND_GAP_NS);
			return;
		}
		// Too soon after the previous identical sound: delay it and replay it later on the client thread
		long playAt = next;
		mango$NEXT_SOUND_TIME.put(key, playAt + mango$SOUND_GAP_NS);
		long delay = Math.max(0L, playAt - now);
		ci.cancel();
		ClientPacketListener listener = (ClientPacketListener) (Object) this;
		// The scheduler thread only waits; mc.execute runs the replay on the client thread, where
		// the flag is set, so the re-entered hook returns at once.
		mango$SOUND_EXECUTOR.schedule(() -> mc.execute(() -> {
			mango$REPLAYING.set(true);
			try {
				listener.m_8068_(packet);
			} finally {
				mango$REPLAYING.set(false);
			}
		}), delay, TimeUnit.NANOSECONDS);
	}
}
