/*
 * Binds layout R.layout.d9 to a LinearLayout root exposed both by getRoot and as lyMain, a
 * TextView, a SearchEditText and a RecyclerView. inflate always delegates to bind after optional
 * attachment. bind resolves three children by id and throws a NullPointerException naming the
 * first one absent.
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

public final class FragmentSiteGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final SearchEditText edtSearch;

  @NonNull
  public final LinearLayout lyMain;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSiteGroupListBinding(@NonNull LinearLayout rootView, @NonNull TextView addBtn,
      @NonNull SearchEditText edtSearch, @NonNull LinearLayout lyMain,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.edtSearch = edtSearch;
    this.lyMain = lyMain;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSiteGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is consulted for layout params only. Attachment is explicit below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.d9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSiteGroupListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Setting id before each search keeps the error path accurate: at any break, id is the
      // constant whose lookup returned null.
      id = R.id.c_;
      TextView addBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.ix;
      SearchEditText edtSearch = (SearchEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // The root is cast, not searched for, so lyMain always equals getRoot(). A non-LinearLayout
      // root throws ClassCastException here, before the RecyclerView lookup.
      LinearLayout lyMain = (LinearLayout) rootView;

      id = R.id.ul;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only reached with all three lookups non-null. The root is passed twice, as rootView and as
      // lyMain.
      return new FragmentSiteGroupListBinding((LinearLayout) rootView, addBtn, edtSearch, lyMain,
          recyclerView);
    }
    // Example: a missing R.id.ix yields a message ending with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
