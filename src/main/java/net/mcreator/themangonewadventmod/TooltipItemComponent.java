/*
 * Client tooltip part that draws a live preview of an item stack, chosen by item kind. Armor is
 * fitted onto one shared armor stand and drawn rotating, and spawn eggs create a fresh entity of
 * their type on each draw and spin it. Block items are drawn flat at 1.5 scale, and anything else
 * is drawn as a rotating 3D item. The size reported to the tooltip uses the same armor and spawn
 * egg checks. Rotation angles and the armor stand are static, so all tooltips share them and they
 * advance once per draw call rather than per tick.
 */
package net.mcreator.themangonewadventmod;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.phys.AABB;

public class TooltipItemComponent implements ClientTooltipComponent {

    private final ItemStack stack;
    /**
     * Angles are in degrees and wrap to 0 on reaching 360.
     */
    private static float rotation = 0f;
    private static float armorRotation = 0f;
    private static float spawnEggRotation = 0f;
    /**
     * Created lazily with the level that is current at the first armor preview, then reused.
     */
    private static ArmorStand armorStand = null;

    public TooltipItemComponent(TooltipItemImage image) {
        this.stack = image.getStack();
    }

    @Override
    public int m_142103_() {
        boolean isArmor = stack.m_41720_() instanceof ArmorItem;
        boolean isSpawnEgg = stack.m_41720_() instanceof SpawnEggItem;
        // Height in pixels: 60 for armor, 50 for spawn eggs, and 35 for everything else, blocks
        // included.
        return isArmor ? 60 : (isSpawnEgg ? 50 : 35);
    }

    @Override
    public int m_142069_(Font font) {
        boolean isArmor = stack.m_41720_() instanceof ArmorItem;
        boolean isSpawnEgg = stack.m_41720_() instanceof SpawnEggItem;
        // Width in pixels: 50 for armor, 60 for spawn eggs (40 × 1.5), and 60 for everything else.
        return isArmor ? 50 : (isSpawnEgg ? (int)(40 * 1.5f) : 60);
    }

    @Override
    public void m_183452_(Font font, int x, int y, GuiGraphics graphics) {
        Minecraft mc = Minecraft.m_91087_();
        
        // No level means no world is loaded, and the entity previews need one to create entities.
        if (mc.f_91073_ == null) return;

        boolean isArmor = stack.m_41720_() instanceof ArmorItem;
        boolean isBlock = stack.m_41720_() instanceof BlockItem;
        boolean isSpawnEgg = stack.m_41720_() instanceof SpawnEggItem;

        // Armor is tested first, so an item that is both armor and a block item takes the armor
        // path.
        if (isArmor) {
            if (armorStand == null) {
                armorStand = new ArmorStand(EntityType.f_20529_, mc.f_91073_);
            }
            
            ArmorItem armorItem = (ArmorItem) stack.m_41720_();
            // The armor goes into the slot that the armor item declares, so only that one piece
            // shows.
            armorStand.m_8061_(armorItem.m_40402_(), stack);
            
            armorRotation += 1.0f;
            if (armorRotation >= 360f) {
                armorRotation = 0f;
            }
            
            PoseStack poseStack = graphics.m_280168_();
            poseStack.m_85836_();
            // Scaling y by -20 flips it, because screen y grows downward while model y grows
            // upward; the z of 100 lifts the model above the tooltip background.
            poseStack.m_252880_(x + 25, y + 55, 100f);
            poseStack.m_85841_(20f, -20f, 20f);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(25f));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(armorRotation + 45f));
            
            mc.m_91290_().m_114384_(armorStand, 0, 0, 0, 0f, 1f, poseStack,
                mc.m_91269_().m_110104_(), 0xF000F0);
            
            // Ending the batch flushes the buffered geometry now, while this pose is still pushed.
            mc.m_91269_().m_110104_().m_109911_();
            poseStack.m_85849_();
            
            // Reset stand
            armorStand.m_8061_(armorItem.m_40402_(), ItemStack.f_41583_);
        } else if (isSpawnEgg) {
            SpawnEggItem eggItem = (SpawnEggItem) stack.m_41720_();
            // The entity type is looked up using the stack's tag, so eggs with custom data can
            // preview a different entity.
            EntityType<?> entityType = eggItem.m_43228_(stack.m_41783_());
            
            try {
                // Create and render the entity from the spawn egg
                Entity entity = entityType.m_20615_(mc.f_91073_);
                
                if (entity != null) {
                    spawnEggRotation += 1f;
                    if (spawnEggRotation >= 360f) {
                        spawnEggRotation = 0f;
                    }
                    
                    PoseStack poseStack = graphics.m_280168_();
                    poseStack.m_85836_();
                    poseStack.m_252880_(x + 30, y + 40, 100f);
                    
                    // Calculate scale based on entity height
                    float scale = 10f;
                    AABB bb = entity.m_20191_();
                    double entityHeight = bb.m_82376_();
                    
                    // Example: a height of 2.9 uses scale 10, 1.8 uses 14, 0.3 uses 20, and
                    // anything from 0.5 to 1.5 keeps the default of 10.
                    if (entityHeight > 2.5) {
                        scale = 10f; // Tall entities
                    } else if (entityHeight > 1.5) {
                        scale = 14f; // Medium entities
                    } else if (entityHeight < 0.5) {
                        scale = 20f; // Small entities
                    }
                    
                    poseStack.m_85841_(scale, -scale, scale);
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(spawnEggRotation));
                    
                    mc.m_91290_().m_114384_(entity, 0, 0, 0, 0f, 1f, poseStack,
                        mc.m_91269_().m_110104_(), 0xF000F0);
                    
                    mc.m_91269_().m_110104_().m_109911_();
                    poseStack.m_85849_();
                }
            } catch (Exception e) {
                // Silently fail if entity creation fails
            }
        } else if (isBlock) {
            // Block items skip the rotating model and are drawn with the flat GUI item renderer at
            // 1.5 times size.
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(x + 22, y, 0f);
            graphics.m_280168_().m_85841_(1.5f, 1.5f, 1.5f);
            graphics.m_280480_(stack, 0, 0);
            graphics.m_280168_().m_85849_();
        } else {
            // Plain items spin at 2 degrees per draw, twice the speed of the other previews.
            rotation += 2f;
            if (rotation >= 360f) {
                rotation = 0f;
            }
            
            int centerX = x + 30;
            int centerY = y + 15;
            
            graphics.m_280168_().m_85836_();
            // The z of 400, with depth testing and depth writing on, keeps the spun 3D model in
            // front of the tooltip and correctly sorted against itself.
            graphics.m_280168_().m_252880_(centerX, centerY, 400f);
            RenderSystem.enableDepthTest();
            RenderSystem.depthMask(true);
            graphics.m_280168_().m_85841_(25f, -25f, 25f);
            graphics.m_280168_().m_252781_(Axis.f_252529_.m_252977_(20f));
            graphics.m_280168_().m_252781_(Axis.f_252436_.m_252977_(rotation));
            
            mc.m_91291_().m_269128_(
                stack,
                ItemDisplayContext.GUI,
                0xF000F0,
                OverlayTexture.f_118083_,
                graphics.m_280168_(),
                mc.m_91269_().m_110104_(),
                mc.f_91073_,
                0
            );
            
            mc.m_91269_().m_110104_().m_109911_();
            graphics.m_280168_().m_85849_();
        }
    }
}
