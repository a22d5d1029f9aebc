package unnamed;

import android.content.Context;

import app.search.DownloadPlayActivity;

import com.lxj.xpopup.impl.ConfirmPopupView;

/**
 * Coroutine body that tracks the click and opens a confirm popup for switching the player core.
 */
@DebugMetadata(
   c = "b.I$showChangePlayCore$1",
   f = "I.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ChangePlayCoreCoroutine2 extends ArityLambda implements Function2 {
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
      ChangePlayCoreCoroutine2 coroutine = (ChangePlayCoreCoroutine2)(Object)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   // Never suspends: the whole body runs in one pass and returns Unit.
   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // FrameworkData.context is re-read before each getString. A null at any read throws through
      // throwUninitialized, and no popup is shown.
      Context context = FrameworkData.context;
      if(context != null) {
         String trackedTitle = context.getString(anime.free.hd.R.string.change_play_core_title);
         KotlinIntrinsics.checkNotNullExpressionValue(trackedTitle, "FrameworkData.context.ge…g.change_play_core_title)");
         // The click is tracked before the popup is built, so it is counted even if building the
         // popup fails.
         AnalyticsEvents.trackActionClick(trackedTitle);
         DownloadPlayActivity popupOwner = this.activity;
         PopupOptions options = new PopupOptions();
         // Popup options are 800 max width, no shadow, destroy on dismiss and touch-through,
         // applied through the options object set below.
         options.maxWidth = 800;
         options.hasShadow = Boolean.FALSE;
         options.isDestroyOnDismiss = true;
         options.isTouchThrough = true;
         context = FrameworkData.context;
         if(context != null) {
            String title = context.getString(anime.free.hd.R.string.change_play_core_title);
            context = FrameworkData.context;
            if(context != null) {
               String content = context.getString(anime.free.hd.R.string.change_play_core);
               DownloadPlayActivity listenerOwner = this.activity;
               ConfirmListener listener = new ConfirmListener(listenerOwner, 5);
               // The popup is attached to the activity. Title and content come from the strings
               // fetched above.
               ConfirmPopupView popup = new ConfirmPopupView(popupOwner);
               popup.k0 = title;
               popup.l0 = content;
               popup.m0 = null;
               popup.n0 = null;
               popup.o0 = null;
               popup.e0 = null;
               popup.f0 = listener;
               popup.s0 = false;
               popup.F = options;
               popup.H();
               return Unit.INSTANCE;
            } else {
               KotlinIntrinsics.throwUninitialized("context");
               throw null;
            }
         } else {
            KotlinIntrinsics.throwUninitialized("context");
            throw null;
         }
      } else {
         KotlinIntrinsics.throwUninitialized("context");
         throw null;
      }
   }
}
