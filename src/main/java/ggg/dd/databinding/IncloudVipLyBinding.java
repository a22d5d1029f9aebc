/*
 * Binds the incloud_vip_ly layout, a LinearLayout holding a buyVip text, a coin count shown in a
 * CountUpTextView, a getCoin text and an icon. As with the other bindings, inflate only creates
 * the view tree and bind does the lookups. bind checks the four ids in turn and constructs the
 * binding only when all are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anime.free.hd.R;

import app.ui.CountUpTextView;

/**
 * Binds layout incloud_vip_ly: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class IncloudVipLyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyVip;

  @NonNull
  public final CountUpTextView coinTv;

  @NonNull
  public final TextView getCoin;

  @NonNull
  public final ImageView iconIv;

  private IncloudVipLyBinding(@NonNull LinearLayout rootView, @NonNull TextView buyVip,
      @NonNull CountUpTextView coinTv, @NonNull TextView getCoin, @NonNull ImageView iconIv) {
    this.rootView = rootView;
    this.buyVip = buyVip;
    this.coinTv = coinTv;
    this.getCoin = getCoin;
    this.iconIv = iconIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncloudVipLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncloudVipLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the layout root. If attachToParent is true,
    // parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.incloud_vip_ly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncloudVipLyBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the shared throw below, with id still set to the view it was
    // seeking.
    missingId: {
      id = R.id.buyVip;
      TextView buyVip = ViewBindings.findChildViewById(rootView, id);
      if (buyVip == null) {
        break missingId;
      }

      id = R.id.coinTv;
      // coinTv has the same id and type as FragmentVipBuyBinding's coinTv, so code written against
      // one of these count views works with either binding's field.
      CountUpTextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.getCoin;
      TextView getCoin = ViewBindings.findChildViewById(rootView, id);
      if (getCoin == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      return new IncloudVipLyBinding((LinearLayout) rootView, buyVip, coinTv, getCoin, iconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
