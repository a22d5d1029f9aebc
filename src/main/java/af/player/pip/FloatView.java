/*
 * A draggable floating window. The constructor builds overlay LayoutParams for a 16:9 window 250dp
 * wide at the top-left. onInterceptTouchEvent records where a touch went down and takes over the
 * gesture once the finger moves past the touch slop. onTouchEvent then moves the window by
 * rewriting layoutParams and calling updateViewLayout. downX and downY are shared between these
 * two methods. The view must already have been added to windowManager with layoutParams before a
 * drag, since updateViewLayout works only on attached views.
 */
package af.player.pip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import anime.free.hd.R;

import unnamed.DensityUtils;

@SuppressLint("ViewConstructor")
public class FloatView extends FrameLayout {

    public WindowManager windowManager;

    public WindowManager.LayoutParams layoutParams;

    /**
     * The touch offset inside the view at ACTION_DOWN, and with downY it is also the starting
     * window position. Both are 0 when the constructor runs.
     */
    public int downX = 0;

    public int downY = 0;

    /**
     * The raw screen position at ACTION_DOWN, used only to measure drag distance against the touch
     * slop.
     */
    public int downRawX;

    public int downRawY;

    public FloatView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.l2);
        final int padding = DensityUtils.dp2px(getContext(), 1);
        setPadding(padding, padding, padding, padding);

        // Taken from the application context, so the window manager does not depend on the
        // activity this view was built with.
        windowManager = (WindowManager) getContext()
                .getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // The overlay window type depends on API level: TYPE_APPLICATION_OVERLAY from O onward,
        // TYPE_SYSTEM_ALERT before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // FLAG_NOT_FOCUSABLE lets key input keep going to the windows behind this one.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.windowAnimations = R.style.ht;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        int w = DensityUtils.dp2px(getContext(), 250);
        layoutParams.width = w;
        // Integer 16:9 height. For example, 250dp at density 2 gives 500px wide and 500*9/16 =
        // 281px high.
        layoutParams.height = w * 9 / 16;
        layoutParams.x = downX;
        layoutParams.y = downY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                downX = (int) ev.getX();
                Context context = getContext();
                // The system status_bar_height dimen, or 0 when the identifier is not found.
                int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
                // Example: getY 40 with a 60px status bar gives downY 100, so a later rawY of 500
                // places the window at y 400.
                downY = (int) ((double) ev.getY() + statusBarHeight);
                break;
            case MotionEvent.ACTION_MOVE:
                float xDistance = Math.abs(ev.getRawX() - downRawX);
                float yDistance = Math.abs(ev.getRawY() - downRawY);
                // Movement past the slop on either axis intercepts the gesture. Smaller moves
                // leave events with the child views, so taps on the buttons still work.
                if (xDistance > ViewConfiguration.get(getContext()).getScaledTouchSlop() ||
                        yDistance > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    ret = true;
                }
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                int rawX = (int) ev.getRawX();
                int rawY = (int) ev.getRawY();
                // The window follows the finger while keeping the offset recorded at ACTION_DOWN.
                layoutParams.x = rawX - downX;
                layoutParams.y = rawY - downY;
                windowManager.updateViewLayout(this, layoutParams);
                break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
