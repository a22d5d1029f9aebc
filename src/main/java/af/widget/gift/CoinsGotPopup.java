/*
 * A confirmation popup shown after coins are granted. onCreate clears the message text and wires
 * the close icon and the OK button through the debounced click path, and every click dismisses.
 */
package af.widget.gift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anime.free.hd.R;

import com.lxj.xpopup.core.CenterPopupView;

import app.popup.DoubleClickListener;

import unnamed.ScreenUtils;

public final class CoinsGotPopup extends CenterPopupView implements DoubleClickListener {

    public CoinsGotPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bh;
    }

    @Override
    public int getMaxWidth() {
        // 80% of the screen width.
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8d);
    }

    @Override
    public void onCreate() {
        ImageView ivClose = findViewById(R.id.g1);
        TextView textOK = findViewById(R.id.wk);
        TextView coinsGotText = findViewById(R.id.g9);
        // TextView treats a null text as empty, so the message view starts blank.
        coinsGotText.setText(null);

        ivClose.setOnClickListener(this);
        textOK.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click is routed through the debounce helper rather than handled here.
        DoubleClickListener.Debounce.dispatch(this, v);
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (v == null) {
            return;
        }
        // Close, OK and any other id all lead to dismiss().
        int id = v.getId();
        if (id == R.id.g1) {
            dismiss();
        } else if (id == R.id.wk) {
            dismiss();
        } else {
            dismiss();
        }
    }
}
