/*
 * A weekly gift claim popup. onCreate shows the gift title and amount as either coins or VIP days,
 * chooses a claim mode in getType from the config and from whether a reward ad is loaded, and
 * shows the buttons for that mode. The debounced clicks report the mode to the optional
 * RewardListener through onReward, then dismiss.
 */
package af.widget.gift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anime.free.hd.R;

import com.lxj.xpopup.core.CenterPopupView;

import app.popup.DoubleClickListener;

import unnamed.AdManager2;
import af.db.tables.GiftConfigDb;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RewardListener;
import unnamed.ScreenUtils;
import unnamed.WeekGift;

public final class GiftGetPopup extends CenterPopupView implements DoubleClickListener {

    /**
     * weekGift and giftConfig are checked non-null in the constructor. rewardListener may be null
     * and is checked before each use.
     */
    public final WeekGift weekGift;
    public final GiftConfigDb giftConfig;
    public final RewardListener rewardListener;

    /**
     * setGetType can change this, but onCreate() overwrites it from giftConfig each time it runs.
     */
    public int getType;

    public GiftGetPopup(Context context, WeekGift weekgift, GiftConfigDb gCfg, RewardListener rewardListener) {
        super(context);
        Intrinsics.checkNotNullParameter(weekgift, "weekgift");
        Intrinsics.checkNotNullParameter(gCfg, "giftConfig");
        this.weekGift = weekgift;
        this.giftConfig = gCfg;
        this.rewardListener = rewardListener;
    }

    public final int getGetType() {
        return this.getType;
    }

    public final void setGetType(int i) {
        this.getType = i;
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
        tips.setText(weekGift.getTitle() + getContext().getString(R.string.gift));

        Integer giftType = giftConfig.getGiftType();
        // A null giftType or any value other than 1 shows coins. Only 1 shows VIP days, for
        // example getGift 7 gives "7", the day string and the vip string.
        if (giftType == null || giftType != 1) {
            giftImage.setImageResource(R.drawable.cu);
            // getGift() is unboxed through longValue(), so the config must hold a non-null gift.
            giftText.setText(giftConfig.getGift().longValue() + " " + getContext().getString(R.string.coin));
        } else {
            giftImage.setImageResource(R.drawable.jg);
            giftText.setText(giftConfig.getGift().longValue() + " " + getContext().getString(R.string.day) + " " + getContext().getString(R.string.vip));
        }

        final Number getType1 = giftConfig.getGetType();
        Intrinsics.checkNotNullExpressionValue(getType1, "giftConfig.getType");
        this.getType = getType1.intValue();

        boolean isRewardAdLoaded = AdManager2.isRewardAdLoaded();
        // Only 0 and 2 are swapped, based on reward-ad availability: 0 becomes 2 when an ad is
        // loaded, and 2 becomes 0 when none is. For example, a config value of 2 with no ad ends
        // as 0 and shows the get button with the get_gift text. A value of 1 or any other value is
        // left unchanged.
        if (isRewardAdLoaded) {
            if (this.getType == 0) {
                this.getType = 2;
            }
        } else {
            if (this.getType == 2) {
                this.getType = 0;
            }
        }

        // Mode 2 keeps the get button's layout text, 1 shows only the later button, 0 sets the
        // get_gift text, and any other value shows both buttons.
        if (this.getType == 2) {
            btnGetGift.setVisibility(View.VISIBLE);
            btnLater.setVisibility(View.GONE);
        } else if (this.getType == 1) {
            btnGetGift.setVisibility(View.GONE);
            btnLater.setVisibility(View.VISIBLE);
        } else if (this.getType == 0) {
            btnGetGift.setVisibility(View.VISIBLE);
            btnGetGift.setText(getContext().getString(R.string.get_gift));
            btnLater.setVisibility(View.GONE);
        } else {
            btnGetGift.setVisibility(View.VISIBLE);
            btnLater.setVisibility(View.VISIBLE);
        }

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
        if (id == R.id.g1) {
            dismiss();
        } else if (id == R.id.bp) {
            if (rewardListener != null) {
                // The get button reports 0 only in mode 0 and 2 otherwise. For example, an unusual
                // getType of 3 shows both buttons, and pressing get reports 2.
                rewardListener.onReward(this.getType == 0 ? 0 : 2);
            }
            dismiss();
        } else if (id == R.id.wx) {
            if (rewardListener != null) {
                // The later button always reports 1.
                rewardListener.onReward(1);
            }
            dismiss();
        } else {
            dismiss();
        }
    }
}
