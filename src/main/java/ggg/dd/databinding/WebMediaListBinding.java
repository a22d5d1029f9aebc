/*
 * Binds layout R.layout.jj: a LinearLayout root holding a Button, a RecyclerView and a
 * SwipeRefreshLayout, with itemLy set to the root itself. inflate builds the tree and delegates to
 * bind. bind looks up delete, recyclerView and refreshLayout in that order and throws a
 * NullPointerException naming the first one missing, so every field of a returned binding is
 * non-null.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class WebMediaListBinding implements ViewBinding {
    public final Button delete;
    public final LinearLayout itemLy;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Returned by getRoot; it is the same object as itemLy.
     */
    private final LinearLayout rootView;

    private WebMediaListBinding(LinearLayout rootView, Button delete, LinearLayout itemLy, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.delete = delete;
        this.itemLy = itemLy;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static WebMediaListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; when attachToParent is true the root is added with parent.addView,
     * so parent must not be null then, and getRoot still returns the LinearLayout.
     */
    public static WebMediaListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.jj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebMediaListBinding bind(View rootView) {
        // id records the lookup in progress: if delete and recyclerView are found but R.id.up is
        // missing, id equals R.id.up when control reaches the throw.
        int id = R.id.hb;
        Button delete = (Button) ViewBindings.findChildViewById(rootView, R.id.hb);
        if (delete != null) {
            // The root is used directly, so there is no id to record and no null check; a root
            // that is not a LinearLayout fails this cast.
            LinearLayout itemLy = (LinearLayout) rootView;
            id = R.id.ul;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.ul);
            if (recyclerView != null) {
                id = R.id.up;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.up);
                if (refreshLayout != null) {
                    return new WebMediaListBinding((LinearLayout) rootView, delete, itemLy, recyclerView, refreshLayout);
                }
            }
        }
        // Runs only after one of the three lookups returned null; resolves the recorded id to its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
