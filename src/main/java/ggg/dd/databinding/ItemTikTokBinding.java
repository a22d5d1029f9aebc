/*
 * Binds a view tree inflated from R.layout.ew whose only bound view is its FrameLayout root,
 * exposed both through getRoot and as container. inflate builds the tree and passes it to bind,
 * which makes no child lookups, so no missing-view error is possible here.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anime.free.hd.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTikTokBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout container;

  private ItemTikTokBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTikTokBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root gets no layout params from its layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTikTokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the FrameLayout itself; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.ew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTikTokBinding bind(@NonNull View rootView) {
    // With no child lookups this check is the only null guard; without it a null root would pass
    // both casts and give a binding whose fields are all null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) rootView;

    // A non-FrameLayout root fails the cast above with ClassCastException.
    return new ItemTikTokBinding((FrameLayout) rootView, container);
  }
}
