package app.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import ggg.dd.databinding.ActivityCommonFragmentBinding;

import timber.log.Timber;

import unnamed.MovieItem;
import unnamed.MoviePlayFragment;
import unnamed.AppGlobals;
import unnamed.i11;
import unnamed.TypeTokenHelper;
import unnamed.TvCatalogDetailFragment;
import unnamed.MovieDetailFragment;
import unnamed.GsonHelper;
import unnamed.Video;
import unnamed.PauseEvent;
import unnamed.RequestHandler;
import unnamed.ShortVideoDetailFragment;
import unnamed.BaseActivity;
import unnamed.StringUtils;
import unnamed.LiveDetailFragment;
import unnamed.KotlinIntrinsics;
import unnamed.MovieDetailFragment2;

/**
 * Hosts exactly one detail or play fragment in R.id.ge, chosen from the intent extras.
 */
public final class PlayerActivity extends BaseActivity {
   public static final PlayerLauncher LAUNCHER = new PlayerLauncher();

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      boolean isLive = this.getIntent().getBooleanExtra("isLive", false);
      boolean isTv = this.getIntent().getBooleanExtra("isTv", false);
      boolean isOnlyPlay = this.getIntent().getBooleanExtra("isOnlyPlay", false);
      String movie = this.getIntent().getStringExtra("movie");
      // XOR with 1 flips the flag. It is 1 when the movie extra is non-blank and 0 when it is null
      // or blank.
      int hasMovie = (movie == null || StringUtils.isBlank(movie) ? 1 : 0) ^ 1;
      String videoJson = this.getIntent().getStringExtra("video");
      Object video;
      // Malformed video JSON is swallowed and treated as no video, which falls through to
      // MovieDetailFragment.
      if (videoJson != null) {
         try {
            video = new GsonHelper().fromJson(videoJson, new TypeTokenHelper().getType());
         } catch (Exception e) {
            video = null;
         }
      } else {
         video = null;
      }

      Timber.Forest forest = Timber.Forest;
      RequestHandler requestHandler = AppGlobals.sIRequestHandler;
      // Throws if sIRequestHandler was never initialized.
      if (requestHandler == null) {
         KotlinIntrinsics.throwUninitializedPropertyAccessException("sIRequestHandler");
         throw null;
      } else {
         requestHandler.describe();
         forest.getClass();
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         KotlinIntrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
         androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
         // Order of precedence: movie, isTv, isLive, isOnlyPlay, video type 7, then the default.
         // An intent carrying both movie and isTv always gets MovieDetailFragment2.
         if (hasMovie != 0) {
            MovieDetailFragment2 movieDetailFragment2 = new MovieDetailFragment2();
            transaction.m(movieDetailFragment2);
            transaction.d(anime.free.hd.R.id.ge, movieDetailFragment2, (String) null, 1);
         } else if (isTv) {
            TvCatalogDetailFragment tvFragment = new TvCatalogDetailFragment();
            transaction.m(tvFragment);
            transaction.d(anime.free.hd.R.id.ge, tvFragment, (String) null, 1);
         } else if (isLive) {
            LiveDetailFragment liveFragment = new LiveDetailFragment();
            transaction.m(liveFragment);
            transaction.d(anime.free.hd.R.id.ge, liveFragment, (String) null, 1);
         } else if (isOnlyPlay) {
            MoviePlayFragment playFragment = new MoviePlayFragment();
            transaction.m(playFragment);
            transaction.d(anime.free.hd.R.id.ge, playFragment, (String) null, 1);
         } else if (video != null && ((Video) video).getType() == 7) {
            ShortVideoDetailFragment shortVideoFragment = new ShortVideoDetailFragment();
            transaction.m(shortVideoFragment);
            transaction.d(anime.free.hd.R.id.ge, shortVideoFragment, (String) null, 1);
         } else {
            MovieDetailFragment movieDetailFragment = new MovieDetailFragment();
            transaction.m(movieDetailFragment);
            transaction.d(anime.free.hd.R.id.ge, movieDetailFragment, (String) null, 1);
         }

         transaction.g();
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
      // Wraps the base context so the audio service comes from the application context, including
      // lookups that go through the base context.
      super.attachBaseContext(new PlayerContextWrapper(context));
   }

   @Override
   public final void onUserLeaveHint() {
      super.onUserLeaveHint();
      // Leaving via home or recents posts PauseEvent(0) to pause playback.
      i11.b().f(new PauseEvent(0));
   }

   @Override
   public final Object getSystemService(String name) {
      KotlinIntrinsics.checkNotNullParameter(name, "name");
      // Audio and connectivity managers are taken from the application context, not this activity.
      // All other services use the normal lookup.
      return !KotlinIntrinsics.areEqual(name, "audio") && !KotlinIntrinsics.areEqual(name, "connectivity") ? super.getSystemService(name) : this.getApplicationContext().getSystemService(name);
   }

   @Override
   public final View createContentView() {
      ActivityCommonFragmentBinding binding = ActivityCommonFragmentBinding.inflate(this.getLayoutInflater());
      KotlinIntrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
      FrameLayout root = binding.getRoot();
      KotlinIntrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   public static final class PlayerLauncher {
      // Bits 4, 8 and 16 of mask choose the default index, position and origin.
      public static void launchVideoWithDefaults(Context context, Video video, Integer from, int mask) {
         // Example: mask 28 (4|8|16) gives index 0, position 0L and from -1. Mask 0 passes null,
         // null and the caller's from.
         PlayerActivity.LAUNCHER.launchVideo(context, video, (mask & 4) != 0 ? Integer.valueOf(0) : null, (mask & 8) != 0 ? Long.valueOf(0L) : null,
               (mask & 0x10) != 0 ? Integer.valueOf(-1) : from);
      }

      public final void launchVideo(Context context, Video video, Integer playIndex, Long playPosition, Integer from) {
         KotlinIntrinsics.checkNotNullParameter(context, "context");
         KotlinIntrinsics.checkNotNullParameter(video, "video");
         Intent intent = new Intent(context, PlayerActivity.class);
         intent.putExtra("video", (new GsonHelper()).toJson(video));
         intent.putExtra("playIndex", playIndex);
         intent.putExtra("playPosition", playPosition);
         intent.putExtra("from", from);
         // isTv, isOnlyPlay and movie are not set, so onCreate picks by video type, falling back
         // to MovieDetailFragment.
         intent.putExtra("isLive", false);
         context.startActivity(intent);
      }

      public final void launchMovie(Context context, MovieItem movie) {
         KotlinIntrinsics.checkNotNullParameter(movie, "movie");
         Intent intent = new Intent(context, PlayerActivity.class);
         // The movie extra takes precedence over every other flag in onCreate.
         intent.putExtra("movie", (new GsonHelper()).toJson(movie));
         context.startActivity(intent);
      }
   }
}
