/*
 * Wraps a movie detail item built from R.layout.eb: a LinearLayout root with a text button and a
 * slanted label. inflate and bind meet in bind, which must find both children before it builds the
 * holder. Otherwise bind throws with the missing child's resource name.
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

import com.haozhang.lib.SlantedTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemMovieDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemBtn;

  @NonNull
  public final SlantedTextView vipTv;

  private ItemMovieDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView itemBtn,
      @NonNull SlantedTextView vipTv) {
    this.rootView = rootView;
    this.itemBtn = itemBtn;
    this.vipTv = vipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.eb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // R.id.m1 is checked before R.id.a4f, so only the first missing one appears in the message.
    missingId: {
      id = R.id.m1;
      TextView itemBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn == null) {
        break missingId;
      }

      id = R.id.a4f;
      SlantedTextView vipTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTv == null) {
        break missingId;
      }

      // Both children were found; a root that is not a LinearLayout still fails here with
      // ClassCastException.
      return new ItemMovieDetailBinding((LinearLayout) rootView, itemBtn, vipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
