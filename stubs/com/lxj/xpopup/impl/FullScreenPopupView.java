// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: own code written from the app's callers.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.CenterPopupView;

/** Content filling the window. */
public class FullScreenPopupView extends CenterPopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createContentParams() {
        FrameLayout.LayoutParams lp = super.createContentParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        return lp;
    }
}
