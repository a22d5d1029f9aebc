/*
 * Binds layout R.layout.d6 to a LinearLayout root, two TextViews, a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the tree, adds it to the parent when asked, and always
 * finishes in bind. bind resolves the four children in a fixed order and throws a
 * NullPointerException with the resource name of the first id it cannot find. Every field
 * references the one tree returned by getRoot.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentMyMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btSendMessage;

  @NonNull
  public final TextView btnAutoSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentMyMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView btSendMessage,
      @NonNull TextView btnAutoSearch, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btSendMessage = btSendMessage;
    this.btnAutoSearch = btnAutoSearch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d6, parent, false);
    // Requires a non-null parent when attachToParent is true. The inflate call above never
    // attaches on its own, so this line is the only place the root joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMsgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.e9;
      TextView btSendMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btSendMessage == null) {
        break missingId;
      }

      id = R.id.ec;
      TextView btnAutoSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAutoSearch == null) {
        break missingId;
      }

      // R.id.ul and R.id.up are the same constants used by other bindings. Each search is confined
      // to this root, so the ids only need to be unique within this layout.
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

      // Reached only after all four lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentMyMsgBinding((LinearLayout) rootView, btSendMessage, btnAutoSearch,
          recyclerView, refreshLayout);
    }
    // Example: if both buttons were found but the RecyclerView was not, id equals R.id.ul, and the
    // message ends with that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
