/*
 * Holds typed references to the activity_search_suggest layout: a search bar and two
 * TagContainerLayout views under a LinearLayout root. inflate creates the tree and hands it to
 * bind. Only bind builds instances, after checking searchBar, tagHotKey and tagLastSearch in that
 * order.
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

import com.mancj.materialsearchbar.MaterialSearchBar;

/**
 * Binds layout activity_search_suggest: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class ActivitySearchSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialSearchBar searchBar;

  @NonNull
  public final TagContainerLayout tagHotKey;

  @NonNull
  public final TagContainerLayout tagLastSearch;

  private ActivitySearchSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialSearchBar searchBar, @NonNull TagContainerLayout tagHotKey,
      @NonNull TagContainerLayout tagLastSearch) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.tagHotKey = tagHotKey;
    this.tagLastSearch = tagLastSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives back the new root itself, which bind needs; the
    // parent still supplies layout params, and addView attaches the root afterwards. A true
    // attachToParent with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchSuggestBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id pointing at the view just sought, so only the first
    // missing one is reported. For example, with searchBar present and tagHotKey absent, the
    // message names tagHotKey even if tagLastSearch is missing too.
    missingId: {
      id = R.id.searchBar;
      MaterialSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tagHotKey;
      TagContainerLayout tagHotKey = ViewBindings.findChildViewById(rootView, id);
      if (tagHotKey == null) {
        break missingId;
      }

      id = R.id.tagLastSearch;
      TagContainerLayout tagLastSearch = ViewBindings.findChildViewById(rootView, id);
      if (tagLastSearch == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root must be a LinearLayout or
      // the cast fails.
      return new ActivitySearchSuggestBinding((LinearLayout) rootView, searchBar, tagHotKey,
          tagLastSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
