/*
 * Binds layout R.layout.d_ to a LinearLayout root, a Button and an EditText. inflate creates the
 * tree, adds it to the parent when asked, then calls bind. bind finds both children by id and
 * throws a NullPointerException naming the first one missing.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final EditText edtText;

  private FragmentSuggestBinding(@NonNull LinearLayout rootView, @NonNull Button btnPost,
      @NonNull EditText edtText) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.edtText = edtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only. The addView below attaches when asked and requires a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.d_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.em;
      Button btnPost = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.j0;
      // id was moved to R.id.j0 first, so a missing EditText is reported under its own name even
      // though the button lookup succeeded.
      EditText edtText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed. A root of another type
      // throws ClassCastException here.
      return new FragmentSuggestBinding((LinearLayout) rootView, btnPost, edtText);
    }
    // Example: a missing R.id.em gives a message ending with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
