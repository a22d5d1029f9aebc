package unnamed;

import ggg.dd.databinding.FragmentYouguoVideoBinding;

import java.util.ArrayList;

@CoroutineDebugInfo(c = "af.fragment.smallvideo.SmallMovieListFragment$getData$1",
    f = "SmallMovieListFragment.kt",
    l = {},
    m = "invokeSuspend")
public final class GetDataCoroutine
    extends ArityLambda implements TwoArgFunction {
 public final boolean reset;
 public final SmallMovieListFragment fragment;

 @Override
 public final Object invokeSuspend(Object result) {
   SuspendMarkers suspended = SuspendMarkers.COROUTINE_SUSPENDED;
   ResultChecks.throwOnFailure(result);
   // A reset restores page 1, offsets and lists, and shows the loading state.
   if (this.reset) {
     SmallMovieListFragment pageOwner = this.fragment;
     pageOwner.page = 1;
     pageOwner.typeIndexes.clear();
     SmallMovieListFragment listOwner = this.fragment;
     listOwner.dataOffset = 0;
     listOwner.items.clear();
     BaseAdapter2 listAdapter = this.fragment.adapter;
     if (listAdapter == null) {
       KotlinIntrinsics.throwUninitializedPropertyAccessException("mAdapter");
       throw null;
     } else {
       listAdapter.setList(new ArrayList<>());
       StatusViewManager statusView = this.fragment.statusManager;
       if (statusView == null) {
         KotlinIntrinsics.throwUninitializedPropertyAccessException("statusLayoutManager");
         throw null;
       } else {
         statusView.showLoading();
         ((FragmentYouguoVideoBinding) this.fragment.getBinding()).refreshLayout
             .setRefreshing(true);
         // Cleared so that requestData proceeds even if an earlier request is still in flight.
         this.fragment.loading = false;
       }
     }
   } else {
     SmallMovieListFragment pageOwner = this.fragment;
     pageOwner.page += 1;
   }

   // Counters restart from zero for every request, reset or not.
   SmallMovieListFragment counters = this.fragment;
   counters.visibleCount = 0;
   counters.totalCount = 0;
   SmallMovieListFragment.requestData(counters);
   return KotlinUnit.INSTANCE;
 }

 @Override
 public final CoroutineContinuation<KotlinUnit> create(Object value,
     CoroutineContinuation<?> completion) {
   return (CoroutineContinuation<KotlinUnit>) (CoroutineContinuation) (new GetDataCoroutine(this.reset,
       this.fragment, (CoroutineContinuation) completion));
 }

 @Override
 public final Object invoke(Object scope,
     Object completion) {
   // Each launch builds a fresh instance, so reset and fragment are captured per call.
   GetDataCoroutine coroutine = (GetDataCoroutine) (Object) this.create((LaunchScope) scope, (CoroutineContinuation) completion);
   KotlinUnit unit = KotlinUnit.INSTANCE;
   coroutine.invokeSuspend(unit);
   return unit;
 }

 public GetDataCoroutine(boolean reset,
     SmallMovieListFragment fragment,
     CoroutineContinuation<? super GetDataCoroutine> completion) {
   super(2, (CoroutineContinuation) completion);
   this.reset = reset;
   this.fragment = fragment;
 }
}
