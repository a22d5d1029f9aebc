/*
 * Binds layout R.layout.ji: a LinearLayout root holding an ImageView and a TextView, with itemLy
 * set to the root itself. inflate creates the tree and passes it to bind, which looks up the two
 * children in order and throws a NullPointerException naming the first missing one, so a returned
 * binding has no null fields.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class WebMediaItemBinding implements ViewBinding {
    public final ImageView downloadBtn;
    public final TextView itemBtn;
    public final LinearLayout itemLy;
    /**
     * Same LinearLayout as itemLy; bind casts the root once for each field.
     */
    private final LinearLayout rootView;

    private WebMediaItemBinding(LinearLayout rootView, ImageView downloadBtn, TextView itemBtn, LinearLayout itemLy) {
        this.rootView = rootView;
        this.downloadBtn = downloadBtn;
        this.itemBtn = itemBtn;
        this.itemLy = itemLy;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static WebMediaItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is never attached during inflation; it is added with addView only when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static WebMediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebMediaItemBinding bind(View rootView) {
        // Set before each lookup: if downloadBtn is found but R.id.m1 is not, id equals R.id.m1 at
        // the throw and the message names that resource.
        int id = R.id.i3;
        ImageView downloadBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.i3);
        if (downloadBtn != null) {
            id = R.id.m1;
            TextView itemBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.m1);
            if (itemBtn != null) {
                // Taken from the root rather than looked up, so this step cannot fail except by a
                // ClassCastException when the root is not a LinearLayout.
                LinearLayout itemLy = (LinearLayout) rootView;
                return new WebMediaItemBinding((LinearLayout) rootView, downloadBtn, itemBtn, itemLy);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
