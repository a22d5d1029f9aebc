// Stand-in for the BGABadgeView library (cn.bingoogolapple.badgeview), which no registry serves: own code written from the app's callers.
package cn.bingoogolapple.badgeview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** Draws a red badge (a dot, or a rounded label with text) at the top right corner of its view. */
final class BadgeHelper {
    private final View view;
    private final Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fg = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean showing;
    private String text;

    /**
     * The badge's colours and text size are fixed here, and the attributes given to the view are
     * never passed in. The BGABadgeView library instead reads badge styling from the view's XML
     * attributes.
     */
    BadgeHelper(View view) {
        this.view = view;
        view.setWillNotDraw(false);
        float d = view.getResources().getDisplayMetrics().density;
        bg.setColor(Color.RED);
        fg.setColor(Color.WHITE);
        fg.setTextSize(10 * d);
        fg.setTextAlign(Paint.Align.CENTER);
    }

    void showCirclePointBadge() {
        showing = true;
        text = null;
        view.invalidate();
    }

    void showTextBadge(String badgeText) {
        showing = true;
        text = badgeText;
        view.invalidate();
    }

    void hiddenBadge() {
        showing = false;
        view.invalidate();
    }

    boolean isShowBadge() {
        return showing;
    }

    String getBadgeText() {
        return text;
    }

    void draw(Canvas canvas) {
        if (!showing) return;
        float d = view.getResources().getDisplayMetrics().density;
        float right = view.getWidth();
        if (text == null) {
            float r = 4 * d;
            canvas.drawCircle(right - r, r, r, bg);
            return;
        }
        float h = fg.getTextSize() + 4 * d;
        float w = Math.max(h, fg.measureText(text) + 8 * d);
        rect.set(right - w, 0, right, h);
        canvas.drawRoundRect(rect, h / 2, h / 2, bg);
        canvas.drawText(text, rect.centerX(), rect.centerY() - (fg.descent() + fg.ascent()) / 2, fg);
    }
}
