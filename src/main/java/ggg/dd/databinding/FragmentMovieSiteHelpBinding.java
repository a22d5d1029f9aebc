/*
 * Binds layout R.layout.d3, a LinearLayout root exposed both by getRoot and as lyMain, to three
 * TextView fields. inflate always hands the new tree to bind. bind resolves the children in a
 * fixed order and stops at the first one missing, throwing a NullPointerException that names that
 * id. No lookup is retried, so a layout that only partly matches never yields a binding.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anime.free.hd.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentMovieSiteHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyMain;

  @NonNull
  public final TextView noLowerInfo;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final TextView sitesVideoHelp;

  private FragmentMovieSiteHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyMain, @NonNull TextView noLowerInfo,
      @NonNull TextView searchBtn, @NonNull TextView sitesVideoHelp) {
    this.rootView = rootView;
    this.lyMain = lyMain;
    this.noLowerInfo = noLowerInfo;
    this.searchBtn = searchBtn;
    this.sitesVideoHelp = sitesVideoHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMovieSiteHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMovieSiteHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent only for layout params. Attaching happens separately below,
    // and only when asked for, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.d3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMovieSiteHelpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Cast first, before any id is set. A root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      LinearLayout lyMain = (LinearLayout) rootView;

      id = R.id.sb;
      TextView noLowerInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noLowerInfo == null) {
        break missingId;
      }

      id = R.id.w5;
      TextView searchBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.xe;
      TextView sitesVideoHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sitesVideoHelp == null) {
        break missingId;
      }

      return new FragmentMovieSiteHelpBinding((LinearLayout) rootView, lyMain, noLowerInfo,
          searchBtn, sitesVideoHelp);
    }
    // id holds whichever of R.id.sb, R.id.w5 or R.id.xe was being looked up last. For example, a
    // missing R.id.w5 yields that id's full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
