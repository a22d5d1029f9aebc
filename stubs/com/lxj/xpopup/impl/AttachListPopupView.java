// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: own code written from the app's callers.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** A list of choices next to popupInfo.atView; a click reports the choice and closes it. */
public class AttachListPopupView extends AttachPopupView {
    public String[] data;
    public int[] iconIds;
    public int contentGravity = Gravity.CENTER;
    public OnSelectListener selectListener;

    public AttachListPopupView(Context context) {
        super(context);
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setContentGravity(int gravity) {
        contentGravity = gravity;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
        return this;
    }

    @Override
    protected View createContentView() {
        return ListContent.build(this, null, data, iconIds, -1, contentGravity, selectListener);
    }
}
