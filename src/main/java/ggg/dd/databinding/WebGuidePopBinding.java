/*
 * Binds layout R.layout.jh: a LinearLayout root holding a Banner and a title TextView. The itemLy
 * field is the root itself rather than a child, so it and getRoot return the same object. inflate
 * builds the tree and delegates to bind, which requires the banner and title children and throws a
 * NullPointerException naming the first one missing.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import anime.free.hd.R;

import com.youth.banner.Banner;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class WebGuidePopBinding implements ViewBinding {
    public final Banner banner;
    /**
     * Same object as rootView; both come from casting the root inside bind.
     */
    public final LinearLayout itemLy;
    private final LinearLayout rootView;
    public final TextView title;

    private WebGuidePopBinding(LinearLayout rootView, Banner banner, LinearLayout itemLy, TextView title) {
        this.rootView = rootView;
        this.banner = banner;
        this.itemLy = itemLy;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static WebGuidePopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent only on request; parent must be
     * non-null in that case.
     */
    public static WebGuidePopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.jh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebGuidePopBinding bind(View rootView) {
        int id = R.id.df;
        Banner banner = (Banner) ViewBindings.findChildViewById(rootView, R.id.df);
        if (banner != null) {
            // The root needs no lookup and cannot be missing, so id is only moved on for the title
            // lookup that follows.
            LinearLayout itemLy = (LinearLayout) rootView;
            id = R.id.a15;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.a15);
            if (title != null) {
                return new WebGuidePopBinding((LinearLayout) rootView, banner, itemLy, title);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
