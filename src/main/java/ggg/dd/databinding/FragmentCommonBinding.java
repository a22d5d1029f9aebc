/*
 * Holds typed references into the fragment_common layout, whose root is a FrameLayout. The bound
 * views are a top LinearLayout, a MagicIndicator, a swipe-refresh container with its RecyclerView,
 * and a FloatingActionButton. The inflate overloads create the tree and pass it to bind, which
 * resolves the five views by id in order and only then calls the private constructor.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds layout fragment_common: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class FragmentCommonBinding implements ViewBinding {
  /**
   * FrameLayout here, unlike the LinearLayout roots of the activity bindings, so getRoot returns
   * FrameLayout and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final MagicIndicator magicTheme;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton btnTop;

  private FragmentCommonBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout lyTop,
      @NonNull MagicIndicator magicTheme, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton btnTop) {
    this.rootView = rootView;
    this.lyTop = lyTop;
    this.magicTheme = magicTheme;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.btnTop = btnTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the method gets the layout root for bind; attaching is done
    // explicitly afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, id still names the view being sought, so the message points at
    // the first missing one. Example: a layout with lyTop and p_ but no up reports up, and ul and
    // ep go unchecked.
    missingId: {
      id = R.id.lyTop;
      LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      id = R.id.p_;
      MagicIndicator magicTheme = ViewBindings.findChildViewById(rootView, id);
      if (magicTheme == null) {
        break missingId;
      }

      // up and ul are the same constants the list and search bindings use. Resource ids are shared
      // project-wide, so each layout that reuses them binds its own views under them.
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

      id = R.id.ep;
      FloatingActionButton btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root that is not a FrameLayout fails at this
      // cast.
      return new FragmentCommonBinding((FrameLayout) rootView, lyTop, magicTheme, refreshLayout,
          recyclerView, btnTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
