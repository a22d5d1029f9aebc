/*
 * Holds typed references to the views of layout R.layout.cz, so callers can reach them without
 * doing their own lookups. A caller creates it through inflate, which builds the view tree and
 * hands the root to bind, or calls bind alone on a tree that already exists. bind looks up each
 * required id in turn, casts the result to the field's type and passes everything to the private
 * constructor. The view with id R.id.a4c is wrapped in its own IncloudVipLyBinding rather than
 * stored as a plain view. Once built, the object never changes: all fields are final, and getRoot
 * returns the CoordinatorLayout that the lookups started from.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import af.player.widget.PlayerView;

import com.airbnb.lottie.LottieAnimationView;
import com.kyleduo.switchbutton.SwitchButton;
import com.skydoves.androidveil.VeilLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Instances exist only through bind, since the constructor is private, so every field has been
 * filled by a successful lookup and none is null.
 */
public final class FragmentMovieDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to
   * CoordinatorLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final FrameLayout adViewLy;

  @NonNull
  public final PlayerView detailPlayer;

  @NonNull
  public final TextView detailSourceName;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final LinearLayout like;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LottieAnimationView loadingMediaLy;

  @NonNull
  public final LinearLayout lyMediaPlayChoose;

  @NonNull
  public final LinearLayout lyResolution;

  @NonNull
  public final LinearLayout lySpeed;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final LinearLayout nodeLy;

  @NonNull
  public final ImageView platinumIv;

  @NonNull
  public final TextView playHelp;

  @NonNull
  public final LinearLayout playSetting;

  @NonNull
  public final TextView playTips;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final RecyclerView recyclerSource;

  @NonNull
  public final RecyclerView recyclerVNode;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewSimilarity;

  /**
   * This field is typed as NestedScrollView, whereas FragmentMovieHomeBinding binds the same id
   * R.id.up as a SwipeRefreshLayout; each binding casts to the type used in its own layout.
   */
  @NonNull
  public final NestedScrollView refreshLayout;

  @NonNull
  public final TextView resolutionTv;

  @NonNull
  public final RecyclerView rvMediaUrl;

  @NonNull
  public final LinearLayout searchBtn;

  @NonNull
  public final SwitchButton seriesSwitchBtn;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final TextView title1Tv;

  @NonNull
  public final TextView title2Tv;

  @NonNull
  public final VeilLayout veilLayout;

  /**
   * Child binding for the view at R.id.a4c, built by IncloudVipLyBinding.bind during this class's
   * bind, so the views inside it are reached through this object rather than through fields here.
   */
  @NonNull
  public final IncloudVipLyBinding vipLy;

  @NonNull
  public final LinearLayout vnodeLy;

  /**
   * Only stores the views that bind has already found and checked; it does no lookups or
   * validation of its own, so the argument order must match the field list and the call at the end
   * of bind.
   */
  private FragmentMovieDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout adView,
      @NonNull FrameLayout adViewLy, @NonNull PlayerView detailPlayer,
      @NonNull TextView detailSourceName, @NonNull TextView detailTitle,
      @NonNull LinearLayout download, @NonNull TextView feedback, @NonNull LinearLayout like,
      @NonNull ImageView likeIcon, @NonNull LottieAnimationView loadingMediaLy,
      @NonNull LinearLayout lyMediaPlayChoose, @NonNull LinearLayout lyResolution,
      @NonNull LinearLayout lySpeed, @NonNull LinearLayout more, @NonNull LinearLayout nodeLy,
      @NonNull ImageView platinumIv, @NonNull TextView playHelp, @NonNull LinearLayout playSetting,
      @NonNull TextView playTips, @NonNull FrameLayout playerContainer,
      @NonNull RecyclerView recyclerSource, @NonNull RecyclerView recyclerVNode,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewSimilarity,
      @NonNull NestedScrollView refreshLayout, @NonNull TextView resolutionTv,
      @NonNull RecyclerView rvMediaUrl, @NonNull LinearLayout searchBtn,
      @NonNull SwitchButton seriesSwitchBtn, @NonNull TextView speedTv,
      @NonNull TextView summaryTitle, @NonNull SwitchButton switchBtn, @NonNull TextView title1Tv,
      @NonNull TextView title2Tv, @NonNull VeilLayout veilLayout,
      @NonNull IncloudVipLyBinding vipLy, @NonNull LinearLayout vnodeLy) {
    this.rootView = rootView;
    this.adView = adView;
    this.adViewLy = adViewLy;
    this.detailPlayer = detailPlayer;
    this.detailSourceName = detailSourceName;
    this.detailTitle = detailTitle;
    this.download = download;
    this.feedback = feedback;
    this.like = like;
    this.likeIcon = likeIcon;
    this.loadingMediaLy = loadingMediaLy;
    this.lyMediaPlayChoose = lyMediaPlayChoose;
    this.lyResolution = lyResolution;
    this.lySpeed = lySpeed;
    this.more = more;
    this.nodeLy = nodeLy;
    this.platinumIv = platinumIv;
    this.playHelp = playHelp;
    this.playSetting = playSetting;
    this.playTips = playTips;
    this.playerContainer = playerContainer;
    this.recyclerSource = recyclerSource;
    this.recyclerVNode = recyclerVNode;
    this.recyclerView = recyclerView;
    this.recyclerViewSimilarity = recyclerViewSimilarity;
    this.refreshLayout = refreshLayout;
    this.resolutionTv = resolutionTv;
    this.rvMediaUrl = rvMediaUrl;
    this.searchBtn = searchBtn;
    this.seriesSwitchBtn = seriesSwitchBtn;
    this.speedTv = speedTv;
    this.summaryTitle = summaryTitle;
    this.switchBtn = switchBtn;
    this.title1Tv = title1Tv;
    this.title2Tv = title2Tv;
    this.veilLayout = veilLayout;
    this.vipLy = vipLy;
    this.vnodeLy = vnodeLy;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: with a null parent the root gets no layout params from
   * a container and nothing is attached, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentMovieDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, so the parent only supplies layout params and the
    // call returns the layout's own top view rather than parent, which bind then casts to
    // CoordinatorLayout.
    View root = inflater.inflate(R.layout.cz, parent, false);
    // Passing true with a null parent fails here with a NullPointerException, because parent is
    // dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and returns a binding only when all of them are
   * present. The first id that yields null stops the search and is the one reported in the
   * exception, so ids later in the list are never checked.
   */
  @NonNull
  public static FragmentMovieDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; it is assigned before each lookup so that, after a break, it
    // still names the view that was missing.
    int id;
    // Labeled block used as a single exit for every failure: each null result breaks out to the
    // error code below, while full success returns from inside the block.
    missingId: {
      id = R.id.c7;
      // findChildViewById returns null when no view carries the id; if a view does carry it but
      // has another type, the assignment to FrameLayout throws a ClassCastException instead of
      // producing null.
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.c8;
      FrameLayout adViewLy = ViewBindings.findChildViewById(rootView, id);
      if (adViewLy == null) {
        break missingId;
      }

      id = R.id.hl;
      PlayerView detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.hm;
      TextView detailSourceName = ViewBindings.findChildViewById(rootView, id);
      if (detailSourceName == null) {
        break missingId;
      }

      id = R.id.hn;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.i2;
      LinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.jg;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.nl;
      LinearLayout like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.nm;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.o_;
      LottieAnimationView loadingMediaLy = ViewBindings.findChildViewById(rootView, id);
      if (loadingMediaLy == null) {
        break missingId;
      }

      id = R.id.oz;
      LinearLayout lyMediaPlayChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyMediaPlayChoose == null) {
        break missingId;
      }

      id = R.id.p0;
      LinearLayout lyResolution = ViewBindings.findChildViewById(rootView, id);
      if (lyResolution == null) {
        break missingId;
      }

      id = R.id.p3;
      LinearLayout lySpeed = ViewBindings.findChildViewById(rootView, id);
      if (lySpeed == null) {
        break missingId;
      }

      id = R.id.qj;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.sc;
      LinearLayout nodeLy = ViewBindings.findChildViewById(rootView, id);
      if (nodeLy == null) {
        break missingId;
      }

      id = R.id.ti;
      ImageView platinumIv = ViewBindings.findChildViewById(rootView, id);
      if (platinumIv == null) {
        break missingId;
      }

      id = R.id.tn;
      TextView playHelp = ViewBindings.findChildViewById(rootView, id);
      if (playHelp == null) {
        break missingId;
      }

      id = R.id.tk;
      LinearLayout playSetting = ViewBindings.findChildViewById(rootView, id);
      if (playSetting == null) {
        break missingId;
      }

      id = R.id.tp;
      TextView playTips = ViewBindings.findChildViewById(rootView, id);
      if (playTips == null) {
        break missingId;
      }

      id = R.id.tq;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.uj;
      RecyclerView recyclerSource = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSource == null) {
        break missingId;
      }

      id = R.id.uk;
      RecyclerView recyclerVNode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVNode == null) {
        break missingId;
      }

      id = R.id.ul;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.un;
      RecyclerView recyclerViewSimilarity = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSimilarity == null) {
        break missingId;
      }

      id = R.id.up;
      NestedScrollView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.us;
      TextView resolutionTv = ViewBindings.findChildViewById(rootView, id);
      if (resolutionTv == null) {
        break missingId;
      }

      id = R.id.vi;
      RecyclerView rvMediaUrl = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaUrl == null) {
        break missingId;
      }

      id = R.id.w5;
      LinearLayout searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.wu;
      SwitchButton seriesSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (seriesSwitchBtn == null) {
        break missingId;
      }

      id = R.id.y_;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.z8;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      id = R.id.zb;
      SwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.a17;
      TextView title1Tv = ViewBindings.findChildViewById(rootView, id);
      if (title1Tv == null) {
        break missingId;
      }

      id = R.id.a18;
      TextView title2Tv = ViewBindings.findChildViewById(rootView, id);
      if (title2Tv == null) {
        break missingId;
      }

      id = R.id.a3u;
      VeilLayout veilLayout = ViewBindings.findChildViewById(rootView, id);
      if (veilLayout == null) {
        break missingId;
      }

      id = R.id.a4c;
      // Looked up as a plain View because the view is not kept directly; it only serves as the
      // root passed to IncloudVipLyBinding.bind.
      View vipLy = ViewBindings.findChildViewById(rootView, id);
      if (vipLy == null) {
        break missingId;
      }
      // The child binding is built at this point, before the R.id.a4i lookup, so it already exists
      // whenever execution reaches the constructor call below.
      IncloudVipLyBinding binding_vipLy = IncloudVipLyBinding.bind(vipLy);

      id = R.id.a4i;
      LinearLayout vnodeLy = ViewBindings.findChildViewById(rootView, id);
      if (vnodeLy == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast of rootView happens here, after all
      // lookups, so a root of the wrong type is reported only once every child has been found.
      return new FragmentMovieDetailBinding((CoordinatorLayout) rootView, adView, adViewLy,
          detailPlayer, detailSourceName, detailTitle, download, feedback, like, likeIcon,
          loadingMediaLy, lyMediaPlayChoose, lyResolution, lySpeed, more, nodeLy, platinumIv,
          playHelp, playSetting, playTips, playerContainer, recyclerSource, recyclerVNode,
          recyclerView, recyclerViewSimilarity, refreshLayout, resolutionTv, rvMediaUrl, searchBtn,
          seriesSwitchBtn, speedTv, summaryTitle, switchBtn, title1Tv, title2Tv, veilLayout,
          binding_vipLy, vnodeLy);
    }
    // Turns the numeric id left by the failed lookup into its resource name; for example, a break
    // after id = R.id.hl reports that id's full name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // On this path nothing is returned; callers see a NullPointerException whose message ends with
    // the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
