/*
 * Simulates a falling drop that turns into a blood pool the first time it touches terrain. Each
 * tick it applies gravity, moves, and compares the intended and actual displacement on each axis;
 * a shortfall on any moving axis counts as a hit. The strongest axis that hit picks the struck
 * face. The pool particle is then spawned at the drop with the face normal and slide direction
 * packed into its speed arguments, and the drop removes itself. Without a hit, the speeds decay by
 * 0.98.
 */
package net.mcreator.themangonewadventmod.client.particle;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class DropOfBloodParticle extends TextureSheetParticle {

    // 血泊粒子的速度参数编码：撞击面法线乘以 FACE_MARKER，
    // 再加上按 TANGENT_SCALE 缩放的切向滑行方向。
    private static final double FACE_MARKER = 2.0D;
    private static final double TANGENT_SCALE = 0.45D;
    /**
     * Displacements or differences at or below this count as zero, so an axis that isn't moving,
     * or tiny float noise, never registers as a hit.
     */
    private static final double COLLISION_EPSILON = 1.0E-5D;

    private final SpriteSet spriteSet;
    private boolean splatSpawned;

    public static DropOfBloodParticleProvider provider(SpriteSet sprite) {
        return new DropOfBloodParticleProvider(sprite);
    }

    public static class DropOfBloodParticleProvider implements ParticleProvider<SimpleParticleType> {

        private final SpriteSet spriteSet;

        public DropOfBloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            DropOfBloodParticle particle = new DropOfBloodParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
            return particle;
        }
    }

    protected DropOfBloodParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.2F, 0.2F);
        this.f_107225_ = 40;  // 2s
        this.f_107226_ = 0.6F;
        this.f_107219_ = true;
        this.f_172258_ = 0.98F;
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
        this.splatSpawned = false;
        // Picks a random sprite for now; every tick that survives replaces it with the one for the
        // current age.
        this.m_108335_(spriteSet);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }
        // 应用重力
        this.f_107216_ -= 0.04D * (double)this.f_107226_;

        double intendedDx = this.f_107215_;
        double intendedDy = this.f_107216_;
        double intendedDz = this.f_107217_;
        double beforeX = this.f_107212_;
        double beforeY = this.f_107213_;
        double beforeZ = this.f_107214_;
        this.m_6257_(intendedDx, intendedDy, intendedDz);

        double actualDx = this.f_107212_ - beforeX;
        double actualDy = this.f_107213_ - beforeY;
        double actualDz = this.f_107214_ - beforeZ;
        // An axis counts as a hit only if the drop was trying to move along it and came up short,
        // e.g. an intended dy of -0.3 with an actual dy of -0.1.
        boolean hitHorizontal = Math.abs(intendedDx) > COLLISION_EPSILON && Math.abs(actualDx - intendedDx) > COLLISION_EPSILON;
        boolean hitVertical = Math.abs(intendedDy) > COLLISION_EPSILON && Math.abs(actualDy - intendedDy) > COLLISION_EPSILON;
        boolean hitDepth = Math.abs(intendedDz) > COLLISION_EPSILON && Math.abs(actualDz - intendedDz) > COLLISION_EPSILON;
        // splatSpawned limits each drop to one pool, and the drop is removed at once so the pool
        // takes its place.
        if (!this.splatSpawned && (hitHorizontal || hitVertical || hitDepth)) {
            this.splatSpawned = true;
            Direction hitFace = determineHitFace(hitHorizontal, hitVertical, hitDepth, intendedDx, intendedDy, intendedDz);
            this.spawnBloodPool(hitFace, intendedDx, intendedDy, intendedDz);
            this.m_107274_();
            return;
        }

        this.f_107215_ *= this.f_172258_;
        this.f_107216_ *= this.f_172258_;
        this.f_107217_ *= this.f_172258_;
        this.m_108339_(this.spriteSet);
    }

    /**
     * Returns the face on the side the drop came from: moving +x hits a WEST face and falling hits
     * UP. Among the axes that hit, the largest intended speed wins, and a tie keeps the earlier of
     * x, y, z; e.g. a hit on dx 0.1 and dy -0.3 gives UP. UP is also the fallback.
     */
    private static Direction determineHitFace(boolean hitHorizontal, boolean hitVertical, boolean hitDepth, double dx, double dy, double dz) {
        Direction direction = Direction.UP;
        double strongestSpeed = -1.0D;

        if (hitHorizontal && Math.abs(dx) > strongestSpeed) {
            strongestSpeed = Math.abs(dx);
            direction = dx > 0.0D ? Direction.WEST : Direction.EAST;
        }
        if (hitVertical && Math.abs(dy) > strongestSpeed) {
            strongestSpeed = Math.abs(dy);
            direction = dy > 0.0D ? Direction.DOWN : Direction.UP;
        }
        if (hitDepth && Math.abs(dz) > strongestSpeed) {
            direction = dz > 0.0D ? Direction.NORTH : Direction.SOUTH;
        }

        return direction;
    }

    /**
     * Example of a floor hit: face UP, n = (0,1,0), velocity (0.3,-0.5,0.4), dot -0.5. The tangent
     * (0.3,0,0.4) has length 0.5 and scales to (0.27,0,0.36), so the pool receives (0.27, 2,
     * 0.36).
     */
    private void spawnBloodPool(Direction hitFace, double dx, double dy, double dz) {
        // 把速度在撞击面上的切向分量归一化并缩放，与放大的法线相加，
        // 作为速度参数传给血泊粒子。
        double nx = hitFace.m_122429_();
        double ny = hitFace.m_122430_();
        double nz = hitFace.m_122431_();

        double dot = dx * nx + dy * ny + dz * nz;
        double tx = dx - dot * nx;
        double ty = dy - dot * ny;
        double tz = dz - dot * nz;
        double len = Math.sqrt(tx * tx + ty * ty + tz * tz);
        // A head-on hit leaves no tangent, so it is set to zero rather than divided by a length
        // near zero, and only the normal times FACE_MARKER is sent.
        if (len > COLLISION_EPSILON) {
            tx = tx / len * TANGENT_SCALE;
            ty = ty / len * TANGENT_SCALE;
            tz = tz / len * TANGENT_SCALE;
        } else {
            tx = 0.0D;
            ty = 0.0D;
            tz = 0.0D;
        }

        double speedX = nx * FACE_MARKER + tx;
        double speedY = ny * FACE_MARKER + ty;
        double speedZ = nz * FACE_MARKER + tz;

        this.f_107208_.m_7106_((ParticleOptions) TheMangoNewAdventModModParticleTypes.BLOOD_POOL.get(),
                this.f_107212_, this.f_107213_, this.f_107214_, speedX, speedY, speedZ);
    }
}
