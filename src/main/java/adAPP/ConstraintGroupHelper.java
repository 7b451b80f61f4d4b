/*
 * Splits constraint-layout widgets into WidgetGroups per orientation by walking anchor
 * connections. assignGroup puts a widget into a group, records that group's id on the widget, and
 * calls findDependents on its anchors. findDependents calls assignGroup again for each connected
 * widget, so a single call floods a whole connected set of widgets into one group. The shared
 * groups list changes throughout: new groups are appended, and a group is removed when it is
 * merged into another. hasDynamicDimension stands apart and reduces four dimension behaviours to
 * one flag.
 */
package adAPP;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.Guideline;
import androidx.constraintlayout.core.widgets.HelperWidget;

import java.util.ArrayList;

public final class ConstraintGroupHelper {

    /**
     * Puts the widget into a group for one orientation and returns that group. For orientation 0
     * the group id comes from horizontalGroup, otherwise from verticalGroup, and -1 means the widget has no group yet.
     */
    public static WidgetGroup assignGroup(ConstraintWidget constraintWidget, int orientation, ArrayList<WidgetGroup> groups, WidgetGroup group) {
            // Only HORIZONTAL reads horizontalGroup; any other orientation value reads
            // verticalGroup.
            int groupId = orientation == ConstraintWidget.HORIZONTAL ? constraintWidget.horizontalGroup : constraintWidget.verticalGroup;
            boolean assigned = false;
            WidgetGroup widgetGroup;
            // A widget that already carries a different group's id pulls the current work into
            // that group, so two groups meeting through a shared widget collapse into one.
            if (groupId != -1 && (group == null || groupId != group.id)) {
                for(int i = 0; i < groups.size(); ++i) {
                    widgetGroup = groups.get(i);
                    if (widgetGroup.id == groupId) {
                        if (group != null) {
                            // The passed group is handed to the matching group for this
                            // orientation and dropped from the list, leaving the matching group as
                            // the one used from here on.
                            group.transferTo(orientation, widgetGroup);
                            groups.remove(group);
                        }

                        group = widgetGroup;
                        break;
                    }
                }
            } else if (groupId != -1) {
                // The widget already carries this group's id, so it was visited before; returning
                // here is what ends the recursion through findDependents.
                return group;
            }

            // Reached when no group was passed and either the widget had no id or no list entry
            // matched it.
            if (group == null) {
                if (constraintWidget instanceof HelperWidget) {
                    HelperWidget helper = (HelperWidget)constraintWidget;

                    // the first child of the helper that already has a group decides the helper's group
                    int helperGroupId = -1;
                    // Only the first mWidgetsCount slots of mWidgets are read, and an orientation
                    // other than 0 or 1 matches neither test.
                    for(int i = 0; i < helper.mWidgetsCount; ++i) {
                        ConstraintWidget widget = helper.mWidgets[i];
                        if (orientation == ConstraintWidget.HORIZONTAL && widget.horizontalGroup != -1) {
                            helperGroupId = widget.horizontalGroup;
                            break;
                        }

                        if (orientation == ConstraintWidget.VERTICAL && widget.verticalGroup != -1) {
                            helperGroupId = widget.verticalGroup;
                            break;
                        }
                    }

                    // If the children's id matches no entry in groups, group stays null and a
                    // fresh group is created below.
                    if (helperGroupId != -1) {
                        for(int i = 0; i < groups.size(); ++i) {
                            widgetGroup = groups.get(i);
                            if (widgetGroup.id == helperGroupId) {
                                group = widgetGroup;
                                break;
                            }
                        }
                    }
                }

                if (group == null) {
                    group = new WidgetGroup(orientation);
                }

                // Appending to the shared list lets later calls find this group by its id.
                groups.add(group);
            }

            ArrayList<ConstraintWidget> widgets = group.widgets;
            // The contains check makes repeat visits harmless; the dependent walk below runs only
            // on first insertion, which keeps mutually anchored widgets from recursing forever.
            if (!widgets.contains(constraintWidget)) {
                widgets.add(constraintWidget);
                assigned = true;
            }

            if (assigned) {
                if (constraintWidget instanceof Guideline) {
                    Guideline anchoredWidget = (Guideline)constraintWidget;
                    // Uses the opposite of the guideline's getOrientation() here, not the orientation argument.
                    findDependents(anchoredWidget.getAnchor(), anchoredWidget.getOrientation() == ConstraintWidget.HORIZONTAL
                            ? ConstraintWidget.VERTICAL : ConstraintWidget.HORIZONTAL, group, groups);
                }

                // The id is written onto the widget before its anchors are walked, so a dependent
                // that points back at this widget hits the early return.
                int id = group.id;
                // Orientation 0 stores the id in horizontalGroup and visits two anchors. Orientation
                // 1 stores it in verticalGroup and visits three. Both then visit mCenter.
                if (orientation == ConstraintWidget.HORIZONTAL) {
                    constraintWidget.horizontalGroup = id;
                    findDependents(constraintWidget.mLeft, orientation, group, groups);
                    findDependents(constraintWidget.mRight, orientation, group, groups);
                } else {
                    constraintWidget.verticalGroup = id;
                    findDependents(constraintWidget.mTop, orientation, group, groups);
                    findDependents(constraintWidget.mBaseline, orientation, group, groups);
                    findDependents(constraintWidget.mBottom, orientation, group, groups);
                }

                findDependents(constraintWidget.mCenter, orientation, group, groups);
            }

            // The returned group may differ from the one passed in when the widget's stored id
            // caused a merge, so callers should continue with the returned value.
            return group;
        }

