// Stand-in for net.minecraft.world.entity.decoration.ArmorStand: members the mod calls, written from its calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.Rotations;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    /**
     * Poses start null here, so m_31680_ gives null until m_31616_ sets one; Minecraft's
     * ArmorStand starts each pose at a default rotation.
     */
    private Rotations headPose, bodyPose, leftArmPose, rightArmPose, leftLegPose, rightLegPose;
    private boolean showArms;
    private boolean small;
    private boolean noBasePlate;
    private boolean marker;

    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) { super(type, level); }

    public void m_31597_(Rotations r) { this.rightArmPose = r; }
    public void setRightArmPose(Rotations r) { m_31597_(r); }
    public void m_31616_(Rotations r) { this.headPose = r; }
    public void m_31623_(Rotations r) { this.bodyPose = r; }
    public void m_31628_(Rotations r) { this.leftArmPose = r; }
    public void m_31639_(Rotations r) { this.leftLegPose = r; }
    public void m_31651_(Rotations r) { this.rightLegPose = r; }
    public Rotations m_31680_() { return headPose; }
    public void m_31675_(boolean b) { this.showArms = b; }
    public void setShowArms(boolean b) { m_31675_(b); }
    public boolean m_31671_() { return showArms; }
    public void m_31603_(boolean b) { this.small = b; }
    public void m_31678_(boolean b) { this.noBasePlate = b; }
    public void m_31681_(boolean b) { this.marker = b; }
}
