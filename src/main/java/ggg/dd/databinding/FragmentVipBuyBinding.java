/*
 * Turns the fragment_vip_buy view tree into eight typed fields: the coin count, two text views, an
 * edit text with its button, an ad container and a refreshable list. inflate detaches, optionally
 * attaches, then calls bind. bind resolves the ids one after another and gives up at the first
 * that is absent. Several fields are found by ids whose names differ from the field names, so
 * renaming a field does not change which view it gets.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

import app.ui.CountUpTextView;

/**
 * Binds layout fragment_vip_buy: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class FragmentVipBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountUpTextView coinTv;

  @NonNull
  public final TextView earnCoins;

  @NonNull
  public final TextView myRedeem;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentVipBuyBinding(@NonNull LinearLayout rootView, @NonNull CountUpTextView coinTv,
      @NonNull TextView earnCoins, @NonNull TextView myRedeem, @NonNull EditText edtCode,
      @NonNull TextView btnGetCode, @NonNull FrameLayout adView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.coinTv = coinTv;
    this.earnCoins = earnCoins;
    this.myRedeem = myRedeem;
    this.edtCode = edtCode;
    this.btnGetCode = btnGetCode;
    this.adView = adView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params. The
    // returned view stays the layout's own root, which bind needs for its lookups and its
    // LinearLayout cast.
    View root = inflater.inflate(R.layout.fragment_vip_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBuyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coinTv;
      CountUpTextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      // earnCoins is bound to id ij and myRedeem to rr. The id names, not the field names, decide
      // what the layout must contain.
      id = R.id.ij;
      TextView earnCoins = ViewBindings.findChildViewById(rootView, id);
      if (earnCoins == null) {
        break missingId;
      }

      id = R.id.rr;
      TextView myRedeem = ViewBindings.findChildViewById(rootView, id);
      if (myRedeem == null) {
        break missingId;
      }

      id = R.id.edtCode;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.ej;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      // adView and refreshLayout use ids c7 and up, and recyclerView below uses ul. Other bindings
      // here look up these same ids, so each of those layouts must declare them under its own
      // root.
      id = R.id.c7;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.up;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ul;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view, which is why every field can be marked
      // NonNull.
      return new FragmentVipBuyBinding((LinearLayout) rootView, coinTv, earnCoins, myRedeem,
          edtCode, btnGetCode, adView, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
