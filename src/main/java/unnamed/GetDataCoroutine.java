/*
 * Coroutine body that getData launches to prepare the fragment's paging state before requestData
 * fetches a page. With reset it goes back to page 1, clears the type indexes, offset, items and
 * adapter, shows the loading layout and refresh spinner, and clears the loading flag so the new
 * request is not skipped. Without reset it moves on to the next page. In both cases the visible
 * and total counts go to zero before the fetch. The body has no suspension points, so one
 * invokeSuspend call runs it to the end.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ggg.dd.databinding.FragmentYouguoVideoBinding;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "af.fragment.smallvideo.SmallMovieListFragment$getData$1",
    f = "SmallMovieListFragment.kt",
    l = {},
    m = "invokeSuspend")
public final class GetDataCoroutine
    extends SuspendLambda implements Function2<Object, Object, Object> {
 public final boolean reset;
 public final SmallMovieListFragment fragment;

 @Override
 public final Object invokeSuspend(Object result) {
   CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
   // Rethrows if the coroutine was resumed with a failed result.
   ResultKt.throwOnFailure(result);
   if (this.reset) {
     SmallMovieListFragment pageOwner = this.fragment;
     pageOwner.page = 1;
     pageOwner.typeIndexes.clear();
     SmallMovieListFragment listOwner = this.fragment;
     listOwner.dataOffset = 0;
     listOwner.items.clear();
     BaseQuickAdapter listAdapter = this.fragment.adapter;
     // adapter and statusManager are assigned in onViewCreated; a reset before that throws here.
     if (listAdapter == null) {
       Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
       throw null;
     } else {
       listAdapter.setList(new ArrayList<>());
       StatusLayoutManager statusView = this.fragment.statusManager;
       if (statusView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("statusLayoutManager");
         throw null;
       } else {
         statusView.showLoadingLayout();
         ((FragmentYouguoVideoBinding) this.fragment.getBinding()).refreshLayout
             .setRefreshing(true);
         // Clearing the flag lets requestData start a new fetch even if an earlier one is still
         // marked as running.
         this.fragment.loading = false;
       }
     }
   } else {
     SmallMovieListFragment pageOwner = this.fragment;
     // Load-more path: page 3 becomes 4, and requestData passes 4 to fetchPage.
     pageOwner.page += 1;
   }

   SmallMovieListFragment counters = this.fragment;
   // Both counters start at zero for every request, on reset and on load-more alike.
   counters.visibleCount = 0;
   counters.totalCount = 0;
   SmallMovieListFragment.requestData(counters);
   return Unit.INSTANCE;
 }

 @Override
 public final Continuation<Unit> create(Object value,
     Continuation<?> completion) {
   // Copies reset and fragment into a new instance bound to the completion; the value argument is
   // ignored.
   return (Continuation<Unit>) (Continuation) (new GetDataCoroutine(this.reset,
       this.fragment, (Continuation) completion));
 }

 @Override
 public final Object invoke(Object scope,
     Object completion) {
   // Runs the body directly on a fresh copy and returns Unit, discarding what invokeSuspend
   // returns.
   GetDataCoroutine coroutine = (GetDataCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) completion);
   Unit unit = Unit.INSTANCE;
   coroutine.invokeSuspend(unit);
   return unit;
 }

 public GetDataCoroutine(boolean reset,
     SmallMovieListFragment fragment,
     Continuation<? super GetDataCoroutine> completion) {
   // Arity 2 matches the two arguments of Function2.
   super(2, (Continuation) completion);
   this.reset = reset;
   this.fragment = fragment;
 }
}
