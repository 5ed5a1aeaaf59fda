// Stand-in for net.minecraft.client.renderer.RenderStateShard: members the mod calls, written from its calls.
package net.minecraft.client.renderer;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

/** One named piece of GL state, with its setup and clear actions. */
public abstract class RenderStateShard {
    protected final String f_110133_;
    private final Runnable setupState;
    private final Runnable clearState;

    /**
     * Every shard built in this stub has empty setup and clear actions, so applying a render type
     * changes no GL state, unlike Minecraft, where these shards set blending, depth, culling and
     * the like.
     */
    protected static final TransparencyStateShard f_110134_ = new TransparencyStateShard("no_transparency", () -> { }, () -> { });
    protected static final TransparencyStateShard f_110137_ = new TransparencyStateShard("glint_transparency", () -> { }, () -> { });
    protected static final TransparencyStateShard f_110139_ = new TransparencyStateShard("translucent_transparency", () -> { }, () -> { });
    protected static final ShaderStateShard f_173073_ = new ShaderStateShard();
    protected static final ShaderStateShard f_173079_ = new ShaderStateShard();
    protected static final ShaderStateShard f_173080_ = new ShaderStateShard();
    protected static final ShaderStateShard f_173081_ = new ShaderStateShard();
    protected static final ShaderStateShard f_173082_ = new ShaderStateShard();
    protected static final ShaderStateShard f_173083_ = new ShaderStateShard();
    protected static final ShaderStateShard f_173084_ = new ShaderStateShard();
    protected static final LightmapStateShard f_110152_ = new LightmapStateShard(true);
    protected static final OverlayStateShard f_110154_ = new OverlayStateShard(true);
    protected static final CullStateShard f_110158_ = new CullStateShard(true);
    protected static final CullStateShard f_110110_ = new CullStateShard(false);
    protected static final DepthTestStateShard f_110112_ = new DepthTestStateShard("==", 514);
    protected static final DepthTestStateShard f_110113_ = new DepthTestStateShard("<=", 515);
    protected static final WriteMaskStateShard f_110115_ = new WriteMaskStateShard(true, false);
    protected static final LayeringStateShard f_110119_ = new LayeringStateShard("view_offset_z_layering", () -> { }, () -> { });
    protected static final OutputStateShard f_110129_ = new OutputStateShard("item_entity_target", () -> { }, () -> { });

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.f_110133_ = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    public void m_110185_() {
        setupState.run();
    }

    public void m_110188_() {
        clearState.run();
    }

    @Override
    public String toString() {
        return f_110133_;
    }

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name, Runnable setup, Runnable clear) {
            super(name, setup, clear);
        }
    }

    public static class ShaderStateShard extends RenderStateShard {
        private final Optional<Supplier<ShaderInstance>> shader;

        /**
         * The supplied shader is only kept; Minecraft's setup action installs it as the active
         * shader.
         */
        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader", () -> { }, () -> { });
            this.shader = Optional.ofNullable(shader);
        }

        public ShaderStateShard() {
            super("shader", () -> { }, () -> { });
            this.shader = Optional.empty();
        }
    }

    public static class EmptyTextureStateShard extends RenderStateShard {
        public EmptyTextureStateShard(Runnable setup, Runnable clear) {
            super("texture", setup, clear);
        }

        EmptyTextureStateShard() {
            super("texture", () -> { }, () -> { });
        }

        protected Optional<ResourceLocation> m_142706_() {
            return Optional.empty();
        }
    }

    public static class TextureStateShard extends EmptyTextureStateShard {
        private final Optional<ResourceLocation> texture;
        protected boolean f_110329_;
        protected boolean f_110330_;

        /**
         * Blur and mipmap are only stored; Minecraft's setup binds the texture with those filters.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super(() -> { }, () -> { });
            this.texture = Optional.ofNullable(texture);
            this.f_110329_ = blur;
            this.f_110330_ = mipmap;
        }

        @Override
        protected Optional<ResourceLocation> m_142706_() {
            return texture;
        }
    }

    public static class TexturingStateShard extends RenderStateShard {
        public TexturingStateShard(String name, Runnable setup, Runnable clear) {
            super(name, setup, clear);
        }
    }

    public static class BooleanStateShard extends RenderStateShard {
        protected final boolean f_110226_;

        public BooleanStateShard(String name, Runnable setup, Runnable clear, boolean enabled) {
            super(name, setup, clear);
            this.f_110226_ = enabled;
        }
    }

    public static class LightmapStateShard extends BooleanStateShard {
        public LightmapStateShard(boolean enabled) {
            super("lightmap", () -> { }, () -> { }, enabled);
        }
    }

    public static class OverlayStateShard extends BooleanStateShard {
        public OverlayStateShard(boolean enabled) {
            super("overlay", () -> { }, () -> { }, enabled);
        }
    }

    public static class CullStateShard extends BooleanStateShard {
        public CullStateShard(boolean enabled) {
            super("cull", () -> { }, () -> { }, enabled);
        }
    }

    public static class DepthTestStateShard extends RenderStateShard {
        /**
         * Name and function are ignored here; Minecraft applies the depth function on setup.
         */
        public DepthTestStateShard(String name, int function) {
            super("depth_test", () -> { }, () -> { });
        }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        /**
         * Both masks are ignored; Minecraft sets the colour and depth write masks on setup.
         */
        public WriteMaskStateShard(boolean color, boolean depth) {
            super("write_mask_state", () -> { }, () -> { });
        }
    }

    public static class LayeringStateShard extends RenderStateShard {
        public LayeringStateShard(String name, Runnable setup, Runnable clear) {
            super(name, setup, clear);
        }
    }

    public static class OutputStateShard extends RenderStateShard {
        public OutputStateShard(String name, Runnable setup, Runnable clear) {
            super(name, setup, clear);
        }
    }

    public static class LineStateShard extends RenderStateShard {
        /**
         * The width is ignored; Minecraft sets the line width on setup.
         */
        public LineStateShard(java.util.OptionalDouble width) {
            super("line_width", () -> { }, () -> { });
        }
    }
}
