/*
 * Shows a paged three-column grid of videos in one of two modes chosen by the type argument. Mode
 * 0 lists a channel's videos and has a follow toggle in the menu. Mode 1 titles the screen with
 * the video's first tag. onAttach parses the arguments, and onViewCreated builds the adapter,
 * status layout and listeners. onLazyLoad, or onResume with an empty list, calls refreshVideos,
 * which feeds loadVideos. loadVideos launches one IO coroutine per mode and then reports through
 * addItem and onLoadFinished. Because the adapter is either a ChannelVideoAdapter or a
 * TypeVideoAdapter, most methods branch on its runtime type.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import af.widget.layoutmanager.GridLayoutManagerWrapper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ggg.dd.databinding.FragmentYouguoVideoBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class YouguoVideoFragment extends LazyLoadFragment<FragmentYouguoVideoBinding> {
   public static final Companion Companion;
   /**
    * 0 selects channel mode and 1 selects tag mode; any other value leaves adapter null, so
    * loadVideos launches nothing.
    */
   public int type;
   /**
    * 1-based page counter: refresh resets it to 1, and each load-more call increments it before
    * launching.
    */
   public int page = 1;
   /**
    * Parsed from the JSON "video" argument; if it is still null when the view is created, the host
    * activity is finished.
    */
   public Video video;
   public GridLayoutManagerWrapper layoutManager;
   /**
    * Most recent load coroutine; it is cancelled before a new one starts and when the view is
    * destroyed.
    */
   public Job loadJob;
   public BaseQuickAdapter adapter;
   public StatusLayoutManager statusLayoutManager;
   public LoadingDialog playerHelper;
   /**
    * Read only by onPrepareOptionsMenu to pick the follow item's title; nothing in this class sets
    * it.
    */
   public boolean isFollowed;

   /**
    * On success, stops the refresh spinner and enables load-more only in mode 0; on failure, marks
    * the load-more footer as failed. Either way, an empty adapter switches the status layout to
    * its empty view. Example: a successful mode-1 refresh leaves load-more off, since
    * refreshVideos disabled it and type is not 0.
    */
   public static final void onLoadFinished(YouguoVideoFragment fragment, boolean success) {
      if (success) {
         ((FragmentYouguoVideoBinding) fragment.getBinding()).refreshLayout.setRefreshing(false);
         fragment.setLoadMoreEnabled(fragment.type == 0);
      } else {
         BaseQuickAdapter currentAdapter = fragment.adapter;
         if (currentAdapter instanceof ChannelVideoAdapter) {
            ((ChannelVideoAdapter) currentAdapter).getLoadMoreModule().loadMoreFail();
         } else if (currentAdapter instanceof TypeVideoAdapter) {
            ((TypeVideoAdapter) currentAdapter).getLoadMoreModule().loadMoreFail();
         }
      }

      BaseQuickAdapter currentAdapter = fragment.adapter;
      // an empty list after loading shows the status layout
      if (currentAdapter instanceof ChannelVideoAdapter) {
         if (((ChannelVideoAdapter) currentAdapter).items.isEmpty()) {
            fragment.statusLayoutManager.showEmptyLayout();
         }
      } else if (currentAdapter instanceof TypeVideoAdapter && ((TypeVideoAdapter) currentAdapter).items.isEmpty()) {
         fragment.statusLayoutManager.showEmptyLayout();
      }
   }

   /**
    * Appends one video to whichever adapter is installed; when adapter is null, the video is
    * dropped.
    */
   public static final void addItem(YouguoVideoFragment fragment, Video video) {
      BaseQuickAdapter currentAdapter = fragment.adapter;
      if (currentAdapter instanceof ChannelVideoAdapter) {
         ((ChannelVideoAdapter) currentAdapter).appendItem(video);
      } else if (currentAdapter instanceof TypeVideoAdapter) {
         ((TypeVideoAdapter) currentAdapter).appendItem(video);
      }
   }

   /** onLoadFinished, addItem and addItem again, as the Kotlin loaders call them on the fragment. */
   public final void onLoadFinished(boolean success) {
      onLoadFinished(this, success);
   }

   public final void addItem(Video video) {
      addItem(this, video);
   }

   /**
    * Like addItem, this appends a single video; it does not replace the list.
    */
   public final void updateVideoList(Video video) {
      addItem(this, video);
   }

   /**
    * A null loadJob makes this a no-op; passing null to cancel lets the job use a default
    * cancellation cause.
    */
   public final void cancelLoading() {
      try {
         Job job = this.loadJob;
         if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
         }
      } catch (Exception e) {
         // cancelling a finished job is harmless
      }
   }

   public final void loadVideos(boolean refresh) {
      // statusLayoutManager exists only after onViewCreated succeeds, so calls made before the
      // view exists, or after a missing video, are ignored.
      if (this.statusLayoutManager == null) {
         return;
      }

      // A refresh empties the adapter and shows the content layout before page 1 loads; otherwise
      // the page advances, e.g. from 3 to 4.
      if (refresh) {
         this.page = 1;
         BaseQuickAdapter currentAdapter = this.adapter;
         if (currentAdapter instanceof ChannelVideoAdapter) {
            ((ChannelVideoAdapter) currentAdapter).replaceItems(new ArrayList<>());
         } else if (currentAdapter instanceof TypeVideoAdapter) {
            ((TypeVideoAdapter) currentAdapter).replaceItems(new ArrayList<>());
         }

         this.statusLayoutManager.showSuccessLayout();
      } else {
         ++this.page;
      }

      switch (this.type) {
      case 0:
         // Cancelling first keeps a single active load in loadJob, so an older job cannot keep
         // appending alongside the new one.
         this.cancelLoading();
         this.loadJob = BuildersKt.launch(AppUtils2.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadChannelVideosTask(this, refresh, null));
         break;
      case 1:
         this.cancelLoading();
         this.loadJob = BuildersKt.launch(AppUtils2.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadTypeVideosTask(this, refresh, null));
         break;
      }
   }

   public final void setLoadMoreEnabled(boolean enable) {
      BaseQuickAdapter currentAdapter = this.adapter;
      if (currentAdapter instanceof ChannelVideoAdapter) {
         ((ChannelVideoAdapter) currentAdapter).getLoadMoreModule().setEnableLoadMore(enable);
      } else if (currentAdapter instanceof TypeVideoAdapter) {
         ((TypeVideoAdapter) currentAdapter).getLoadMoreModule().setEnableLoadMore(enable);
      }
   }

   /**
    * Shows the spinner and turns load-more off while page 1 loads, so auto load-more cannot fire
    * on a list being cleared; onLoadFinished turns it back on in mode 0.
    */
   public final void refreshVideos() {
      ((FragmentYouguoVideoBinding) this.getBinding()).refreshLayout.setRefreshing(true);
      this.setLoadMoreEnabled(false);
      this.loadVideos(true);
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      if (this.getArguments() != null) {
         // getInt returns 0 when the key is absent, so a missing type falls back to channel mode.
         this.type = this.requireArguments().getInt("type");
         if (this.requireArguments().containsKey("video")) {
            String str = this.requireArguments().getString("video");
            try {
               // Gson deserializes the JSON string into a Video using the type from
               // VideoTypeToken.
               this.video = (Video) new com.google.gson.Gson().fromJson(str, new VideoTypeToken().getType());
            } catch (Exception e) {
               // an unparsable argument leaves video null
            }
         }
      }
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Stops the running load when the view goes away.
      this.cancelLoading();
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      boolean ret = false;
      // The follow item is consumed even when video is null, so it never reaches super; the toggle
      // itself runs on the IO dispatcher.
      if (item.getItemId() == anime.free.hd.R.id.jp) {
         if (this.video != null) {
            BuildersKt.launch(AppUtils2.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ToggleFollowTask(this, null));
         }
         ret = true;
      } else {
         ret = super.onOptionsItemSelected(item);
      }

      return ret;
   }

   @Override
   public final void onPrepareOptionsMenu(Menu menu) {
      super.onPrepareOptionsMenu(menu);
      MenuItem followItem = menu.findItem(anime.free.hd.R.id.jp);
      String title;
      // The title flips between follow and cancel-follow according to isFollowed.
      if (this.isFollowed) {
         title = this.getString(anime.free.hd.R.string.cancel_follow);
      } else {
         title = this.getString(anime.free.hd.R.string.follow);
      }

      followItem.setTitle(title);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // An empty list on resume starts a full refresh, so coming back to a screen whose earlier
      // load yielded nothing retries it.
      BaseQuickAdapter currentAdapter = this.adapter;
      if (currentAdapter instanceof ChannelVideoAdapter) {
         if (((ChannelVideoAdapter) currentAdapter).items.isEmpty()) {
            this.statusLayoutManager.showSuccessLayout();
            this.refreshVideos();
         }
      } else if (currentAdapter instanceof TypeVideoAdapter && ((TypeVideoAdapter) currentAdapter).items.isEmpty()) {
         this.statusLayoutManager.showSuccessLayout();
         this.refreshVideos();
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Without a parsed video there is nothing to show, so a network-error toast appears and the
      // activity is finished; none of the setup below runs, leaving adapter and
      // statusLayoutManager null.
      if (this.video == null) {
         AnalyticsHub.showToast(this.getString(anime.free.hd.R.string.net_error));
         Activity activity = this.getActivity();
         if (activity != null) {
            activity.finish();
         }
      } else {
         Context context = this.getContext();
         // The grid has three columns.
         this.layoutManager = new GridLayoutManagerWrapper(context, 3);
         RecyclerView recyclerView = ((FragmentYouguoVideoBinding) this.getBinding()).recyclerView;
         recyclerView.setLayoutManager(this.layoutManager);
         switch (this.type) {
         case 0: {
            this.setHasOptionsMenu(true);
            if (this.video != null) {
               // The follow state is checked on the Default dispatcher so the menu title can
               // reflect it.
               BuildersKt.launch(AppUtils2.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new CheckFollowTask(this, null));
            }

            TikTokCacheListener listener = new TikTokCacheListener(this);
            ChannelVideoAdapter channelAdapter = new ChannelVideoAdapter(listener, true, 2);
            this.adapter = channelAdapter;
            // The list starts empty; pages arrive later through addItem.
            channelAdapter.replaceItems(new ArrayList<>());
            ((FragmentYouguoVideoBinding) this.getBinding()).recyclerView.setAdapter((ChannelVideoAdapter) this.adapter);
            Activity activity = this.getActivity();
            if (activity != null) {
               Video current = this.video;
               Channel channel;
               String title;
               // The title comes from the video's channel, and it is null if either link in the
               // chain is missing.
               if (current != null && (channel = current.getChannel()) != null) {
                  title = channel.getTitle();
               } else {
                  title = null;
               }

               activity.setTitle(title);
            }
            break;
         }
         case 1: {
            this.setHasOptionsMenu(false);
            Video current = this.video;
            Collection tags;
            // The title is set only when tags exist and are non-empty; it uses the first tag.
            boolean hasTags = current != null && (tags = current.getTags()) != null && !tags.isEmpty();
            if (hasTags) {
               Activity activity = this.getActivity();
               if (activity != null) {
                  Video tagged = this.video;
                  List<String> tagList;
                  String title;
                  if (tagged != null && (tagList = tagged.getTags()) != null) {
                     title = tagList.get(0);
                  } else {
                     title = null;
                  }

                  activity.setTitle(title);
               }
            }

            ArrayList<Video> list = new ArrayList<>();
            TypeVideoAdapter typeAdapter = new TypeVideoAdapter(list);
            this.adapter = typeAdapter;
            typeAdapter.itemListener = new VideoItemListener(this, 3);
            ((FragmentYouguoVideoBinding) this.getBinding()).recyclerView.setAdapter((TypeVideoAdapter) this.adapter);
            break;
         }
         }

         ((FragmentYouguoVideoBinding) this.getBinding()).refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
         ((FragmentYouguoVideoBinding) this.getBinding()).refreshLayout.setOnRefreshListener(new PullRefreshListener(this, 2));
         // Both adapter types get auto load-more, which is not triggered while the first page
         // fails to fill the screen.
         BaseQuickAdapter currentAdapter = this.adapter;
         if (currentAdapter instanceof ChannelVideoAdapter) {
            ((ChannelVideoAdapter) currentAdapter).getLoadMoreModule().setOnLoadMoreListener(new LoadStateListener(this, 4));
            ((ChannelVideoAdapter) this.adapter).getLoadMoreModule().setAutoLoadMore(true);
            ((ChannelVideoAdapter) this.adapter).getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
         } else if (currentAdapter instanceof TypeVideoAdapter) {
            ((TypeVideoAdapter) currentAdapter).getLoadMoreModule().setOnLoadMoreListener(new DispatchListener(this, 3));
            ((TypeVideoAdapter) this.adapter).getLoadMoreModule().setAutoLoadMore(true);
            ((TypeVideoAdapter) this.adapter).getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
         }

         SwipeRefreshLayout refreshLayout = ((FragmentYouguoVideoBinding) this.getBinding()).refreshLayout;
         // The status layout wraps the refresh layout, and builder.listener is a StatusCallback
         // bound to this fragment.
         StatusLayoutManager.Builder builder = new StatusLayoutManager.Builder(refreshLayout);
         Context themedContext = this.requireContext();
         builder.backgroundColor = androidx.core.content.ContextCompat.getColor(themedContext, anime.free.hd.R.color.sa);
         builder.listener = new StatusCallback(this);
         this.statusLayoutManager = new StatusLayoutManager(builder);
         ((FragmentYouguoVideoBinding) this.getBinding()).btnTop.setOnClickListener(new TopButtonListener(this));
         Context dialogContext = this.requireContext();
         // A new LoadingDialog is created on each successful view creation.
         this.playerHelper = new LoadingDialog(dialogContext);
      }
   }

   @Override
   public final void onLazyLoad() {
      // The first load happens here rather than in onViewCreated.
      this.refreshVideos();
   }

   @Override
   public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      // Android calls this only after setHasOptionsMenu(true), which is set in mode 0 alone.
      inflater.inflate(anime.free.hd.R.menu.c, menu);
   }

   static {
      Companion = new Companion();
   }

   public static final class Companion {
   }
}
