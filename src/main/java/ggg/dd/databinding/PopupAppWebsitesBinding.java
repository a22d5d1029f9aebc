/*
 * Wraps a CardView-rooted popup whose content is a single RecyclerView, exposed as recyclerView.
 * Both inflate overloads end in bind, which returns a binding only if that list is found under the
 * root.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PopupAppWebsitesBinding implements ViewBinding {
    private final CardView rootView;

    public final RecyclerView recyclerView;

    private PopupAppWebsitesBinding(final CardView rootView, final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static PopupAppWebsitesBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PopupAppWebsitesBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attach is false here; the optional addView afterwards keeps bind working on the inflated
        // view itself.
        final View inflate = layoutInflater.inflate(R.layout.i5, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PopupAppWebsitesBinding bind(final View view) {
        // With one required child there is no running id. The lookup result is checked once, a
        // null result throws NullPointerException naming R.id.ul, and the root is then cast to
        // CardView.
        final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.ul);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ul)));
        }
        return new PopupAppWebsitesBinding((CardView) view, recyclerView);
    }
}
