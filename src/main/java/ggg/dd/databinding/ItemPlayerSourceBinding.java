/*
 * Wraps a player source item built from R.layout.ef: a FrameLayout root holding a text button and
 * an error image. inflate and bind both end in bind, which requires both children. Otherwise bind
 * throws with the name of the first one missing.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemPlayerSourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemBtn;

  @NonNull
  public final ImageView ivError;

  private ItemPlayerSourceBinding(@NonNull FrameLayout rootView, @NonNull TextView itemBtn,
      @NonNull ImageView ivError) {
    this.rootView = rootView;
    this.itemBtn = itemBtn;
    this.ivError = ivError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflater returns the item root; a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.ef, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerSourceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // R.id.m1 is checked before R.id.mi. The movie detail binding also uses m1 for its button, but
    // each lookup searches only within the root it is given.
    missingId: {
      id = R.id.m1;
      TextView itemBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn == null) {
        break missingId;
      }

      id = R.id.mi;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's root is any other type.
      return new ItemPlayerSourceBinding((FrameLayout) rootView, itemBtn, ivError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
