/*
 * Binds layout R.layout.d8 to a LinearLayout root exposed both by getRoot and as lyMain, plus two
 * TextViews, a SearchEditText and a RecyclerView. inflate creates the tree, attaches it when
 * asked, then always calls bind. bind looks up four children by id in a fixed order and throws a
 * NullPointerException naming the first id that finds nothing. The fields are final and all refer
 * into that one tree.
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

import anime.free.hd.R;

import app.ui.SearchEditText;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentSiteGroupAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addSiteBtn;

  @NonNull
  public final SearchEditText edtTag;

  @NonNull
  public final LinearLayout lyMain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveBtn;

  private FragmentSiteGroupAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addSiteBtn, @NonNull SearchEditText edtTag, @NonNull LinearLayout lyMain,
      @NonNull RecyclerView recyclerView, @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.addSiteBtn = addSiteBtn;
    this.edtTag = edtTag;
    this.lyMain = lyMain;
    this.recyclerView = recyclerView;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSiteGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. The explicit addView below
    // does that, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.d8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSiteGroupAddBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cb;
      TextView addSiteBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addSiteBtn == null) {
        break missingId;
      }

      id = R.id.iy;
      // id moves to R.id.iy before this search, so a missing SearchEditText is reported under its
      // own id and not under R.id.cb.
      SearchEditText edtTag = (SearchEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtTag == null) {
        break missingId;
      }

      // The root is taken as lyMain by cast, not by search, so id keeps R.id.iy here. A root of
      // another type throws ClassCastException at this line.
      LinearLayout lyMain = (LinearLayout) rootView;

      id = R.id.ul;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vm;
      TextView saveBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. rootView and lyMain receive the same object.
      return new FragmentSiteGroupAddBinding((LinearLayout) rootView, addSiteBtn, edtTag, lyMain,
          recyclerView, saveBtn);
    }
    // Example: if only the R.id.vm lookup returned null, id equals R.id.vm, and its full resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
