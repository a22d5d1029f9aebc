/*
 * Wraps a normal settings row built from R.layout.ei: a RelativeLayout root holding an image, two
 * labels and a badge-capable title. inflate defers to bind, which finds the four children in field
 * order. bind throws with the name of the first child missing and builds the holder only once all
 * four are found.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anime.free.hd.R;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSettingNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView itemMsg;

  @NonNull
  public final TextView itemSp;

  @NonNull
  public final BGABadgeTextView itemTitle;

  private ItemSettingNormalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView itemMsg, @NonNull TextView itemSp, @NonNull BGABadgeTextView itemTitle) {
    this.rootView = rootView;
    this.back = back;
    this.itemMsg = itemMsg;
    this.itemSp = itemSp;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the row root; attachToParent true then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.ei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingNormalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The order is d_, m4, m6, m7, so a row lacking m6 and m7 reports m6.
    missingId: {
      id = R.id.d_;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.m4;
      TextView itemMsg = ViewBindings.findChildViewById(rootView, id);
      if (itemMsg == null) {
        break missingId;
      }

      id = R.id.m6;
      TextView itemSp = ViewBindings.findChildViewById(rootView, id);
      if (itemSp == null) {
        break missingId;
      }

      // Other settings bindings also use R.id.m7 for a title. Here the view found must be a
      // BGABadgeTextView, or the assignment throws ClassCastException.
      id = R.id.m7;
      BGABadgeTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the root is any other type.
      return new ItemSettingNormalBinding((RelativeLayout) rootView, back, itemMsg, itemSp,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
