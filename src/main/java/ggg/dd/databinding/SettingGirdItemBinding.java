/*
 * Binds a settings grid cell whose root is a BGABadgeLinearLayout holding an ImageView and a
 * TextView. inflate passes the inflated view to bind, which finds both children and throws
 * NullPointerException naming the first one missing.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anime.free.hd.R;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SettingGirdItemBinding implements ViewBinding {
    private final BGABadgeLinearLayout rootView;

    public final ImageView itemIv;

    public final BGABadgeLinearLayout itemRoot;

    public final TextView itemTv;

    private SettingGirdItemBinding(final BGABadgeLinearLayout rootView, final ImageView itemIv, final BGABadgeLinearLayout itemRoot, final TextView itemTv) {
        this.rootView = rootView;
        this.itemIv = itemIv;
        this.itemRoot = itemRoot;
        this.itemTv = itemTv;
    }

    @Override
    public BGABadgeLinearLayout getRoot() {
        return this.rootView;
    }

    public static SettingGirdItemBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SettingGirdItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflated unattached so bind sees the cell itself; the caller's flag decides whether it
        // is added to viewGroup.
        final View inflate = layoutInflater.inflate(R.layout.id, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SettingGirdItemBinding bind(final View view) {
        // The image lookup runs first, then the text lookup. id is updated between them, so a
        // missing TextView yields R.id.m9 in the message.
        int id = R.id.m2;
        final ImageView itemIv = (ImageView) ViewBindings.findChildViewById(view, R.id.m2);
        if (itemIv != null) {
            // The root is cast rather than looked up, because the child search excludes it. That
            // one object is passed as both rootView and itemRoot below.
            final BGABadgeLinearLayout itemRoot = (BGABadgeLinearLayout) view;
            id = R.id.m9;
            final TextView itemTv = (TextView) ViewBindings.findChildViewById(view, R.id.m9);
            if (itemTv != null) {
                return new SettingGirdItemBinding(itemRoot, itemIv, itemRoot, itemTv);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
