// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: own code written from the app's callers.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Content next to popupInfo.atView: below it, or above it when there is no room below; its left
 * edge at the anchor's, kept inside the window.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    protected void placeContent() {
        final View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor == null || contentView == null) return;
        post(() -> {
            if (contentView == null) return;
            int[] a = new int[2];
            anchor.getLocationInWindow(a);
            int[] self = new int[2];
            getLocationInWindow(self);
            int w = contentView.getMeasuredWidth();
            int h = contentView.getMeasuredHeight();
            int x = a[0] - self[0] + (popupInfo.offsetX);
            int y = a[1] - self[1] + anchor.getHeight() + popupInfo.offsetY;
            if (y + h > getHeight() && a[1] - self[1] - h >= 0) y = a[1] - self[1] - h - popupInfo.offsetY;
            x = Math.max(0, Math.min(x, getWidth() - w));
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            lp.leftMargin = x;
            lp.topMargin = Math.max(0, y);
            contentView.setLayoutParams(lp);
        });
    }
}
