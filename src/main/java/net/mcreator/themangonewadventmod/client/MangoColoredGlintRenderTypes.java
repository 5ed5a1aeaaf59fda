/*
 * Builds and caches colored enchantment-glint render types for 17 color names, one per kind of
 * glint (item, translucent item, entity, direct, entity direct, armor, armor entity). Each public
 * getter checks the color, then creates its RenderType on first request and stores it in a
 * per-kind map, so later calls return the same instance. Every type gets a texturing shard that,
 * while the type is active, sets a scrolling texture matrix and a shader color, then resets both
 * afterwards. addGlintTypes walks all colors through every getter so each type has a BufferBuilder
 * in the caller's map.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

public class MangoColoredGlintRenderTypes extends RenderType {
    /**
     * Namespace used to build each glint texture's ResourceLocation in getItemTexture.
     */
    private static final String MODID = "the_mango_new_advent_mod";

    /**
     * Texture-matrix scale factors: item glints use 8.0 and entity and armor glints use 0.16, so
     * the glint pattern is sized differently on the two kinds of model.
     */
    private static final float ITEM_GLINT_SCALE = 8.0F;
    private static final float ENTITY_GLINT_SCALE = 0.16F;

    /**
     * Multiplies the shader color; values above 1.0 brighten the glint beyond the texture's own
     * colors.
     */
    private static final float ITEM_GLINT_INTENSITY = 1.5F;
    private static final float ARMOR_GLINT_INTENSITY = 1.5F;

    /**
     * Must hold the same 17 names that isValidColor accepts, because addGlintTypes pre-creates
     * buffers only for names in this list.
     */
    private static final List<String> COLORS = List.of(
            "white", "orange", "magenta", "light_blue",
            "yellow", "lime", "pink", "gray",
            "light_gray", "cyan", "purple", "blue",
            "brown", "green", "red", "black", "rainbow");

    /**
     * Caches keyed by color name, one per getter, so that each color and kind pair maps to exactly
     * one RenderType instance.
     */
    private static final Map<String, RenderType> GLINT = new HashMap<>();
    private static final Map<String, RenderType> GLINT_TRANSLUCENT = new HashMap<>();
    private static final Map<String, RenderType> ENTITY_GLINT = new HashMap<>();
    private static final Map<String, RenderType> GLINT_DIRECT = new HashMap<>();
    private static final Map<String, RenderType> ENTITY_GLINT_DIRECT = new HashMap<>();
    private static final Map<String, RenderType> ARMOR_GLINT = new HashMap<>();
    private static final Map<String, RenderType> ARMOR_ENTITY_GLINT = new HashMap<>();

    private MangoColoredGlintRenderTypes(String name, VertexFormat format, VertexFormat.Mode mode,
            int bufferSize, boolean affectsCrumbling, boolean sortOnUpload,
            Runnable setupState, Runnable clearState) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
    }

    public static RenderType glint(String color) {
        // Unknown names return a built-in RenderType instead of creating one, so nothing outside
        // the 17 names is ever cached. A null color makes the switch in isValidColor throw
        // NullPointerException.
        if (!isValidColor(color)) {
            return RenderType.m_110490_();
        }

        // computeIfAbsent builds the type only on the first call for a color; for example
        // glint("red") creates "mango_glint_red" once and returns that object every time after.
        return GLINT.computeIfAbsent(color, c -> createItemGlint(
                "mango_glint_" + c,
                c,
                getItemTexture(c),
                RenderStateShard.f_173081_,
                ITEM_GLINT_SCALE,
                ITEM_GLINT_INTENSITY));
    }

    public static RenderType glintTranslucent(String color) {
        if (!isValidColor(color)) {
            return RenderType.m_110487_();
        }

        return GLINT_TRANSLUCENT.computeIfAbsent(color, c -> createItemGlint(
                "mango_glint_translucent_" + c,
                c,
                getItemTexture(c),
                RenderStateShard.f_173080_,
                ITEM_GLINT_SCALE,
                ITEM_GLINT_INTENSITY));
    }

    public static RenderType entityGlint(String color) {
        if (!isValidColor(color)) {
            return RenderType.m_110496_();
        }

        return ENTITY_GLINT.computeIfAbsent(color, c -> createEntityGlint(
                "mango_entity_glint_" + c,
                c,
                getItemTexture(c),
                RenderStateShard.f_173083_,
                ENTITY_GLINT_SCALE,
                ITEM_GLINT_INTENSITY));
    }

    public static RenderType glintDirect(String color) {
        if (!isValidColor(color)) {
            return RenderType.m_110493_();
        }

        return GLINT_DIRECT.computeIfAbsent(color, c -> createDirectGlint(
                "mango_glint_direct_" + c,
                c,
                getItemTexture(c),
                RenderStateShard.f_173082_,
                ITEM_GLINT_SCALE,
                ITEM_GLINT_INTENSITY));
    }

    public static RenderType entityGlintDirect(String color) {
        if (!isValidColor(color)) {
            return RenderType.m_110499_();
        }

        return ENTITY_GLINT_DIRECT.computeIfAbsent(color, c -> createDirectGlint(
                "mango_entity_glint_direct_" + c,
                c,
                getItemTexture(c),
                RenderStateShard.f_173084_,
                ENTITY_GLINT_SCALE,
                ITEM_GLINT_INTENSITY));
    }

    public static RenderType armorGlint(String color) {
        if (!isValidColor(color)) {
            return RenderType.m_110481_();
        }

        // Armor getters pass no shader or scale, because createArmorGlint fixes both itself.
        return ARMOR_GLINT.computeIfAbsent(color, c -> createArmorGlint(
                "mango_armor_glint_" + c,
                c,
                getItemTexture(c)));
    }

    public static RenderType armorEntityGlint(String color) {
        if (!isValidColor(color)) {
            return RenderType.m_110484_();
        }

        return ARMOR_ENTITY_GLINT.computeIfAbsent(color, c -> createArmorGlint(
                "mango_armor_entity_glint_" + c,
                c,
                getItemTexture(c)));
    }

    /**
     * With 17 colors and 7 getters this puts up to 119 entries into the map; calling it again adds
     * nothing, because every getter returns its cached instance.
     */
    public static void addGlintTypes(Map<RenderType, BufferBuilder> buffers) {
        for (String color : COLORS) {
            addGlintBuffer(buffers, glint(color));
            addGlintBuffer(buffers, glintTranslucent(color));
            addGlintBuffer(buffers, entityGlint(color));
            addGlintBuffer(buffers, glintDirect(color));
            addGlintBuffer(buffers, entityGlintDirect(color));
            addGlintBuffer(buffers, armorGlint(color));
            addGlintBuffer(buffers, armorEntityGlint(color));
        }
    }

    private static void addGlintBuffer(Map<RenderType, BufferBuilder> buffers, RenderType renderType) {
        // An entry already in the map is left as it is, so buffers that are already present are
        // never replaced.
        if (!buffers.containsKey(renderType)) {
            buffers.put(renderType, new BufferBuilder(renderType.m_110507_()));
        }
    }

    /**
     * Item and entity variants run the same builder chain and differ only in the name, shader and
     * scale their callers pass in.
     */
    private static RenderType createItemGlint(String name, String color, ResourceLocation texture,
            RenderStateShard.ShaderStateShard shader, float scale, float intensity) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(shader)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, true, false))
                .m_110687_(RenderType.f_110115_)
                .m_110661_(RenderType.f_110110_)
                .m_110663_(RenderType.f_110112_)
                .m_110685_(RenderType.f_110137_)
                .m_110675_(RenderType.f_110129_)
                .m_110683_(MangoColoredGlintRenderTypes.coloredGlintTexturing(color, scale, intensity))
                .m_110691_(false);

        // Every variant uses the same vertex format, QUADS mode and buffer size of 256; only the
        // composite state differs.
        return RenderType.m_173215_(
                name,
                DefaultVertexFormat.f_85817_,
                VertexFormat.Mode.QUADS,
                256,
                false,
                false,
                state);
    }

    private static RenderType createEntityGlint(String name, String color, ResourceLocation texture,
            RenderStateShard.ShaderStateShard shader, float scale, float intensity) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(shader)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, true, false))
                .m_110687_(RenderType.f_110115_)
                .m_110661_(RenderType.f_110110_)
                .m_110663_(RenderType.f_110112_)
                .m_110685_(RenderType.f_110137_)
                .m_110675_(RenderType.f_110129_)
                .m_110683_(MangoColoredGlintRenderTypes.coloredGlintTexturing(color, scale, intensity))
                .m_110691_(false);

        return RenderType.m_173215_(
                name,
                DefaultVertexFormat.f_85817_,
                VertexFormat.Mode.QUADS,
                256,
                false,
                false,
                state);
    }

    /**
     * Same chain as createItemGlint except that the m_110675_ call is left out.
     */
    private static RenderType createDirectGlint(String name, String color, ResourceLocation texture,
            RenderStateShard.ShaderStateShard shader, float scale, float intensity) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(shader)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, true, false))
                .m_110687_(RenderType.f_110115_)
                .m_110661_(RenderType.f_110110_)
                .m_110663_(RenderType.f_110112_)
                .m_110685_(RenderType.f_110137_)
                .m_110683_(MangoColoredGlintRenderTypes.coloredGlintTexturing(color, scale, intensity))
                .m_110691_(false);

        return RenderType.m_173215_(
                name,
                DefaultVertexFormat.f_85817_,
                VertexFormat.Mode.QUADS,
                256,
                false,
                false,
                state);
    }

    /**
     * Unlike the other builders, this uses a fixed shader, the entity scale with the armor
     * intensity, and adds an m_110669_ call to the chain.
     */
    private static RenderType createArmorGlint(String name, String color, ResourceLocation texture) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173079_)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, true, false))
                .m_110687_(RenderType.f_110115_)
                .m_110661_(RenderType.f_110110_)
                .m_110663_(RenderType.f_110112_)
                .m_110685_(RenderType.f_110137_)
                .m_110683_(
                        MangoColoredGlintRenderTypes.coloredGlintTexturing(color, ENTITY_GLINT_SCALE, ARMOR_GLINT_INTENSITY))
                .m_110669_(RenderType.f_110119_)
                .m_110691_(false);

        return RenderType.m_173215_(
                name,
                DefaultVertexFormat.f_85817_,
                VertexFormat.Mode.QUADS,
                256,
                false,
                false,
                state);
    }

    /**
     * The shard name includes every parameter, for example
     * "mango_colored_glint_texturing_red_8.0_1.5", so that shards for different settings get
     * different names.
     */
    private static RenderStateShard.TexturingStateShard coloredGlintTexturing(String color, float scale,
                                                                              float intensity) {
        return new RenderStateShard.TexturingStateShard(
                "mango_colored_glint_texturing_" + color + "_" + scale + "_" + intensity,
                () -> {
                    setupGlintTextureMatrix(scale);
                    applyShaderColor(color, intensity);
                },
                () -> {
                    // Clearing restores the identity texture matrix and an all-1.0 shader color,
                    // so geometry drawn after the glint is not scrolled or tinted.
                    RenderSystem.resetTextureMatrix();
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                });
    }

    // Scrolls and tilts the glint texture over time
    private static void setupGlintTextureMatrix(float scale) {
        // Multiplying by 8 speeds the scroll: X wraps every 13750 units of this clock (110000 / 8)
        // and Y every 3750 units (30000 / 8). At a clock value of 10000, time is 80000, so offsetX
        // is 80000/110000, about 0.727, and offsetY is 20000/30000, about 0.667.
        long time = Util.m_137550_() * 8L;

        float offsetX = (time % 110000L) / 110000.0F;
        float offsetY = (time % 30000L) / 30000.0F;

        // Translation comes first, then a rotation of PI/18 (10 degrees) about Z, then the scale,
        // all in one matrix.
        Matrix4f matrix = new Matrix4f()
                .translation(-offsetX, offsetY, 0.0F)
                .rotateZ((float) (Math.PI / 18.0F))
                .scale(scale);

        RenderSystem.setTextureMatrix(matrix);
    }

    private static void applyShaderColor(String color, float intensity) {
        if ("rainbow".equals(color)) {
            // The time-varying RGB is unpacked per channel and scaled by intensity; for example
            // 0xFF8000 at intensity 1.5 gives 1.5, about 0.753 and 0.0.
            int rgb = getRainbowColor();

            float r = ((rgb >> 16) & 0xFF) / 255.0F;
            float g = ((rgb >> 8) & 0xFF) / 255.0F;
            float b = (rgb & 0xFF) / 255.0F;

            RenderSystem.setShaderColor(r * intensity, g * intensity, b * intensity, 1.0F);
        } else {
            // Fixed colors take their hue from the colored texture itself, so only a uniform
            // brightness is applied here.
            RenderSystem.setShaderColor(intensity, intensity, intensity, 1.0F);
        }
    }

    private static ResourceLocation getItemTexture(String color) {
        // Rainbow has no texture of its own; it uses the white texture, which applyShaderColor
        // then tints per frame. "red" resolves to textures/glint/enchanted_item_glint_red.png in
        // the mod namespace.
        String textureColor = "rainbow".equals(color) ? "white" : color;

        return new ResourceLocation(
                MODID,
                "textures/glint/enchanted_item_glint_" + textureColor + ".png");
    }

    private static int getRainbowColor() {
        // The hue runs from 0 to just under 1 and repeats every 3000 units of the clock; it is
        // passed with two 1.0 arguments to Mth.m_14169_, and applyShaderColor reads the result as
        // packed RGB.
        float hue = (Util.m_137550_() % 3000L) / 3000.0F;

        return Mth.m_14169_(hue, 1.0F, 1.0F);
    }

    private static boolean isValidColor(String color) {
        return switch (color) {
            case "white", "orange", "magenta", "light_blue",
                    "yellow", "lime", "pink", "gray",
                    "light_gray", "cyan", "purple", "blue",
                    "brown", "green", "red", "black",
                    "rainbow" -> true;

            default -> false;
        };
    }
}
