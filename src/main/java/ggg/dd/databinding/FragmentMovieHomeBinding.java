/*
 * Holds typed references to the three views of layout R.layout.d0 under a FrameLayout root, and is
 * created through inflate or directly through bind. bind checks the ids in order, stops at the
 * first one missing and reports it by resource name.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import anime.free.hd.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentMovieHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton btnTop;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound as a SwipeRefreshLayout, while FragmentMovieDetailBinding binds the same id R.id.up as a
   * NestedScrollView; a view of the wrong type fails with a ClassCastException at the lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentMovieHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton btnTop, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnTop = btnTop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovieHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's FrameLayout root rather
    // than parent; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.d0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovieHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup's id, which the
    // code after the block names in its exception.
    missingId: {
      id = R.id.ep;
      FloatingActionButton btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.ul;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.up;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentMovieHomeBinding((FrameLayout) rootView, btnTop, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
