/*
 * Builds the whole drawer in code in onCreate, once the popup's content view exists. Each control
 * only hands its event to one of the three callbacks given to the constructor, so applying the
 * scale or storing the switch is up to the caller. Only the search button closes the drawer
 * itself; scale taps and switch changes leave it open.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

import anime.free.hd.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.AppConfigHelper;
import unnamed.ScreenScale;

/**
 * The player's right-side settings drawer: the picture scale (handed to scaleListener), the
 * auto-play-next switch (shows the stored setting; changes go to autoPlayListener) and a button
 * that looks for the video on other sources (id fd, handed to buttonListener).
 */
public class CK extends DrawerPopupView {
    /**
     * Any of the three callbacks may be null. The scale and button clicks check for null, and a
     * null switch listener just leaves the switch unobserved.
     */
    private final Function1<? super ScreenScale, Unit> scaleListener;
    private final CompoundButton.OnCheckedChangeListener autoPlayListener;
    private final DoubleClickListener buttonListener;

    public CK(Context context, Function1<? super ScreenScale, Unit> scaleListener,
              CompoundButton.OnCheckedChangeListener autoPlayListener, DoubleClickListener buttonListener) {
        super(context);
        this.scaleListener = scaleListener;
        this.autoPlayListener = autoPlayListener;
        this.buttonListener = buttonListener;
    }

    @Override
    protected void onCreate() {
        Context context = getContext();
        // 12 dp in pixels. The panel uses one of these as side and bottom padding, three on top,
        // and is at least 22 wide; at density 3.0 that is 36, 108 and 792 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.parseColor("#E6202020"));
        panel.setPadding(pad, pad * 3, pad, pad);
        panel.setMinimumWidth(pad * 22);

        panel.addView(label(context, "Screen scale"));
        RadioGroup scales = new RadioGroup(context);
        // One radio button per ScreenScale constant, in declaration order. The RadioGroup keeps at
        // most one checked, but none is preselected, so the current scale is not shown when the
        // drawer opens.
        for (final ScreenScale scale : ScreenScale.values()) {
            RadioButton button = new RadioButton(context);
            button.setText(scale.getString());
            button.setTextColor(Color.WHITE);
            // Uses a click rather than a check change, so tapping the already selected scale
            // reports it again.
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (scaleListener != null) {
                        scaleListener.invoke(scale);
                    }
                }
            });
            scales.addView(button);
        }
        panel.addView(scales);

        Switch autoPlay = new Switch(context);
        autoPlay.setText("Auto play next");
        autoPlay.setTextColor(Color.WHITE);
        // Checked before the listener is attached, so showing the stored value does not fire a
        // change.
        autoPlay.setChecked(AppConfigHelper.INSTANCE.getSwitchPlayAuto());
        autoPlay.setOnCheckedChangeListener(autoPlayListener);
        panel.addView(autoPlay);

        Button search = new Button(context);
        search.setId(R.id.fd);
        search.setText("Search other sources");
        search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    DoubleClickListener.Debounce.dispatch(buttonListener, v);
                }
                // Dismisses the drawer whether or not a listener is set.
                dismiss();
            }
        });
        panel.addView(search);

        ((ViewGroup) getPopupContentView()).addView(panel, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds a light-gray section label with the given text.
     */
    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.LTGRAY);
        return view;
    }
}
