/*
 * A bottom sheet that renders htmlText as styled text through Html.fromHtml, hides a second text
 * view and caps its height at 70% of the screen.
 */
package app.popup;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import anime.free.hd.R;

import com.lxj.xpopup.core.BottomPopupView;

import unnamed.ScreenUtils;

public final class HtmlTextPopup extends BottomPopupView {
    /**
     * Rendered once in onCreate; later changes are not shown.
     */
    public String htmlText;

    public HtmlTextPopup(Context ctx) {
        super(ctx);
        htmlText = "";
    }

    public HtmlTextPopup(Context ctx, String htmlText) {
        super(ctx);
        this.htmlText = htmlText;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.im;
    }

    @Override
    public int getMaxHeight() {
        // Truncated to whole pixels: a 2000 px tall screen caps the sheet at 1400.
        return (int) ((float) ScreenUtils.getScreenHeight(getContext()) * 0.7F);
    }

    @Override
    public final void onCreate() {
        ((TextView) findViewById(R.id.z7)).setText(Html.fromHtml(htmlText));
        ((TextView) findViewById(R.id.cy)).setVisibility(View.GONE);
    }

}
