// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: own code written from the app's callers.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/** A title, a message and cancel / confirm buttons; each button closes it and calls its listener. */
public class ConfirmPopupView extends CenterPopupView {
    public CharSequence title;
    public CharSequence content;
    public CharSequence hint;
    public CharSequence cancelText;
    public CharSequence confirmText;
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;
    public boolean isHideCancel;
    public TextView tv_title;
    public TextView tv_content;
    public TextView tv_cancel;
    public TextView tv_confirm;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence text) {
        confirmText = text;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence text) {
        cancelText = text;
        return this;
    }

    /** The input popup adds its edit field here. */
    protected void addBody(LinearLayout column) {
        if (!TextUtils.isEmpty(content)) {
            tv_content = new TextView(getContext());
            tv_content.setText(content);
            tv_content.setTextColor(Color.DKGRAY);
            column.addView(tv_content);
        }
    }

    protected void onConfirmClicked() {
        if (confirmListener != null) confirmListener.onConfirm();
    }

    @Override
    protected View createContentView() {
        Context c = getContext();
        int pad = ListContent.dp(c, 16);
        LinearLayout column = new LinearLayout(c);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        column.setPadding(pad, pad, pad, pad);
        column.setMinimumWidth(ListContent.dp(c, 280));
        tv_title = new TextView(c);
        tv_title.setText(title);
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_title.setTextColor(Color.BLACK);
        tv_title.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        column.addView(tv_title);
        addBody(column);
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        tv_cancel = new TextView(c);
        tv_cancel.setText(cancelText != null ? cancelText : c.getString(android.R.string.cancel));
        tv_cancel.setPadding(pad, pad, pad, 0);
        tv_cancel.setVisibility(isHideCancel ? GONE : VISIBLE);
        tv_cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });
        tv_confirm = new TextView(c);
        tv_confirm.setText(confirmText != null ? confirmText : c.getString(android.R.string.ok));
        tv_confirm.setTextColor(Color.rgb(0x21, 0x96, 0xF3));
        tv_confirm.setPadding(pad, pad, 0, 0);
        // Confirm always dismisses here and ignores popupInfo.autoDismiss, which the library
        // checks before closing on confirm.
        tv_confirm.setOnClickListener(v -> {
            dismiss();
            onConfirmClicked();
        });
        buttons.addView(tv_cancel);
        buttons.addView(tv_confirm);
        column.addView(buttons);
        return column;
    }
}
