/*
 * Binds the views of a CardView-rooted form holding a confirm button, a name EditText and a
 * loading overlay made of a Lottie animation inside a FrameLayout. Callers go through either
 * inflate overload, which delegates to bind. bind resolves each child in a fixed order and either
 * returns a fully populated binding or throws, so no field of a returned instance is null.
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

public final class PopChangNameBinding implements ViewBinding {
    private final CardView rootView;

    public final Button btnConfirm;

    public final CardView container;

    public final EditText edtName;

    public final LottieAnimationView loadingMediaLy;

    public final FrameLayout loadingView;

    private PopChangNameBinding(final CardView rootView, final Button btnConfirm, final CardView container, final EditText edtName, final LottieAnimationView loadingMediaLy, final FrameLayout loadingView) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.container = container;
        this.edtName = edtName;
        this.loadingMediaLy = loadingMediaLy;
        this.loadingView = loadingView;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static PopChangNameBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PopChangNameBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.i2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PopChangNameBinding bind(final View view) {
        // id holds the resource id of the lookup in progress. When a lookup returns null and
        // control falls out of the nested ifs, the exception names exactly that view; for example,
        // if the EditText is missing, id is R.id.iu at the throw.
        int id = R.id.eg;
        final Button btnConfirm = (Button) ViewBindings.findChildViewById(view, R.id.eg);
        if (btnConfirm != null) {
            // The root itself is cast rather than searched, because findChildViewById only
            // inspects descendants. The same CardView becomes both rootView and container.
            final CardView container = (CardView) view;
            id = R.id.iu;
            final EditText edtName = (EditText) ViewBindings.findChildViewById(view, R.id.iu);
            if (edtName != null) {
                id = R.id.o_;
                final LottieAnimationView loadingMediaLy = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.o_);
                if (loadingMediaLy != null) {
                    id = R.id.oa;
                    final FrameLayout loadingView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.oa);
                    if (loadingView != null) {
                        return new PopChangNameBinding(container, btnConfirm, container, edtName, loadingMediaLy, loadingView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
