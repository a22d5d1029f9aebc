/*
 * Plays downloaded videos one at a time, with a grid of the other finished downloads under the
 * player for switching between them. onCreate reads the url extra and loads the download list from
 * VideoDataRepository. It then picks the entry whose downloadUrl matches, wires the adapter,
 * controller and listeners, plays that entry through playAt and starts a timer that runs
 * PositionTimerTask once a minute. Before leaving an item, playAt and onPause save its position
 * with savePlayPosition, and playAt reads back the saved duration of the new item. The adapter's
 * selectedIndex is the shared record of which item is playing, so it must be kept in step with
 * playAt.
 */
package app.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

import af.player.dk.MetaStandardVideoController;
import af.widget.layoutmanager.GridLayoutManagerWrapper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.DoubleClickListener;

import com.lxj.xpopup.impl.AttachListPopupView;

import ggg.dd.databinding.ActivityDownloadPlayBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import timber.log.Timber;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsHub;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.ChangePlayCoreCoroutine2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import af.db.tables.DownloadVideo;
import unnamed.EpisodeAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DownloadEpisodeClickHandler;
import unnamed.PlayControllerCallback;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import unnamed.PlayerEventListener;
import com.lxj.xpopup.core.PopupInfo;
import unnamed.PositionTimerAction;
import unnamed.PositionTimerTask;
import unnamed.ScreenScale;
import unnamed.SpeedSelectListener;
import unnamed.StringUtils;
import unnamed.VideoDataRepository;
import unnamed.ContentType;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.BaseVideoView;

public final class DownloadPlayActivity extends BaseActivity implements DoubleClickListener {
   public static final DownloadPlayActivity.Companion Companion = new DownloadPlayActivity.Companion();
   /** The same companion under the name ChangePlayCoreRetryCoroutine reads. */
   public static final DownloadPlayActivity.Companion COMPANION = Companion;
   /**
    * Assigned only in createContentView; every method reads it through a null check that throws,
    * so nothing here may run before the content view is created.
    */
   public ActivityDownloadPlayBinding binding;
   public PlayerEventListener playerEventListener;
   public PositionTimerTask positionTimerTask;
   public MetaStandardVideoController playController;
   /**
    * Replaced in onCreate by the repository's successful downloads and passed to the adapter, so
    * playAt's indices into this list match the grid positions that playNext and selectedIndex use.
    */
   public List<DownloadVideo> downloadList = new ArrayList<>();
   /**
    * Saved position of the item chosen by playAt, read from the repository; durationLoaded turns
    * true once such a read succeeds and stays true afterwards.
    */
   public long playDuration;
   /**
    * positionTimer and positionTimerTask are created in onCreate only if still null, and the timer
    * is cancelled in onDestroy.
    */
   public Timer positionTimer;
   public boolean durationLoaded;
   /**
    * Index of the first download whose downloadUrl equals playUrl; stays 0 when none matches.
    */
   public int startIndex;
   public EpisodeAdapter adapter;
   public GridLayoutManagerWrapper gridLayoutManager;
   /**
    * Speed that updateSpeedText applies to the player; starting at 1.0F, speedTv first shows
    * "1.0".
    */
   public float playSpeed = 1.0F;
   public String playUrl;

