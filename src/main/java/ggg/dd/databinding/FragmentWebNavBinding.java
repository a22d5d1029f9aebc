/*
 * Holds typed references into the fragment_web_nav layout: a title, a search edit text, three text
 * views named download, history and fav, and a list. Callers either inflate the layout through the
 * two inflate overloads or pass an existing root to bind. Each path resolves the six children
 * under that root in one pass and builds the binding only if none is absent, so no field is ever
 * left unset.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

/**
 * Binds layout fragment_web_nav: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class FragmentWebNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final EditText searchEdt;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView history;

  @NonNull
  public final TextView fav;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentWebNavBinding(@NonNull LinearLayout rootView, @NonNull TextView title1,
      @NonNull EditText searchEdt, @NonNull TextView download, @NonNull TextView history,
      @NonNull TextView fav, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.title1 = title1;
    this.searchEdt = searchEdt;
    this.download = download;
    this.history = history;
    this.fav = fav;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. When
    // attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_web_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebNavBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path. Because id is reassigned
    // before each search, the thrown message names the first missing view; for example, a layout
    // lacking fav but having the rest reports the fav id.
    missingId: {
      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.searchEdt;
      EditText searchEdt = ViewBindings.findChildViewById(rootView, id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.fav;
      TextView fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      // The list is looked up by id ul rather than by an id matching its field name.
      id = R.id.ul;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentWebNavBinding((LinearLayout) rootView, title1, searchEdt, download,
          history, fav, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
