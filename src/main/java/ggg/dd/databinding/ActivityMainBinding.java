/*
 * Binds the activity_main layout under a LinearLayout root. It covers the row top, the rows
 * searchLy and meLy, a title and a search TextView, a MarqueeView, a ViewPager2 and a TabLayout.
 * inflate creates the tree and passes it to bind, which walks eight ids in order and constructs
 * the binding only when all are present. The class does not connect viewpager and tab; it only
 * returns the references.
 */
package ggg.dd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import anime.free.hd.R;

import com.google.android.material.tabs.TabLayout;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Binds layout activity_main: one field per bound view. bind throws, naming the id, when a view is
 * missing; every field is non-null once it returns.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final LinearLayout searchLy;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final LinearLayout meLy;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final TabLayout tab;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout top,
      @NonNull LinearLayout searchLy, @NonNull TextView titleTv, @NonNull TextView searchBtn,
      @NonNull LinearLayout meLy, @NonNull MarqueeView marqueeView, @NonNull ViewPager2 viewpager,
      @NonNull TabLayout tab) {
    this.rootView = rootView;
    this.top = top;
    this.searchLy = searchLy;
    this.titleTv = titleTv;
    this.searchBtn = searchBtn;
    this.meLy = meLy;
    this.marqueeView = marqueeView;
    this.viewpager = viewpager;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, inflation uses it to build the root's layout params. The tree is
    // attached only by the addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.searchLy;
      LinearLayout searchLy = ViewBindings.findChildViewById(rootView, id);
      if (searchLy == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // w5 is typed TextView here, while activity_movie_all binds the same id as ImageView. The
      // type checked is the one declared in this binding, and a mismatch throws ClassCastException
      // at this line.
      id = R.id.w5;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.meLy;
      LinearLayout meLy = ViewBindings.findChildViewById(rootView, id);
      if (meLy == null) {
        break missingId;
      }

      id = R.id.pe;
      // pe is looked up like the other views and gets no setup here.
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. top, searchLy and meLy are all LinearLayout, so
      // swapping two of them would still compile.
      return new ActivityMainBinding((LinearLayout) rootView, top, searchLy, titleTv, searchBtn,
          meLy, marqueeView, viewpager, tab);
    }
    // Reached only on break, with id still set to the failed lookup. For example, if viewpager is
    // absent, top through pe have passed, the message names viewpager, and tab is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