   @Override
   public final View createContentView() {
      // The binding is stored before the root is returned, because every later method depends on
      // it being set.
      ActivityDownloadPlayBinding inflated = ActivityDownloadPlayBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
      this.binding = inflated;
      CoordinatorLayout root = inflated.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getIntent().getStringExtra("title");
      this.getIntent().getStringExtra("coverUrl");
      String url = this.getIntent().getStringExtra("url");
      this.playUrl = url;
      // A missing or blank url shows the net_error message and asks the activity to finish;
      // finish() does not return from this method, so the setup below still runs.
      if (url == null || StringUtils.isBlank(url)) {
         AnalyticsHub.showMessage(anime.free.hd.R.string.net_error);
         this.finish();
      }

      // Shows the starting speed label and sets that speed on the player before any video is
      // loaded.
      this.updateSpeedText(String.valueOf(this.playSpeed));
      ActivityDownloadPlayBinding viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      viewBinding.lySpeed.setOnClickListener(this);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      viewBinding.changePlayerCore.setOnClickListener(this);
      // The controller is built with orientation handling on, then set up with empty strings,
      // ContentType.MOVIE and a PlayControllerCallback holding this activity, and only then
      // attached to detailPlayer.
      this.playController = new MetaStandardVideoController(this);
      this.playController.setEnableOrientation(true);
      MetaStandardVideoController controller = this.playController;
      if (controller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mPlayController");
      }

      controller.setupControls("", "", ContentType.MOVIE, new PlayControllerCallback(this));
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      BaseVideoView detailPlayer = viewBinding.detailPlayer;
      controller = this.playController;
      if (controller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mPlayController");
      }

      detailPlayer.setVideoController(controller);
      // The same instance is kept in the field and registered on detailPlayer, so it receives the
      // player's state changes.
      PlayerEventListener listener = this.playerEventListener = new PlayerEventListener(this);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      viewBinding.detailPlayer.addOnStateChangeListener(listener);
      this.downloadList = VideoDataRepository.INSTANCE.getDownloadSuccessVideoList();
      int position = 0;

      // Linear scan for the first match. With urls [a, b, b] and playUrl b, startIndex becomes 1.
      // Intrinsics.areEqual also treats two nulls as equal.
      for (int size = this.downloadList.size(); position < size; ++position) {
         if (Intrinsics.areEqual(this.playUrl, this.downloadList.get(position).getDownloadUrl())) {
            this.startIndex = position;
            break;
         }
      }

      this.adapter = new EpisodeAdapter(this.downloadList);
      // Registers child view m3 for the adapter's child-click events, while whole-item clicks go
      // to DownloadEpisodeClickHandler below.
      this.adapter.addChildClickViewIds(anime.free.hd.R.id.m3);
      BaseQuickAdapter baseAdapter = this.adapter;
      if (baseAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      }

      baseAdapter.setOnItemClickListener(new DownloadEpisodeClickHandler(this));
      // Grid layout manager built with this activity and a span of 3.
      GridLayoutManagerWrapper layoutManager = this.gridLayoutManager = new GridLayoutManagerWrapper(this, 3);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      viewBinding.recyclerView.setLayoutManager(layoutManager);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      RecyclerView recyclerView = viewBinding.recyclerView;
      EpisodeAdapter episodeAdapter = this.adapter;
      if (episodeAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      }

      recyclerView.setAdapter(episodeAdapter);
      episodeAdapter = this.adapter;
      if (episodeAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      }

      // Selection is set before playAt so that playAt's save step, which reads selectedIndex,
      // points at the start item; the player is not playing yet, so nothing is saved here.
      episodeAdapter.setSelectedIndex(this.startIndex);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      BaseVideoView player = viewBinding.detailPlayer;
      Intrinsics.checkNotNullExpressionValue(player, "binding.detailPlayer");
      // The Ijk factory is set before playAt calls setUrl and start, so the first playback already
      // uses it.
      player.setPlayerFactory(new IjkPlayerFactory());
      this.playAt(this.startIndex);
      PositionTimerAction timerAction = new PositionTimerAction(this);
      if (this.positionTimer == null) {
         this.positionTimer = new Timer();
      }

      if (this.positionTimerTask == null) {
         this.positionTimerTask = new PositionTimerTask(this, timerAction);
      }

      Timer timer = this.positionTimer;
      if (timer != null) {
         PositionTimerTask task = this.positionTimerTask;
         Intrinsics.checkNotNull(task);
         // Runs the task immediately and then every 60000 ms, which is once a minute.
         timer.schedule(task, 0L, 60000L);
      }

   }

