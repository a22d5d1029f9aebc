/*
 * Binds a CardView-rooted password form: a change button, two password EditTexts and a loading
 * overlay built from a Lottie animation and a FrameLayout. Either inflate overload ends in bind,
 * which checks the five children one after another. It returns a binding only when all are
 * present; otherwise it throws NullPointerException naming the first missing id.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import anime.free.hd.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PopChangePwdBinding implements ViewBinding {
    private final CardView rootView;

    public final Button btnChangePwd;

    public final CardView container;

    public final EditText edtPwd;

    public final EditText edtPwd2;

    public final LottieAnimationView loadingMediaLy;

    public final FrameLayout loadingView;

    private PopChangePwdBinding(final CardView rootView, final Button btnChangePwd, final CardView container, final EditText edtPwd, final EditText edtPwd2, final LottieAnimationView loadingMediaLy, final FrameLayout loadingView) {
        this.rootView = rootView;
        this.btnChangePwd = btnChangePwd;
        this.container = container;
        this.edtPwd = edtPwd;
        this.edtPwd2 = edtPwd2;
        this.loadingMediaLy = loadingMediaLy;
        this.loadingView = loadingView;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static PopChangePwdBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PopChangePwdBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToParent is applied by hand after inflating with attach false, so bind receives
        // the inflated CardView itself rather than the parent. A true flag with a null parent
        // fails at addView.
        final View inflate = layoutInflater.inflate(R.layout.i3, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PopChangePwdBinding bind(final View view) {
        // The running id records which lookup is current, so the final throw reports the first
        // missing view. If edtPwd2 is absent, id was just set to R.id.iw and that name goes into
        // the message.
        int id = R.id.ee;
        final Button btnChangePwd = (Button) ViewBindings.findChildViewById(view, R.id.ee);
        if (btnChangePwd != null) {
            // The root is cast, not looked up, because the child search skips the root. A root
            // that is not a CardView raises ClassCastException here.
            final CardView container = (CardView) view;
            id = R.id.iv;
            final EditText edtPwd = (EditText) ViewBindings.findChildViewById(view, R.id.iv);
            if (edtPwd != null) {
                id = R.id.iw;
                final EditText edtPwd2 = (EditText) ViewBindings.findChildViewById(view, R.id.iw);
                if (edtPwd2 != null) {
                    id = R.id.o_;
                    final LottieAnimationView loadingMediaLy = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.o_);
                    if (loadingMediaLy != null) {
                        id = R.id.oa;
                        final FrameLayout loadingView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.oa);
                        if (loadingView != null) {
                            return new PopChangePwdBinding(container, btnChangePwd, container, edtPwd, edtPwd2, loadingMediaLy, loadingView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
