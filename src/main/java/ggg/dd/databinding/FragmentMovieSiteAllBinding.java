/*
 * Holds typed references to the views of layout R.layout.d2, whose root is a LinearLayout. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up eight children by id
 * and stops at the first one that is absent, throwing with that id's resource name. The root is
 * exposed both by getRoot and as lyMain. All fields are final and point into the one tree returned
 * by getRoot, so the binding stays valid as long as that tree is in use.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import anime.free.hd.R;

import com.kyleduo.switchbutton.SwitchButton;

import app.ui.SearchEditText;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentMovieSiteAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cleanAllBtn;

  @NonNull
  public final TextView cleanFailBtn;

  @NonNull
  public final SearchEditText edtSearch;

  /**
   * Not looked up by id: bind fills it with the root cast to LinearLayout, so it always equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout lyMain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView searchSettingTv;

  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final TextView tagSettingTv;

  private FragmentMovieSiteAllBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cleanAllBtn, @NonNull TextView cleanFailBtn,
      @NonNull SearchEditText edtSearch, @NonNull LinearLayout lyMain,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView searchSettingTv, @NonNull SwitchButton switchBtn,
      @NonNull TextView tagSettingTv) {
    this.rootView = rootView;
    this.cleanAllBtn = cleanAllBtn;
    this.cleanFailBtn = cleanFailBtn;
    this.edtSearch = edtSearch;
    this.lyMain = lyMain;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchSettingTv = searchSettingTv;
    this.switchBtn = switchBtn;
    this.tagSettingTv = tagSettingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovieSiteAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieSiteAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, but attaching is
    // always refused here and done explicitly below. bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.d2, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or the addView call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovieSiteAllBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The label lets any failed lookup skip the constructor and reach the error path, with id
    // still holding the constant that was being searched for.
    missingId: {
      id = R.id.fr;
      TextView cleanAllBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cleanAllBtn == null) {
        break missingId;
      }

      id = R.id.fs;
      TextView cleanFailBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cleanFailBtn == null) {
        break missingId;
      }

      id = R.id.ix;
      SearchEditText edtSearch = (SearchEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so id is not updated here. A root that is not a
      // LinearLayout throws ClassCastException before any lookup after this point runs.
      LinearLayout lyMain = (LinearLayout) rootView;

      id = R.id.ul;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.up;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.wd;
      TextView searchSettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchSettingTv == null) {
        break missingId;
      }

      id = R.id.zb;
      SwitchButton switchBtn = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.zu;
      TextView tagSettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagSettingTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views. The root is cast again for
      // the rootView field, so rootView and lyMain end up identical.
      return new FragmentMovieSiteAllBinding((LinearLayout) rootView, cleanAllBtn, cleanFailBtn,
          edtSearch, lyMain, recyclerView, refreshLayout, searchSettingTv, switchBtn,
          tagSettingTv);
    }
    // Example: if the lookup for R.id.wd returned null, id still equals R.id.wd, and the message
    // is the prefix followed by that id's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
