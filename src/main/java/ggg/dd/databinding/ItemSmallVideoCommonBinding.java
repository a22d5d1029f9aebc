/*
 * Wraps a view tree inflated from R.layout.el in typed references to its FrameLayout root and
 * eight child views, so adapter code reads fields instead of searching the tree. Both inflate
 * overloads build the tree and pass its root to bind, which finds each child by id in a fixed
 * order and constructs the binding only when every lookup succeeds. A failed lookup turns the id
 * into its resource name and throws NullPointerException, so a constructed binding never holds a
 * null view.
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

public final class ItemSmallVideoCommonBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, as ViewBinding requires; bind stores the same
   * object in itemRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView durationTv;

  /**
   * Not a child lookup: bind casts the root itself, so itemRoot and getRoot() return one and the
   * same FrameLayout.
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

  private ItemSmallVideoCommonBinding(@NonNull FrameLayout rootView, @NonNull TextView durationTv,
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
  public static ItemSmallVideoCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot create layout params for the root element, so layout_*
    // attributes on that element are ignored; use the three-argument form when the parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallVideoCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the
    // parent, which is the view bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.el, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallVideoCommonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ii;
      // On the first null result id still holds that view's id, and the break skips the
      // constructor call and goes to the throw below the block.
      TextView durationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      // The cast runs after the durationTv check, so with a root that is not a FrameLayout a
      // missing durationTv is reported first and ClassCastException comes only otherwise.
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

      // Reached only when all eight lookups returned a view; the root is passed twice, as rootView
      // and itemRoot.
      return new ItemSmallVideoCommonBinding((FrameLayout) rootView, durationTv, itemRoot,
          listItemBtn, listItemContainer, lyInfo, tag, title, userName, videoUser);
    }
    // getResourceName gives the full package:type/entry form of the failing id, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
