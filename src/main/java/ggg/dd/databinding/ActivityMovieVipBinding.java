/*
 * Binds activity_movie_vip under a LinearLayout root. It covers a back ImageView, a source row and
 * its TextView, a TextView under cc, search and setting ImageViews, and a FrameLayout container.
 * inflate builds the tree and passes it to bind, which checks seven ids in a fixed order and only
 * then builds the binding. The search view here is looked up under er, not w5 as in the movie_all
 * and movie_top bindings.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

/**
 * Binds layout activity_movie_vip: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class ActivityMovieVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout lySource;

  @NonNull
  public final TextView sourceTv;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ImageView settingBtn;

  @NonNull
  public final FrameLayout container;

  private ActivityMovieVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout lySource, @NonNull TextView sourceTv, @NonNull TextView addTv,
      @NonNull ImageView btnSearch, @NonNull ImageView settingBtn, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.lySource = lySource;
    this.sourceTv = sourceTv;
    this.addTv = addTv;
    this.btnSearch = btnSearch;
    this.settingBtn = settingBtn;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and parent only shapes its layout params. addView attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_movie_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.db;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.p2;
      LinearLayout lySource = ViewBindings.findChildViewById(rootView, id);
      if (lySource == null) {
        break missingId;
      }

      id = R.id.sourceTv;
      TextView sourceTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceTv == null) {
        break missingId;
      }

      // The generic lookup casts at this assignment, so a view under cc that is not a TextView
      // throws ClassCastException instead of being reported as missing.
      id = R.id.cc;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      // Changing the search view's id in the layout requires changing this lookup too, since it is
      // tied to er specifically.
      id = R.id.er;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.wv;
      ImageView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.ge;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ActivityMovieVipBinding((LinearLayout) rootView, backBtn, lySource, sourceTv,
          addTv, btnSearch, settingBtn, container);
    }
    // Only reached via break. For example, with db through wv found and ge absent, id is ge and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
