/*
 * Binds a view tree inflated from R.layout.eq, a CardView root with one TextView inside. inflate
 * passes the tree to bind, which exposes the root twice, as getRoot() and as cardView, and looks
 * up sourceName by id. A missing sourceName ends in NullPointerException naming the id's resource,
 * so a returned binding has no null fields.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemSourceNameBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind fills it from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView sourceName;

  private ItemSourceNameBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView sourceName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.sourceName = sourceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSourceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root from its layout_* attributes at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSourceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the CardView itself; attaching with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSourceNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any id is set, which is legal because the only break follows the
      // assignment to id below.
      CardView cardView = (CardView) rootView;

      id = R.id.xp;
      TextView sourceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      // The root is passed once as rootView and again as cardView.
      return new ItemSourceNameBinding((CardView) rootView, cardView, sourceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
