/*
 * Binds the views of layout R.layout.j7, whose root is a Toolbar, to typed fields: four
 * ImageViews, a SimpleSearchView, a title TextView and a plain View. Callers get an instance from
 * inflate, which builds the view tree and hands it to bind, or by calling bind on a tree they have
 * already inflated. bind looks up each required child in a fixed order and throws if any is
 * absent, so a binding it returns never has a null field.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import anime.free.hd.R;

import com.ferfalk.simplesearchview.SimpleSearchView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ToorbarMainBinding implements ViewBinding {

    public final ImageView ivBack;
    public final ImageView ivFinish;
    public final ImageView ivMore;
    public final ImageView ivSearch;
    /**
     * Returned by getRoot; bind passes the same cast root for the public toolbar field too, so
     * both refer to one Toolbar.
     */
    private final Toolbar rootView;
    public final SimpleSearchView searchView;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final View viewLine;

    private ToorbarMainBinding(Toolbar rootView, ImageView ivBack, ImageView ivFinish, ImageView ivMore, ImageView ivSearch, SimpleSearchView searchView, Toolbar toolbar, TextView toolbarTitle, View viewLine) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivFinish = ivFinish;
        this.ivMore = ivMore;
        this.ivSearch = ivSearch;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.viewLine = viewLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    public Toolbar getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    public static ToorbarMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToorbarMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the root is added afterwards only on request, so the binding's
        // root is the inflated Toolbar and not the parent. parent must be non-null when
        // attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.j7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToorbarMainBinding bind(View rootView) {
        // id is set before each lookup so that, when one fails, it still holds the missing view's
        // id; for example, if ivBack and ivFinish are found but R.id.mo is not, control falls
        // through with id equal to R.id.mo.
        int id = R.id.md;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.md);
        if (ivBack != null) {
            id = R.id.mk;
            ImageView ivFinish = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mk);
            if (ivFinish != null) {
                id = R.id.mo;
                ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mo);
                if (ivMore != null) {
                    id = R.id.ms;
                    ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ms);
                    if (ivSearch != null) {
                        id = R.id.wg;
                        SimpleSearchView searchView = (SimpleSearchView) ViewBindings.findChildViewById(rootView, R.id.wg);
                        if (searchView != null) {
                            // Needs no lookup because it is the root itself, so it can never be
                            // missing; a root of any other type fails this cast with a
                            // ClassCastException.
                            Toolbar toolbar = (Toolbar) rootView;
                            id = R.id.a1l;
                            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.a1l);
                            if (toolbarTitle != null) {
                                id = R.id.a42;
                                View viewLine = ViewBindings.findChildViewById(rootView, R.id.a42);
                                if (viewLine != null) {
                                    return new ToorbarMainBinding((Toolbar) rootView, ivBack, ivFinish, ivMore, ivSearch, searchView, toolbar, toolbarTitle, viewLine);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view came back null; turns the stored id into its resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
