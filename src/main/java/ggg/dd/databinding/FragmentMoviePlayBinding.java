/*
 * Holds typed references to the views of layout R.layout.d1, a CoordinatorLayout tree that shares
 * many ids with the one FragmentMovieDetailBinding binds, such as R.id.hl, R.id.tq and R.id.vi,
 * though its adView is found under R.id.bt. inflate builds the tree and calls bind. bind looks up
 * each id in order, wraps the view at R.id.a4c in an IncloudVipLyBinding, and only then calls the
 * private constructor. Fields are final and never null once an instance exists.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import af.player.widget.PlayerView;

import com.kyleduo.switchbutton.SwitchButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * There is no public constructor, so an instance exists only after bind has found every required
 * view.
 */
public final class FragmentMoviePlayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final TextView currentBtn;

  @NonNull
  public final PlayerView detailPlayer;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final TextView downloadedBtn;

  @NonNull
  public final LinearLayout lyMediaPlayChoose;

  @NonNull
  public final LinearLayout lyResolution;

  @NonNull
  public final LinearLayout lySpeed;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final LinearLayout playSetting;

  @NonNull
  public final TextView playTips;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView resolutionTv;

  @NonNull
  public final RecyclerView rvMediaUrl;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final SwitchButton switchBtn;

  /**
   * Child binding built from the view at R.id.a4c; callers reach the views of that included layout
   * through it.
   */
  @NonNull
  public final IncloudVipLyBinding vipLy;

  /**
   * Stores the views that bind has already checked; the argument order must match the call at the
   * end of bind.
   */
  private FragmentMoviePlayBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout adView,
      @NonNull TextView currentBtn, @NonNull PlayerView detailPlayer,
      @NonNull LinearLayout download, @NonNull TextView downloadedBtn,
      @NonNull LinearLayout lyMediaPlayChoose, @NonNull LinearLayout lyResolution,
      @NonNull LinearLayout lySpeed, @NonNull LinearLayout more,
      @NonNull LinearLayout playSetting, @NonNull TextView playTips,
      @NonNull FrameLayout playerContainer, @NonNull RecyclerView recyclerView,
      @NonNull TextView resolutionTv, @NonNull RecyclerView rvMediaUrl, @NonNull TextView speedTv,
      @NonNull SwitchButton switchBtn, @NonNull IncloudVipLyBinding vipLy) {
    this.rootView = rootView;
    this.adView = adView;
    this.currentBtn = currentBtn;
    this.detailPlayer = detailPlayer;
    this.download = download;
    this.downloadedBtn = downloadedBtn;
    this.lyMediaPlayChoose = lyMediaPlayChoose;
    this.lyResolution = lyResolution;
    this.lySpeed = lySpeed;
    this.more = more;
    this.playSetting = playSetting;
    this.playTips = playTips;
    this.playerContainer = playerContainer;
    this.recyclerView = recyclerView;
    this.resolutionTv = resolutionTv;
    this.rvMediaUrl = rvMediaUrl;
    this.speedTv = speedTv;
    this.switchBtn = switchBtn;
    this.vipLy = vipLy;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and the caller must
   * attach getRoot itself.
   */
  @NonNull
  public static FragmentMoviePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout's own root, which bind
    // casts to CoordinatorLayout; attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.d1, parent, false);
    // With attachToParent true and parent null, this throws a NullPointerException before any
    // binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all eighteen required views are found, checked in declaration order;
   * the first missing one ends the search and is named in the thrown exception.
   */
  @NonNull
  public static FragmentMoviePlayBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the id that came back null;
    // for example, it is R.id.gv if the currentBtn lookup fails.
    int id;
    missingId: {
      id = R.id.bt;
      // If a view is found under the id but has another type, this assignment throws a
      // ClassCastException instead of yielding null.
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.gv;
      TextView currentBtn = ViewBindings.findChildViewById(rootView, id);
      if (currentBtn == null) {
        break missingId;
      }

      id = R.id.hl;
      PlayerView detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.i2;
      LinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.i6;
      TextView downloadedBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadedBtn == null) {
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

      id = R.id.ul;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.y_;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.zb;
      SwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.a4c;
      // Kept as a plain View because only its binding is stored, not the view itself.
      View vipLy = ViewBindings.findChildViewById(rootView, id);
      if (vipLy == null) {
        break missingId;
      }
      // Built only after the lookup above has succeeded, so IncloudVipLyBinding.bind never
      // receives null from this path.
      IncloudVipLyBinding binding_vipLy = IncloudVipLyBinding.bind(vipLy);

      // The cast of rootView happens only here, after all lookups, so a root that is not a
      // CoordinatorLayout is detected last.
      return new FragmentMoviePlayBinding((CoordinatorLayout) rootView, adView, currentBtn,
          detailPlayer, download, downloadedBtn, lyMediaPlayChoose, lyResolution, lySpeed, more,
          playSetting, playTips, playerContainer, recyclerView, resolutionTv, rvMediaUrl, speedTv,
          switchBtn, binding_vipLy);
    }
    // Converts the failed numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
