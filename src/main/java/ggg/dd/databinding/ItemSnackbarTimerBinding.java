/*
 * Binds a view tree inflated from R.layout.eo, a LinearLayout root holding a single
 * CircularProgressView. Either inflate overload passes the new tree to bind, which finds the
 * progress view by id and wraps it with the root. When the id finds nothing, bind throws
 * NullPointerException naming the id's resource, so progressCircular is never null on a returned
 * binding.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anime.free.hd.R;

import progress.CircularProgressView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSnackbarTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressView progressCircular;

  private ItemSnackbarTimerBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressView progressCircular) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnackbarTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes do not produce layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnackbarTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the inflated view itself; addView below attaches it
    // when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.eo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnackbarTimerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The lookup is typed to CircularProgressView; a view of another class under u3 fails the
      // cast with ClassCastException before the null check.
      id = R.id.u3;
      CircularProgressView progressCircular =
          (CircularProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      return new ItemSnackbarTimerBinding((LinearLayout) rootView, progressCircular);
    }
    // Reached only through the break, with id still set to u3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
