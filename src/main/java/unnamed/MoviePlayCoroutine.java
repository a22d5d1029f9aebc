/*
 * Suspend block for MoviePlayFragment that switches playback to a new address. It clears the
 * download selection, sets the title and trims a trailing #; if the result passes the URL check,
 * it loads the address into the player with a copy of any headers, shows a start tip and starts
 * playback when autoPlay is set. Otherwise it calls autoPlayNext. Both paths clear currentTitle,
 * and the block completes without suspending.
 */
package unnamed;

import af.player.dk.MetaStandardVideoController;

import android.content.Context;
import android.widget.TextView;

import anime.free.hd.R;

import ggg.dd.databinding.FragmentMoviePlayBinding;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "", f = "MoviePlayFragment.kt", l = {}, m = "invokeSuspend")
public final class MoviePlayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MoviePlayFragment fragment;
   public final String url;
   public final String playUrl;
   public final boolean autoPlay;
   public final HashMap<String, String> headers;

   public MoviePlayCoroutine(MoviePlayFragment fragment, String url, String playUrl, boolean autoPlay, HashMap<String, String> headers, Continuation<? super MoviePlayCoroutine> completion) {
      super(2, (Continuation) completion);
      this.fragment = fragment;
      this.url = url;
      this.playUrl = playUrl;
      this.autoPlay = autoPlay;
      this.headers = headers;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, before any fragment state changes.
      ResultKt.throwOnFailure(result);
      MoviePlayFragment owner = this.fragment;
      owner.selectedDownloadTask = null;
      DownloadAdapter downloadAdapter = owner.downloadAdapter;
      if (downloadAdapter == null) {
         // A lateinit field that was never set throws UninitializedPropertyAccessException here,
         // so throw null is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("mDownloadAdapter");
         throw null;
      }

      // Reset together with selectedDownloadTask above.
      downloadAdapter.setSelectedIndex(-1);
      // The url field is used as the title text; a null value leaves the current title unchanged.
      String title = this.url;
      if (title != null) {
         MetaStandardVideoController playController = this.fragment.playController;
         if (playController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayController");
            throw null;
         }

         playController.setTitleText(title);
      }

      Timber.Forest forest = Timber.Forest;
      long position = this.fragment.playPosition;
      Objects.requireNonNull(forest);
      String finalUrl;
      // Only a trailing # is cut, and only from strings longer than two characters: abc# becomes
      // abc, while a# stays a#.
      if (StringUtils.endsWith(this.playUrl, "#", false) && this.playUrl.length() > 2) {
         String rawUrl = this.playUrl;
         finalUrl = rawUrl.substring(0, rawUrl.length() - 1);
         Intrinsics.checkNotNullExpressionValue(finalUrl, "this as java.lang.String\u2026ing(startIndex, endIndex)");
      } else {
         finalUrl = this.playUrl;
      }

      if (AppUtils.helper.isValidUrl(finalUrl)) {
         ((FragmentMoviePlayBinding) this.fragment.getBinding()).detailPlayer.resetPlayer();
         BaseFragment baseFragment = this.fragment;
         Map headerMap = this.headers;
         boolean startPlaying = this.autoPlay;
         Objects.requireNonNull(baseFragment);
         Objects.toString(headerMap);
         Objects.requireNonNull(((FragmentMoviePlayBinding) baseFragment.getBinding()).detailPlayer.getCurrentPlayerFactory());
         String playerName = ((FragmentMoviePlayBinding) baseFragment.getBinding()).detailPlayer.getCurrentPlayerFactory() instanceof CustomPlayerFactory
                 ? "" : "";
         ((FragmentMoviePlayBinding) baseFragment.getBinding()).detailPlayer.resetPlayer();
         if (headerMap != null && !headerMap.isEmpty()) {
            headerMap.toString();
            // The player gets its own copy of the headers; an empty or null map uses setUrl
            // without headers.
            HashMap<String, String> headerCopy = new HashMap<>();
            headerCopy.putAll(headerMap);
            ((FragmentMoviePlayBinding) baseFragment.getBinding()).detailPlayer.setUrlWithHeaders(finalUrl, headerCopy);
         } else {
            ((FragmentMoviePlayBinding) baseFragment.getBinding()).detailPlayer.setUrl(finalUrl);
         }

         ((FragmentMoviePlayBinding) baseFragment.getBinding()).detailPlayer.getCurrentPosition();
         TextView playTips = ((FragmentMoviePlayBinding) baseFragment.getBinding()).playTips;
         Context context = FrameworkData.context;
         // The same lateinit rule applies: an unset FrameworkData.context throws before the tip is
         // shown.
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }

         String string = context.getString(R.string.start_play_url);
         Intrinsics.checkNotNullExpressionValue(string, "FrameworkData.context.ge\u2026(R.string.start_play_url)");
         // The tip is the start_play_url format string with playerName as its only argument.
         String tips = String.format(string, Arrays.copyOf(new Object[]{playerName}, 1));
         Intrinsics.checkNotNullExpressionValue(tips, "format(format, *args)");
         playTips.setText(tips);
         // Without autoPlay the address is loaded, but playback is not started here.
         if (startPlaying) {
            ((FragmentMoviePlayBinding) baseFragment.getBinding()).detailPlayer.start();
         }
      } else {
         MoviePlayFragment.autoPlayNext(this.fragment);
      }

      // Runs on both branches, after either loading the address or skipping to the next item.
      this.fragment.currentTitle = null;
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // A fresh instance with the same captured values and the new completion; the scope value is
      // not captured.
      return (Continuation<Unit>) (Continuation) new MoviePlayCoroutine(this.fragment, this.url, this.playUrl, this.autoPlay, this.headers, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      MoviePlayCoroutine coroutine = (MoviePlayCoroutine) (Object) this.create((CoroutineScope) p1, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      // Runs the body directly with Unit as the resume value and returns Unit, not the body's own
      // result.
      coroutine.invokeSuspend(unit);
      return unit;
   }
}
