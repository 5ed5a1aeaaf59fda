package net.mcreator.themangonewadventmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.block.entity.CopperChestBlockEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class CopperChestItemRenderer extends BlockEntityWithoutLevelRenderer {
    
    /**
     * Lazily created single shared instance; this code has no locking, so it relies on being
     * called from one thread.
     */
    private static CopperChestItemRenderer INSTANCE;
    
    public static CopperChestItemRenderer getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CopperChestItemRenderer();
        }
        return INSTANCE;
    }
    
    /**
     * Takes the block entity render dispatcher and entity model set from the running client, so
     * construction needs Minecraft to be initialised.
     */
    public CopperChestItemRenderer() {
        super(Minecraft.m_91087_().m_167982_(), 
              Minecraft.m_91087_().m_167973_());
    }
    
    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, 
                         MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        
        // Check if the item is a block item and contains our copper chest
        if (stack.m_41720_() instanceof BlockItem blockItem) {
            // Any other block item is ignored and draws nothing.
            if (blockItem.m_40614_() == TheMangoNewAdventModModBlocks.COPPER_CHEST.get()) {
                
                try {
                    // Temporary block entity with the block's default state for item display
                    CopperChestBlockEntity tempEntity = new CopperChestBlockEntity(
                        BlockPos.f_121853_, // Use zero position for item rendering
                        TheMangoNewAdventModModBlocks.COPPER_CHEST.get().m_49966_()
                    );
                    
                    // Use the CopperChestRenderer to render this temp entity
                    // This will use the appropriate texture based on oxidation level
                    Minecraft minecraft = Minecraft.m_91087_();
                    // The temporary entity has no level, so CopperChestRenderer draws it as a
                    // single closed chest with whatever oxidation level the new entity starts
                    // with.
                    // renderItem, since render draws nothing for a block entity with no level.
                    minecraft.m_167982_().m_112272_(tempEntity, poseStack, bufferSource, packedLight, packedOverlay);
                    
                } catch (Exception e) {
                    // If rendering fails, log the error and draw nothing
                    e.printStackTrace();
                }
            }
        }
    }
}
