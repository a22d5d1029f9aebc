/*
 * A lucky-coin popup. onCreate shows a random tip and the gift from giftConfig as coins or VIP
 * days, and wires two debounced buttons. The first button only dismisses. The second forwards the
 * click to the supplied listener and then dismisses.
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

import af.db.tables.GiftConfigDb;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ScreenUtils;

public final class LuckyCoinPopup extends CenterPopupView implements DoubleClickListener {

    public final GiftConfigDb giftConfig;
    /**
     * Invoked without a null check for the second button.
     */
    public final DoubleClickListener listener;

    public LuckyCoinPopup(Context context, GiftConfigDb giftConfig, DoubleClickListener listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // giftConfig is stored without a check but is dereferenced in onCreate(), so it must be non-null.
        this.giftConfig = giftConfig;
        this.listener = listener;
    }

    public final DoubleClickListener getListener() {
        return this.listener;
    }

    private final String getTips() {
        String[] stringArray = getContext().getResources().getStringArray(R.array.j);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr\u2026Array(R.array.lucky_tips)");
        // The index is always within 0..length-1, so the fallback 0 never applies. An empty tips
        // array throws.
        int number = new Random().nextInt(stringArray.length);
        String tip = stringArray[number >= stringArray.length ? 0 : number];
        Intrinsics.checkNotNullExpressionValue(tip, "list[number]");
        return tip;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.c4;
    }

    @Override
    public int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8d);
    }

    @Override
    public void onCreate() {
        TextView keepingTv = findViewById(R.id.g2);
        ImageView iconIv = findViewById(R.id.jz);
        TextView coinCountTv = findViewById(R.id.k1);
        TextView writeTv = findViewById(R.id.bp);

        TextView titleTv = findViewById(R.id.a15);
        String tips = getTips();
        titleTv.setText(tips);

        // Listeners are set before the gift is read, so they are already attached if reading
        // giftConfig throws.
        keepingTv.setOnClickListener(this);
        writeTv.setOnClickListener(this);

        Integer giftType = giftConfig.getGiftType();
        // The same rule as GiftGetPopup: only giftType 1 shows VIP days with the jg image, and
        // null or any other value shows coins.
        if (giftType == null || giftType != 1) {
            iconIv.setImageResource(R.drawable.cu);
            // getGift() is unboxed here and must be non-null.
            coinCountTv.setText(giftConfig.getGift().longValue() + " " + getContext().getString(R.string.coin));
        } else {
            iconIv.setImageResource(R.drawable.jg);
            coinCountTv.setText(giftConfig.getGift().longValue() + " " + getContext().getString(R.string.day) + " " + getContext().getString(R.string.vip));
        }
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
        // The first button closes without notifying the listener.
        if (id == R.id.g2) {
            dismiss();
        } else if (id == R.id.bp) {
            // listener is called unconditionally, so it must be non-null; dismiss() runs after it
            // returns.
            this.listener.onNoDoubleClick(v);
            dismiss();
        } else {
            dismiss();
        }
    }
}
