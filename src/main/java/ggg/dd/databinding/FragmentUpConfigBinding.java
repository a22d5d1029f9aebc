/*
 * Wraps the update screen's layout as typed references: inflate builds the view tree and bind
 * finds the message text, progress bar and button beneath its root. Both inflate overloads end in
 * bind, so a layout that lacks one of the three ids fails the same way whichever entry point is
 * used. A binding made from a view that already exists goes straight to bind without inflating
 * anything.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

/**
 * Binds layout fragment_up_config (the forced-update screen, UpConfigFragment): one field per bound
 * view. bind throws, naming the id, when a view is missing; every field is non-null once it returns.
 */
public final class FragmentUpConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView upConfigMsg;

  @NonNull
  public final ProgressBar upConfigProgress;

  @NonNull
  public final Button upConfigBtn;

  private FragmentUpConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView upConfigMsg,
      @NonNull ProgressBar upConfigProgress, @NonNull Button upConfigBtn) {
    this.rootView = rootView;
    this.upConfigMsg = upConfigMsg;
    this.upConfigProgress = upConfigProgress;
    this.upConfigBtn = upConfigBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, because inflate would otherwise return the parent,
    // and bind would then search and cast the wrong view. The parent still supplies layout params,
    // and attaching happens on the next line.
    View root = inflater.inflate(R.layout.fragment_up_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpConfigBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, when break leaves this block, it names the first view
    // not found. Lookups run message, then progress, then button.
    missingId: {
      id = R.id.up_config_msg;
      TextView upConfigMsg = ViewBindings.findChildViewById(rootView, id);
      if (upConfigMsg == null) {
        break missingId;
      }

      id = R.id.up_config_progress;
      ProgressBar upConfigProgress = ViewBindings.findChildViewById(rootView, id);
      if (upConfigProgress == null) {
        break missingId;
      }

      id = R.id.up_config_btn;
      Button upConfigBtn = ViewBindings.findChildViewById(rootView, id);
      if (upConfigBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentUpConfigBinding((LinearLayout) rootView, upConfigMsg, upConfigProgress,
          upConfigBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
