/*
 * Binds a view tree inflated from R.layout.eu, a LinearLayout root holding two nested
 * LinearLayouts, a RecyclerView and a time TextView. inflate builds the tree and passes it to
 * bind, which looks the four children up by id in a fixed order. The first id that finds nothing
 * is thrown as NullPointerException with its resource name, so all four fields are non-null on any
 * returned binding.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSystemVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, so the layout must use that class (or a subclass) under d7 or the
   * cast in bind fails.
   */
  @NonNull
  public final LinearLayout avatarIv;

  @NonNull
  public final LinearLayout lyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeTv;

  private ItemSystemVoteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout avatarIv,
      @NonNull LinearLayout lyContainer, @NonNull RecyclerView recyclerView,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.lyContainer = lyContainer;
    this.recyclerView = recyclerView;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and so gets no layout params from its own layout_*
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so root is the new LinearLayout; attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.eu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemVoteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run d7, ou, ul, a14; when several views are missing, the message names whichever
      // comes first in that order.
      id = R.id.d7;
      LinearLayout avatarIv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.ou;
      LinearLayout lyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      // Same id constant as in ItemStickyListBinding; the search is limited to this root's
      // descendants, so only this layout's view is found.
      id = R.id.ul;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a14;
      TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Constructed only after all four lookups have succeeded; the root cast throws
      // ClassCastException for a non-LinearLayout root.
      return new ItemSystemVoteBinding((LinearLayout) rootView, avatarIv, lyContainer, recyclerView,
          timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
