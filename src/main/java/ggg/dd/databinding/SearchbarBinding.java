/*
 * Binds a search bar layout that is inflated straight into a caller-supplied parent, then resolves
 * thirteen required children. These are an input container, a RelativeLayout named last, five icon
 * ImageViews, a CardView container, a divider View, an EditText, a placeholder TextView, a
 * RecyclerView and a ConstraintLayout named root. Its only inflate takes a parent and requires it,
 * and the binding's root is that parent, not a view from the layout. bind checks the children in
 * order and throws NullPointerException naming the first one missing.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import java.util.Objects;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SearchbarBinding implements ViewBinding {
    /**
     * Typed as plain View because it holds whatever view was passed to bind; after inflate it is
     * the caller's parent ViewGroup.
     */
    private final View rootView;

    public final LinearLayout inputContainer;

    public final RelativeLayout last;

    public final ImageView mtArrow;

    public final ImageView mtClear;

    public final CardView mtContainer;

    public final View mtDivider;

    public final EditText mtEditText;

    public final ImageView mtMenu;

    public final ImageView mtNav;

    public final TextView mtPlaceholder;

    public final RecyclerView mtRecycler;

    public final ImageView mtSearch;

    /**
     * A ConstraintLayout found by id among the children, distinct from rootView, which is the
     * outer view handed to bind.
     */
    public final ConstraintLayout root;

    private SearchbarBinding(final View rootView, final LinearLayout inputContainer, final RelativeLayout last, final ImageView mtArrow, final ImageView mtClear, final CardView mtContainer, final View mtDivider, final EditText mtEditText, final ImageView mtMenu, final ImageView mtNav, final TextView mtPlaceholder, final RecyclerView mtRecycler, final ImageView mtSearch, final ConstraintLayout root) {
        this.rootView = rootView;
        this.inputContainer = inputContainer;
        this.last = last;
        this.mtArrow = mtArrow;
        this.mtClear = mtClear;
        this.mtContainer = mtContainer;
        this.mtDivider = mtDivider;
        this.mtEditText = mtEditText;
        this.mtMenu = mtMenu;
        this.mtNav = mtNav;
        this.mtPlaceholder = mtPlaceholder;
        this.mtRecycler = mtRecycler;
        this.mtSearch = mtSearch;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static SearchbarBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // The parent is mandatory: a null viewGroup throws NullPointerException with the message
        // parent before anything is inflated.
        Objects.requireNonNull(viewGroup, "parent");
        // This two-argument inflate attaches the new views to viewGroup immediately, so nothing
        // separate needs to be passed to bind.
        layoutInflater.inflate(R.layout.i_, viewGroup);
        // bind receives the parent, so the children are searched among everything the parent
        // holds, and the parent becomes rootView. If the parent already contains another view with
        // one of these ids, the match found first in child order is the one bound.
        return bind(viewGroup);
    }

    public static SearchbarBinding bind(final View view) {
        // As in the other bindings, id tracks the current lookup so the throw names the first
        // absent view; a missing EditText, for instance, leaves id at R.id.qy.
        int id = R.id.lr;
        final LinearLayout inputContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lr);
        if (inputContainer != null) {
            id = R.id.n4;
            final RelativeLayout last = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.n4);
            if (last != null) {
                id = R.id.qu;
                final ImageView mtArrow = (ImageView) ViewBindings.findChildViewById(view, R.id.qu);
                if (mtArrow != null) {
                    id = R.id.qv;
                    final ImageView mtClear = (ImageView) ViewBindings.findChildViewById(view, R.id.qv);
                    if (mtClear != null) {
                        id = R.id.qw;
                        final CardView mtContainer = (CardView) ViewBindings.findChildViewById(view, R.id.qw);
                        if (mtContainer != null) {
                            id = R.id.qx;
                            // mtDivider is the one child kept as a plain View, so its lookup has
                            // no cast and cannot fail on type.
                            final View mtDivider = ViewBindings.findChildViewById(view, R.id.qx);
                            if (mtDivider != null) {
                                id = R.id.qy;
                                final EditText mtEditText = (EditText) ViewBindings.findChildViewById(view, R.id.qy);
                                if (mtEditText != null) {
                                    id = R.id.qz;
                                    final ImageView mtMenu = (ImageView) ViewBindings.findChildViewById(view, R.id.qz);
                                    if (mtMenu != null) {
                                        id = R.id.r0;
                                        final ImageView mtNav = (ImageView) ViewBindings.findChildViewById(view, R.id.r0);
                                        if (mtNav != null) {
                                            id = R.id.r1;
                                            final TextView mtPlaceholder = (TextView) ViewBindings.findChildViewById(view, R.id.r1);
                                            if (mtPlaceholder != null) {
                                                id = R.id.r2;
                                                final RecyclerView mtRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.r2);
                                                if (mtRecycler != null) {
                                                    id = R.id.r3;
                                                    final ImageView mtSearch = (ImageView) ViewBindings.findChildViewById(view, R.id.r3);
                                                    if (mtSearch != null) {
                                                        id = R.id.va;
                                                        final ConstraintLayout root = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.va);
                                                        if (root != null) {
                                                            // Every field is non-null once this constructor
                                                            // runs, because each lookup above was checked before
                                                            // reaching it.
                                                            return new SearchbarBinding(view, inputContainer, last, mtArrow, mtClear, mtContainer, mtDivider, mtEditText, mtMenu, mtNav, mtPlaceholder, mtRecycler, mtSearch, root);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup; the message uses the resource name of the id
        // recorded just before that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
