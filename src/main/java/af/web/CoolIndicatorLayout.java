/*
 * A top progress bar for AgentWeb pages that wraps a 3dp CoolIndicator. show() makes it visible
 * and starts the bar, hide() completes it, and numeric progress is ignored.
 */
package af.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import anime.free.hd.R;

import com.coolindicator.sdk.CoolIndicator;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.BaseIndicatorView;

public class CoolIndicatorLayout extends BaseIndicatorView {

    public CoolIndicator indicator = null;

    public CoolIndicatorLayout(Context context) {
        this(context, null);
    }

    public CoolIndicatorLayout(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public CoolIndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is cast to Activity, so this view must be created with an Activity context
        // or the cast throws ClassCastException.
        indicator = new CoolIndicator((Activity) context, null, android.R.style.Widget_Material_ProgressBar_Horizontal);
        Drawable drawable = context.getResources().getDrawable(R.drawable.de, context.getTheme());
        indicator.setProgressDrawable(drawable);
        addView(indicator, offerLayoutParams());
    }

    @Override
    public FrameLayout.LayoutParams offerLayoutParams() {
        // Width -1 is MATCH_PARENT and the height is 3dp converted to pixels.
        return new LayoutParams(-1, AgentWebUtils.dp2px(getContext(), 3));
    }

    @Override
    public void setProgress(int newProgress) {
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        indicator.start();
    }

    @Override
    public void hide() {
        // Visibility is not changed here; only the indicator is told to complete.
        indicator.complete();
    }
}
