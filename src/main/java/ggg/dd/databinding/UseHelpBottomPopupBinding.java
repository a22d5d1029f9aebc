/*
 * Binds layout R.layout.jf: a LinearLayout root that holds a title TextView and a LinearLayout
 * named webParent. inflate creates the tree and delegates to bind, which requires both children
 * and otherwise throws a NullPointerException carrying the missing view's resource name.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UseHelpBottomPopupBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView popupTitle;
    public final LinearLayout webParent;

    private UseHelpBottomPopupBinding(LinearLayout rootView, TextView popupTitle, LinearLayout webParent) {
        this.rootView = rootView;
        this.popupTitle = popupTitle;
        this.webParent = webParent;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static UseHelpBottomPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since attaching calls parent.addView;
     * inflation itself never attaches, so getRoot returns the LinearLayout and not the parent.
     */
    public static UseHelpBottomPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.jf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UseHelpBottomPopupBinding bind(View rootView) {
        // Holds the id of the view about to be looked up, so the message below names the first
        // lookup that returned null.
        int id = R.id.tt;
        TextView popupTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tt);
        if (popupTitle != null) {
            id = R.id.a4n;
            LinearLayout webParent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.a4n);
            if (webParent != null) {
                // The root is cast to LinearLayout here; a root of another type makes this throw a
                // ClassCastException.
                return new UseHelpBottomPopupBinding((LinearLayout) rootView, popupTitle, webParent);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
