package adAPP;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.Chain;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class WidgetGroup {
    public static int nextId = 0;
    public ArrayList<GroupMember> groups = null;
    public int orientation;
    public final ArrayList<ConstraintWidget> widgets = new ArrayList<>();
    public int id = -1;
    public int groupId = -1;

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
        int i = nextId;
        nextId = i + 1;
        this.id = i;
    }

    public final void resolve(ArrayList<WidgetGroup> groups) {
        int size = this.widgets.size();
        if (this.groupId != -1 && size > 0) {
            for (int i = 0; i < groups.size(); i++) {
                WidgetGroup mGroup2 = groups.get(i);
                if (this.groupId == mGroup2.id) {
                    transferTo(this.orientation, mGroup2);
                }
            }
        }
        if (size == 0) {
            groups.remove(this);
        }
    }

    public final void transferTo(int to, WidgetGroup group2) {
        Iterator<ConstraintWidget> it = this.widgets.iterator();
        while (it.hasNext()) {
            ConstraintWidget widget = it.next();
            int i = group2.id;
            if (!group2.widgets.contains(widget)) {
                group2.widgets.add(widget);
            }
            if (to == 0) {
                widget.horizontalGroup = i;
            } else {
                widget.verticalGroup = i;
            }
        }
        this.groupId = group2.id;
    }

    public final int measureWrap(LinearSystem system, int orientation) {
        if (this.widgets.size() == 0) {
            return 0;
        }
        ArrayList<ConstraintWidget> mUnresolvedWidgets = this.widgets;
        ConstraintWidgetContainer container =
                (ConstraintWidgetContainer) mUnresolvedWidgets.get(0).getParent();
        system.reset();
        container.addToSolver(system, false);
        for (int i = 0; i < mUnresolvedWidgets.size(); i++) {
            mUnresolvedWidgets.get(i).addToSolver(system, false);
        }
        if (orientation == 0 && container.mHorizontalChainsSize > 0) {
            Chain.applyChainConstraints(container, system, mUnresolvedWidgets, 0);
        }
        if (orientation == 1 && container.mVerticalChainsSize > 0) {
            Chain.applyChainConstraints(container, system, mUnresolvedWidgets, 1);
        }
        try {
            system.minimize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.groups = new ArrayList<>();
        for (int i2 = 0; i2 < mUnresolvedWidgets.size(); i2++) {
            ConstraintWidget mConstrainedGroup0 = mUnresolvedWidgets.get(i2);
            GroupMember mGroupMember = new GroupMember(mConstrainedGroup0, system);
            this.groups.add(mGroupMember);
        }
        if (orientation == 0) {
            int mLeft = system.getObjectVariableValue(container.mLeft);
            int i3 = system.getObjectVariableValue(container.mRight);
            system.reset();
            return i3 - mLeft;
        }
        int mTop = system.getObjectVariableValue(container.mTop);
        int i4 = system.getObjectVariableValue(container.mBottom);
        system.reset();
        return i4 - mTop;
    }

    @Override
    public final String toString() {
        String output = (this.orientation == 0 ? "Horizontal" : this.orientation == 1 ? "Vertical" : this.orientation == 2 ? "Both" : "Unknown") + " [" + this.id + "] <";
        Iterator<ConstraintWidget> it = this.widgets.iterator();
        while (it.hasNext()) {
            ConstraintWidget widget = it.next();
            output = output + " " + widget.getDebugName();
        }
        return output + " >";
    }
}
