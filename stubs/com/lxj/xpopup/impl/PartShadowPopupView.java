// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: own code written from the app's callers.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.AttachPopupView;

/** An attached popup as wide as the window, under its anchor. */
public class PartShadowPopupView extends AttachPopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createContentParams() {
        FrameLayout.LayoutParams lp = super.createContentParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        return lp;
    }
}
