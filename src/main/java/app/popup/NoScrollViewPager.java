/*
 * ViewPager whose swipe paging is off while noScroll is true, which is the default, and whose page
 * changes are always instant. Both touch handlers return false without reaching the base class
 * when noScroll is set, and both setCurrentItem overloads pass smoothScroll as false.
 */
package app.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class NoScrollViewPager extends ViewPager {

    public boolean noScroll = true;

  public NoScrollViewPager(Context context) {
        super(context);
        Intrinsics.checkNotNull(context);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "arg0");
        // Short-circuit: with noScroll set, super never sees the event, so the pager never starts
        // a drag and children keep the touches.
        return !noScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "arg0");
        return !noScroll && super.onTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item) {
        // Both overloads ignore any smooth-scroll request and jump straight to the page.
        super.setCurrentItem(item, false);
    }

    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, false);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNull(context);
    }

    public final boolean getNoScroll() {
        return this.noScroll;
    }

  /**
   * Passing false hands touches back to the base ViewPager and re-enables swiping.
   */
  public final void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
