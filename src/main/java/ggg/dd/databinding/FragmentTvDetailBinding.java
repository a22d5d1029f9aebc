/*
 * Binds the fragment_tv_detail layout to a CoordinatorLayout root and twenty-two fields. One of
 * them, vipLy, is not a view but a nested IncloudVipLyBinding built from the view under R.id.a4c.
 * inflate funnels into bind, which checks the ids in declaration order and binds the nested layout
 * as soon as its root is found, then continues with the remaining ids. Many ids are shared with
 * the imdb and live detail bindings, among them R.id.hl, R.id.hn, R.id.hm, R.id.tp, R.id.z8 and
 * R.id.ul, so those layouts use the same id names for these views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

import af.player.widget.PlayerView;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binds layout fragment_tv_detail: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class FragmentTvDetailBinding implements ViewBinding {
  /**
   * The same view bind was given, cast to CoordinatorLayout. getRoot returns it as is.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PlayerView detailPlayer;

  @NonNull
  public final TextView playTips;

  @NonNull
  public final LinearLayout lyMediaPlayChoose;

  @NonNull
  public final LinearLayout lyResolution;

  @NonNull
  public final TextView resolutionTv;

  @NonNull
  public final LinearLayout lySpeed;

  /**
   * There are two SwitchButtons in this layout: switchBtn from R.id.zb and seriesSwitchBtn from
   * R.id.wu.
   */
  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final RecyclerView rvMediaUrl;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final TextView detailSourceName;

  @NonNull
  public final TextView title1Tv;

  @NonNull
  public final ImageView platinumIv;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final TextView like;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final LinearLayout searchBtn;

  /**
   * Holds the nested binding, not the view found under R.id.a4c. The live and mine bindings bind
   * that same id as a plain LinearLayout.
   */
  @NonNull
  public final IncloudVipLyBinding vipLy;

  @NonNull
  public final LinearLayout nodeLy;

  @NonNull
  public final SwitchButton seriesSwitchBtn;

  /**
   * recyclerSource from R.id.uj and recyclerView from R.id.ul are separate lists. R.id.ul also
   * binds lists in the imdb detail and mine bindings.
   */
  @NonNull
  public final RecyclerView recyclerSource;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, passing the nested binding in place of the raw vipLy view, in this exact
   * parameter order.
   */
  private FragmentTvDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PlayerView detailPlayer, @NonNull TextView playTips,
      @NonNull LinearLayout lyMediaPlayChoose, @NonNull LinearLayout lyResolution,
      @NonNull TextView resolutionTv, @NonNull LinearLayout lySpeed,
      @NonNull SwitchButton switchBtn, @NonNull RecyclerView rvMediaUrl,
      @NonNull TextView detailTitle, @NonNull TextView detailSourceName, @NonNull TextView title1Tv,
      @NonNull ImageView platinumIv, @NonNull TextView summaryTitle, @NonNull TextView like,
      @NonNull LinearLayout download, @NonNull LinearLayout more, @NonNull LinearLayout searchBtn,
      @NonNull IncloudVipLyBinding vipLy, @NonNull LinearLayout nodeLy,
      @NonNull SwitchButton seriesSwitchBtn, @NonNull RecyclerView recyclerSource,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.detailPlayer = detailPlayer;
    this.playTips = playTips;
    this.lyMediaPlayChoose = lyMediaPlayChoose;
    this.lyResolution = lyResolution;
    this.resolutionTv = resolutionTv;
    this.lySpeed = lySpeed;
    this.switchBtn = switchBtn;
    this.rvMediaUrl = rvMediaUrl;
    this.detailTitle = detailTitle;
    this.detailSourceName = detailSourceName;
    this.title1Tv = title1Tv;
    this.platinumIv = platinumIv;
    this.summaryTitle = summaryTitle;
    this.like = like;
    this.download = download;
    this.more = more;
    this.searchBtn = searchBtn;
    this.vipLy = vipLy;
    this.nodeLy = nodeLy;
    this.seriesSwitchBtn = seriesSwitchBtn;
    this.recyclerSource = recyclerSource;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate never attaches the root itself, so the parent only supplies layout params. A true
   * attachToParent relies on addView with a non-null parent.
   */
  @NonNull
  public static FragmentTvDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvDetailBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so that the message after the block names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.hl;
      PlayerView detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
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

      // lyResolution, resolutionTv and lySpeed come from R.id.p0, R.id.us and R.id.p3, ids whose
      // names do not match the fields.
      id = R.id.p0;
      LinearLayout lyResolution = ViewBindings.findChildViewById(rootView, id);
      if (lyResolution == null) {
        break missingId;
      }

      id = R.id.us;
      TextView resolutionTv = ViewBindings.findChildViewById(rootView, id);
      if (resolutionTv == null) {
        break missingId;
      }

      id = R.id.p3;
      LinearLayout lySpeed = ViewBindings.findChildViewById(rootView, id);
      if (lySpeed == null) {
        break missingId;
      }

      id = R.id.zb;
      SwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.vi;
      RecyclerView rvMediaUrl = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaUrl == null) {
        break missingId;
      }

      id = R.id.hn;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.hm;
      TextView detailSourceName = ViewBindings.findChildViewById(rootView, id);
      if (detailSourceName == null) {
        break missingId;
      }

      id = R.id.a17;
      TextView title1Tv = ViewBindings.findChildViewById(rootView, id);
      if (title1Tv == null) {
        break missingId;
      }

      id = R.id.ti;
      ImageView platinumIv = ViewBindings.findChildViewById(rootView, id);
      if (platinumIv == null) {
        break missingId;
      }

      id = R.id.z8;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      id = R.id.nl;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.i2;
      LinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.qj;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.w5;
      LinearLayout searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      // The view is fetched as a plain View because only null is checked here. Narrowing it to a
      // concrete type is left to the nested bind.
      id = R.id.a4c;
      View vipLy = ViewBindings.findChildViewById(rootView, id);
      if (vipLy == null) {
        break missingId;
      }
      // Runs before nodeLy and the later ids are looked up. Anything it throws propagates straight
      // out of bind without going through the missing-view message below.
      IncloudVipLyBinding binding_vipLy = IncloudVipLyBinding.bind(vipLy);

      id = R.id.sc;
      LinearLayout nodeLy = ViewBindings.findChildViewById(rootView, id);
      if (nodeLy == null) {
        break missingId;
      }

      id = R.id.wu;
      SwitchButton seriesSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (seriesSwitchBtn == null) {
        break missingId;
      }

      id = R.id.uj;
      RecyclerView recyclerSource = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSource == null) {
        break missingId;
      }

      id = R.id.ul;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All twenty-one views and the nested binding are in hand. The root cast throws
      // ClassCastException if fragment_tv_detail's root is not a CoordinatorLayout.
      return new FragmentTvDetailBinding((CoordinatorLayout) rootView, detailPlayer, playTips,
          lyMediaPlayChoose, lyResolution, resolutionTv, lySpeed, switchBtn, rvMediaUrl,
          detailTitle, detailSourceName, title1Tv, platinumIv, summaryTitle, like, download, more,
          searchBtn, binding_vipLy, nodeLy, seriesSwitchBtn, recyclerSource, recyclerView);
    }
    // Example: if R.id.sc is missing, every earlier lookup and the nested bind have already
    // succeeded, and the message names R.id.sc by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
