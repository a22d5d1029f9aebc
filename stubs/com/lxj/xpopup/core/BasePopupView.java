// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: own code written from the app's callers.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A popup is a full-size layer added to the activity's decor view: a (dimmed) background that fills
 * the window and, on it, the content inflated from getImplLayoutId(). dismiss() removes the layer.
 * Its lifecycle is created with the content, resumed while shown and destroyed with the content.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    /** The content view built from getImplLayoutId(), placed by placeContent(). */
    protected View contentView;
    private boolean created;
    private boolean showing;
    private Runnable afterDismiss;
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setClickable(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** Gravity of the content inside the full-size layer. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /**
     * Size of the content: as its layout file gives it (wrap when built in code), or the popup's
     * own width/height where set.
     */
    protected FrameLayout.LayoutParams createContentParams() {
        ViewGroup.LayoutParams xml = contentView == null ? null : contentView.getLayoutParams();
        FrameLayout.LayoutParams lp = xml instanceof ViewGroup.MarginLayoutParams
                ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) xml)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = getContentGravity();
        if (getPopupWidth() > 0) lp.width = getPopupWidth();
        if (getPopupHeight() > 0) lp.height = getPopupHeight();
        return lp;
    }

    /** Builds the content view; a subclass may wrap the inflated layout. */
    protected View createContentView() {
        int layout = getImplLayoutId();
        return layout == 0 ? new FrameLayout(getContext()) : LayoutInflater.from(getContext()).inflate(layout, this, false);
    }

    /** Hook for subclasses that place the content relative to an anchor. */
    protected void placeContent() {
    }

    public View getPopupContentView() {
        return contentView;
    }

    public View getPopupImplView() {
        return contentView;
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The popup appears at once, with no show animation as in XPopup, and it is always added to
     * the decor view, whatever isViewMode says.
     */
    public BasePopupView show() {
        if (showing) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (!created) {
            contentView = createContentView();
            addView(contentView, createContentParams());
            created = true;
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? Color.argb(127, 0, 0, 0) : Color.TRANSPARENT);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        placeContent();
        if (popupInfo.isRequestFocus) requestFocus();
        onShow();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (contentView != null && contentView.getLayoutParams() != null) {
            int maxW = getMaxWidth();
            int maxH = getMaxHeight();
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            int sizeW = MeasureSpec.getSize(widthMeasureSpec);
            int sizeH = MeasureSpec.getSize(heightMeasureSpec);
            if (maxW > 0 && lp.width != ViewGroup.LayoutParams.MATCH_PARENT && sizeW > maxW) contentMaxW = maxW; else contentMaxW = 0;
            if (maxH > 0 && sizeH > maxH) contentMaxH = maxH; else contentMaxH = 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int contentMaxW;
    private int contentMaxH;

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        if (child == contentView) {
            if (contentMaxW > 0) parentWidthMeasureSpec = MeasureSpec.makeMeasureSpec(contentMaxW, MeasureSpec.getMode(parentWidthMeasureSpec));
            if (contentMaxH > 0) parentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(contentMaxH, MeasureSpec.getMode(parentHeightMeasureSpec));
        }
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /**
     * Removal is immediate, with no dismiss animation as in XPopup, so dismissWith() runs its
     * runnable before this method returns.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) destroy();
        Runnable r = afterDismiss;
        afterDismiss = null;
        if (r != null) r.run();
    }

    public void dismissWith(Runnable runnable) {
        afterDismiss = runnable;
        dismiss();
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }

    /**
     * XPopup first hides an open soft keyboard; this stub only dismisses.
     */
    public void smartDismiss() {
        dismiss();
    }

    public void toggle() {
        if (showing) dismiss(); else show();
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    /** Drops the content so the next show() builds it again. */
    public void destroy() {
        if (showing) dismiss();
        removeAllViews();
        contentView = null;
        if (created) {
            created = false;
            onDestroy();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            lifecycle = new LifecycleRegistry(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && contentView != null && popupInfo != null
                && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            float x = event.getX();
            float y = event.getY();
            boolean inside = x >= contentView.getLeft() && x < contentView.getRight() && y >= contentView.getTop() && y < contentView.getBottom();
            if (!inside) dismiss();
        }
        return !(popupInfo != null && popupInfo.isTouchThrough);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo != null && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
