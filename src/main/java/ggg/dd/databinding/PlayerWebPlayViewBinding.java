/*
 * Wraps a layout whose root is a FrameLayout holding one required TextView, statusBtn, and gives
 * typed access to it. Both inflate overloads funnel into bind, which looks the child up and throws
 * at once if it is absent.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PlayerWebPlayViewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView statusBtn;

    private PlayerWebPlayViewBinding(final FrameLayout rootView, final TextView statusBtn) {
        this.rootView = rootView;
        this.statusBtn = statusBtn;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static PlayerWebPlayViewBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PlayerWebPlayViewBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // The view is inflated with attach fixed to false, so the parent only supplies layout
        // params and the caller decides separately whether to add it. Passing true with a null
        // parent makes addView throw NullPointerException.
        final View inflate = layoutInflater.inflate(R.layout.i1, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PlayerWebPlayViewBinding bind(final View view) {
        final TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.yw);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.yw)));
        }
        return new PlayerWebPlayViewBinding((FrameLayout) view, textView);
    }
}
