// Stand-in for net.minecraft.world.item.TooltipFlag: members the mod calls, written from its calls.
package net.minecraft.world.item;

/** Whether tooltips are advanced (F3+H) and whether the viewer is in creative mode. */
public interface TooltipFlag {
    boolean m_7050_();
    default boolean isAdvanced() { return m_7050_(); }

    boolean m_257552_();
    default boolean isCreative() { return m_257552_(); }

    final class Default implements TooltipFlag {
        public static final Default f_256752_ = new Default(false, false);
        public static final Default f_256730_ = new Default(true, false);
        public static final Default NORMAL = f_256752_;
        public static final Default ADVANCED = f_256730_;

        private final boolean advanced;
        private final boolean creative;

        public Default(boolean advanced, boolean creative) {
            this.advanced = advanced;
            this.creative = creative;
        }

        @Override public boolean m_7050_() { return advanced; }
        @Override public boolean m_257552_() { return creative; }

        public Default m_257777_() { return new Default(advanced, true); }
        public Default asCreative() { return m_257777_(); }
    }
}
