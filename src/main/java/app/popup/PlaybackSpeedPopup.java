/*
 * Shows a bottom sheet for playback options: two switches seeded from AppConfigHelper, six speed
 * labels from 0.5 to 2.0, and a confirm view. One click listener serves all seven views. A speed
 * tap reports an index and text to the SpeedChangeListener and repaints the labels through
 * updateSpeed, while a confirm tap calls the confirm listener and dismisses. Both switches share
 * one OnCheckedChangeListener, which has to tell them apart by the button it receives, and
 * onCreate must bind the text views before updateSpeed touches them.
 */
package app.popup;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import anime.free.hd.R;

import com.kyleduo.switchbutton.SwitchButton;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.ActivityUtils;
import unnamed.SpeedChangeListener;
import unnamed.AppConfigHelper;
import unnamed.ScreenUtils;

public class PlaybackSpeedPopup extends BottomPopupView {

    public SwitchButton bottomProgressSwitch, sensorProgressSwitch;
    public TextView speed05Text, speed10Text, speed125Text, speed15Text, speed175Text, speed20Text;
    public View confirmView;

    /**
     * All three listeners are null after the one-argument constructor, which leaves every label
     * tap and confirm tap doing nothing.
     */
    public SpeedChangeListener speedChangeListener;
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    public View.OnClickListener confirmClickListener;


    public PlaybackSpeedPopup(Context context) {
        super(context);
    }

    public PlaybackSpeedPopup(Context context,
                              CompoundButton.OnCheckedChangeListener onCheckedChangeListener,
                              SpeedChangeListener speedChangeListener,
                              View.OnClickListener confirmClickListener) {
        super(context);
        this.onCheckedChangeListener = onCheckedChangeListener;
        this.speedChangeListener = speedChangeListener;
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.c5;
    }

    @Override
    public int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.6);
    }

    @Override
    public final void onCreate() {
        bottomProgressSwitch = findViewById(R.id.za);
        sensorProgressSwitch = findViewById(R.id.zc);

        // The switches are set before any listener is attached at the end of onCreate, so seeding
        // them from stored config does not call onCheckedChangeListener.
        bottomProgressSwitch.setChecked(AppConfigHelper.INSTANCE.getShowBottomProgress());
        sensorProgressSwitch.setChecked(AppConfigHelper.INSTANCE.getSensorProgress());

        speed05Text = findViewById(R.id.y0);
        speed10Text = findViewById(R.id.y2);
        speed125Text = findViewById(R.id.y3);
        speed15Text = findViewById(R.id.y4);
        speed175Text = findViewById(R.id.y5);
        speed20Text = findViewById(R.id.y7);
        confirmView = findViewById(R.id.fd);
        // Marks the label matching the saved speed; a saved value outside the six choices matches
        // no branch and leaves all labels in their layout colors.
        updateSpeed(AppConfigHelper.INSTANCE.getPlaySpeed());

        View.OnClickListener speedClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every branch, confirm included, sits inside this check, so a null speed listener
                // disables all taps in the sheet.
                if (speedChangeListener != null) {

                    if (v.getId() == R.id.y0) {
                        // 0.5
                        speedChangeListener.onSpeedSelected(0, "0.5");
                        updateSpeed(0.5f);
                    } else if (v.getId() == R.id.y2) {
                        // 1.0
                        speedChangeListener.onSpeedSelected(1, "1.0");
                        updateSpeed(1f);
                    } else if (v.getId() == R.id.y3) {
                        // 1.25
                        speedChangeListener.onSpeedSelected(2, "1.25");
                        updateSpeed(1.25f);
                    } else if (v.getId() == R.id.y4) {
                        // 1.5
                        speedChangeListener.onSpeedSelected(3, "1.5");
                        updateSpeed(1.5f);
                    } else if (v.getId() == R.id.y5) {
                        // 1.75
                        speedChangeListener.onSpeedSelected(4, "1.75");
                        updateSpeed(1.75f);
                    } else if (v.getId() == R.id.y7) {
                        // 2.0
                        speedChangeListener.onSpeedSelected(5, "2.0");
                        updateSpeed(2f);
                    } else if (v.getId() == R.id.fd) {
                        // 确定
                        if (confirmClickListener != null) {
                            // Dismiss sits inside the null check, so without a confirm listener
                            // the sheet stays open on confirm.
                            confirmClickListener.onClick(v);
                            dismiss();
                        }
                    }

                }
            }
        };

        speed05Text.setOnClickListener(speedClickListener);
        speed10Text.setOnClickListener(speedClickListener);
        speed125Text.setOnClickListener(speedClickListener);
        speed15Text.setOnClickListener(speedClickListener);
        speed175Text.setOnClickListener(speedClickListener);
        speed20Text.setOnClickListener(speedClickListener);
        confirmView.setOnClickListener(speedClickListener);

        if (onCheckedChangeListener != null) {
            // Left unset when no listener is passed, so toggles then change only the switch itself
            // and nothing else from here.
            bottomProgressSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
            sensorProgressSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    /**
     * Compares with exact float equality, which holds for all six values because 0.5, 1, 1.25,
     * 1.5, 1.75 and 2 are exact binary fractions; 1.3f, for instance, matches nothing and changes
     * no color. The chosen label gets its color through ContextCompat.getColor and the other five
     * through ActivityUtils.setTextColorRes with a second color resource, so after any match
     * exactly one label differs.
     */
    public final void updateSpeed(float speed) {
        // 0.5 is a double literal; the float is widened for the comparison, which stays exact for
        // this value.
        if (speed == 0.5) {
            speed05Text.setTextColor(ContextCompat.getColor(getContext(), R.color.nk));
            ActivityUtils.setTextColorRes(this,R.color.nj,speed10Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed125Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed15Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed175Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed20Text);
        } else if (speed == 1f){
            speed10Text.setTextColor(ContextCompat.getColor(getContext(), R.color.nk));
            ActivityUtils.setTextColorRes(this,R.color.nj,speed05Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed125Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed15Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed175Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed20Text);
        } else if (speed == 1.25f){
            speed125Text.setTextColor(ContextCompat.getColor(getContext(), R.color.nk));
            ActivityUtils.setTextColorRes(this,R.color.nj,speed05Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed10Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed15Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed175Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed20Text);
        } else if (speed == 1.5f) {
            speed15Text.setTextColor(ContextCompat.getColor(getContext(), R.color.nk));
            ActivityUtils.setTextColorRes(this,R.color.nj,speed05Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed125Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed10Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed175Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed20Text);
        } else if (speed == 1.75f) {
            speed175Text.setTextColor(ContextCompat.getColor(getContext(), R.color.nk));
            ActivityUtils.setTextColorRes(this,R.color.nj,speed05Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed125Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed15Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed10Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed20Text);
        } else if (speed == 2f) {
            // This branch lists the other labels in a different order but still recolors the same
            // five.
            speed20Text.setTextColor(ContextCompat.getColor(getContext(), R.color.nk));
            ActivityUtils.setTextColorRes(this,R.color.nj,speed10Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed125Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed15Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed175Text);
            ActivityUtils.setTextColorRes(this,R.color.nj,speed05Text);
        }
    }
}
