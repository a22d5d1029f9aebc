/*
 * Binds layout R.layout.j8, rooted at a CardView, exposing a LinearLayout container and two
 * TextViews, one named as the title and one as the description. inflate builds the tree and passes
 * it to bind. bind looks up the three children in order and throws a NullPointerException naming
 * the first one missing, so every public field of a returned instance is non-null.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TourguideTooltipBinding implements ViewBinding {
    /**
     * The inflated root; bind casts it to CardView, so binding a tree whose root is another type
     * throws a ClassCastException.
     */
    private final CardView rootView;
    public final LinearLayout toolTipContainer;
    public final TextView toolTipDescTextView;
    public final TextView toolTipTitleTextView;

    private TourguideTooltipBinding(CardView rootView, LinearLayout toolTipContainer, TextView toolTipDescTextView, TextView toolTipTitleTextView) {
        this.rootView = rootView;
        this.toolTipContainer = toolTipContainer;
        this.toolTipDescTextView = toolTipDescTextView;
        this.toolTipTitleTextView = toolTipTitleTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    public static TourguideTooltipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching and is added with addView only when asked, so the
     * returned root is the CardView itself; a null parent is only usable when attachToParent is
     * false.
     */
    public static TourguideTooltipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.j8, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TourguideTooltipBinding bind(View rootView) {
        // id tracks the lookup in progress: if the container is found but R.id.a1i is not, id
        // holds R.id.a1i when the throw below runs.
        int id = R.id.a1h;
        LinearLayout toolTipContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.a1h);
        if (toolTipContainer != null) {
            id = R.id.a1i;
            TextView toolTipDescTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a1i);
            if (toolTipDescTextView != null) {
                id = R.id.a1j;
                TextView toolTipTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.a1j);
                if (toolTipTitleTextView != null) {
                    return new TourguideTooltipBinding((CardView) rootView, toolTipContainer, toolTipDescTextView, toolTipTitleTextView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
