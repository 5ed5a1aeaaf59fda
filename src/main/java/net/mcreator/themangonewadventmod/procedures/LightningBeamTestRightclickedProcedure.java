/*
 * Runs a lightning attack for the given entity, in one of two modes chosen by entity.m_6144_(),
 * and only while entity.m_6084_() is true. When m_6144_ is false, a Mob first turns toward its
 * target and then one LightningBeamEntity is spawned at the shooter's mid-height. When it is true,
 * a look ray picks a first target, the code hops to the nearest unhit living entity for up to six
 * targets, and it spawns one beam per link while dealing damage that shrinks each hop. Beams spawn
 * only on a level whose m_5776_ is false, but either mode still writes shake = 2 to the entity's
 * capability.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.entity.LightningBeamEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class LightningBeamTestRightclickedProcedure {
    /**
     * A null entity returns at once, and nothing at all happens unless m_6084_ is true.
     */
    public static void execute(Entity entity) {
        if (entity == null) return;
        double shakeValue;
        if (entity.m_6084_()) {
            if (!entity.m_6144_()) {
                {
                    final float beamR      = 0.5f;
                    final float beamG      = 0.85f;
                    final float beamB      = 1f;
                    // The beam's lifetime is passed to setMaxAge; the chain mode below uses 20
                    // instead.
                    final int   DURATION   = 10;
                    // Both offsets are zero, so the beam starts exactly at the shooter's x/z and
                    // mid-height, and the same zeros are handed to the entity through
                    // setForwardOffset and setYOffset.
                    final float LASER_Y_OFFSET   = 0f;
                    final float LASER_FORWARD    = 0f;

                    // Only the spawning needs a LivingEntity on a level whose m_5776_ is false;
                    // the shake write further down sits outside this test and runs either way.
                    if (entity instanceof LivingEntity shooter
                            && !shooter.m_9236_().m_5776_()) {
                        // Mobs turn head and body from their eyes towards the centre of their target
                        if (shooter instanceof net.minecraft.world.entity.Mob _mob) {
                            // Turning only happens when the Mob has a target and that target
                            // passes m_6084_; otherwise the beam fires along the current facing.
                            LivingEntity _tgt = _mob.m_5448_();
                            if (_tgt != null && _tgt.m_6084_()) {
                                // dx and dz run from shooter to target, and dy runs from the
                                // shooter's eye height (m_20192_) to the target's vertical centre
                                // (half of m_20206_).
                                double dx = _tgt.m_20185_() - shooter.m_20185_();
                                double dz = _tgt.m_20189_() - shooter.m_20189_();
                                double dy = (_tgt.m_20186_() + _tgt.m_20206_() * 0.5)
                                        - (shooter.m_20186_() + shooter.m_20192_());
                                double hDist = Math.sqrt(dx * dx + dz * dz);
                                // atan2(dz, dx) in degrees minus 90 gives the yaw: a target
                                // straight along +z gives atan2(5, 0) = 90, so yaw 0; a target
                                // along +x gives yaw -90.
                                float yaw   = (float)(Math.atan2(dz, dx) * (180D / Math.PI)) - 90f;
                                // The pitch is the negated elevation angle: a centre 2 above the
                                // eye at a horizontal distance of 2 gives atan2(2, 2) = 45, so
                                // pitch -45, and a target below gives a positive pitch.
                                float pitch = (float)(-(Math.atan2(dy, hDist) * (180D / Math.PI)));
                                shooter.m_146922_(yaw);
                                shooter.m_146926_(pitch);
                                // The same yaw is copied into every stored rotation field of the
                                // shooter and the mob, so all copies agree with the new facing on
                                // this tick.
                                shooter.f_19859_ = yaw;
                                shooter.f_19860_ = pitch;
                                shooter.f_20885_ = yaw;
                                shooter.f_20886_ = yaw;
                                _mob.f_20883_ = yaw;
                                _mob.f_20884_ = yaw;
                            }
                        }

                        // Play sound
                        shooter.m_9236_().m_6263_(null,
                            shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(),
                            ForgeRegistries.SOUND_EVENTS
                                .getValue(new ResourceLocation("entity.lightning_bolt.thunder")),
                            SoundSource.HOSTILE, 0.6f, 1.8f);

                        // Spawn laser entity
                        LightningBeamEntity laser = new LightningBeamEntity(
                            TheMangoNewAdventModModEntities.LIGHTNING_BEAM.get(),
                            shooter.m_9236_());
                        laser.setOwner(shooter);

                        // With LASER_FORWARD at 0 the look vector adds nothing, so lx and lz equal
                        // the shooter's x and z.
                        Vec3 look = shooter.m_20154_();
                        double lx = shooter.m_20185_() + look.f_82479_ * LASER_FORWARD;
                        // This is the shooter's vertical centre: standing at y 64 with m_20206_
                        // 1.8 gives ly = 64.9.
                        double ly = shooter.m_20186_() + shooter.m_20206_() * 0.5 + LASER_Y_OFFSET;
                        double lz = shooter.m_20189_() + look.f_82481_ * LASER_FORWARD;
                        laser.m_6034_(lx, ly, lz);
                        // The previous-position fields get the same values as m_6034_, so on its
                        // first tick the beam has no gap between its old and new position.
                        laser.f_19854_ = lx;
                        laser.f_19855_ = ly;
                        laser.f_19856_ = lz;

                        laser.setMaxAge(DURATION);
                        laser.setBeamColor(beamR, beamG, beamB);
                        laser.setForwardOffset(LASER_FORWARD);
                        laser.setYOffset(LASER_Y_OFFSET);
                        // Every setter runs before m_7967_ adds the beam to the level, so it
                        // enters the world fully set up.
                        shooter.m_9236_().m_7967_(laser);
                    }

                    // Screen shake
                     shakeValue = 2.;
                    {
                        // The value is copied into a final local because the lambda can only
                        // capture effectively final variables, and shakeValue is assigned twice in
                        // this method.
                        final double _setval = shakeValue;
                        // If the entity does not carry the capability, ifPresent skips the write.
                        // Otherwise shake is set and then syncPlayerVariables is called on the
                        // same entity.
                        entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .ifPresent(capability -> {
                                    capability.shake = _setval;
                                    capability.syncPlayerVariables(entity);
                                });
                    }
                }
            }
            // This is a separate test, not an else, so m_6144_ is read again here.
            if (entity.m_6144_()) {
                {
                    final float beamR      = 0.5f;
                    final float beamG      = 0.85f;
                    final float beamB      = 1f;
                    // The chain holds at most six targets in total, the first one included.
                    final int   MAX_CHAIN  = 6;
                    // Half the side of the search cube around each hop; this is not a true sphere
                    // radius.
                    final float CHAIN_RADIUS = 6f;
                    final float CHAIN_DAMAGE  = 2f;
                    // Link i (counted from 0) deals CHAIN_DAMAGE * (1 - DECAY)^(i + 1): the first
                    // target takes 2, the second 1.8, the third 1.62, and the sixth about 1.18.
                    final float DECAY         = 0.10f;
                    final int   DURATION      = 20;

                    if (entity instanceof LivingEntity shooter
                            && !shooter.m_9236_().m_5776_()) {
                        ServerLevel srv = (ServerLevel) shooter.m_9236_();

                        // ── find first target via look ray ────────────────────────
                        Vec3 eyePos  = shooter.m_146892_();
                        // rayEnd lies 20 lookDir lengths past the eye, which matches the 20.0 cap
                        // on dot below.
                        Vec3 lookDir = shooter.m_20154_();
                        Vec3 rayEnd  = eyePos.m_82549_(lookDir.m_82490_(20.0));

                        // A coarse pre-filter: an axis-aligned box around the whole ray, padded by
                        // 1 on every side. It skips the shooter and anything that fails m_6084_;
                        // the exact distance to the line is tested in the loop.
                        List<LivingEntity> lineCandidates = srv.m_6443_(LivingEntity.class,
                            new AABB(Math.min(eyePos.f_82479_, rayEnd.f_82479_) - 1,
                                     Math.min(eyePos.f_82480_, rayEnd.f_82480_) - 1,
                                     Math.min(eyePos.f_82481_, rayEnd.f_82481_) - 1,
                                     Math.max(eyePos.f_82479_, rayEnd.f_82479_) + 1,
                                     Math.max(eyePos.f_82480_, rayEnd.f_82480_) + 1,
                                     Math.max(eyePos.f_82481_, rayEnd.f_82481_) + 1),
                            e -> e != shooter && e.m_6084_());

                        LivingEntity firstTarget = null;
                        // Starting at Double.MAX_VALUE lets the first candidate that qualifies win
                        // right away.
                        double bestDot = Double.MAX_VALUE;
                        for (LivingEntity candidate : lineCandidates) {
                            // The candidate's centre (position plus half its height) is measured
                            // from the eye, and its dot with lookDir gives how far along the ray
                            // that centre projects.
                            Vec3 toTarget = candidate.m_20182_()
                                .m_82520_(0, candidate.m_20206_() / 2f, 0).m_82546_(eyePos);
                            double dot = toTarget.m_82526_(lookDir);
                            // Candidates behind the eye (dot < 0) or past the ray's 20 limit are
                            // skipped.
                            if (dot < 0 || dot > 20.0) continue;
                            // closest is the point on the ray next to the candidate's centre, so
                            // perpDist is the sideways gap between the centre and the ray.
                            Vec3 closest = eyePos.m_82549_(lookDir.m_82490_(dot));
                            double perpDist = closest.m_82554_(
                                candidate.m_20182_().m_82520_(0, candidate.m_20206_() / 2f, 0));
                            // A candidate must sit within 1.5 of the ray, and the one furthest
                            // back along it wins: with hits at dot 5 and dot 12, the one at 5 is
                            // chosen.
                            if (perpDist < 1.5 && dot < bestDot) {
                                bestDot      = dot;
                                firstTarget = candidate;
                            }
                        }

                        // With no first target, no beam, damage or sound follows, but the shake
                        // below is still written.
                        if (firstTarget != null) {
                            // ── chain to nearby mobs ──────────────────────────────
                            List<LivingEntity> chainTargets = new ArrayList<>();
                            Set<UUID> alreadyHit = new HashSet<>();
                            // Seeding the set with the shooter's m_20148_ keeps the shooter out of
                            // the chain by id as well as by the filter.
                            alreadyHit.add(shooter.m_20148_());

                            LivingEntity current = firstTarget;
                            // The walk ends after MAX_CHAIN targets, when no next entity is found,
                            // or if current is already in alreadyHit.
                            for (int hop = 0; hop < MAX_CHAIN && current != null
                                    && !alreadyHit.contains(current.m_20148_()); hop++) {
                                chainTargets.add(current);
                                alreadyHit.add(current.m_20148_());

                                Vec3 curPos = current.m_20182_().m_82520_(0, current.m_20206_() * 0.5, 0);
                                // Find nearest unhit living entity in radius
                                Set<UUID> finalAlreadyHit = new HashSet<>(alreadyHit);
                                // The search is a cube of side 12 around the current target's
                                // centre with no spherical cut, so entities in its corners, up to
                                // about 10.4 away, can still be chosen.
                                List<LivingEntity> candidates = srv.m_6443_(LivingEntity.class,
                                    new AABB(curPos.f_82479_ - CHAIN_RADIUS, curPos.f_82480_ - CHAIN_RADIUS,
                                             curPos.f_82481_ - CHAIN_RADIUS,
                                             curPos.f_82479_ + CHAIN_RADIUS, curPos.f_82480_ + CHAIN_RADIUS,
                                             curPos.f_82481_ + CHAIN_RADIUS),
                                    e -> e != shooter
                                        && e.m_6084_()
                                        && !finalAlreadyHit.contains(e.m_20148_()));
                                LivingEntity next = null;
                                double bestDist = Double.MAX_VALUE;
                                for (LivingEntity c : candidates) {
                                    // The distance is taken from each candidate's m_20182_
                                    // position, not its centre, to the current target's centre.
                                    double d = c.m_20182_().m_82554_(curPos);
                                    // The strict < keeps the earliest of several equally near
                                    // candidates, in list order.
                                    if (d < bestDist) { bestDist = d; next = c; }
                                }
                                current = next;
                            }

                            // ── spawn beam chain and deal damage ─────────────────
                            // First beam: shooter → first target
                            // Then a beam between each consecutive pair, with decaying damage
                            if (!chainTargets.isEmpty()) {
                                // Shooter → first target
                                LightningBeamEntity firstBeam = new LightningBeamEntity(
                                    TheMangoNewAdventModModEntities.LIGHTNING_BEAM.get(), srv);
                                firstBeam.setOwner(shooter);
                                firstBeam.setBeamColor(beamR, beamG, beamB);
                                firstBeam.setMaxAge(DURATION);
                                // The first beam links the shooter to the first target, and each
                                // loop iteration below adds one beam from a target to the next.
                                firstBeam.setChainMode(shooter, chainTargets.get(0));
                                srv.m_7967_(firstBeam);
                                // Deal initial damage to first target
                                chainTargets.get(0).f_19802_ = 0;
                                chainTargets.get(0).m_6469_(shooter.m_269291_().m_269425_(), CHAIN_DAMAGE);
                            }

                            // With n targets this runs n - 1 times, so a full chain of six gives
                            // five link beams on top of the first beam.
                            for (int i = 0; i < chainTargets.size() - 1; i++) {
                                LivingEntity from = chainTargets.get(i);
                                LivingEntity to   = chainTargets.get(i + 1);

                                // spawn chain beam, owned by the shooter
                                LightningBeamEntity chain = new LightningBeamEntity(
                                    TheMangoNewAdventModModEntities.LIGHTNING_BEAM.get(), srv);
                                chain.setOwner(shooter);
                                chain.setBeamColor(beamR, beamG, beamB);
                                chain.setMaxAge(DURATION);
                                chain.setChainMode(from, to);
                                srv.m_7967_(chain);

                                // deal damage directly, reset i-frames so all hits land
                                float dmg = CHAIN_DAMAGE * (float) Math.pow(1 - DECAY, i + 1);
                                to.f_19802_ = 0;
                                to.m_6469_(shooter.m_269291_().m_269425_(), dmg);
                            }

                            // sound
                            srv.m_6263_(null,
                                shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(),
                                ForgeRegistries.SOUND_EVENTS
                                    .getValue(new ResourceLocation("entity.lightning_bolt.thunder")),
                                SoundSource.HOSTILE, 0.8f, 1.5f);
                        }
                    }

                    // screen shake
                     shakeValue = 2.;
                    {
                        // This repeats the other mode's shake write and runs whether or not any
                        // target was hit.
                        final double _setval = shakeValue;
                        entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .ifPresent(capability -> {
                                    capability.shake = _setval;
                                    capability.syncPlayerVariables(entity);
                                });
                    }
                }
            }
        }
    }
}
