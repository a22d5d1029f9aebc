/*
 * Wraps the fragment_mine layout, a LinearLayout root holding sixteen bound views: six
 * LinearLayouts, five TextViews, two RecyclerViews, an ImageView, a CountUpTextView and an
 * ArcProgress. inflate always ends in bind, which looks the sixteen ids up one by one in
 * declaration order. Both the lookup cost and the point of failure follow that order. The binding
 * keeps no state beyond these final references, so one instance stays tied to one inflated tree.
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

import com.github.lzyzsd.circleprogress.ArcProgress;

/**
 * Binds layout fragment_mine: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView nameTv;

  /**
   * vipLayout comes from R.id.vipLayout and vipLy from R.id.a4c. They are two separate views
   * despite their similar names.
   */
  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final TextView vipTimeTv;

  /**
   * R.id.a4c is the same constant that FragmentTvDetailBinding wraps in a nested
   * IncloudVipLyBinding. Here it is taken as a LinearLayout.
   */
  @NonNull
  public final LinearLayout vipLy;

  @NonNull
  public final CountUpTextView coinTv;

  @NonNull
  public final LinearLayout lyVipPlan;

  /**
   * ArcProgress comes from the circleprogress library. Because the lookup is generic, a different
   * view class under R.id.progressInv fails with ClassCastException at the assignment, not with
   * the missing-view message.
   */
  @NonNull
  public final ArcProgress progressInv;

  @NonNull
  public final TextView help;

  @NonNull
  public final LinearLayout tabLy;

  @NonNull
  public final LinearLayout lyLastVideo;

  @NonNull
  public final TextView lastTitle;

  @NonNull
  public final TextView clearAllTv;

  /**
   * itemList from R.id.m0 and recyclerView from R.id.ul are distinct lists. R.id.ul also backs
   * recyclerView in the imdb and tv detail bindings.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Reached only from bind once every view exists, which is what lets all sixteen fields be final
   * and non-null.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyUser,
      @NonNull ImageView avatarIv, @NonNull TextView nameTv, @NonNull LinearLayout vipLayout,
      @NonNull TextView vipTimeTv, @NonNull LinearLayout vipLy, @NonNull CountUpTextView coinTv,
      @NonNull LinearLayout lyVipPlan, @NonNull ArcProgress progressInv, @NonNull TextView help,
      @NonNull LinearLayout tabLy, @NonNull LinearLayout lyLastVideo, @NonNull TextView lastTitle,
      @NonNull TextView clearAllTv, @NonNull RecyclerView itemList,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.lyUser = lyUser;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
    this.vipLayout = vipLayout;
    this.vipTimeTv = vipTimeTv;
    this.vipLy = vipLy;
    this.coinTv = coinTv;
    this.lyVipPlan = lyVipPlan;
    this.progressInv = progressInv;
    this.help = help;
    this.tabLy = tabLy;
    this.lyLastVideo = lyLastVideo;
    this.lastTitle = lastTitle;
    this.clearAllTv = clearAllTv;
    this.itemList = itemList;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent for its layout params but never attached by inflate
   * itself. When attachToParent is true, addView attaches it, and that call requires parent to be
   * non-null.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup. Leaving the block early therefore keeps the
    // failing id here for the message.
    int id;
    missingId: {
      id = R.id.lyUser;
      LinearLayout lyUser = ViewBindings.findChildViewById(rootView, id);
      if (lyUser == null) {
        break missingId;
      }

      // The field name avatarIv and the id R.id.d7 differ, as do several others below, such as
      // nameTv from R.id.rw and help from R.id.kp. Follow the ids, not the field names, when
      // editing the layout.
      id = R.id.d7;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.rw;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vipTimeTv;
      TextView vipTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTimeTv == null) {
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

      id = R.id.or;
      LinearLayout lyVipPlan = ViewBindings.findChildViewById(rootView, id);
      if (lyVipPlan == null) {
        break missingId;
      }

      id = R.id.progressInv;
      ArcProgress progressInv = ViewBindings.findChildViewById(rootView, id);
      if (progressInv == null) {
        break missingId;
      }

      id = R.id.kp;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.tabLy;
      LinearLayout tabLy = ViewBindings.findChildViewById(rootView, id);
      if (tabLy == null) {
        break missingId;
      }

      id = R.id.lyLastVideo;
      LinearLayout lyLastVideo = ViewBindings.findChildViewById(rootView, id);
      if (lyLastVideo == null) {
        break missingId;
      }

      id = R.id.lastTitle;
      TextView lastTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastTitle == null) {
        break missingId;
      }

      // If R.id.fv were missing while every earlier id was present, bind would already have done
      // fourteen successful lookups before reporting it.
      id = R.id.fv;
      TextView clearAllTv = ViewBindings.findChildViewById(rootView, id);
      if (clearAllTv == null) {
        break missingId;
      }

      id = R.id.m0;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.ul;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all sixteen ids were found. A root of another
      // class throws ClassCastException here.
      return new FragmentMineBinding((LinearLayout) rootView, lyUser, avatarIv, nameTv, vipLayout,
          vipTimeTv, vipLy, coinTv, lyVipPlan, progressInv, help, tabLy, lyLastVideo, lastTitle,
          clearAllTv, itemList, recyclerView);
    }
    // The message holds the full resource name of the first missing id in declaration order, never
    // a list of all missing ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
