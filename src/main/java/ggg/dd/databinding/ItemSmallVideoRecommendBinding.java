/*
 * Binds a view tree inflated from R.layout.en to a LinearLayout root holding a TextView heading
 * and a RecyclerView. inflate builds the tree and passes it to bind, which looks up catalogTv and
 * then itemList by id. The first id that finds nothing is thrown as a NullPointerException
 * carrying its resource name, so both fields are non-null on any binding that is returned.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSmallVideoRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalogTv;

  @NonNull
  public final RecyclerView itemList;

  private ItemSmallVideoRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView catalogTv, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.catalogTv = catalogTv;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallVideoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_* attributes get no params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallVideoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the new root; when asked, the caller's
    // parent receives it by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallVideoRecommendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // catalogTv is checked first, so a layout missing both views reports f4.
      id = R.id.f4;
      TextView catalogTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (catalogTv == null) {
        break missingId;
      }

      id = R.id.m0;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout's root element is of
      // another type.
      return new ItemSmallVideoRecommendBinding((LinearLayout) rootView, catalogTv, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
