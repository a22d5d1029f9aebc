/*
 * Centered popup, at most 80% of the screen wide, with a rating bar preset to the rate given at
 * construction and a feedback text box. Only the submit button gets a click listener; its
 * debounced click marks "app_review_dialog" as done, sends the rate and feedback text to
 * analytics, shows a success toast and dismisses.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import anime.free.hd.R;

import com.lxj.xpopup.core.CenterPopupView;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsHub;
import unnamed.AppConfigHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ScreenUtils;

/**
 * 评分弹出提示框
 */
public final class RatingFeedbackPopup extends CenterPopupView implements DoubleClickListener {

    public EditText edtFeedBack;
    /**
     * Fixed at construction; this value, not the bar's later state, is what submit reports.
     */
    public final float rate;

    public RatingFeedbackPopup(Context context, float rate) {
        super(context);
        this.rate = rate;
    }

    public int getImplLayoutId() {
        return R.layout.bz;
    }

    public int getMaxWidth() {
        // E.g. a 1080 px wide screen caps the popup at 864 px.
        return (int) ((double) ScreenUtils.getScreenWidth(this.getContext()) * 0.8);
    }

    public final void onCreate() {
        Button btnSubmit = findViewById(R.id.ws);
        RatingBar myRatingBar = findViewById(R.id.cu);
        View view = this.findViewById(R.id.is);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.edtFeedBack)");
        // Kept in a field because onNoDoubleClick reads its text when submit is tapped.
        edtFeedBack = (EditText) view;
        btnSubmit.setOnClickListener(this);
        // The bar only displays rate; nothing here reads the bar back.
        myRatingBar.setRating(rate);
    }

    @Override
    public void onClick(View v) {
        DoubleClickListener.Debounce.dispatch(this, v);
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (v != null) {
            // Only the submit button records the review and marks the action as done; any other
            // click just calls dismiss().
            if (v.getId() == R.id.ws) {
                AppConfigHelper.INSTANCE.setActionFirstDone("app_review_dialog");
                AnalyticsEvents.trackAppReview(rate, edtFeedBack.getText().toString());
                AnalyticsHub.showToast(R.string.suggest_success);
                dismiss();
            } else {
                dismiss();
            }
        }
    }

    public final float getRate() {
        return this.rate;
    }

}
