/*
 * Provides typed, final references to the ten views of the fragment_download_item layout under a
 * LinearLayout root: two LinearLayouts, several TextViews, one ImageView, a SwipeRefreshLayout and
 * a RecyclerView. Both inflate overloads end in bind, which resolves the views one at a time in
 * field order. An instance is returned only after every lookup has succeeded. A binding is tied to
 * the one tree it was built from; binding another tree means calling bind again.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

/**
 * Binds layout fragment_download_item: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class FragmentDownloadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyDownloadSize;

  @NonNull
  public final LinearLayout lyTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvShowTips;

  @NonNull
  public final TextView tvClearAll;

  /**
   * An ImageView, while the other controls bound here are TextViews; the layout must keep that
   * type under id wv for bind to succeed.
   */
  @NonNull
  public final ImageView settingBtn;

  @NonNull
  public final TextView startOrPauseBtn;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDownloadItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyDownloadSize, @NonNull LinearLayout lyTips, @NonNull TextView tvTips,
      @NonNull TextView tvShowTips, @NonNull TextView tvClearAll, @NonNull ImageView settingBtn,
      @NonNull TextView startOrPauseBtn, @NonNull TextView clearBtn,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.lyDownloadSize = lyDownloadSize;
    this.lyTips = lyTips;
    this.tvTips = tvTips;
    this.tvShowTips = tvShowTips;
    this.tvClearAll = tvClearAll;
    this.settingBtn = settingBtn;
    this.startOrPauseBtn = startOrPauseBtn;
    this.clearBtn = clearBtn;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent, so the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is asked not to attach, so it returns the layout root for bind rather than the
    // parent. addView attaches it afterwards when requested, and a null parent there throws.
    View root = inflater.inflate(R.layout.fragment_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found. Example:
    // if lyDownloadSize, lyTips and tvTips are found but a2a is not, the message names a2a and the
    // remaining six lookups are skipped.
    missingId: {
      id = R.id.lyDownloadSize;
      LinearLayout lyDownloadSize = ViewBindings.findChildViewById(rootView, id);
      if (lyDownloadSize == null) {
        break missingId;
      }

      id = R.id.lyTips;
      LinearLayout lyTips = ViewBindings.findChildViewById(rootView, id);
      if (lyTips == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.a2a;
      TextView tvShowTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTips == null) {
        break missingId;
      }

      id = R.id.a24;
      TextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.wv;
      ImageView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.ym;
      TextView startOrPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (startOrPauseBtn == null) {
        break missingId;
      }

      id = R.id.ft;
      TextView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      // up and ul are ids also used by other layouts' bindings. Here they must resolve to a
      // SwipeRefreshLayout and a RecyclerView, or the assignment throws ClassCastException.
      id = R.id.up;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ul;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Eleven arguments in constructor order; many share the TextView type, so the compiler would
      // not catch a reordering.
      return new FragmentDownloadItemBinding((LinearLayout) rootView, lyDownloadSize, lyTips,
          tvTips, tvShowTips, tvClearAll, settingBtn, startOrPauseBtn, clearBtn, refreshLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