   @Override
   public final void onPause() {
      // The current item's position is saved while the player still reports it playing; any
      // exception here is swallowed, so the pause below still happens.
      try {
         ActivityDownloadPlayBinding viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         if (viewBinding.detailPlayer.isPlaying()) {
            EpisodeAdapter episodeAdapter = this.adapter;
            if (episodeAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }

            List<DownloadVideo> items = episodeAdapter.getData();
            if (episodeAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }

            // selectedIndex names the item now playing; with 5 items and selectedIndex 2, the
            // position of the third item is saved.
            DownloadVideo video = items.get(episodeAdapter.selectedIndex);
            viewBinding = this.binding;
            if (viewBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            this.savePlayPosition(video, viewBinding.detailPlayer.getCurrentPosition());
         }
      } catch (Exception e) {
         Objects.requireNonNull(Timber.Forest);
      }

      ActivityDownloadPlayBinding viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      // Pauses only if still playing; the position was captured above.
      if (viewBinding.detailPlayer.isPlaying()) {
         viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         viewBinding.detailPlayer.pause();
      }

      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Resume errors are caught so that they cannot crash the return to this screen.
      try {
         ActivityDownloadPlayBinding viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         viewBinding.detailPlayer.resume();
      } catch (Exception e) {
         Objects.requireNonNull(Timber.Forest);
      }
   }

   @Override
   public final void onDestroy() {
      // The timer is cancelled first, stopping further PositionTimerTask runs; a failure there is
      // caught, so the player is still released below.
      try {
         Timer timer = this.positionTimer;
         if (timer != null) {
            timer.cancel();
         }
      } catch (Exception e) {
         Objects.requireNonNull(Timber.Forest);
      }

      ActivityDownloadPlayBinding viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      viewBinding.detailPlayer.release();
      super.onDestroy();
   }

   @Override
   public final void onBackPressed() {
      ActivityDownloadPlayBinding viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      // the player controller gets the first chance to handle back
      BaseVideoController controller = viewBinding.detailPlayer.getVideoController();
      if (controller == null || !controller.onBackPressed()) {
         super.onBackPressed();
      }
   }

   /**
    * Opens a list popup attached to view with the entries of array z; SpeedSelectListener gets
    * this activity and the anchor view to handle the choice. A new popup is built on each call and
    * is destroyed when dismissed.
    */
   public final void showSpeedMenu(View view) {
      String title = this.getString(anime.free.hd.R.string.play_speed);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.play_speed)");
      // The click is reported under the localized play_speed title.
      AnalyticsEvents.trackActionClick(title);
      PopupInfo popupOptions = new PopupInfo();
      popupOptions.hasShadowBg = Boolean.FALSE;
      popupOptions.isViewMode = true;
      popupOptions.isDestroyOnDismiss = true;
      popupOptions.atView = view;
      String[] menuArray = this.getResources().getStringArray(anime.free.hd.R.array.z);
      SpeedSelectListener listener = new SpeedSelectListener(this, view);
      AttachListPopupView popWindow = new AttachListPopupView(this);
      popWindow.data = menuArray;
      popWindow.iconIds = null;
      popWindow.contentGravity = 17;
      popWindow.selectListener = listener;
      popWindow.popupInfo = popupOptions;
      popWindow.show();
   }

   /**
    * Releases the player before setting the new url, so the previous source is torn down first;
    * start then begins the new file.
    */
   public final void startPlayback(String url, boolean restart) {
      ActivityDownloadPlayBinding viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      viewBinding.detailPlayer.release();
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      viewBinding.detailPlayer.setUrl(url);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      viewBinding.detailPlayer.start();
   }

   /**
    * Advances only if a next item exists: with 4 items, selectedIndex 2 moves to 3, while
    * selectedIndex 3 does nothing and shows no message. playAt runs before setSelectedIndex, so
    * its save step still records the position of the item being left.
    */
   public static final void playNext(DownloadPlayActivity activity) {
      EpisodeAdapter episodeAdapter = activity.adapter;
      if (episodeAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      }

      int index = episodeAdapter.selectedIndex;
      Objects.requireNonNull(Timber.Forest);
      BaseQuickAdapter baseAdapter = activity.adapter;
      if (baseAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      }

      if (index < baseAdapter.getData().size() - 1) {
         AnalyticsHub.showMessage(activity.getString(anime.free.hd.R.string.next_video_play));
         index++;
         activity.playAt(index);
         episodeAdapter = activity.adapter;
         if (episodeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
         }

         episodeAdapter.setSelectedIndex(index);
      }
   }

