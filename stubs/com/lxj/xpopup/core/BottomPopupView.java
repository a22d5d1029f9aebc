// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: own code written from the app's callers.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Content across the bottom edge of the window. */
public class BottomPopupView extends BasePopupView {
    /**
     * Unlike the library's bottom popup, this stub cannot be dragged down to close; enableDrag is
     * ignored.
     */
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected FrameLayout.LayoutParams createContentParams() {
        FrameLayout.LayoutParams lp = super.createContentParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        return lp;
    }
}
