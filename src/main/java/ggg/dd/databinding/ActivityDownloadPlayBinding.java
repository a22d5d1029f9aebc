/*
 * Exposes the views of the activity_download_play layout under a CoordinatorLayout root: a player,
 * a title, a speed row with its text, a player-core label and a RecyclerView. inflate creates the
 * tree and delegates to bind, which resolves six ids one after another and stops at the first gap.
 * Every field is final and set only in the private constructor. A returned binding therefore
 * always holds exactly the views found during that one bind call.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Binds layout activity_download_play: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class ActivityDownloadPlayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PlayerView detailPlayer;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final LinearLayout lySpeed;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final TextView changePlayerCore;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDownloadPlayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PlayerView detailPlayer, @NonNull TextView detailTitle,
      @NonNull LinearLayout lySpeed, @NonNull TextView speedTv, @NonNull TextView changePlayerCore,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.detailPlayer = detailPlayer;
    this.detailTitle = detailTitle;
    this.lySpeed = lySpeed;
    this.speedTv = speedTv;
    this.changePlayerCore = changePlayerCore;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params even though the tree is not attached
    // during inflation.
    View root = inflater.inflate(R.layout.activity_download_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hl;
      // The result type comes from the assignment, so a view under hl that is not a PlayerView
      // raises ClassCastException here instead of being reported as missing.
      PlayerView detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.hn;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.p3;
      LinearLayout lySpeed = ViewBindings.findChildViewById(rootView, id);
      if (lySpeed == null) {
        break missingId;
      }

      id = R.id.y_;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.fd;
      TextView changePlayerCore = ViewBindings.findChildViewById(rootView, id);
      if (changePlayerCore == null) {
        break missingId;
      }

      // ul is the same id that activity_common_list and activity_other_source_search use for their
      // RecyclerView. Each binding searches only its own tree, so the ids do not clash.
      id = R.id.ul;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityDownloadPlayBinding((CoordinatorLayout) rootView, detailPlayer,
          detailTitle, lySpeed, speedTv, changePlayerCore, recyclerView);
    }
    // Reached only through break. For example, if hl, hn and p3 resolve but y_ is absent, id is
    // still y_ and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
