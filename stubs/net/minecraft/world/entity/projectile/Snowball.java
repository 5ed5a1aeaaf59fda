// Stand-in for net.minecraft.world.entity.projectile.Snowball: members the mod calls, written from its calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class Snowball extends ThrowableItemProjectile {
    public static final EntityType<Snowball> TYPE = new EntityType<>(Snowball::new, net.minecraft.world.entity.MobCategory.MISC,
            net.minecraft.world.entity.EntityDimensions.m_20395_(0.25F, 0.25F), false, "snowball");

    public Snowball(EntityType<? extends Snowball> type, Level level) { super(type, level); }
    public Snowball(Level level, LivingEntity shooter) { super(TYPE, shooter, level); }
    public Snowball(Level level, double x, double y, double z) { super(TYPE, x, y, z, level); }

    @Override
    protected Item m_7881_() { return Items.f_42452_; }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        // Always zero damage here, while the game's snowball deals 3 to blazes.
        hit.m_82443_().m_6469_(m_269291_().m_269299_(this, m_19749_()), 0.0F);
    }

    @Override
    protected void m_6532_(HitResult hit) {
        super.m_6532_(hit);
        // The game also broadcasts the snowball-break particle event before removal.
        if (!m_9236_().m_5776_()) m_146870_();
    }
}
