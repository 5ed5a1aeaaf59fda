// Stand-in for net.minecraft.world.level.block.Blocks: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * The vanilla blocks the mod names. Ids come from the mod's own use (air, water, lava; the names its
 * blockPathContains checks pair with a constant); others keep their SRG field name as id path.
 */
public final class Blocks {
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_().standInAir()).standInNamed("minecraft:air");
    /**
     * From here to WHEAT these are plain Block objects, not Minecraft's crop, stem or farmland
     * classes, so they have no age property and fail instanceof checks against those classes.
     */
    public static final Block BEETROOTS = plain("minecraft:beetroots");
    public static final Block CARROTS = plain("minecraft:carrots");
    public static final Block FARMLAND = plain("minecraft:farmland");
    public static final Block MELON_STEM = plain("minecraft:melon_stem");
    public static final Block PITCHER_CROP = plain("minecraft:pitcher_crop");
    public static final Block POTATOES = plain("minecraft:potatoes");
    public static final Block PUMPKIN_STEM = plain("minecraft:pumpkin_stem");
    public static final Block TORCHFLOWER_CROP = plain("minecraft:torchflower_crop");
    public static final Block WHEAT = plain("minecraft:wheat");
    /**
     * An id of the form minecraft:f_... names no block in Minecraft, so a registry lookup by the
     * real id finds nothing here.
     */
    public static final Block f_152476_ = plain("minecraft:f_152476_");
    public static final Block f_152477_ = plain("minecraft:f_152477_");
    public static final Block f_152480_ = new LightBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_222994_()).standInNamed("minecraft:f_152480_");
    public static final Block f_152491_ = plain("minecraft:budding_amethyst");
    public static final Block f_152493_ = plain("minecraft:f_152493_");
    public static final Block f_152494_ = plain("minecraft:f_152494_");
    public static final Block f_152495_ = plain("minecraft:f_152495_");
    public static final Block f_152496_ = plain("minecraft:f_152496_");
    public static final Block f_152497_ = plain("minecraft:f_152497_");
    public static final Block f_152500_ = plain("minecraft:sculk_sensor");
    public static final Block f_152537_ = plain("minecraft:f_152537_");
    public static final Block f_152549_ = plain("minecraft:f_152549_");
    public static final Block f_152587_ = plain("minecraft:lightning_rod");
    public static final Block f_152588_ = plain("minecraft:f_152588_");
    public static final Block f_152600_ = plain("minecraft:f_152600_");
    public static final Block f_220855_ = plain("minecraft:f_220855_");
    public static final Block f_220856_ = plain("minecraft:f_220856_");
    public static final Block f_220857_ = plain("minecraft:sculk_catalyst");
    public static final Block f_220858_ = plain("minecraft:sculk_shrieker");
    public static final Block f_220864_ = plain("minecraft:f_220864_");
    public static final Block f_220865_ = plain("minecraft:f_220865_");
    public static final Block f_260585_ = plain("minecraft:f_260585_");
    public static final Block f_260630_ = plain("minecraft:f_260630_");
    public static final Block f_271197_ = plain("minecraft:decorated_pot");
    public static final Block f_271439_ = plain("minecraft:f_271439_");
    public static final Block f_276643_ = plain("minecraft:f_276643_");
    public static final Block f_49990_ = new LiquidStandIn(true).standInNamed("minecraft:water");
    public static final Block f_49991_ = new LiquidStandIn(false).standInNamed("minecraft:lava");
    public static final Block f_49992_ = plain("minecraft:f_49992_");
    public static final Block f_49993_ = plain("minecraft:f_49993_");
    public static final Block f_49994_ = plain("minecraft:sand");
    public static final Block f_50032_ = plain("minecraft:sticky_piston");
    public static final Block f_50039_ = plain("minecraft:f_50039_");
    public static final Block f_50056_ = plain("minecraft:f_50056_");
    public static final Block f_50057_ = plain("minecraft:f_50057_");
    public static final Block f_50058_ = plain("minecraft:f_50058_");
    public static final Block f_50061_ = plain("minecraft:dispenser");
    public static final Block f_50069_ = plain("minecraft:f_50069_");
    /**
     * Minecraft's TNT is a TntBlock that breaks instantly; here it is a plain block with the 1.5
     * hardness that plain gives.
     */
    public static final Block f_50077_ = plain("minecraft:tnt");
    public static final Block f_50081_ = plain("minecraft:f_50081_");
    public static final Block f_50082_ = plain("minecraft:f_50082_");
    public static final Block f_50083_ = new FireBlock(BlockBehaviour.Properties.m_284310_().m_222994_().m_60910_().m_60966_().m_60953_(s -> 15)).standInNamed("minecraft:fire");
    public static final Block f_50084_ = plain("minecraft:f_50084_");
    public static final Block f_50094_ = plain("minecraft:f_50094_");
    public static final Block f_50125_ = new SnowLayerBlock(BlockBehaviour.Properties.m_284310_().m_222994_()).standInNamed("minecraft:f_50125_");
    public static final Block f_50126_ = plain("minecraft:f_50126_");
    public static final Block f_50127_ = plain("minecraft:snow_block");
    public static final Block f_50128_ = plain("minecraft:cactus");
    public static final Block f_50129_ = plain("minecraft:f_50129_");
    public static final Block f_50131_ = plain("minecraft:jukebox");
    public static final Block f_50133_ = plain("minecraft:f_50133_");
    public static final Block f_50134_ = plain("minecraft:f_50134_");
    public static final Block f_50135_ = plain("minecraft:f_50135_");
    public static final Block f_50136_ = plain("minecraft:f_50136_");
    public static final Block f_50137_ = plain("minecraft:f_50137_");
    public static final Block f_50139_ = plain("minecraft:f_50139_");
    public static final Block f_50140_ = plain("minecraft:f_50140_");
    public static final Block f_50143_ = plain("minecraft:f_50143_");
    public static final Block f_50144_ = plain("minecraft:f_50144_");
    public static final Block f_50166_ = plain("minecraft:f_50166_");
    /**
     * Minecraft registers this block as minecraft:melon, not melon_block.
     */
    public static final Block f_50186_ = plain("minecraft:melon_block");
    public static final Block f_50201_ = plain("minecraft:enchanting_table");
    public static final Block f_50256_ = plain("minecraft:f_50256_");
    public static final Block f_50259_ = plain("minecraft:f_50259_");
    public static final Block f_50261_ = plain("minecraft:redstone_lamp");
    public static final Block f_50265_ = plain("minecraft:ender_chest");
    public static final Block f_50273_ = plain("minecraft:beacon");
    public static final Block f_50276_ = new FlowerPotBlock(null, () -> f_50016_, BlockBehaviour.Properties.m_284310_().m_60966_().m_60955_()).standInNamed("minecraft:f_50276_");
    public static final Block f_50286_ = plain("minecraft:dropper");
    public static final Block f_50310_ = plain("minecraft:f_50310_");
    public static final Block f_50311_ = plain("minecraft:f_50311_");
    public static final Block f_50312_ = plain("minecraft:f_50312_");
    public static final Block f_50313_ = plain("minecraft:f_50313_");
    public static final Block f_50314_ = plain("minecraft:zombie_head");
    /**
     * Minecraft names the wall heads minecraft:zombie_wall_head and so on, not zombie_head_wall as
     * in these four ids.
     */
    public static final Block f_50315_ = plain("minecraft:zombie_head_wall");
    public static final Block f_50316_ = plain("minecraft:player_head");
    public static final Block f_50317_ = plain("minecraft:player_head_wall");
    public static final Block f_50318_ = plain("minecraft:creeper_head");
    public static final Block f_50319_ = plain("minecraft:creeper_head_wall");
    public static final Block f_50320_ = plain("minecraft:dragon_head");
    public static final Block f_50321_ = plain("minecraft:dragon_head_wall");
    public static final Block f_50322_ = plain("minecraft:f_50322_");
    public static final Block f_50323_ = plain("minecraft:f_50323_");
    public static final Block f_50324_ = plain("minecraft:anvil");
    public static final Block f_50332_ = plain("minecraft:hopper");
    public static final Block f_50354_ = plain("minecraft:f_50354_");
    public static final Block f_50357_ = plain("minecraft:f_50357_");
    public static final Block f_50374_ = plain("minecraft:slime_block");
    public static final Block f_50375_ = plain("minecraft:f_50375_");
    public static final Block f_50440_ = plain("minecraft:f_50440_");
    public static final Block f_50449_ = plain("minecraft:f_50449_");
    /**
     * Minecraft's id for this block is minecraft:magma_block.
     */
    public static final Block f_50450_ = plain("minecraft:magma");
    public static final Block f_50455_ = plain("minecraft:observer");
    public static final Block f_50489_ = plain("minecraft:f_50489_");
    public static final Block f_50493_ = plain("minecraft:f_50493_");
    public static final Block f_50546_ = plain("minecraft:f_50546_");
    public static final Block f_50568_ = plain("minecraft:f_50568_");
    public static final Block f_50569_ = plain("minecraft:conduit");
    public static final Block f_50578_ = plain("minecraft:f_50578_");
    public static final Block f_50618_ = plain("minecraft:barrel");
    public static final Block f_50619_ = plain("minecraft:f_50619_");
    public static final Block f_50620_ = plain("minecraft:f_50620_");
    public static final Block f_50623_ = plain("minecraft:grindstone");
    public static final Block f_50625_ = plain("minecraft:f_50625_");
    public static final Block f_50652_ = plain("minecraft:f_50652_");
    public static final Block f_50656_ = plain("minecraft:f_50656_");
    public static final Block f_50679_ = plain("minecraft:stonecutter");
    public static final Block f_50683_ = plain("minecraft:f_50683_");
    public static final Block f_50684_ = plain("minecraft:f_50684_");
    public static final Block f_50715_ = plain("minecraft:f_50715_");
    public static final Block f_50717_ = plain("minecraft:f_50717_");
    public static final Block f_50718_ = plain("minecraft:f_50718_");
    public static final Block f_50719_ = plain("minecraft:honey_block");
    public static final Block f_50724_ = plain("minecraft:respawn_anchor");
    public static final Block f_50729_ = plain("minecraft:lodestone");
    public static final Block f_50730_ = plain("minecraft:f_50730_");
    public static final Block f_50746_ = plain("minecraft:f_50746_");
    public static final Block f_50752_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)).standInNamed("minecraft:bedrock");
    public static final Block CHEST = new ChestBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F), () -> null).standInNamed("minecraft:chest");
    public static final Block TRAPPED_CHEST = new TrappedChestBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F)).standInNamed("minecraft:trapped_chest");
    public static final Block REDSTONE_BLOCK = new PoweredBlock(BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 6.0F)).standInNamed("minecraft:redstone_block");

    private Blocks() {
    }

    /**
     * Every plain block gets hardness 1.5, blast resistance 6 and the base Block class, while in
     * Minecraft these differ by block; sand, for example, has hardness 0.5.
     */
    private static Block plain(String id) {
        return new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F)).standInNamed(id);
    }

    /** Water and lava: no collision, replaceable, carrying their fluid. */
    static final class LiquidStandIn extends Block {
        private final boolean water;

        LiquidStandIn(boolean water) {
            super(BlockBehaviour.Properties.m_284310_().m_60910_().m_222994_().m_60913_(100.0F, 100.0F));
            this.water = water;
        }

        @Override
        public FluidState m_5888_(BlockState state) {
            // The fluid is always the source state, whatever the block state; Minecraft's
            // LiquidBlock reads it from the LEVEL property, so flowing liquid differs here.
            return (water ? Fluids.f_76193_ : Fluids.f_76195_).defaultFluidState();
        }
    }
}
