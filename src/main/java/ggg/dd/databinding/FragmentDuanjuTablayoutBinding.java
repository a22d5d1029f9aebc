/*
 * Gives typed access to the fragment_duanju_tablayout layout. Under a LinearLayout root it binds a
 * MagicIndicator, a ViewPager2, an ad LinearLayout, a FrameLayout, a CircularProgressView and a
 * close ImageView. inflate builds the tree and passes it to bind, which resolves the six views by
 * id in order and constructs the binding only when none is missing.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import anime.free.hd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import progress.CircularProgressView;

/**
 * Binds layout fragment_duanju_tablayout: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class FragmentDuanjuTablayoutBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout, whereas the fragment_duanju binding's
   * root is a FrameLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout adLy;

  @NonNull
  public final FrameLayout adViewLy;

  @NonNull
  public final CircularProgressView progressCircular;

  @NonNull
  public final ImageView close;

  private FragmentDuanjuTablayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout adLy, @NonNull FrameLayout adViewLy,
      @NonNull CircularProgressView progressCircular, @NonNull ImageView close) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.adLy = adLy;
    this.adViewLy = adViewLy;
    this.progressCircular = progressCircular;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDuanjuTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDuanjuTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root rather than the parent, which is what bind
    // needs. addView attaches it when asked and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_duanju_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDuanjuTablayoutBinding bind(@NonNull View rootView) {
    int id;
    // id names the view being sought at each step, so a break reports the first one missing.
    // Example: if p9 and a45 resolve but adLy does not, the message names adLy, and c8, u3 and
    // close are not checked.
    missingId: {
      id = R.id.p9;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.a45;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.adLy;
      LinearLayout adLy = ViewBindings.findChildViewById(rootView, id);
      if (adLy == null) {
        break missingId;
      }

      id = R.id.c8;
      FrameLayout adViewLy = ViewBindings.findChildViewById(rootView, id);
      if (adViewLy == null) {
        break missingId;
      }

      id = R.id.u3;
      CircularProgressView progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Reached only with all six views non-null; the root must be a LinearLayout for the cast.
      return new FragmentDuanjuTablayoutBinding((LinearLayout) rootView, magicIndicator, viewPager,
          adLy, adViewLy, progressCircular, close);
    }
    // getResourceName gives the id's readable resource name for the message; this line is only
    // reached through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
