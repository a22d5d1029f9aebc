/*
 * Bottom popup offering four playback speeds, 0.5, 1.0, 1.5 and 2.0, shown by four text views in
 * that order. onCreate highlights the view whose index matches currentSpeed in the list, then
 * makes the popup the click listener for all four. A click passes through the one-second debounce
 * to onNoDoubleClick, which reports the speed at that view's index to the optional listener and
 * dismisses. The popup opens at half the screen height and is capped at 70%.
 */
package app.popup;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import anime.free.hd.R;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ScreenUtils;
import unnamed.SpeedListener;

public final class SpeedPopup extends BottomPopupView implements DoubleClickListener {

    /**
     * Default when the context-only constructor is used; it also matches index 1, the 1.0 option.
     */
    public float currentSpeed = 1.0F;
    /**
     * Index order must match the four views: index 0 belongs to the first view, index 3 to the
     * fourth.
     */
    public final ArrayList speeds = (ArrayList) kotlin.collections.CollectionsKt.mutableListOf(new Float[]{0.5F, 1.0F, 1.5F, 2.0F});
    public SpeedListener listener;
    public TextView mSpeed1;
    public TextView mSpeed2;
    public TextView mSpeed3;
    public TextView mSpeed4;

    public int getImplLayoutId() {
        return R.layout.j3;
    }

    public int getMaxHeight() {
        return (int) ((float) ScreenUtils.getScreenHeight(this.getContext()) * 0.7F);
    }

    public int getPopupHeight() {
        // E.g. a 2000 px screen opens the sheet at 1000 px with a cap of 1400 px.
        return (int) ((float) ScreenUtils.getScreenHeight(this.getContext()) * 0.5F);
    }

    public final void onCreate() {
        View view = this.findViewById(R.id.y1);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.speed_1)");
        this.mSpeed1 = (TextView) view;
        view = this.findViewById(R.id.y6);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.speed_2)");
        this.mSpeed2 = (TextView) view;
        view = this.findViewById(R.id.y8);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.speed_3)");
        this.mSpeed3 = (TextView) view;
        view = this.findViewById(R.id.y9);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.speed_4)");
        this.mSpeed4 = (TextView) view;
        // currentSpeed is boxed to Float, so only an exact value matches; 1.25 gives -1, and the
        // fallback then highlights the 1.0 option.
        int foo = this.speeds.indexOf(this.currentSpeed);
        if (foo < 0) {
            foo = 1;
        }
        Resources resources;
        // Only the matched view gets the highlight colour and background; the other three keep the
        // look they were inflated with.
        switch (foo) {
            case 0:
                TextView speed = mSpeed1;
                resources = this.getResources();
                speed.setTextColor(resources.getColor(R.color.sa, (Resources.Theme) null));
                this.mSpeed1.setBackgroundResource(R.drawable.kj);
                break;
            case 1:
                TextView secondSpeed = this.mSpeed2;
                resources = this.getResources();
                secondSpeed.setTextColor(resources.getColor(R.color.sa, (Resources.Theme) null));
                this.mSpeed2.setBackgroundResource(R.drawable.kj);
                break;
            case 2:
                TextView speed3 = this.mSpeed3;
                resources = this.getResources();
                speed3.setTextColor(resources.getColor(R.color.sa, (Resources.Theme) null));
                this.mSpeed3.setBackgroundResource(R.drawable.kj);
                break;
            case 3:
                TextView speed2 = this.mSpeed4;
                resources = this.getResources();
                speed2.setTextColor(resources.getColor(R.color.sa, (Resources.Theme) null));
                this.mSpeed4.setBackgroundResource(R.drawable.kj);
        }

        // Listeners are attached after highlighting, so the option views are already bound and
        // styled before any click arrives.
        mSpeed1.setOnClickListener(this);
        mSpeed2.setOnClickListener(this);
        mSpeed3.setOnClickListener(this);
        mSpeed4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        DoubleClickListener.Debounce.dispatch(this, v);
    }

    /**
     * The listener is optional; dismiss() runs on every non-null click, even for ids other than the four
     * options.
     */
    public void onNoDoubleClick(View v) {
        if (v != null) {
            int id = v.getId();
            // Each id selects the matching list index, 0 to 3, with the listener call skipped when
            // no listener was given.
            if (id == R.id.y1) {
                if (this.listener != null) {
                    this.listener.onSpeedSelected((Float) this.speeds.get(0));
                }
                this.dismiss();
            } else if (id == R.id.y6) {
                if (this.listener != null) {
                    this.listener.onSpeedSelected((Float) this.speeds.get(1));
                }
                this.dismiss();
            } else if (id == R.id.y8) {
                if (this.listener != null) {
                    this.listener.onSpeedSelected((Float) this.speeds.get(2));
                }
                this.dismiss();
            } else if (id == R.id.y9) {
                if (this.listener != null) {
                    this.listener.onSpeedSelected((Float) this.speeds.get(3));
                }
                this.dismiss();
            } else {
                this.dismiss();
            }
        }
    }

    public SpeedPopup(Context ctx) {
        super(ctx);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

    /**
     * The listener stays null with the context-only constructor, so a click there only dismisses.
     */
    public SpeedPopup(Context ctx, float currentSpeed, SpeedListener speedListener) {
        super(ctx);
        this.currentSpeed = currentSpeed;
        this.listener = speedListener;
    }
}
