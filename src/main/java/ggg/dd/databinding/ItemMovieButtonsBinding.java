/*
 * Wraps a movie button item: a LinearLayout root holding a badge-capable image and a text label.
 * inflate builds R.layout.ea and passes it to bind. bind finds the image and label inside the root
 * and exposes the root twice, as getRoot and as itemRoot.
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

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemMovieButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGABadgeImageView itemIv;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView itemTv;

  private ItemMovieButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull BGABadgeImageView itemIv, @NonNull LinearLayout itemRoot, @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.itemIv = itemIv;
    this.itemRoot = itemRoot;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the item root; the manual addView needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieButtonsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The image is checked before the label, so an item missing both reports R.id.m2.
    missingId: {
      id = R.id.m2;
      BGABadgeImageView itemIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIv == null) {
        break missingId;
      }

      // itemRoot is the root itself, so it is cast rather than looked up and can never be the
      // missing view.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.m9;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      // The root is cast twice, giving the same object for rootView and itemRoot.
      return new ItemMovieButtonsBinding((LinearLayout) rootView, itemIv, itemRoot, itemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
