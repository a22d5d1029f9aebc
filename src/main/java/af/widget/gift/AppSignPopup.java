/*
 * A sign-in reward popup that uses the same layout as GiftGetPopup. onCreate sets the title and a
 * random tip, shows a fixed amount of 50 coins, and leaves only the get button and the close icon
 * visible. Clicks are debounced. The get button reports onReward(0) to the optional listener and
 * then dismisses, and every other click just dismisses.
 */
package af.widget.gift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anime.free.hd.R;

import com.lxj.xpopup.core.CenterPopupView;

import app.popup.DoubleClickListener;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import unnamed.RewardListener;
import unnamed.ScreenUtils;

public final class AppSignPopup extends CenterPopupView implements DoubleClickListener {

    /**
     * May be null; it is checked before each use.
     */
    public final RewardListener rewardListener;

    public AppSignPopup(Context context, RewardListener rewardListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.rewardListener = rewardListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dl;
    }

    @Override
    public int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8d);
    }

    @Override
    public void onCreate() {
        ImageView ivClose = findViewById(R.id.g1);
        ImageView giftImage = findViewById(R.id.jz);
        TextView giftText = findViewById(R.id.k1);
        TextView btnGetGift = findViewById(R.id.bp);
        TextView btnLater = findViewById(R.id.wx);
        TextView tips = findViewById(R.id.qs);

        TextView title = (TextView) findViewById(R.id.a15);
        // The layout's title view is reused for the sign-in text.
        title.setText(getContext().getString(R.string.sign_get_coins));

        String[] stringArray = getContext().getResources().getStringArray(R.array.a1);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStringArray(R.array.tips)");
        // The range is 0..length-1, so the fallback index 0 never applies. An empty array throws.
        int number = new Random().nextInt(stringArray.length);
        tips.setText(stringArray[number >= stringArray.length ? 0 : number]);

        // The amount is fixed: the number 50, a space, then the coin string.
        giftText.setText(50 + " " + getContext().getString(R.string.coin));
        giftImage.setImageResource(R.drawable.cu);
        btnGetGift.setVisibility(View.VISIBLE);
        btnGetGift.setText(getContext().getString(R.string.get_gift));
        // The later button gets a click listener below but is hidden, so the reachable clicks are
        // close and get.
        btnLater.setVisibility(View.GONE);

        ivClose.setOnClickListener(this);
        btnGetGift.setOnClickListener(this);
        btnLater.setOnClickListener(this);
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
        // The close icon dismisses without reporting a reward.
        if (id == R.id.g1) {
            dismiss();
        } else if (id == R.id.bp) {
            // The reward is reported only when a listener was supplied, and it always runs before
            // dismiss().
            if (rewardListener != null) {
                rewardListener.onReward(0);
            }
            dismiss();
        } else {
            dismiss();
        }
    }
}
