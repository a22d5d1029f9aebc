/*
 * Wraps a phone area card built from R.layout.ee: a CardView root holding three labels, cn, code
 * and en. bind finds the three labels first and only then casts the root, exposing it both through
 * getRoot and as itemLy.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemPhoneAreaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cn;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView en;

  @NonNull
  public final CardView itemLy;

  private ItemPhoneAreaBinding(@NonNull CardView rootView, @NonNull TextView cn,
      @NonNull TextView code, @NonNull TextView en, @NonNull CardView itemLy) {
    this.rootView = rootView;
    this.cn = cn;
    this.code = code;
    this.en = en;
    this.itemLy = itemLy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; with attachToParent true the card is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.ee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneAreaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Labels are checked in the order R.id.g4, g5, j3; a card missing g5 and j3 reports g5.
    missingId: {
      id = R.id.g4;
      TextView cn = ViewBindings.findChildViewById(rootView, id);
      if (cn == null) {
        break missingId;
      }

      id = R.id.g5;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.j3;
      TextView en = ViewBindings.findChildViewById(rootView, id);
      if (en == null) {
        break missingId;
      }

      // Here the root is cast after the lookups, so a missing label is reported before a wrong
      // root type could raise ClassCastException.
      CardView itemLy = (CardView) rootView;

      // rootView and itemLy are the same CardView object.
      return new ItemPhoneAreaBinding((CardView) rootView, cn, code, en, itemLy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
