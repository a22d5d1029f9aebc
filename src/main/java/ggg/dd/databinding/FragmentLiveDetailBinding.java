/*
 * Maps the fragment_live_detail layout onto a CoordinatorLayout root and twelve views, including a
 * PlayerView, a ContentLoadingProgressBar, a SwitchButton and a CountUpTextView. The inflate
 * overloads funnel into bind, which checks the ids in the order the fields are declared and builds
 * the holder once all are present. Several ids here, such as R.id.hl, R.id.hn, R.id.tp, R.id.oz,
 * R.id.zb and R.id.vi, are the same constants FragmentTvDetailBinding uses, so those two layouts
 * share id names.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

import af.player.widget.PlayerView;

import app.ui.CountUpTextView;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binds layout fragment_live_detail: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class FragmentLiveDetailBinding implements ViewBinding {
  /**
   * Holds the same object bind received, narrowed to CoordinatorLayout. getRoot returns it
   * unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PlayerView detailPlayer;

  @NonNull
  public final ContentLoadingProgressBar playerPb;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final TextView playTips;

  @NonNull
  public final LinearLayout lyMediaPlayChoose;

  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final TextView share;

  /**
   * R.id.a4c binds a plain LinearLayout here, while FragmentTvDetailBinding treats the view under
   * the same id as the root of a nested IncloudVipLyBinding.
   */
  @NonNull
  public final LinearLayout vipLy;

  /**
   * R.id.coinTv also binds a CountUpTextView in FragmentMineBinding.
   */
  @NonNull
  public final CountUpTextView coinTv;

  @NonNull
  public final TextView buyVip;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final RecyclerView rvMediaUrl;

  /**
   * The constructor takes the views positionally. Adding a field means changing this parameter
   * list and the call at the end of bind together, keeping the same order.
   */
  private FragmentLiveDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PlayerView detailPlayer, @NonNull ContentLoadingProgressBar playerPb,
      @NonNull TextView detailTitle, @NonNull TextView playTips,
      @NonNull LinearLayout lyMediaPlayChoose, @NonNull SwitchButton switchBtn,
      @NonNull TextView share, @NonNull LinearLayout vipLy, @NonNull CountUpTextView coinTv,
      @NonNull TextView buyVip, @NonNull ImageView iconIv, @NonNull RecyclerView rvMediaUrl) {
    this.rootView = rootView;
    this.detailPlayer = detailPlayer;
    this.playerPb = playerPb;
    this.detailTitle = detailTitle;
    this.playTips = playTips;
    this.lyMediaPlayChoose = lyMediaPlayChoose;
    this.switchBtn = switchBtn;
    this.share = share;
    this.vipLy = vipLy;
    this.coinTv = coinTv;
    this.buyVip = buyVip;
    this.iconIv = iconIv;
    this.rvMediaUrl = rvMediaUrl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without parent layout params and left
   * detached.
   */
  @NonNull
  public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving inflate the parent but false lets the parent build layout params from the XML. The
   * attach decision is left to the addView below, which needs a non-null parent when the flag is
   * true.
   */
  @NonNull
  public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a failed lookup the message below names exactly
    // that view.
    int id;
    missingId: {
      // id is set before the search, so even when the very first view is missing, the error names
      // R.id.hl.
      id = R.id.hl;
      PlayerView detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.playerPb;
      ContentLoadingProgressBar playerPb = ViewBindings.findChildViewById(rootView, id);
      if (playerPb == null) {
        break missingId;
      }

      id = R.id.hn;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.tp;
      TextView playTips = ViewBindings.findChildViewById(rootView, id);
      if (playTips == null) {
        break missingId;
      }

      id = R.id.oz;
      LinearLayout lyMediaPlayChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyMediaPlayChoose == null) {
        break missingId;
      }

      id = R.id.zb;
      SwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.ww;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.a4c;
      LinearLayout vipLy = ViewBindings.findChildViewById(rootView, id);
      if (vipLy == null) {
        break missingId;
      }

      id = R.id.coinTv;
      CountUpTextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.buyVip;
      TextView buyVip = ViewBindings.findChildViewById(rootView, id);
      if (buyVip == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.vi;
      RecyclerView rvMediaUrl = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaUrl == null) {
        break missingId;
      }

      // All twelve views were found. The CoordinatorLayout cast still throws ClassCastException if
      // the layout's root is a different class.
      return new FragmentLiveDetailBinding((CoordinatorLayout) rootView, detailPlayer, playerPb,
          detailTitle, playTips, lyMediaPlayChoose, switchBtn, share, vipLy, coinTv, buyVip, iconIv,
          rvMediaUrl);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example the entry for R.id.playerPb if that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
