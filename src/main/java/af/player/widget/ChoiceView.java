/*
 * Hidden player overlay that asks the user for a yes or no answer and reports it to a
 * ChoiceListener. Each of the two buttons in its layout hides the view, then calls onChoice: true
 * for the text button and false for the image button. No callback is made when no listener is set.
 * All the player callbacks are empty, so the view only ever hides itself, and showing it is left
 * to the caller.
 */
package af.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import anime.free.hd.R;

import views.ChoiceContentView;

import unnamed.ChoiceListener;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.controller.ControlWrapper;

public class ChoiceView extends FrameLayout implements IControlComponent {
    public static final int DEFAULT_CODE;
    public final ChoiceContentView contentView;
    /**
     * May be null or replaced at any time; each click reads the current value at that moment.
     */
    public ChoiceListener listener;

    @Override // unnamed.ControlComponent
    public final void onPlayStateChanged(int i) {
    }

    @Override // unnamed.ControlComponent
    public final void onVisibilityChanged(boolean z, Animation animation) {
    }

    public ChoiceView(Context context) {
        this(context, null);
    }

    @Override // unnamed.ControlComponent
    public final void attach(ControlWrapper controlWrapper) {
    }

    @Override // unnamed.ControlComponent
    public final void onLockStateChanged(boolean z) {
    }

    @Override // unnamed.ControlComponent
    public final void onPlayerStateChanged(int i) {
    }

    public void setListener(ChoiceListener choiceListener) {
        this.listener = choiceListener;
    }

    @Override // unnamed.ControlComponent
    public final void setProgress(int i, int i2) {
    }

    public ChoiceView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override // unnamed.ControlComponent
    public View getView() {
        return this;
    }

    public ChoiceView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Starts hidden. The layout is inflated into this FrameLayout and contentView is taken
        // from it.
        setVisibility(8);
        LayoutInflater.from(getContext()).inflate(R.layout.i0, this, true);
        this.contentView = (ChoiceContentView) findViewById(R.id.u3);
        ((TextView) findViewById(R.id.tm)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The view is hidden before the callback runs, so a listener that shows it again
                // leaves it visible.
                ChoiceView.this.setVisibility(8);
                if (ChoiceView.this.listener != null) {
                    ChoiceView.this.listener.onChoice(true);
                }
            }
        });
        ((ImageView) findViewById(R.id.g1)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                int i2 = ChoiceView.DEFAULT_CODE;
                // Same order as the text button, but false is passed.
                ChoiceView.this.setVisibility(8);
                if (ChoiceView.this.listener != null) {
                    ChoiceView.this.listener.onChoice(false);
                }
            }
        });
        // Being clickable makes touches on empty parts of the overlay stop here.
        setClickable(true);
    }

    static {
        DEFAULT_CODE = 0;
    }
}
