/*
 * Plain holder for one constraint chain's state: its starting ConstraintWidget, a mode, a weight
 * and size bounds, a member list, per-side anchor widgets and status flags. All of these are
 * public and mutable, and the class has no logic of its own.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import java.util.ArrayList;

public final class ChainInfo {

    public int mode;

    public boolean hasWeight;

    public boolean isPending = false;

    public boolean isDirty = false;

    public boolean isResolved = false;

    public boolean isSolved = false;

    /**
     * Stays null until something assigns a list, because the constructor does not create one.
     */
    public ArrayList<ConstraintWidget> chainMembers;

    public float weight = 0;

    public int minSize;

    public int maxSize;

    public ConstraintWidget anchor;

    public ConstraintWidget leftAnchor;

    public ConstraintWidget rightAnchor;

    public ConstraintWidget topAnchor;

    public ConstraintWidget bottomAnchor;

    public ConstraintWidget baselineAnchor;

    public ConstraintWidget centerAnchor;

    public ChainInfo(ConstraintWidget widget, int mode, boolean isRtl) {
        anchor = widget;
        this.mode = mode;
        // The constructor's isRtl argument is stored in hasWeight.
        hasWeight = isRtl;
    }
}
