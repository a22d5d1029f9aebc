/*
 * A FrameLayout that wraps a single scrollable child placed somewhere inside a ViewPager2, and
 * decides for each gesture whether the child or the pager handles it. It never intercepts touches
 * itself; it only toggles requestDisallowInterceptTouchEvent on its parent, and that request
 * travels up the view tree to the pager. A down event records the start point and blocks the
 * pager. Once a move passes the touch slop, the drag's main axis and whether the child can still
 * scroll that way decide who gets the gesture.
 */
package app.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerParentTouchLayout extends FrameLayout {

    /**
     * Set only on ACTION_DOWN, so move deltas always measure from the start of the gesture.
     */
    public float lastX;
    public float lastY;

    /**
     * Minimum drag distance, in pixels, before a move is judged at all.
     */
    public int touchSlop;

    public PagerParentTouchLayout(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public PagerParentTouchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Walks up the ancestors until it finds a ViewPager2 or reaches a parent that is not a View;
     * returns null if there is no pager.
     */
    private final ViewPager2 getParentViewPager() {
        View rv;
        ViewParent r = getParent();
        if (r instanceof View) {
            rv = (View) r;
        } else {
            rv = null;
        }

        while (rv != null && !(rv instanceof ViewPager2)) {
            ViewParent parent = rv.getParent();
            if (parent instanceof View) {
                rv = (View) parent;
            } else {
                rv = null;
            }
        }

        return rv instanceof ViewPager2
                ? (ViewPager2) rv
                : null;
    }

    /**
     * Only the first child counts; any other children are ignored.
     */
    private final View getChild() {
        boolean b = getChildCount() > 0;

        return b
                ? this.getChildAt(0)
                : null;
    }

    /**
     * orientation uses ViewPager2's values (0 horizontal, 1 vertical); any other value throws.
     */
    public final boolean canScrollInOrientation(int orientation, float direction) {
        boolean scrollable;
        // direction is a finger delta, so its sign is flipped: a finger moving right (+12.5) asks
        // whether the content can scroll toward its start (-1).
        int scrollDirection = -((int) Math.signum(direction));

        switch (orientation) {
            case 0:
                View hc = this.getChild();
                scrollable = hc != null ? hc.canScrollHorizontally(scrollDirection) : false;
                break;
            case 1:
                View vc = this.getChild();
                scrollable = vc != null ? vc.canScrollVertically(scrollDirection) : false;
                break;
            default:
                throw new IllegalArgumentException();
        }

        return scrollable;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        ViewPager2 viewPager = getParentViewPager();
        if (viewPager != null) {
            int orientation = viewPager.getOrientation();
            // Probing both directions means the gesture is managed only if the child can scroll
            // along the pager's axis at all; otherwise touches pass through untouched.
            if (canScrollInOrientation(orientation, -1f) || canScrollInOrientation(orientation, 1f)) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    lastX = e.getX();
                    lastY = e.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (e.getAction() == MotionEvent.ACTION_MOVE) {

                    float dx = e.getX() - lastX;
                    float dy = e.getY() - lastY;
                    boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

                    // The delta along the pager's axis is halved. With a horizontal pager, dx 30
                    // and dy 20 become 15 and 20, so the drag counts as vertical and the pager is
                    // released.
                    float harD = isVpHorizontal ? 0.5f : 1f;
                    float scaledDx = Math.abs(dx) * harD;

                    float varD = isVpHorizontal ? 1f : 0.5f;
                    float scaledDy = Math.abs(dy) * varD;

                    // Below the slop the block set on ACTION_DOWN stays in place.
                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        if (isVpHorizontal == (scaledDy > scaledDx)) {
                            // 用户是想在滚动内嵌的RecyclerView，而不是在切换Page
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            // 内嵌的RecyclerView是否还可以朝这个方向滚动。如果可以，则交由它滚动；如果不可以，则由父布局（ViewPager2）来进行切换Page
                            boolean allowed = canScrollInOrientation(orientation, isVpHorizontal ? dx : dy);
                            if (allowed) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            } else {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                }
            }
        }
        // The result is always the base class's, so this layout adds no interception of its own.
        return super.onInterceptTouchEvent(e);
    }
}
