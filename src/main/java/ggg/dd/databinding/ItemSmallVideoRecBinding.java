/*
 * Binds a view tree inflated from R.layout.em to a FrameLayout root and eight typed child views.
 * Its ids, field types and lookup order match ItemSmallVideoCommonBinding, so one layout can be
 * swapped for the other without changing the code that reads the fields. Inflation feeds bind,
 * which looks children up one at a time and throws NullPointerException naming the first id it
 * cannot find, so a returned binding never holds a null view.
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

import anime.free.hd.R;

import com.haozhang.lib.SlantedTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSmallVideoRecBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same reference is also published as itemRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView durationTv;

  /**
   * Filled by casting the root view, not by an id lookup, so it has no matching id in the layout.
   */
  @NonNull
  public final FrameLayout itemRoot;

  @NonNull
  public final ImageView listItemBtn;

  @NonNull
  public final ImageView listItemContainer;

  @NonNull
  public final LinearLayout lyInfo;

  @NonNull
  public final SlantedTextView tag;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView videoUser;

  private ItemSmallVideoRecBinding(@NonNull FrameLayout rootView, @NonNull TextView durationTv,
      @NonNull FrameLayout itemRoot, @NonNull ImageView listItemBtn,
      @NonNull ImageView listItemContainer, @NonNull LinearLayout lyInfo,
      @NonNull SlantedTextView tag, @NonNull TextView title, @NonNull TextView userName,
      @NonNull ImageView videoUser) {
    this.rootView = rootView;
    this.durationTv = durationTv;
    this.itemRoot = itemRoot;
    this.listItemBtn = listItemBtn;
    this.listItemContainer = listItemContainer;
    this.lyInfo = lyInfo;
    this.tag = tag;
    this.title = title;
    this.userName = userName;
    this.videoUser = videoUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallVideoRecBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from its own XML attributes until a
    // container adds it and supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallVideoRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflate call because with attach set the inflater returns the
    // parent, not the new root that bind must receive.
    View root = inflater.inflate(R.layout.em, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallVideoRecBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ii;
      // Each step sets id before its lookup, so a break leaves id on the first view the layout
      // does not contain.
      TextView durationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, but only once durationTv has been
      // found.
      FrameLayout itemRoot = (FrameLayout) rootView;

      id = R.id.nv;
      ImageView listItemBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemBtn == null) {
        break missingId;
      }

      id = R.id.nw;
      ImageView listItemContainer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemContainer == null) {
        break missingId;
      }

      id = R.id.ow;
      LinearLayout lyInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyInfo == null) {
        break missingId;
      }

      id = R.id.zh;
      SlantedTextView tag = (SlantedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.a15;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.a3s;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.a41;
      ImageView videoUser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoUser == null) {
        break missingId;
      }

      // Constructed only after every one of the eight lookups has returned a view.
      return new ItemSmallVideoRecBinding((FrameLayout) rootView, durationTv, itemRoot,
          listItemBtn, listItemContainer, lyInfo, tag, title, userName, videoUser);
    }
    // The resource name replaces the bare int in the message, so the missing entry can be found in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
