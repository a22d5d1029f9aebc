/*
 * Binds activity_movie_top with the same ids, order and field types as activity_movie_all, under a
 * LinearLayout root. The views are back and search ImageViews, a source row with its TextView, and
 * a FrameLayout container. inflate makes the tree and hands it to bind, which stops at the first
 * id not found and reports it. Each field is final, so one binding always refers to the exact
 * views found in its own bind call.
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
 * Binds layout activity_movie_top: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class ActivityMovieTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout lySource;

  @NonNull
  public final TextView sourceTv;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final FrameLayout container;

  private ActivityMovieTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout lySource, @NonNull TextView sourceTv, @NonNull ImageView searchBtn,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.lySource = lySource;
    this.sourceTv = sourceTv;
    this.searchBtn = searchBtn;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The addView below does, and it throws if attachToParent is true
    // with a null parent.
    View root = inflater.inflate(R.layout.activity_movie_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieTopBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if db and p2 resolve but sourceTv does not,
    // the break leaves id at sourceTv and the message names it.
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

      id = R.id.w5;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.ge;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast can still fail with
      // ClassCastException for a root that is not a LinearLayout.
      return new ActivityMovieTopBinding((LinearLayout) rootView, backBtn, lySource, sourceTv,
          searchBtn, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
