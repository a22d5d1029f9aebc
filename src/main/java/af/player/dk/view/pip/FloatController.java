package af.player.dk.view.pip;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.controller.GestureVideoController;

public class FloatController extends GestureVideoController {

    public FloatController(Context context) {
        super(context);
    }

    public FloatController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning 0 means this controller supplies no layout of its own; everything visible comes
     * from the components added in u().
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Components are added only after super.u() has run, so the base setup is complete before any
     * of them is attached.
     */
    @Override
    public final void u() {
        super.u();
        b(new CompleteView(getContext()));
        b(new ErrorView(getContext()));
        b(new PipControlView(getContext()));
    }
}
