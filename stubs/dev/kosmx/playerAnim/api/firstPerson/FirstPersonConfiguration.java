// Stand-in for dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration: which arms/items show in first person.
package dev.kosmx.playerAnim.api.firstPerson;

public class FirstPersonConfiguration {
    boolean showRightArm;
    boolean showLeftArm;
    boolean showRightItem = true;
    boolean showLeftItem = true;

    public FirstPersonConfiguration() {
    }

    public FirstPersonConfiguration(boolean showRightArm, boolean showLeftArm, boolean showRightItem, boolean showLeftItem) {
        this.showRightArm = showRightArm;
        this.showLeftArm = showLeftArm;
        this.showRightItem = showRightItem;
        this.showLeftItem = showLeftItem;
    }

    public boolean isShowRightArm() { return showRightArm; }
    public boolean isShowLeftArm() { return showLeftArm; }
    public boolean isShowRightItem() { return showRightItem; }
    public boolean isShowLeftItem() { return showLeftItem; }
    public FirstPersonConfiguration setShowRightArm(boolean v) { showRightArm = v; return this; }
    public FirstPersonConfiguration setShowLeftArm(boolean v) { showLeftArm = v; return this; }
    public FirstPersonConfiguration setShowRightItem(boolean v) { showRightItem = v; return this; }
    public FirstPersonConfiguration setShowLeftItem(boolean v) { showLeftItem = v; return this; }
}
