/*
 * Binds a view tree inflated from R.layout.ev, a LinearLayout root with a label TextView and a
 * name TextView. inflate passes the tree to bind, which looks up labelTv and then nameTv by id.
 * The first id that finds nothing is thrown as NullPointerException carrying its resource name, so
 * both fields are non-null on any returned binding.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView nameTv;

  private ItemTextBinding(@NonNull LinearLayout rootView, @NonNull TextView labelTv,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.labelTv = labelTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from its layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the LinearLayout itself; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.ev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // labelTv is looked up first, so if both views are missing the message names n2.
      id = R.id.n2;
      TextView labelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.rw;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root element is not a
      // LinearLayout.
      return new ItemTextBinding((LinearLayout) rootView, labelTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
