/*
 * Collects constraint widgets into a numbered group for one orientation and measures the group's
 * wrap size with a LinearSystem. resolve merges this group into the listed group whose id matches
 * groupId via transferTo, which copies widgets and retags their horizontal or vertical group. A
 * group with no widgets is removed from the list instead. measureWrap rebuilds the solver from the
 * parent container and member widgets, solves it and returns the container's span along the
 * requested axis.
 */
package adAPP;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.Chain;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class WidgetGroup {
    /**
     * Shared counter: each constructor takes the current value and increments it, so ids follow
     * creation order starting at 0.
     */
    public static int nextId = 0;
    /**
     * Null until measureWrap runs, then one member per widget from the latest solve.
     */
    public ArrayList<GroupMember> groups = null;
    public int orientation;
    public final ArrayList<ConstraintWidget> widgets = new ArrayList<>();
    public int id = -1;
    /**
     * Id of the group this one was merged into; -1 means not merged.
     */
    public int groupId = -1;

    /**
     * Reads the solved value of each of the widget's five anchors, so it must be built after
     * minimize and before the system is reset.
     */
    public final class GroupMember {
        public GroupMember(ConstraintWidget widget, LinearSystem system) {
            new WeakReference<>(widget);
            system.getObjectVariableValue(widget.mLeft);
            system.getObjectVariableValue(widget.mTop);
            system.getObjectVariableValue(widget.mRight);
            system.getObjectVariableValue(widget.mBottom);
            system.getObjectVariableValue(widget.mBaseline);
        }
    }

    public WidgetGroup(int orientation) {
        this.orientation = orientation;
        this.id = nextId++;
    }

    /**
     * Removal only happens when size is 0, and then the loop is skipped, so the list never shrinks
     * mid-iteration.
     */
    public final void resolve(ArrayList<WidgetGroup> groups) {
        int size = this.widgets.size();
        if (this.groupId != -1 && size > 0) {
            for (int i = 0; i < groups.size(); i++) {
                WidgetGroup other = groups.get(i);
                if (this.groupId == other.id) {
                    transferTo(this.orientation, other);
                }
            }
        }
        if (size == 0) {
            groups.remove(this);
        }
    }

    /**
     * Copies widgets without duplicates and retags each with the target id, e.g. moving into group
     * 5 sets horizontalGroup or verticalGroup to 5. This group keeps its widgets, and groupId
     * becomes 5.
     */
    public final void transferTo(int orientation, WidgetGroup target) {
        Iterator<ConstraintWidget> it = this.widgets.iterator();
        while (it.hasNext()) {
            ConstraintWidget widget = it.next();
            int targetId = target.id;
            if (!target.widgets.contains(widget)) {
                target.widgets.add(widget);
            }
            if (orientation == ConstraintWidget.HORIZONTAL) {
                widget.horizontalGroup = targetId;
            } else {
                widget.verticalGroup = targetId;
            }
        }
        this.groupId = target.id;
    }

    /**
     * Returns 0 for an empty group; otherwise the first widget's parent must be a
     * ConstraintWidgetContainer or the cast fails.
     */
    public final int measureWrap(LinearSystem system, int orientation) {
        if (this.widgets.size() == 0) {
            return 0;
        }
        ConstraintWidgetContainer container =
                (ConstraintWidgetContainer) this.widgets.get(0).getParent();
        // Resetting first clears rows from earlier solves, so only the container and this group's
        // widgets are constrained.
        system.reset();
        container.addToSolver(system, false);
        for (int i = 0; i < this.widgets.size(); i++) {
            this.widgets.get(i).addToSolver(system, false);
        }
        // Chain constraints are applied only along the requested axis, and only when the container
        // has chains on it.
        if (orientation == ConstraintWidget.HORIZONTAL && container.mHorizontalChainsSize > 0) {
            Chain.applyChainConstraints(container, system, this.widgets, ConstraintWidget.HORIZONTAL);
        }
        if (orientation == ConstraintWidget.VERTICAL && container.mVerticalChainsSize > 0) {
            Chain.applyChainConstraints(container, system, this.widgets, ConstraintWidget.VERTICAL);
        }
        try {
            // A solve failure is printed, and measurement continues with whatever values the
            // system holds.
            system.minimize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.groups = new ArrayList<>();
        for (int i = 0; i < this.widgets.size(); i++) {
            this.groups.add(new GroupMember(this.widgets.get(i), system));
        }
        // Width is right minus left, e.g. 12 and 252 give 240; the system is reset again before
        // returning.
        if (orientation == ConstraintWidget.HORIZONTAL) {
            int left = system.getObjectVariableValue(container.mLeft);
            int right = system.getObjectVariableValue(container.mRight);
            system.reset();
            return right - left;
        }
        int top = system.getObjectVariableValue(container.mTop);
        int bottom = system.getObjectVariableValue(container.mBottom);
        system.reset();
        return bottom - top;
    }

    @Override
    public final String toString() {
        // E.g. horizontal group 3 holding widgets named a and b prints "Horizontal [3] < a b >".
        String output = (this.orientation == ConstraintWidget.HORIZONTAL ? "Horizontal" : this.orientation == ConstraintWidget.VERTICAL ? "Vertical" : this.orientation == ConstraintWidget.BOTH ? "Both" : "Unknown") + " [" + this.id + "] <";
        Iterator<ConstraintWidget> it = this.widgets.iterator();
        while (it.hasNext()) {
            ConstraintWidget widget = it.next();
            output = output + " " + widget.getDebugName();
        }
        return output + " >";
    }
}
