/*
 * View binding for a FrameLayout-rooted layout with two tag containers and a save text view.
 * inflate never attaches during inflation; it adds the root to the parent by hand when asked, then
 * resolves the children through bind. bind checks the views in a fixed order and stops at the
 * first one missing.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

import co.lujun.androidtagview.TagContainerLayout;

/**
 * Binds layout activity_catalog: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class ActivityCatalogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TagContainerLayout tagMine;

  @NonNull
  public final TagContainerLayout tagUnselect;

  @NonNull
  public final TextView saveBtn;

  private ActivityCatalogBinding(@NonNull FrameLayout rootView, @NonNull TagContainerLayout tagMine,
      @NonNull TagContainerLayout tagUnselect, @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.tagMine = tagMine;
    this.tagUnselect = tagUnselect;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params here. Attaching happens on
    // the next line, where a true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatalogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each missing view breaks out with id still holding that view's id, so the
    // code after the block can name it.
    missingId: {
      id = R.id.tagMine;
      TagContainerLayout tagMine = ViewBindings.findChildViewById(rootView, id);
      if (tagMine == null) {
        break missingId;
      }

      id = R.id.tagUnselect;
      TagContainerLayout tagUnselect = ViewBindings.findChildViewById(rootView, id);
      if (tagUnselect == null) {
        break missingId;
      }

      // saveBtn is looked up under id vm, so renaming either the field's view or that id breaks
      // the binding only at run time.
      id = R.id.vm;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view that is not a FrameLayout throws
      // ClassCastException.
      return new ActivityCatalogBinding((FrameLayout) rootView, tagMine, tagUnselect, saveBtn);
    }
    // Names only the first missing id in lookup order. For example, if tagUnselect is missing, the
    // message names it even when vm is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
