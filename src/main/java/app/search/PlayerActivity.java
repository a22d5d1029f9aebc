/*
 * Single host for playback and detail screens. It picks one fragment from the intent extras and
 * adds it to the common fragment container. PlayerLauncher builds the intents: launchVideo sends a
 * Video as Gson JSON plus play extras, and launchMovie sends a MovieItem. attachBaseContext and
 * getSystemService route audio (and, in the activity, connectivity) lookups to the application
 * context. Leaving the app by user choice posts a PauseEvent on the default EventBus.
 */
package app.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ggg.dd.databinding.ActivityCommonFragmentBinding;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import unnamed.MovieItem;
import unnamed.MoviePlayFragment;
import unnamed.FrameworkData;
import unnamed.TvCatalogDetailFragment;
import unnamed.MovieDetailFragment;
import unnamed.Video;
import unnamed.PauseEvent;
import unnamed.RequestHandler;
import unnamed.DuanjuDetailFragment;
import unnamed.BaseActivity;
import unnamed.StringUtils;
import unnamed.LiveDetailFragment;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MovieDetailFragment2;

public final class PlayerActivity extends BaseActivity {
   public static final PlayerLauncher LAUNCHER = new PlayerLauncher();

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Absent flags read as false.
      boolean isLive = this.getIntent().getBooleanExtra("isLive", false);
      boolean isTv = this.getIntent().getBooleanExtra("isTv", false);
      boolean isOnlyPlay = this.getIntent().getBooleanExtra("isOnlyPlay", false);
      String movie = this.getIntent().getStringExtra("movie");
      // 1 only when the movie extra is present and StringUtils.isBlank returns false; XOR with 1
      // flips the blank test. For example, a null extra gives 1 ^ 1 = 0.
      int hasMovie = (movie == null || StringUtils.isBlank(movie) ? 1 : 0) ^ 1;
      String videoJson = this.getIntent().getStringExtra("video");
      Object video;
      // A malformed video string is caught and treated as no video, which leads to the default
      // MovieDetailFragment.
      if (videoJson != null) {
         try {
            video = new com.google.gson.Gson().fromJson(videoJson, new com.google.gson.reflect.TypeToken<Video>() {}.getType());
         } catch (Exception e) {
            video = null;
         }
      } else {
         video = null;
      }

      Timber.Forest forest = Timber.Forest;
      RequestHandler requestHandler = FrameworkData.sIRequestHandler;
      // FrameworkData.sIRequestHandler must be set before this activity starts, or onCreate
      // throws.
      if (requestHandler == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sIRequestHandler");
         throw null;
      } else {
         requestHandler.describe();
         forest.getClass();
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         // Branch order sets precedence, so a non-blank movie extra wins over every flag. For
         // example, movie plus isTv=true opens MovieDetailFragment2.
         if (hasMovie != 0) {
            MovieDetailFragment2 movieDetailFragment2 = new MovieDetailFragment2();
            transaction.show(movieDetailFragment2);
            transaction.add(anime.free.hd.R.id.ge, movieDetailFragment2);
         } else if (isTv) {
            TvCatalogDetailFragment tvFragment = new TvCatalogDetailFragment();
            transaction.show(tvFragment);
            transaction.add(anime.free.hd.R.id.ge, tvFragment);
         } else if (isLive) {
            LiveDetailFragment liveFragment = new LiveDetailFragment();
            transaction.show(liveFragment);
            transaction.add(anime.free.hd.R.id.ge, liveFragment);
         } else if (isOnlyPlay) {
            MoviePlayFragment playFragment = new MoviePlayFragment();
            transaction.show(playFragment);
            transaction.add(anime.free.hd.R.id.ge, playFragment);
         } else if (video != null && ((Video) video).getType() == 7) {
            DuanjuDetailFragment shortVideoFragment = new DuanjuDetailFragment();
            transaction.show(shortVideoFragment);
            transaction.add(anime.free.hd.R.id.ge, shortVideoFragment);
         } else {
            MovieDetailFragment movieDetailFragment = new MovieDetailFragment();
            transaction.show(movieDetailFragment);
            transaction.add(anime.free.hd.R.id.ge, movieDetailFragment);
         }

         // On recreation the transaction is built but not committed, so the restored fragment is
         // not duplicated.
         if (bundle == null) {
            transaction.commit();
         }
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
   }

   @Override
   public final void onPause() {
      super.onPause();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
   }

   @Override
   public final void attachBaseContext(Context context) {
      // Makes the wrapper the base context, so lookups that go through the base also get its audio
      // routing.
      super.attachBaseContext(new PlayerContextWrapper(context));
   }

   @Override
   public final void onUserLeaveHint() {
      super.onUserLeaveHint();
      // onUserLeaveHint fires when the user sends the activity to the background, such as with
      // Home; PauseEvent(0) tells subscribers to pause.
      EventBus.getDefault().post(new PauseEvent(0));
   }

   @Override
   public final Object getSystemService(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      // audio and connectivity come from the application context; every other name goes through
      // the normal activity lookup.
      return !Intrinsics.areEqual(name, "audio") && !Intrinsics.areEqual(name, "connectivity") ? super.getSystemService(name) : this.getApplicationContext().getSystemService(name);
   }

   @Override
   public final View createContentView() {
      ActivityCommonFragmentBinding binding = ActivityCommonFragmentBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
      FrameLayout root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   public static final class PlayerLauncher {
      // Bits 4, 8 and 16 of mask choose the default index, position and origin.
      public static void launchVideoWithDefaults(Context context, Video video, Integer from, int mask) {
         PlayerActivity.LAUNCHER.launchVideo(context, video, (mask & 4) != 0 ? Integer.valueOf(0) : null, (mask & 8) != 0 ? Long.valueOf(0L) : null,
               (mask & 0x10) != 0 ? Integer.valueOf(-1) : from);
      }

      /** launchVideoWithDefaults under the name the short-video lists call it by. */
      public static void start(Context context, Video video, Integer from, int mask) {
         // Forwards the same arguments unchanged.
         launchVideoWithDefaults(context, video, from, mask);
      }

      /**
       * Integer and Long arguments resolve to the Serializable putExtra overload, so null values
       * are stored as null extras.
       */
      public final void launchVideo(Context context, Video video, Integer playIndex, Long playPosition, Integer from) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(video, "video");
         Intent intent = new Intent(context, PlayerActivity.class);
         // onCreate parses this JSON back with a TypeToken for Video; isLive is always false on
         // this path.
         intent.putExtra("video", (new com.google.gson.Gson()).toJson(video));
         intent.putExtra("playIndex", playIndex);
         intent.putExtra("playPosition", playPosition);
         intent.putExtra("from", from);
         intent.putExtra("isLive", false);
         context.startActivity(intent);
      }

      public final void launchMovie(Context context, MovieItem movie) {
         Intrinsics.checkNotNullParameter(movie, "movie");
         Intent intent = new Intent(context, PlayerActivity.class);
         // Only the movie extra is set, so onCreate takes the movie branch and opens
         // MovieDetailFragment2.
         intent.putExtra("movie", (new com.google.gson.Gson()).toJson(movie));
         context.startActivity(intent);
      }
   }
}
