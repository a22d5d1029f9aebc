// Stand-in for the BGABadgeView library (cn.bingoogolapple.badgeview), which no registry serves: own code written from the app's callers.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/** A ImageView that can show a badge at its top right corner. */
public class BGABadgeImageView extends androidx.appcompat.widget.AppCompatImageView {
    private final BadgeHelper badge;

    public BGABadgeImageView(Context context) {
        this(context, null);
    }

    public BGABadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badge = new BadgeHelper(this);
    }

    public void showCirclePointBadge() {
        badge.showCirclePointBadge();
    }

    public void showTextBadge(String badgeText) {
        badge.showTextBadge(badgeText);
    }

    public void hiddenBadge() {
        badge.hiddenBadge();
    }

    public boolean isShowBadge() {
        return badge.isShowBadge();
    }

    public String getBadgeText() {
        return badge.getBadgeText();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        badge.draw(canvas);
    }
}
