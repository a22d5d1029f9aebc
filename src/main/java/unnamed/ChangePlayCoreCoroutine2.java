/*
 * Coroutine body that logs an analytics click under the change-play-core title string, then shows
 * a confirm popup over the owning DownloadPlayActivity. invoke builds a fresh copy through create
 * and runs invokeSuspend at once, which returns Unit without suspending. All strings come from the
 * shared FrameworkData.context, which must be set before this runs; a null context at any of its
 * three reads throws UninitializedPropertyAccessException. Confirming the popup is handled by a
 * ConfirmListener bound to the same activity.
 */
package unnamed;

import android.content.Context;

import app.search.DownloadPlayActivity;

import com.lxj.xpopup.impl.ConfirmPopupView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.lxj.xpopup.core.PopupInfo;

@DebugMetadata(
   c = "b.I$showChangePlayCore$1",
   f = "I.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ChangePlayCoreCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
   // The activity both hosts the popup and receives the confirm callback; create copies it into
   // each new instance.
   public final DownloadPlayActivity activity;

   public ChangePlayCoreCoroutine2(DownloadPlayActivity activity, Continuation<? super ChangePlayCoreCoroutine2> completion) {
      super(2, (Continuation)completion);
      this.activity = activity;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new ChangePlayCoreCoroutine2(this.activity, (Continuation)completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The scope argument is only cast and passed on; the new instance, not this one, runs the
      // body.
      ChangePlayCoreCoroutine2 coroutine = (ChangePlayCoreCoroutine2)(Object)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resumed result carries a failure, before any UI work starts.
      ResultKt.throwOnFailure(result);
      Context context = FrameworkData.context;
      if(context != null) {
         String trackedTitle = context.getString(anime.free.hd.R.string.change_play_core_title);
         Intrinsics.checkNotNullExpressionValue(trackedTitle, "FrameworkData.context.ge…g.change_play_core_title)");
         AnalyticsEvents.trackActionClick(trackedTitle);
         DownloadPlayActivity popupOwner = this.activity;
         PopupInfo options = new PopupInfo();
         // Popup options: at most 800 wide, no dimmed background, destroyed when dismissed, and
         // touches pass through.
         options.maxWidth = 800;
         options.hasShadowBg = Boolean.FALSE;
         options.isDestroyOnDismiss = true;
         options.isTouchThrough = true;
         // The context is read again before each string lookup, so each read repeats the null
         // check.
         context = FrameworkData.context;
         if(context != null) {
            String title = context.getString(anime.free.hd.R.string.change_play_core_title);
            context = FrameworkData.context;
            if(context != null) {
               String content = context.getString(anime.free.hd.R.string.change_play_core);
               DownloadPlayActivity listenerOwner = this.activity;
               // The listener takes the activity and the code 5. It is the only listener set, so
               // cancel has none.
               ConfirmListener listener = new ConfirmListener(listenerOwner, 5);
               ConfirmPopupView popup = new ConfirmPopupView(popupOwner);
               popup.title = title;
               popup.content = content;
               popup.hint = null;
               popup.cancelText = null;
               popup.confirmText = null;
               popup.cancelListener = null;
               popup.confirmListener = listener;
               popup.isHideCancel = false;
               popup.popupInfo = options;
               popup.show();
               return Unit.INSTANCE;
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }
   }
}
