/*
 * Binds activity_movie_catalog, whose single bound view is a TagContainerLayout under a
 * LinearLayout root. inflate creates the tree, and bind resolves tagMine before wrapping both
 * views.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

import co.lujun.androidtagview.TagContainerLayout;

/**
 * Binds layout activity_movie_catalog: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class ActivityMovieCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagContainerLayout tagMine;

  private ActivityMovieCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull TagContainerLayout tagMine) {
    this.rootView = rootView;
    this.tagMine = tagMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, only supplies layout params here. Attaching is done afterwards by
    // addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_movie_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieCatalogBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the block is left only for tagMine, so id always holds tagMine when the
    // exception is built.
    missingId: {
      id = R.id.tagMine;
      // The generic return is cast to TagContainerLayout here, so a different view class under
      // tagMine fails with ClassCastException.
      TagContainerLayout tagMine = ViewBindings.findChildViewById(rootView, id);
      if (tagMine == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after the lookup, so a root of another class throws
      // ClassCastException.
      return new ActivityMovieCatalogBinding((LinearLayout) rootView, tagMine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
