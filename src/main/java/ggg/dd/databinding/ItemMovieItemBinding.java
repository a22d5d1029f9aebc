/*
 * Wraps a movie item built from R.layout.ec, whose only required child is an image inside a
 * LinearLayout root. bind either returns a holder with both views or throws naming R.id.o3.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemMovieItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lmiAvatar;

  private ItemMovieItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView lmiAvatar) {
    this.rootView = rootView;
    this.lmiAvatar = lmiAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only dereferenced at addView, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.ec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // There is a single lookup, so the block has one exit, a missing image, and the reported id is
    // always R.id.o3.
    missingId: {
      id = R.id.o3;
      ImageView lmiAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lmiAvatar == null) {
        break missingId;
      }

      // The root is cast, not checked, so a different root type raises ClassCastException instead
      // of the missing-view error.
      return new ItemMovieItemBinding((LinearLayout) rootView, lmiAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
