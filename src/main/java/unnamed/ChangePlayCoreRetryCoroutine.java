/*
 * Coroutine body that swaps the video engine of the activity's detail player and restarts the
 * current video. It flips the player factory between ExoMediaPlayerFactory and IjkPlayerFactory.
 * It then calls startPlayback with the player's current URL, or with the selected episode's URL
 * from the adapter when the player has none. invoke makes a fresh copy via create and runs it at
 * once without suspending. Everything sits in one try block, so any Exception ends the body
 * quietly with Unit, including the UninitializedPropertyAccessException thrown for an unset
 * binding or adapter.
 */
package unnamed;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import app.search.DownloadPlayActivity;

import ggg.dd.databinding.ActivityDownloadPlayBinding;

import java.util.Objects;

import timber.log.Timber;

import xyz.doikki.videoplayer.player.BaseVideoView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
   c = "b.I$showChangePlayCore$1$1$1",
   f = "I.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ChangePlayCoreRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Activity whose binding, adapter and startPlayback the body drives.
   public final DownloadPlayActivity activity;

   public ChangePlayCoreRetryCoroutine(DownloadPlayActivity activity, Continuation<? super ChangePlayCoreRetryCoroutine> completion) {
      super(2, (Continuation)completion);
      this.activity = activity;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new ChangePlayCoreRetryCoroutine(this.activity, (Continuation)completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ChangePlayCoreRetryCoroutine coroutine = (ChangePlayCoreRetryCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      DownloadPlayActivity activity = this.activity;
      DownloadPlayActivity.Companion companion = DownloadPlayActivity.COMPANION;
      // A null activity throws NullPointerException here, outside the try, so it is not swallowed.
      Objects.requireNonNull(activity);

      try {
         ActivityDownloadPlayBinding binding = activity.binding;
         if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         // Toggle rule: Exo becomes Ijk, and any other factory, Ijk included, becomes Exo.
         if(binding.detailPlayer.getCurrentPlayerFactory() instanceof ExoMediaPlayerFactory) {
            binding = activity.binding;
            if(binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            BaseVideoView detailPlayer = binding.detailPlayer;
            Intrinsics.checkNotNullExpressionValue(detailPlayer, "binding.detailPlayer");
            detailPlayer.setPlayerFactory(new IjkPlayerFactory());
         } else {
            binding = activity.binding;
            if(binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            BaseVideoView detailPlayer = binding.detailPlayer;
            Intrinsics.checkNotNullExpressionValue(detailPlayer, "binding.detailPlayer");
            detailPlayer.setPlayerFactory(new ExoMediaPlayerFactory());
         }

         Timber.Forest forest = Timber.Forest;
         binding = activity.binding;
         if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         // Reads back the factory just set; a null result throws inside the try and ends in the
         // catch.
         Objects.requireNonNull(binding.detailPlayer.getCurrentPlayerFactory());
         Objects.requireNonNull(forest);
         binding = activity.binding;
         if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         String currentUrl = binding.detailPlayer.getCurrentUrl();
         boolean blank;
         // Blank means null or anything StringUtils.isBlank rejects; in that case the URL is taken
         // from the adapter instead.
         if(currentUrl != null && !StringUtils.isBlank(currentUrl)) {
            blank = false;
         } else {
            blank = true;
         }

         if(blank) {
            EpisodeAdapter adapter = activity.adapter;
            if(adapter != null) {
               // Uses the adapter's selectedIndex into its data list; an index out of range throws
               // and is caught below, so nothing restarts.
               currentUrl = adapter.getData().get(adapter.selectedIndex).getUrl();
               Intrinsics.checkNotNullExpressionValue(currentUrl, "mAdapter.data[mAdapter.getPlayPosition()].url");
               // The true flag is passed in both branches, so both restarts use the same
               // startPlayback mode.
               activity.startPlayback(currentUrl, true);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
               throw null;
            }
         } else {
            binding = activity.binding;
            if(binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            // Reads the URL again from the player whose factory was just replaced.
            currentUrl = binding.detailPlayer.getCurrentUrl();
            Intrinsics.checkNotNullExpressionValue(currentUrl, "binding.detailPlayer.currentUrl");
            activity.startPlayback(currentUrl, true);
         }
      } catch (Exception e) {
         Objects.requireNonNull(Timber.Forest);
         return Unit.INSTANCE;
      }

      return Unit.INSTANCE;
   }
}
