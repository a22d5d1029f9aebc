/*
 * Binds a view tree inflated from R.layout.et, a CardView root holding body, time and title text
 * views, the title being a BGABadgeTextView. inflate passes the tree to bind, which exposes the
 * root also as itemLy and then looks up the three children by id in order. The first id that finds
 * nothing becomes a NullPointerException naming its resource, so a returned binding holds no null
 * view.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import anime.free.hd.R;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSysNoticeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final CardView itemLy;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as BGABadgeTextView, so the layout must declare that class under a3a, not a plain
   * TextView.
   */
  @NonNull
  public final BGABadgeTextView tvTitle;

  private ItemSysNoticeBinding(@NonNull CardView rootView, @NonNull CardView itemLy,
      @NonNull TextView tvBody, @NonNull TextView tvTime, @NonNull BGABadgeTextView tvTitle) {
    this.rootView = rootView;
    this.itemLy = itemLy;
    this.tvBody = tvBody;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSysNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate leaves the root without layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSysNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the CardView; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.et, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSysNoticeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Cast before any id is set; this compiles because every break below follows an assignment
      // to id.
      CardView itemLy = (CardView) rootView;

      id = R.id.a2g;
      TextView tvBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.a3_;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.a3a;
      // A plain TextView under a3a passes the lookup but fails this cast with ClassCastException
      // instead of the missing-view error.
      BGABadgeTextView tvTitle = (BGABadgeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all three lookups have returned views; the root fills both rootView and
      // itemLy.
      return new ItemSysNoticeBinding((CardView) rootView, itemLy, tvBody, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
