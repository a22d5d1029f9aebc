/*
 * Holds typed references to the fourteen views of the fragment_duanju layout under a FrameLayout
 * root. The bound views include a ViewPager2, image and text controls, two LinearLayouts, a
 * FrameLayout, a CircularProgressView and a close ImageView. inflate creates the tree and hands it
 * to bind, which looks the views up in field order and calls the private constructor only after
 * all fourteen are found. The fields are final and set once, so every reference stays valid for as
 * long as the tree it came from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import anime.free.hd.R;

import progress.CircularProgressView;

/**
 * Binds layout fragment_duanju: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class FragmentDuanjuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 vp;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView mediaName;

  @NonNull
  public final TextView lineName;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView playList;

  @NonNull
  public final TextView speed;

  @NonNull
  public final ImageView like;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final LinearLayout adLy;

  @NonNull
  public final FrameLayout adViewLy;

  /**
   * Declared with the progress.CircularProgressView type, so the view under id u3 must be that
   * class or a subclass.
   */
  @NonNull
  public final CircularProgressView progressCircular;

  @NonNull
  public final ImageView close;

  private FragmentDuanjuBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 vp,
      @NonNull ImageView back, @NonNull TextView videoName, @NonNull TextView mediaName,
      @NonNull TextView lineName, @NonNull TextView line, @NonNull TextView playList,
      @NonNull TextView speed, @NonNull ImageView like, @NonNull LinearLayout download,
      @NonNull LinearLayout adLy, @NonNull FrameLayout adViewLy,
      @NonNull CircularProgressView progressCircular, @NonNull ImageView close) {
    this.rootView = rootView;
    this.vp = vp;
    this.back = back;
    this.videoName = videoName;
    this.mediaName = mediaName;
    this.lineName = lineName;
    this.line = line;
    this.playList = playList;
    this.speed = speed;
    this.like = like;
    this.download = download;
    this.adLy = adLy;
    this.adViewLy = adViewLy;
    this.progressCircular = progressCircular;
    this.close = close;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDuanjuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDuanjuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind requires. A
    // requested attach is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_duanju, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDuanjuBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks on null, so only the earliest missing view is named.
    // Example: if a4k, d_ and videoName resolve but mediaName does not, the message names
    // mediaName and the ten later lookups never run.
    missingId: {
      id = R.id.a4k;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      id = R.id.d_;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.videoName;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.mediaName;
      TextView mediaName = ViewBindings.findChildViewById(rootView, id);
      if (mediaName == null) {
        break missingId;
      }

      id = R.id.lineName;
      TextView lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      // line and lineName are separate TextViews under different ids, nn and lineName; both must
      // be present.
      id = R.id.nn;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.to;
      TextView playList = ViewBindings.findChildViewById(rootView, id);
      if (playList == null) {
        break missingId;
      }

      id = R.id.xy;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.nl;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.i2;
      LinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.adLy;
      LinearLayout adLy = ViewBindings.findChildViewById(rootView, id);
      if (adLy == null) {
        break missingId;
      }

      // adLy, c8, u3 and close are also looked up by the tab layout binding under the same ids.
      // Ids are project-wide, and each binding reads them in its own layout.
      id = R.id.c8;
      FrameLayout adViewLy = ViewBindings.findChildViewById(rootView, id);
      if (adViewLy == null) {
        break missingId;
      }

      id = R.id.u3;
      CircularProgressView progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Fifteen arguments in constructor order; a root that is not a FrameLayout fails at this
      // cast.
      return new FragmentDuanjuBinding((FrameLayout) rootView, vp, back, videoName, mediaName,
          lineName, line, playList, speed, like, download, adLy, adViewLy, progressCircular, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
