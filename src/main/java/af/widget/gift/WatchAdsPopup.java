/*
 * Shows a centred popup offering a coin reward for watching ads, fills its texts from string
 * resources with the max value, and reports the user's choice to a RewardListener. Clicks pass
 * through DoubleClickListener.Debounce.dispatch, and onNoDoubleClick picks a reward code by view
 * id and then closes the popup.
 */
package af.widget.gift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import anime.free.hd.R;

import app.popup.DoubleClickListener;

import unnamed.RewardListener;
import unnamed.ScreenUtils;

public final class WatchAdsPopup extends CenterPopupView implements DoubleClickListener {
    public final RewardListener listener;
    public final String max;
    /**
     * Starts at 0. Callers change it with setGetType before the confirm tap to pick which reward
     * code confirm sends.
     */
    public int getType;

    public WatchAdsPopup(Context context, String max, RewardListener listener) {
        super(context);
        this.max = max;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dl;
    }

    @Override
    public final void onCreate() {
        ImageView btnClose = findViewById(R.id.g1);
        ImageView ivTag = findViewById(R.id.jz);
        TextView tvCoin = findViewById(R.id.k1);
        TextView btnConfirm = findViewById(R.id.bp);
        TextView btnCancel = findViewById(R.id.wx);
        TextView tvTitle = findViewById(R.id.a15);
        tvTitle.setText(getContext().getString(R.string.watch_ads_earn_title));
        TextView tvMsg = findViewById(R.id.qs);
        // The max value is filled into the message by getString's format arguments.
        String msg = getContext().getString(R.string.watch_ads_earn_msg, max);
        tvMsg.setText(String.format(msg, (Object[]) new String[]{}));
        // The cancel button is hidden, yet it still gets a click listener below.
        btnCancel.setVisibility(View.GONE);
        ivTag.setImageResource(R.drawable.cu);
        tvCoin.setText("50 " + getContext().getString(R.string.coin));
        btnClose.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public int getMaxWidth() {
        // Limits the popup to 80% of screen width, so a 1080 px screen gives 864.
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
    }

    @Override
    public final void onClick(View v) {
        DoubleClickListener.Debounce.dispatch(this, v);
    }

    @Override
    public final void onNoDoubleClick(View v) {
        // A null view does nothing and leaves the popup open.
        if(v == null)return;
        int id = v.getId();
        if (id == R.id.g1) {
            dismiss();
        } else if (id == R.id.bp) {
            // Confirm sends 0 when getType is 0 and 2 for any other value. The popup closes even
            // with no listener.
            if(listener != null) listener.onReward(getType == 0 ? 0 : 2);
            dismiss();
        } else if (id == R.id.wx) {
            // Cancel sends reward code 1.
            if(listener != null) listener.onReward(1);
            dismiss();
        } else {
            dismiss();
        }
    }

    public final String getMax() {
        return max;
    }

    public final int getGetType() {
        return getType;
    }

    public final void setGetType(int getType) {
        this.getType = getType;
    }
}
