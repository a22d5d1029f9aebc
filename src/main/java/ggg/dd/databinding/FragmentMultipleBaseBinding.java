/*
 * Binds layout R.layout.d5 to a LinearLayout root, a nested LinearLayout and a ViewPager2. inflate
 * builds the tree, optionally attaches it to the parent, then calls bind. bind finds the two
 * children by id and throws a NullPointerException naming the first one absent.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentMultipleBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyBanner;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMultipleBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyBanner, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.lyBanner = lyBanner;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultipleBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultipleBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. When attachToParent is true, it must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.d5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultipleBaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.os;
      // Unlike the lyMain fields of other bindings, this LinearLayout is a descendant looked up by
      // id, not the root itself.
      LinearLayout lyBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyBanner == null) {
        break missingId;
      }

      // If R.id.os was found but this lookup fails, id now holds R.id.a45, so the message names
      // the ViewPager2 rather than the banner.
      id = R.id.a45;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed. A root of another type
      // throws ClassCastException here.
      return new FragmentMultipleBaseBinding((LinearLayout) rootView, lyBanner, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
