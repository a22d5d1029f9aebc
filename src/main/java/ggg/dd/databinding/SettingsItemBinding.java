/*
 * Binds a LinearLayout-rooted settings section with a title TextView and a RecyclerView item list.
 * Both inflate overloads lead to bind, which checks the list first and then the title, returning a
 * binding only when both are found.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SettingsItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView itemList;

    public final TextView title;

    private SettingsItemBinding(final LinearLayout rootView, final RecyclerView itemList, final TextView title) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SettingsItemBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SettingsItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // A true attachToParent with a null viewGroup throws at addView; otherwise the inflated
        // view is attached only on request.
        final View inflate = layoutInflater.inflate(R.layout.ie, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SettingsItemBinding bind(final View view) {
        // id starts at the list's resource id and switches to R.id.a15 before the title lookup, so
        // the exception names whichever child was null first.
        int id = R.id.m0;
        final RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.m0);
        if (itemList != null) {
            id = R.id.a15;
            final TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.a15);
            if (title != null) {
                // The root is cast to LinearLayout; any other root type raises ClassCastException
                // rather than the missing-view exception.
                return new SettingsItemBinding((LinearLayout) view, itemList, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
