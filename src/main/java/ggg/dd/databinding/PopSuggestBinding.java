/*
 * Binds a FrameLayout-rooted input form with a LinearLayout named animationView, a post button, a
 * text field and a Spinner for choosing a type. inflate delegates to bind, which resolves the four
 * children in order and returns a binding only when every one is found.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PopSuggestBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LinearLayout animationView;

    public final Button btnPost;

    public final EditText edtText;

    public final Spinner spType;

    private PopSuggestBinding(final FrameLayout rootView, final LinearLayout animationView, final Button btnPost, final EditText edtText, final Spinner spType) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.btnPost = btnPost;
        this.edtText = edtText;
        this.spType = spType;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static PopSuggestBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PopSuggestBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params and the optional
        // addView decides attachment.
        final View inflate = layoutInflater.inflate(R.layout.i4, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PopSuggestBinding bind(final View view) {
        // Lookup order is animationView, btnPost, edtText, spType. id is updated before each step,
        // so the exception at the end names the first child that came back null, for example
        // R.id.j0 when the text field is missing.
        int id = R.id.cp;
        final LinearLayout animationView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.cp);
        if (animationView != null) {
            id = R.id.em;
            final Button btnPost = (Button) ViewBindings.findChildViewById(view, R.id.em);
            if (btnPost != null) {
                id = R.id.j0;
                final EditText edtText = (EditText) ViewBindings.findChildViewById(view, R.id.j0);
                if (edtText != null) {
                    id = R.id.xv;
                    final Spinner spType = (Spinner) ViewBindings.findChildViewById(view, R.id.xv);
                    if (spType != null) {
                        // Unlike the children, the root is taken by casting the given view, so
                        // binding a view whose root is not a FrameLayout throws
                        // ClassCastException.
                        return new PopSuggestBinding((FrameLayout) view, animationView, btnPost, edtText, spType);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