    /**
     * Groups, for the orientation, every widget whose anchor is connected to this one.
     */
    private static void findDependents(ConstraintAnchor anchor, int orientation, WidgetGroup group, ArrayList<WidgetGroup> groups) {
        // Anchors whose dependents set is null are skipped.
        if (anchor.getDependents() != null) {
            for (ConstraintAnchor dependent : anchor.getDependents()) {
                // Each dependent's owner joins this group recursively, so the stack depth grows
                // with the length of the connected chain of widgets.
                assignGroup(dependent.mOwner, orientation, groups, group);
            }
        }
    }

    /**
     * Returns true when either axis qualifies. Example: horizOutput MATCH_PARENT with horiz
     * WRAP_CONTENT gives false horizontally, vertOutput MATCH_CONSTRAINT gives false vertically,
     * so the result is false; a FIXED output on either axis alone makes it true.
     */
    public static boolean hasDynamicDimension(ConstraintWidget.DimensionBehaviour horiz,
                                              ConstraintWidget.DimensionBehaviour vert,
                                              ConstraintWidget.DimensionBehaviour horizOutput,
                                              ConstraintWidget.DimensionBehaviour vertOutput) {
        boolean horizontalDynamic;
        // FIXED and WRAP_CONTENT outputs always count; MATCH_PARENT counts only if the requested
        // behaviour was not WRAP_CONTENT; every other output does not count.
        if (horizOutput != ConstraintWidget.DimensionBehaviour.FIXED && horizOutput != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
            if (horizOutput == ConstraintWidget.DimensionBehaviour.MATCH_PARENT
                    && horiz != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
                horizontalDynamic = true;
            } else {
                horizontalDynamic = false;
            }
        } else {
            horizontalDynamic = true;
        }

        boolean verticalDynamic;
        // Same rule as the horizontal axis, applied to the vertical pair.
        if (vertOutput != ConstraintWidget.DimensionBehaviour.FIXED && vertOutput != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
            verticalDynamic = vertOutput == ConstraintWidget.DimensionBehaviour.MATCH_PARENT
                    && vert != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        } else {
            verticalDynamic = true;
        }

        boolean result;
        if (!horizontalDynamic && !verticalDynamic) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }
}
