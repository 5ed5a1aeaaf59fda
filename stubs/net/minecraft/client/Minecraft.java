// Stand-in for net.minecraft.client.Minecraft: members the mod calls, written from its calls.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import java.util.function.Function;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;

/**
 * The client game. No client runs here: one lazily made instance with no level, no player and no
 * screen, whose helpers (options, window, renderers) exist and do nothing.
 */
public class Minecraft implements java.util.concurrent.Executor {
    private static Minecraft instance;

    public final Options f_91066_ = new Options();
    public final Options options = f_91066_;
    public final Font f_91062_ = new Font();
    public final GameRenderer f_91063_ = new GameRenderer();
    public final GameRenderer gameRenderer = f_91063_;
    public final LevelRenderer f_91060_ = new LevelRenderer();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final Gui f_91065_ = new Gui();
    public final MouseHandler f_91067_ = new MouseHandler();
    public MultiPlayerGameMode f_91072_;
    public ClientLevel f_91073_;
    public ClientLevel level;
    public LocalPlayer f_91074_;
    public LocalPlayer player;
    public Entity f_91076_;
    public HitResult f_91077_;
    public Screen f_91080_;
    private int f_91011_;
    private final Window window = new Window();
    private final RenderTarget mainRenderTarget = new RenderTarget();
    private final TextureManager textureManager = new TextureManager();
    private final SoundManager soundManager = new SoundManager();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final EntityModelSet entityModels = new EntityModelSet();
    private ResourceManager resourceManager;
    private float frameTime;
    private boolean paused;

    public static synchronized Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public static Minecraft getInstance() {
        return m_91087_();
    }

    /**
     * Runs the task at once on the calling thread. Minecraft's execute runs it in place only on
     * its own thread and queues it from any other thread.
     */
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
    }

    public Window m_91268_() {
        return window;
    }

    public Window getWindow() {
        return m_91268_();
    }

    public RenderTarget m_91385_() {
        return mainRenderTarget;
    }

    public RenderTarget getMainRenderTarget() {
        return m_91385_();
    }

    public TextureManager m_91097_() {
        return textureManager;
    }

    /** The client resources: the "assets" tree on the class path. */
    public synchronized ResourceManager m_91098_() {
        if (resourceManager == null) {
            resourceManager = ResourceManager.classPath("assets");
        }
        return resourceManager;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public SoundManager getSoundManager() {
        return m_91106_();
    }

    public boolean m_91104_() {
        return paused;
    }

    public boolean isPaused() {
        return m_91104_();
    }

    public float m_91296_() {
        return frameTime;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    /**
     * Returns the player field and ignores f_91076_, whereas Minecraft returns its camera entity,
     * which can be another entity.
     */
    public Entity m_91288_() {
        return f_91074_;
    }

    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    /**
     * Always null, even with a player set; Minecraft returns the player's connection when there is
     * a player.
     */
    public ClientPacketListener m_91403_() {
        return null;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    /**
     * Makes a new sprite for each lookup and ignores the atlas, whereas Minecraft looks the sprite
     * up in that atlas texture.
     */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        return location -> new TextureAtlasSprite(location);
    }

    /**
     * Fixed false here, unlike Minecraft, which answers from its real state.
     */
    public boolean m_91090_() {
        return false;
    }

    public boolean m_91302_() {
        return false;
    }

    private boolean startAttack() {
        return false;
    }

    private void continueAttack(boolean leftClick) {
    }

}
