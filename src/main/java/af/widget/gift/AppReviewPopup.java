/*
 * A centered rating popup. onCreate shows a randomly chosen tip, wires the submit button, and
 * hands rating-bar changes to a RatingChangeListener along with this popup and the progress view.
 * Clicks go through DoubleClickListener.Debounce before onNoDoubleClick, which dismisses. getUrl
 * and getReviewUrl both return the same stored url.
 */
package af.widget.gift;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import anime.free.hd.R;

import com.lxj.xpopup.core.CenterPopupView;

import app.popup.DoubleClickListener;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import unnamed.RatingChangeListener;
import unnamed.ScreenUtils;

public final class AppReviewPopup extends CenterPopupView implements DoubleClickListener {

    public final String url;
    public final boolean enabled;

    public AppReviewPopup(Context context, String str, boolean z) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "url");
        this.url = str;
        this.enabled = z;
    }

    public final String getUrl() {
        return this.url;
    }

    /** The store page opened when the in-app review can't run (ReviewTaskCompleteListener). */
    public final String getReviewUrl() {
        return this.url;
    }

    /** The activity the popup shows in, which the in-app review flow runs on. */
    public final android.app.Activity getActivity() {
        return findActivity(getContext());
    }

    private final String getTips() {
        String[] stringArray = getContext().getResources().getStringArray(R.array.p);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr\u2026rray(R.array.review_tips)");
        // nextInt(length) returns a value from 0 to length-1, for example 0..4 for five tips, so
        // the fallback to 0 is never chosen. An empty array makes nextInt throw
        // IllegalArgumentException.
        int number = new Random().nextInt(stringArray.length);
        String tip = stringArray[number >= stringArray.length ? 0 : number];
        Intrinsics.checkNotNullExpressionValue(tip, "list[number]");
        return tip;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.c0;
    }

    @Override
    public int getMaxWidth() {
        // 80% of the screen width, for example 864px on a 1080px screen.
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8d);
    }

    @Override
    public void onCreate() {
        final TextView submitButton = findViewById(R.id.g2);
        final RatingBar ratingBar = findViewById(R.id.cu);
        final View progress = findViewById(R.id.o9);

        TextView tipTv = findViewById(R.id.a15);
        String tips = getTips();
        tipTv.setText(tips);

        submitButton.setOnClickListener(this);

        // The listener receives this popup and the progress view, so rating changes are handled
        // outside this class.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, progress));
    }

    @Override
    public void onClick(View v) {
        DoubleClickListener.Debounce.dispatch(this, v);
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // The submit button and any other id both end in dismiss().
        if (id == R.id.g2) {
            dismiss();
        } else {
            dismiss();
        }
    }
}
