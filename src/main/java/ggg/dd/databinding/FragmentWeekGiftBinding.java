/*
 * Exposes the fragment_week_gift layout's two text views, two recycler views and ad frame as typed
 * fields. The inflate overloads build the tree detached and hand its root to bind. bind resolves
 * the five ids below that root in declaration order and constructs the binding only when every
 * lookup succeeds. Otherwise it throws with the resource name of the first id it could not find.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

/**
 * Binds layout fragment_week_gift: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class FragmentWeekGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView daysTv;

  @NonNull
  public final TextView minTv;

  /**
   * recyclerViewDaily is found by its matching id and recyclerView by id ul. Keeping those two ids
   * distinct in the layout is what keeps the two fields on different views.
   */
  @NonNull
  public final RecyclerView recyclerViewDaily;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout adView;

  private FragmentWeekGiftBinding(@NonNull LinearLayout rootView, @NonNull TextView daysTv,
      @NonNull TextView minTv, @NonNull RecyclerView recyclerViewDaily,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout adView) {
    this.rootView = rootView;
    this.daysTv = daysTv;
    this.minTv = minTv;
    this.recyclerViewDaily = recyclerViewDaily;
    this.recyclerView = recyclerView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeekGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result the layout's root, so bind searches and
    // casts that view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_week_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeekGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.daysTv;
      TextView daysTv = ViewBindings.findChildViewById(rootView, id);
      if (daysTv == null) {
        break missingId;
      }

      id = R.id.minTv;
      TextView minTv = ViewBindings.findChildViewById(rootView, id);
      if (minTv == null) {
        break missingId;
      }

      id = R.id.recyclerViewDaily;
      RecyclerView recyclerViewDaily = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDaily == null) {
        break missingId;
      }

      id = R.id.ul;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.c7;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // All five views were found; the root is now cast to LinearLayout, which the layout's top
      // element must be.
      return new FragmentWeekGiftBinding((LinearLayout) rootView, daysTv, minTv, recyclerViewDaily,
          recyclerView, adView);
    }
    // getResourceName gives the id's full package:type/entry name, which the exception message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
