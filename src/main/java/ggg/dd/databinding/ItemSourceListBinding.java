/*
 * Binds a view tree inflated from R.layout.ep, whose root is a PagerParentTouchLayout holding one
 * RecyclerView. inflate builds the tree and hands it to bind, which looks up the list by id and
 * pairs it with the root. A missing list is reported as NullPointerException carrying the id's
 * resource name, so both references are non-null on any returned binding.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import app.popup.PagerParentTouchLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSourceListBinding implements ViewBinding {
  @NonNull
  private final PagerParentTouchLayout rootView;

  /**
   * Unlike the small video bindings, itemRoot here is a child RecyclerView found under m5, not the
   * root view.
   */
  @NonNull
  public final RecyclerView itemRoot;

  private ItemSourceListBinding(@NonNull PagerParentTouchLayout rootView,
      @NonNull RecyclerView itemRoot) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public PagerParentTouchLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSourceListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from its XML attributes when inflated without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives it rather than the parent; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.ep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSourceListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.m5;
      RecyclerView itemRoot = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root element is not a
      // PagerParentTouchLayout.
      return new ItemSourceListBinding((PagerParentTouchLayout) rootView, itemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
