/*
 * Gives typed access to the twelve views of the fragment_coins_earn layout under a LinearLayout
 * root: a CountUpTextView, several TextViews, one LinearLayout, four ImageViews and a
 * RecyclerView. Callers use one of the two inflate overloads, both ending in bind, or call bind on
 * an existing tree. bind looks the views up one by one and constructs the binding only once all
 * are found. Every field is final, so the references cannot be swapped after construction and stay
 * tied to that one tree.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

import app.ui.CountUpTextView;

/**
 * Binds layout fragment_coins_earn: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class FragmentCoinsEarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as app.ui.CountUpTextView, so the view carrying coinTv in the layout must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CountUpTextView coinTv;

  @NonNull
  public final TextView productTv;

  @NonNull
  public final TextView signBtn;

  @NonNull
  public final TextView watchAdBtn;

  @NonNull
  public final LinearLayout giftLy;

  @NonNull
  public final TextView goGift;

  @NonNull
  public final TextView goShare;

  @NonNull
  public final ImageView ivFb;

  @NonNull
  public final ImageView ivIg;

  @NonNull
  public final ImageView ivTg;

  @NonNull
  public final ImageView ivTwt;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCoinsEarnBinding(@NonNull LinearLayout rootView, @NonNull CountUpTextView coinTv,
      @NonNull TextView productTv, @NonNull TextView signBtn, @NonNull TextView watchAdBtn,
      @NonNull LinearLayout giftLy, @NonNull TextView goGift, @NonNull TextView goShare,
      @NonNull ImageView ivFb, @NonNull ImageView ivIg, @NonNull ImageView ivTg,
      @NonNull ImageView ivTwt, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.coinTv = coinTv;
    this.productTv = productTv;
    this.signBtn = signBtn;
    this.watchAdBtn = watchAdBtn;
    this.giftLy = giftLy;
    this.goGift = goGift;
    this.goShare = goShare;
    this.ivFb = ivFb;
    this.ivIg = ivIg;
    this.ivTg = ivTg;
    this.ivTwt = ivTwt;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinsEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinsEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root, not parent. addView then
    // attaches it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_coins_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinsEarnBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from coinTv to ul, and each sets id first; the first null breaks
    // out with that id. Example: if coinTv, productTv and xc are present but a4m is absent, the
    // message names a4m and the lookups from giftLy onward never run.
    missingId: {
      id = R.id.coinTv;
      CountUpTextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.productTv;
      TextView productTv = ViewBindings.findChildViewById(rootView, id);
      if (productTv == null) {
        break missingId;
      }

      id = R.id.xc;
      TextView signBtn = ViewBindings.findChildViewById(rootView, id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.a4m;
      TextView watchAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (watchAdBtn == null) {
        break missingId;
      }

      id = R.id.giftLy;
      LinearLayout giftLy = ViewBindings.findChildViewById(rootView, id);
      if (giftLy == null) {
        break missingId;
      }

      id = R.id.k8;
      TextView goGift = ViewBindings.findChildViewById(rootView, id);
      if (goGift == null) {
        break missingId;
      }

      id = R.id.k9;
      TextView goShare = ViewBindings.findChildViewById(rootView, id);
      if (goShare == null) {
        break missingId;
      }

      // The four ImageView lookups under mj, mm, mv and my follow the same rule: any one missing
      // ends the method with an exception.
      id = R.id.mj;
      ImageView ivFb = ViewBindings.findChildViewById(rootView, id);
      if (ivFb == null) {
        break missingId;
      }

      id = R.id.mm;
      ImageView ivIg = ViewBindings.findChildViewById(rootView, id);
      if (ivIg == null) {
        break missingId;
      }

      id = R.id.mv;
      ImageView ivTg = ViewBindings.findChildViewById(rootView, id);
      if (ivTg == null) {
        break missingId;
      }

      id = R.id.my;
      ImageView ivTwt = ViewBindings.findChildViewById(rootView, id);
      if (ivTwt == null) {
        break missingId;
      }

      id = R.id.ul;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several parameters share the
      // TextView or ImageView type, so a swap here would still compile.
      return new FragmentCoinsEarnBinding((LinearLayout) rootView, coinTv, productTv, signBtn,
          watchAdBtn, giftLy, goGift, goShare, ivFb, ivIg, ivTg, ivTwt, recyclerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
