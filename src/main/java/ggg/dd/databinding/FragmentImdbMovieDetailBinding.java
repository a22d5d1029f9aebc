/*
 * Turns the fragment_imdb_movie_detail layout into a typed holder whose root is a
 * CoordinatorLayout and whose eleven public fields point at views inside it. Both inflate
 * overloads end in bind, so every instance passes through the same ordered id lookups. bind can
 * also be called directly on a view inflated elsewhere. The private constructor is reached only
 * from bind, after every lookup has succeeded, so callers never receive a partly filled holder.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

/**
 * Binds layout fragment_imdb_movie_detail: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class FragmentImdbMovieDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is typed as CoordinatorLayout because bind casts the
   * view it was given to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from R.id.tq, not from an id named like the field, so searching the layout for
   * playerContainer finds nothing.
   */
  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final ImageView ytPlay;

  @NonNull
  public final TextView playTips;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final TextView detailSourceName;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The two RecyclerViews come from separate ids, R.id.ul and R.id.un. The R.id.ul constant also
   * binds fields in FragmentMineBinding and FragmentTvDetailBinding, so those layouts share that
   * id name.
   */
  @NonNull
  public final RecyclerView recyclerViewSimilarity;

  @NonNull
  public final FrameLayout adViewLy;

  @NonNull
  public final FrameLayout adView;

  private FragmentImdbMovieDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout playerContainer, @NonNull ImageView poster, @NonNull ImageView ytPlay,
      @NonNull TextView playTips, @NonNull TextView detailTitle, @NonNull TextView detailSourceName,
      @NonNull TextView summaryTitle, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewSimilarity, @NonNull FrameLayout adViewLy,
      @NonNull FrameLayout adView) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.poster = poster;
    this.ytPlay = ytPlay;
    this.playTips = playTips;
    this.detailTitle = detailTitle;
    this.detailSourceName = detailSourceName;
    this.summaryTitle = summaryTitle;
    this.recyclerView = recyclerView;
    this.recyclerViewSimilarity = recyclerViewSimilarity;
    this.adViewLy = adViewLy;
    this.adView = adView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImdbMovieDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false, so the parent only supplies layout params, then
   * adds the root itself when asked. A true flag therefore needs a non-null parent, since addView
   * is called on it.
   */
  @NonNull
  public static FragmentImdbMovieDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_imdb_movie_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated root passes through bind, so a layout missing one of the ids fails here,
    // before the caller gets a binding.
    return bind(root);
  }

  @NonNull
  public static FragmentImdbMovieDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails and the block is left, id still
    // names that view, which is how the error reports the first missing id in field order.
    int id;
    missingId: {
      id = R.id.tq;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.ytPlay;
      ImageView ytPlay = ViewBindings.findChildViewById(rootView, id);
      if (ytPlay == null) {
        break missingId;
      }

      id = R.id.tp;
      TextView playTips = ViewBindings.findChildViewById(rootView, id);
      if (playTips == null) {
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

      id = R.id.z8;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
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

      id = R.id.c8;
      FrameLayout adViewLy = ViewBindings.findChildViewById(rootView, id);
      if (adViewLy == null) {
        break missingId;
      }

      id = R.id.c7;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast throws ClassCastException
      // if the root is not a CoordinatorLayout, and that check comes after the id checks.
      return new FragmentImdbMovieDetailBinding((CoordinatorLayout) rootView, playerContainer,
          poster, ytPlay, playTips, detailTitle, detailSourceName, summaryTitle, recyclerView,
          recyclerViewSimilarity, adViewLy, adView);
    }
    // Example: if R.id.poster is absent, id still holds it, and the message carries its full
    // resource name as resolved through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
