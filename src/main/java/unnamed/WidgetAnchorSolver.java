/*
 * Groups layout widgets per orientation into gt5 entries held in a caller-owned list. A widget's
 * stored t0 (orientation 0) or u0 (otherwise) value is matched against each entry's b, with -1
 * meaning unset. resolveAnchor finds, merges or creates the entry for a widget, writes its b back
 * to the widget and passes the list and entry on to several of the widget's fields.
 * findAnchorByType is a plain lookup by b, and needsWrapping tests dimension behaviour on both
 * axes.
 */
package unnamed;

import java.util.ArrayList;

public final class WidgetAnchorSolver {

    public static gt5 resolveAnchor(d80 widget, int orientation, ArrayList<gt5> anchors, gt5 resolutionAnchor) {
        int anchorId = orientation == 0 ? widget.t0 : widget.u0;
        // A stored value that differs from the given anchor's b triggers a search for the matching
        // entry. If one is found, the given anchor is passed to d with that entry and removed from
        // the list, and the found entry is used instead. If none matches, the given anchor,
        // possibly null, is kept.
        if (anchorId != -1 && (resolutionAnchor == null || anchorId != resolutionAnchor.b)) {
            for (int i = 0; i < anchors.size(); i++) {
                gt5 anchor = anchors.get(i);
                if (anchor.b == anchorId) {
                    if (resolutionAnchor != null) {
                        resolutionAnchor.d(orientation, anchor);
                        anchors.remove(resolutionAnchor);
                    }
                    resolutionAnchor = anchor;
                    break;
                }
            }
        } else if (anchorId != -1) {
            return resolutionAnchor;
        }
        if (resolutionAnchor == null) {
            if (widget instanceof mn1) {
                mn1 parent = (mn1) widget;
                // Reuse the group of the first child already assigned in this orientation
                int cycleId = -1;
                for (int i = 0; i < parent.w0; i++) {
                    d80 child = parent.v0[i];
                    if (orientation == 0) {
                        cycleId = child.t0;
                        if (cycleId != -1) {
                            break;
                        }
                    }
                    if (orientation == 1) {
                        cycleId = child.u0;
                        if (cycleId != -1) {
                            break;
                        }
                    }
                }
                if (cycleId != -1) {
                    for (int i = 0; i < anchors.size(); i++) {
                        gt5 anchor = anchors.get(i);
                        if (anchor.b == cycleId) {
                            resolutionAnchor = anchor;
                            break;
                        }
                    }
                }
            }
            if (resolutionAnchor == null) {
                // Without a match from the children, a new entry for this orientation is created.
                resolutionAnchor = new gt5(orientation);
            }
            anchors.add(resolutionAnchor);
        }
        // Values are passed on only when a(widget) returns true for the chosen entry.
        if (resolutionAnchor.a(widget)) {
            if (widget instanceof pl1) {
                pl1 guide = (pl1) widget;
                // y0 gets the opposite orientation when z0 is 0 (z0 = 0 gives 1), and orientation
                // 0 for any other z0.
                guide.y0.c(guide.z0 == 0 ? 1 : 0, anchors, resolutionAnchor);
            }
            if (orientation == 0) {
                // b is written to the widget before anything is passed on, so a later
                // resolveAnchor call that reaches this widget with the same entry takes the early
                // return. Orientation 0 passes J and L, orientation 1 passes K, N and M, and Q is
                // passed in both.
                widget.t0 = resolutionAnchor.b;
                widget.J.c(orientation, anchors, resolutionAnchor);
                widget.L.c(orientation, anchors, resolutionAnchor);
            } else {
                widget.u0 = resolutionAnchor.b;
                widget.K.c(orientation, anchors, resolutionAnchor);
                widget.N.c(orientation, anchors, resolutionAnchor);
                widget.M.c(orientation, anchors, resolutionAnchor);
            }
            widget.Q.c(orientation, anchors, resolutionAnchor);
        }
        return resolutionAnchor;
    }

    public static gt5 findAnchorByType(ArrayList<gt5> anchors, int anchorId) {
        // Returns the first entry whose b equals anchorId, or null when none does.
        int size = anchors.size();
        for (int i = 0; i < size; i++) {
            gt5 anchor = anchors.get(i);
            if (anchorId == anchor.b) {
                return anchor;
            }
        }
        return null;
    }

    public static boolean needsWrapping(d80.b_2 parentHorizontal, d80.b_2 parentVertical, d80.b_2 horizontal, d80.b_2 vertical) {
        // An axis counts when it is FIXED, WRAP_CONTENT, or MATCH_PARENT under a parent that is
        // not WRAP_CONTENT, and one counting axis is enough. For example, MATCH_PARENT inside a
        // WRAP_CONTENT parent scores 0 on that axis, but a FIXED other axis still returns true.
        int wrapX = (horizontal == d80.b_2.FIXED || horizontal == d80.b_2.WRAP_CONTENT || (horizontal == d80.b_2.MATCH_PARENT && parentHorizontal != d80.b_2.WRAP_CONTENT)) ? 1 : 0;
        int wrapY = (vertical == d80.b_2.FIXED || vertical == d80.b_2.WRAP_CONTENT || (vertical == d80.b_2.MATCH_PARENT && parentVertical != d80.b_2.WRAP_CONTENT)) ? 1 : 0;
        return wrapX != 0 || wrapY != 0;
    }
}
