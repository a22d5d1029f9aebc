/*
 * Binds a LinearLayout-rooted drawer holding a title TextView, a RecyclerView and a
 * SwipeRefreshLayout. Either inflate overload goes through bind, which resolves the three children
 * in order. It returns a binding only when all exist; otherwise it throws NullPointerException
 * naming the missing id.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SearchVideoDrawerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView popupTitle;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    private SearchVideoDrawerBinding(final LinearLayout rootView, final TextView popupTitle, final RecyclerView recyclerView, final SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.popupTitle = popupTitle;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SearchVideoDrawerBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SearchVideoDrawerBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // The view is inflated unattached and added afterwards only on request; true with a null
        // parent fails at addView.
        final View inflate = layoutInflater.inflate(R.layout.i8, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SearchVideoDrawerBinding bind(final View view) {
        // Checks run in the order popupTitle, recyclerView, refreshLayout, and id follows along.
        // If the RecyclerView is absent, the message carries R.id.ul, the same id
        // PopupAppWebsitesBinding uses for its list.
        int id = R.id.tt;
        final TextView popupTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tt);
        if (popupTitle != null) {
            id = R.id.ul;
            final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.ul);
            if (recyclerView != null) {
                id = R.id.up;
                final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.up);
                if (refreshLayout != null) {
                    // The root is cast to LinearLayout rather than found by id, because the child
                    // search never returns the root.
                    return new SearchVideoDrawerBinding((LinearLayout) view, popupTitle, recyclerView, refreshLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
