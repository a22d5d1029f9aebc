/*
 * Shows site groups in a RecyclerView. onViewCreated wires the adapter over the tags list, an
 * empty-state view and the click handlers. onResume shows a loading dialog and launches
 * SiteGroupLoadTask in the lifecycle scope. The add button goes through
 * DoubleClickListener.Debounce.dispatch to onNoDoubleClick, which opens the group screen.
 * onLazyLoad is empty, so loading is driven only by onResume.
 */
package unnamed;

import af.widget.layoutmanager.LinearLayoutManagerWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import ggg.dd.databinding.FragmentSiteGroupListBinding;

import app.search.FragmentHostActivity2;
import app.popup.DoubleClickListener;

import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * 站点分组
 */
public final class SiteGroupListFragment extends LazyLoadFragment<FragmentSiteGroupListBinding> implements DoubleClickListener {

   public SiteGroupAdapter adapter;
   public LinearLayoutManagerWrapper layoutManager;
   public static final int START_INDEX = 0;

   public List<af.db.tables.MovieSIteGroupDb> groups = new ArrayList<>();

   public ArrayList<Object> tags = new ArrayList<>();


   //------lifecycle------
   @Override
   public void onResume() {
      super.onResume();

      // Runs on each resume, so returning to the fragment shows the dialog and reloads the groups
      // again.
      showLoadingDialog(getString(R.string.loading), true);
      BuildersKt.launch(AppUtils2.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SiteGroupLoadTask(this, null));
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      adapter = new SiteGroupAdapter(tags);
      layoutManager = new LinearLayoutManagerWrapper(getContext());
      RecyclerView.ItemAnimator itemAnimator = getBinding().recyclerView.getItemAnimator();
      // A zero change duration makes changed items redraw at once instead of cross-fading.
      if (itemAnimator != null) itemAnimator.setChangeDuration(0L);
      getBinding().recyclerView.setLayoutManager(layoutManager);
      getBinding().recyclerView.setAdapter(adapter);
      adapter.setFooterResId(R.id.m3);
      // Inflate the empty view into the adapter's empty layout once it is attached to a RecyclerView
      RecyclerView attachedRecyclerView = adapter.recyclerView;
      // The empty view is set up only when the adapter reports an attached RecyclerView; otherwise
      // no empty state is installed.
      if (attachedRecyclerView != null) {
         View emptyView = LayoutInflater.from(attachedRecyclerView.getContext()).inflate(R.layout.fd, attachedRecyclerView, false);
         int oldItemCount = adapter.getItemCount();
         boolean layoutCreated;
         if (adapter.emptyLayout == null) {
            FrameLayout layout = adapter.emptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            // A new container copies the inflated view's width and height, or fills the parent in
            // both directions when that view has no layout params.
            layout.setLayoutParams(layoutParams != null
                  ? new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height)
                  : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layoutCreated = true;
         } else {
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            if (layoutParams != null) {
               // An existing container keeps its own params object and only takes the empty view's
               // width and height.
               ViewGroup.LayoutParams emptyLayoutParams = adapter.emptyLayout.getLayoutParams();
               emptyLayoutParams.width = layoutParams.width;
               emptyLayoutParams.height = layoutParams.height;
               adapter.emptyLayout.setLayoutParams(emptyLayoutParams);
            }
            layoutCreated = false;
         }
         // Any earlier empty view is removed, so the container holds exactly one child.
         adapter.emptyLayout.removeAllViews();
         adapter.emptyLayout.addView(emptyView);
         adapter.useEmpty = true;
         // Only a newly created container needs a notify. If enabling the empty view raised the
         // count, for example from 0 to 1, row 0 is reported as inserted; otherwise the whole list
         // is refreshed.
         if (layoutCreated && adapter.hasEmptyView()) {
            if (adapter.getItemCount() > oldItemCount) {
               adapter.notifyItemInserted(0);
            } else {
               adapter.notifyDataSetChanged();
            }
         }
      }
      adapter.onItemClickListener = new SiteGroupClickListener(this, 1);
      adapter.onItemLongClickListener = new SiteGroupLongClickListener(this, 3);
      getBinding().addBtn.setOnClickListener(this);

      Activity activity = getActivity();
      if (activity != null) {
         activity.setTitle(getString(R.string.tags));
      }
      View emptyLayout = adapter.emptyLayout;
      // Nothing is hidden when the empty layout was never created or does not contain this view.
      View viewById = emptyLayout != null ? (TextView) emptyLayout.findViewById(R.id.e_) : null;
      if (viewById != null) viewById.setVisibility(View.GONE);
   }

   @Override
   public final void onLazyLoad() {
   }

   @Override
   public final void onClick(View view) {
         DoubleClickListener.Debounce.dispatch(this, view);
   }

   @Override
   public final void onNoDoubleClick(View view) {
      // Only clicks on R.id.c_ open the group screen, and only while the fragment still has a
      // context.
      if (view != null && view.getId() == R.id.c_) {
         Context requireContext = this.getContext();
         if (requireContext != null) {
            FragmentHostActivity2.launcher.startGroup(requireContext, null);
         }
      }

   }
}