   /**
    * Switches playback to downloadList[index], and an index at or past the list size does nothing.
    * If something is playing, the outgoing item's position is saved first; then the title, saved
    * duration and new url are set.
    */
   public final void playAt(int index) {
      if (this.downloadList.size() > index) {
         ActivityDownloadPlayBinding viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         if (viewBinding.detailPlayer.isPlaying()) {
            try {
               EpisodeAdapter episodeAdapter = this.adapter;
               if (episodeAdapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
               }

               List<DownloadVideo> items = episodeAdapter.getData();
               if (episodeAdapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
               }

               DownloadVideo video = items.get(episodeAdapter.selectedIndex);
               viewBinding = this.binding;
               if (viewBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
               }

               this.savePlayPosition(video, viewBinding.detailPlayer.getCurrentPosition());
            } catch (Exception e) {
               Objects.requireNonNull(Timber.Forest);
            }
         }

         try {
            // The title reads as title(indexName), for example "Show(EP 3)".
            String title = this.downloadList.get(index).getTitle() + "(" + this.downloadList.get(index).getIndexName() + ")";
            viewBinding = this.binding;
            if (viewBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            TextView titleView = viewBinding.detailTitle;
            titleView.setText(title);
            Timber.Forest forest = Timber.Forest;
            this.downloadList.get(index).getDownloadUrl();
            Objects.requireNonNull(forest);
            Number id = this.downloadList.get(index).getId();
            Intrinsics.checkNotNullExpressionValue(id, "mDownloadList[index].id");
            // If this read throws, playDuration keeps its previous value and durationLoaded is not
            // set by this call.
            this.playDuration = VideoDataRepository.INSTANCE.getDownloadPlayDuration(id.longValue());
            Objects.requireNonNull(forest);
            this.durationLoaded = true;
         } catch (Exception e) {
            Objects.requireNonNull(Timber.Forest);
         }

         // Playback starts even when the title or duration step failed.
         String downloadUrl = this.downloadList.get(index).getDownloadUrl();
         Intrinsics.checkNotNullExpressionValue(downloadUrl, "mDownloadList[index].downloadUrl");
         this.startPlayback(downloadUrl, true);
      }

   }

   public final void setScaleType(ScreenScale scale) {
      ActivityDownloadPlayBinding viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      // The player receives the scale's getValue() result as its screen scale type.
      viewBinding.detailPlayer.setScreenScaleType(scale.getValue());
   }

   /**
    * Sets the label to text but applies the playSpeed field, not text, to the player, so callers
    * must update playSpeed before calling.
    */
   public final void updateSpeedText(String text) {
      ActivityDownloadPlayBinding viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      viewBinding.speedTv.setText(text);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      viewBinding.detailPlayer.setSpeed(this.playSpeed);
   }

   public final void savePlayPosition(DownloadVideo video, long position) {
      // Returns at once; SavePlayPositionTask writes position as the video's play duration on the
      // IO dispatcher, so the database write stays off the main thread.
      BuildersKt.launch(AppUtils2.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SavePlayPositionTask(position, video, null));
   }

   @Override
   public void onClick(View view) {
      // Every click is passed to DoubleClickListener.Debounce.dispatch, and the per-view handling
      // lives in onNoDoubleClick.
      DoubleClickListener.Debounce.dispatch((DoubleClickListener)this, view);
   }

   @Override
   public void onNoDoubleClick(View v) {
      // A null view gives a null id, which matches neither branch. View p3 opens the speed menu
      // anchored on speedTv. View fd launches ChangePlayCoreCoroutine2 in the lifecycle scope with
      // an empty context, so it uses the scope's own dispatcher.
      Integer viewId;
      if (v != null) {
         viewId = v.getId();
      } else {
         viewId = null;
      }

      if (viewId != null && viewId == anime.free.hd.R.id.p3) {
         ActivityDownloadPlayBinding viewBinding = this.binding;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         TextView speedTv = viewBinding.speedTv;
         Intrinsics.checkNotNullExpressionValue(speedTv, "binding.speedTv");
         this.showSpeedMenu(speedTv);
      } else if (viewId != null && viewId == anime.free.hd.R.id.fd) {
         BuildersKt.launch(AppUtils2.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangePlayCoreCoroutine2(this, null));
      }

   }

   /** Plays a downloaded file (extras url, title, coverUrl). */
   public static void start(Context context, String url, String title, String coverUrl) {
      Intent intent = new Intent(context, DownloadPlayActivity.class);
      intent.putExtra("url", url);
      intent.putExtra("title", title);
      intent.putExtra("coverUrl", coverUrl);
      // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
      // context, so the flag is added only in that case.
      if (!(context instanceof android.app.Activity)) {
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
   }

   public static final class Companion {
   }
}
