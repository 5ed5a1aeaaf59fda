// Stand-in for net.minecraft.world.level.pathfinder.NodeEvaluator (for navigation): the movement abilities a path search assumes.
package net.minecraft.world.level.pathfinder;

/** Whether paths may pass doors, open doors and float in water. */
public class NodeEvaluator {
    protected boolean f_77315_;
    protected boolean f_77316_;
    protected boolean f_77317_;

    public NodeEvaluator() { }

    public void m_77351_(boolean canPassDoors) { f_77315_ = canPassDoors; }
    public void setCanPassDoors(boolean v) { m_77351_(v); }
    public boolean m_77357_() { return f_77315_; }
    public boolean canPassDoors() { return m_77357_(); }

    public void m_77355_(boolean canOpenDoors) { f_77316_ = canOpenDoors; }
    public void setCanOpenDoors(boolean v) { m_77355_(v); }
    public boolean m_77360_() { return f_77316_; }
    public boolean canOpenDoors() { return m_77360_(); }

    public void m_77358_(boolean canFloat) { f_77317_ = canFloat; }
    public void setCanFloat(boolean v) { m_77358_(v); }
    public boolean m_77361_() { return f_77317_; }
    public boolean canFloat() { return m_77361_(); }
}
