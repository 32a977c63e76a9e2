package com.allelia.salemmtcekm.model;

/**
 * Packs three integers, parent, child and flag, which are set once by the constructor and
 * afterwards only read back through getters.
 */
public class CommitteeClicked {
    private int parent;
    private int child;
    private int flag;

    public CommitteeClicked(int parent, int child, int flag) {
        this.parent = parent;
        this.child = child;
        this.flag = flag;
    }

    public int getParent() {
        return parent;
    }

    public int getFlag() {
        return flag;
    }

    public int getChild() {
        return child;
    }
}
