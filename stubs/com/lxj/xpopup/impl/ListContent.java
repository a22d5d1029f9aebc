// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: own code written from the app's callers.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** Builds the view of the list popups: an optional title and one row a choice. */
final class ListContent {
    private ListContent() {
    }

    static int dp(Context c, float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, c.getResources().getDisplayMetrics());
    }

    /**
     * Builds every row at once as a plain TextView inside a ScrollView, with no layout resources;
     * the library's list popups instead build their rows from layouts in a RecyclerView.
     */
    static View build(final BasePopupView popup, CharSequence title, final String[] data, int[] iconIds,
                      int checkedPosition, int gravity, final OnSelectListener listener) {
        Context c = popup.getContext();
        LinearLayout column = new LinearLayout(c);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        int pad = dp(c, 12);
        if (title != null && title.length() > 0) {
            TextView t = new TextView(c);
            t.setText(title);
            t.setTypeface(Typeface.DEFAULT_BOLD);
            t.setTextColor(Color.BLACK);
            t.setPadding(pad, pad, pad, pad);
            column.addView(t);
        }
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                TextView row = new TextView(c);
                row.setText(data[i]);
                row.setGravity(gravity);
                row.setTextColor(i == checkedPosition ? Color.rgb(0x21, 0x96, 0xF3) : Color.DKGRAY);
                row.setPadding(pad, pad, pad, pad);
                if (iconIds != null && i < iconIds.length) {
                    row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                    row.setCompoundDrawablePadding(pad);
                }
                row.setOnClickListener(v -> {
                    if (listener != null) listener.onSelect(position, data[position]);
                    if (popup.popupInfo == null || Boolean.TRUE.equals(popup.popupInfo.autoDismiss)) popup.dismiss();
                });
                column.addView(row);
            }
        }
        ScrollView scroll = new ScrollView(c);
        scroll.addView(column);
        return scroll;
    }
}
