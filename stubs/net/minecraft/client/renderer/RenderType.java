// Stand-in for net.minecraft.client.renderer.RenderType: members the mod calls, written from its calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

/**
 * A named render state (format, mode, buffer size, shards). Factories return one cached instance
 * per name and texture, so the same call gives the same render type.
 */
public abstract class RenderType extends RenderStateShard {
    private static final Map<String, RenderType> CACHE = new ConcurrentHashMap<>();
    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;
    private final boolean affectsCrumbling;
    private final boolean sortOnUpload;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
            boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
        this.affectsCrumbling = affectsCrumbling;
        this.sortOnUpload = sortOnUpload;
    }

    /**
     * Every factory below ends here, so each of those types gets the same vertex format, quad
     * mode, buffer size 256 and empty shard list, unlike Minecraft, where for example lines use
     * their own format and mode. The cache key is the name plus the texture in brackets, such as
     * entity_solid[texture], so repeated calls return one instance.
     */
    private static RenderType named(String name, ResourceLocation texture) {
        String key = texture == null ? name : name + "[" + texture + "]";
        return CACHE.computeIfAbsent(key, k -> new CompositeRenderType(k, DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS,
                256, true, false, CompositeState.m_110628_().m_110691_(true)));
    }

    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    public static RenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return m_173215_(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    public static RenderType m_110451_() {
        return named("solid", null);
    }

    public static RenderType m_110463_() {
        return named("cutout", null);
    }

    public static RenderType cutout() {
        return m_110463_();
    }

    public static RenderType m_110466_() {
        return named("translucent", null);
    }

    public static RenderType translucent() {
        return m_110466_();
    }

    public static RenderType m_110452_(ResourceLocation texture) {
        return named("entity_solid", texture);
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return named("entity_cutout_no_cull", texture);
    }

    public static RenderType m_110460_(ResourceLocation texture, boolean outline) {
        return named("entity_cutout_no_cull_outline_" + outline, texture);
    }

    public static RenderType m_110470_(ResourceLocation texture) {
        return named("entity_translucent_cull", texture);
    }

    public static RenderType m_110473_(ResourceLocation texture) {
        return named("entity_translucent", texture);
    }

    public static RenderType m_110479_(ResourceLocation texture) {
        return named("entity_decal", texture);
    }

    public static RenderType m_110488_(ResourceLocation texture) {
        return named("eyes", texture);
    }

    public static RenderType m_110481_() {
        return named("armor_glint", null);
    }

    public static RenderType m_110484_() {
        return named("armor_entity_glint", null);
    }

    public static RenderType m_110487_() {
        return named("glint_translucent", null);
    }

    public static RenderType m_110490_() {
        return named("glint", null);
    }

    public static RenderType m_110493_() {
        return named("glint_direct", null);
    }

    public static RenderType m_110496_() {
        return named("entity_glint", null);
    }

    public static RenderType m_110499_() {
        return named("entity_glint_direct", null);
    }

    public static RenderType m_110502_() {
        return named("lightning", null);
    }

    public static RenderType m_110504_() {
        return named("lines", null);
    }

    public static RenderType lines() {
        return m_110504_();
    }

    public static RenderType m_234338_(ResourceLocation texture) {
        return named("entity_translucent_emissive", texture);
    }

    public VertexFormat m_110508_() {
        return format;
    }

    public VertexFormat format() {
        return m_110508_();
    }

    public VertexFormat.Mode m_173186_() {
        return mode;
    }

    public VertexFormat.Mode mode() {
        return m_173186_();
    }

    public int m_110507_() {
        return bufferSize;
    }

    public int bufferSize() {
        return m_110507_();
    }

    private static final class CompositeRenderType extends RenderType {
        private final CompositeState state;

        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state::setup, state::clear);
            this.state = state;
        }
    }

    /** The shards a render type sets up, in order. */
    public static final class CompositeState {
        final java.util.List<RenderStateShard> shards;
        final boolean outline;

        private CompositeState(java.util.List<RenderStateShard> shards, boolean outline) {
            this.shards = shards;
            this.outline = outline;
        }

        void setup() {
            shards.forEach(RenderStateShard::m_110185_);
        }

        void clear() {
            shards.forEach(RenderStateShard::m_110188_);
        }

        public static Builder m_110628_() {
            return new Builder();
        }

        public static Builder builder() {
            return m_110628_();
        }

        public static class Builder {
            private final Map<Class<?>, RenderStateShard> shards = new java.util.LinkedHashMap<>();

            Builder() {
            }

            /**
             * A null shard is skipped, and a kind set twice keeps its first position, so the list
             * holds only the kinds set, in first-set order; Minecraft's builder fills every unset
             * kind with a default and applies them in a fixed order.
             */
            private Builder put(Class<?> kind, RenderStateShard shard) {
                if (shard != null) {
                    shards.put(kind, shard);
                }
                return this;
            }

            public Builder m_173290_(RenderStateShard.EmptyTextureStateShard texture) {
                return put(RenderStateShard.EmptyTextureStateShard.class, texture);
            }

            public Builder m_173292_(RenderStateShard.ShaderStateShard shader) {
                return put(RenderStateShard.ShaderStateShard.class, shader);
            }

            public Builder m_110685_(RenderStateShard.TransparencyStateShard transparency) {
                return put(RenderStateShard.TransparencyStateShard.class, transparency);
            }

            public Builder m_110663_(RenderStateShard.DepthTestStateShard depthTest) {
                return put(RenderStateShard.DepthTestStateShard.class, depthTest);
            }

            public Builder m_110661_(RenderStateShard.CullStateShard cull) {
                return put(RenderStateShard.CullStateShard.class, cull);
            }

            public Builder m_110671_(RenderStateShard.LightmapStateShard lightmap) {
                return put(RenderStateShard.LightmapStateShard.class, lightmap);
            }

            public Builder m_110677_(RenderStateShard.OverlayStateShard overlay) {
                return put(RenderStateShard.OverlayStateShard.class, overlay);
            }

            public Builder m_110669_(RenderStateShard.LayeringStateShard layering) {
                return put(RenderStateShard.LayeringStateShard.class, layering);
            }

            public Builder m_110675_(RenderStateShard.OutputStateShard output) {
                return put(RenderStateShard.OutputStateShard.class, output);
            }

            public Builder m_110683_(RenderStateShard.TexturingStateShard texturing) {
                return put(RenderStateShard.TexturingStateShard.class, texturing);
            }

            public Builder m_110687_(RenderStateShard.WriteMaskStateShard writeMask) {
                return put(RenderStateShard.WriteMaskStateShard.class, writeMask);
            }

            /**
             * The outline flag is only stored here; Minecraft uses it to decide the type's outline
             * handling.
             */
            public CompositeState m_110691_(boolean outline) {
                return new CompositeState(new java.util.ArrayList<>(shards.values()), outline);
            }

        }
    }
}
