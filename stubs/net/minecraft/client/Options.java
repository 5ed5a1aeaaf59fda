// Stand-in for net.minecraft.client.Options: members the mod calls, written from its calls.
package net.minecraft.client;

/** The client options: key bindings, camera perspective, render distance, fov, hidden GUI. */
public class Options {
    public KeyMapping f_92085_ = new KeyMapping("key.forward", 87, "key.categories.movement");
    public KeyMapping f_92086_ = new KeyMapping("key.left", 65, "key.categories.movement");
    public KeyMapping f_92087_ = new KeyMapping("key.back", 83, "key.categories.movement");
    public KeyMapping f_92088_ = new KeyMapping("key.right", 68, "key.categories.movement");
    public KeyMapping f_92089_ = new KeyMapping("key.jump", 32, "key.categories.movement");
    public KeyMapping f_92090_ = new KeyMapping("key.sneak", 340, "key.categories.movement");
    public KeyMapping f_92091_ = new KeyMapping("key.sprint", 341, "key.categories.movement");
    public KeyMapping f_92092_ = new KeyMapping("key.inventory", 69, "key.categories.inventory");
    public KeyMapping f_92093_ = new KeyMapping("key.swapOffhand", 70, "key.categories.inventory");
    public KeyMapping f_92094_ = new KeyMapping("key.drop", 81, "key.categories.inventory");
    /**
     * Minecraft's use and attack bindings default to the right and left mouse buttons; this stub's
     * KeyMapping keeps no input type, only the codes 1 and 0.
     */
    public KeyMapping f_92095_ = new KeyMapping("key.use", 1, "key.categories.gameplay");
    public KeyMapping f_92096_ = new KeyMapping("key.attack", 0, "key.categories.gameplay");
    /**
     * Holds only these twelve bindings, while Minecraft's array holds every binding, such as chat
     * and the hotbar slots.
     */
    public KeyMapping[] f_92059_ = {f_92085_, f_92086_, f_92087_, f_92088_, f_92089_, f_92090_, f_92091_,
            f_92092_, f_92093_, f_92094_, f_92095_, f_92096_};
    public boolean f_92062_;
    private CameraType cameraType = CameraType.FIRST_PERSON;
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);

    public CameraType m_92176_() {
        return cameraType;
    }

    public CameraType getCameraType() {
        return m_92176_();
    }

    public void m_92157_(CameraType type) {
        this.cameraType = type;
    }

    public OptionInstance<Integer> m_231984_() {
        return renderDistance;
    }

    public OptionInstance<Integer> renderDistance() {
        return m_231984_();
    }

    public OptionInstance<Integer> m_231837_() {
        return fov;
    }

    public OptionInstance<Integer> fov() {
        return m_231837_();
    }
}
