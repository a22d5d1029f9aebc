/*
 * Wraps an ad card built from R.layout.ek whose root CardView is itself the container, so bind
 * looks up no children and only checks and casts the root.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import anime.free.hd.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSmallVideoAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView container;

  private ItemSmallVideoAdBinding(@NonNull CardView rootView, @NonNull CardView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallVideoAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallVideoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since only addView uses it after inflation.
    View root = inflater.inflate(R.layout.ek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallVideoAdBinding bind(@NonNull View rootView) {
    // The only failure bind reports itself is a null root; no child ids are checked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CardView container = (CardView) rootView;

    // container and rootView are the same CardView object; a different root type throws
    // ClassCastException at the cast.
    return new ItemSmallVideoAdBinding((CardView) rootView, container);
  }
}
