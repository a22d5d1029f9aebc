/*
 * Binds activity_other_source_search: a MaterialSearchBar above a SwipeRefreshLayout and a
 * RecyclerView, under a LinearLayout root. inflate builds the tree and delegates to bind, which
 * resolves searchBar, then up, then ul, and throws at the first one missing. The up and ul lookups
 * match those of activity_common_list, with the search bar added in front.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

import com.mancj.materialsearchbar.MaterialSearchBar;

/**
 * Binds layout activity_other_source_search: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class ActivityOtherSourceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialSearchBar searchBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityOtherSourceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialSearchBar searchBar, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherSourceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherSourceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation. addView below does that when asked and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_other_source_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherSourceSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchBar;
      // The MaterialSearchBar type is enforced by the cast at this assignment, so a view of
      // another class here throws ClassCastException.
      MaterialSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.up;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ul;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityOtherSourceSearchBinding((LinearLayout) rootView, searchBar, refreshLayout,
          recyclerView);
    }
    // id still holds the failed lookup. For example, if searchBar is found but up is not, ul is
    // never checked and the message names up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
