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
     * from the components added in initView().
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Components are added only after super.initView() has run, so the base setup is complete
     * before any of them is attached.
     */
    @Override
    public final void initView() {
        super.initView();
        addControlComponent(new CompleteView(getContext()));
        addControlComponent(new ErrorView(getContext()));
        addControlComponent(new PipControlView(getContext()));
    }
}
