/*
 * Binds a LinearLayout-rooted header view. It holds text fields for duration, header info, titles
 * and a user name, plus a slanted tag label, a user row and two ImageViews. inflate hands the
 * inflated view to bind, which walks eleven required children in a fixed sequence. The first
 * missing one aborts with NullPointerException, so a returned binding has every field set.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anime.free.hd.R;

import com.haozhang.lib.SlantedTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SearchHeaderViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView durationTv;

    public final TextView headerInfo;

    public final TextView headerInfo2;

    public final TextView headerTitle;

    public final LinearLayout layoutUser;

    public final SlantedTextView tag;

    public final TextView title;

    public final TextView title1;

    public final TextView userName;

    public final ImageView videoBg;

    public final ImageView videoUser;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * none of these arguments is null.
     */
    private SearchHeaderViewBinding(final LinearLayout rootView, final TextView durationTv, final TextView headerInfo, final TextView headerInfo2, final TextView headerTitle, final LinearLayout layoutUser, final SlantedTextView tag, final TextView title, final TextView title1, final TextView userName, final ImageView videoBg, final ImageView videoUser) {
        this.rootView = rootView;
        this.durationTv = durationTv;
        this.headerInfo = headerInfo;
        this.headerInfo2 = headerInfo2;
        this.headerTitle = headerTitle;
        this.layoutUser = layoutUser;
        this.tag = tag;
        this.title = title;
        this.title1 = title1;
        this.userName = userName;
        this.videoBg = videoBg;
        this.videoUser = videoUser;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SearchHeaderViewBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SearchHeaderViewBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflating with attach false and adding the view manually means bind gets the
        // LinearLayout root. Passing attachToParent true with a null viewGroup throws at addView.
        final View inflate = layoutInflater.inflate(R.layout.i7, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SearchHeaderViewBinding bind(final View view) {
        // id is reassigned before every lookup so it names whichever child is being resolved. When
        // a check fails, control skips every remaining lookup and reaches the throw with that id;
        // for example, a missing tag leaves id at R.id.zh.
        int id = R.id.ii;
        final TextView durationTv = (TextView) ViewBindings.findChildViewById(view, R.id.ii);
        if (durationTv != null) {
            id = R.id.kk;
            final TextView headerInfo = (TextView) ViewBindings.findChildViewById(view, R.id.kk);
            if (headerInfo != null) {
                id = R.id.kl;
                final TextView headerInfo2 = (TextView) ViewBindings.findChildViewById(view, R.id.kl);
                if (headerInfo2 != null) {
                    id = R.id.kn;
                    final TextView headerTitle = (TextView) ViewBindings.findChildViewById(view, R.id.kn);
                    if (headerTitle != null) {
                        id = R.id.nc;
                        final LinearLayout layoutUser = (LinearLayout) ViewBindings.findChildViewById(view, R.id.nc);
                        if (layoutUser != null) {
                            id = R.id.zh;
                            // SlantedTextView is found by id and cast like the other children, so
                            // a view of another type under this id raises ClassCastException.
                            final SlantedTextView tag = (SlantedTextView) ViewBindings.findChildViewById(view, R.id.zh);
                            if (tag != null) {
                                id = R.id.a15;
                                final TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.a15);
                                if (title != null) {
                                    id = R.id.a16;
                                    // The local named title2 is the view stored in the title1
                                    // field; the constructor call below passes it in that
                                    // position.
                                    final TextView title2 = (TextView) ViewBindings.findChildViewById(view, R.id.a16);
                                    if (title2 != null) {
                                        id = R.id.a3s;
                                        final TextView userName = (TextView) ViewBindings.findChildViewById(view, R.id.a3s);
                                        if (userName != null) {
                                            id = R.id.a3y;
                                            final ImageView videoBg = (ImageView) ViewBindings.findChildViewById(view, R.id.a3y);
                                            if (videoBg != null) {
                                                id = R.id.a41;
                                                final ImageView videoUser = (ImageView) ViewBindings.findChildViewById(view, R.id.a41);
                                                if (videoUser != null) {
                                                    // Argument order here must match the constructor's
                                                    // parameter order exactly. Several neighbouring
                                                    // parameters share the TextView type, so a swap
                                                    // would still compile.
                                                    return new SearchHeaderViewBinding((LinearLayout) view, durationTv, headerInfo, headerInfo2, headerTitle, layoutUser, tag, title, title2, userName, videoBg, videoUser);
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
        // Reached only when some lookup returned null; getResourceName turns the recorded id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
