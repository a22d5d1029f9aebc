/*
 * Shows two gift lists, a main list and a daily list, each in its own RecyclerView with its own
 * WeekGiftAdapter, and an ad slot that a feature flag controls. onViewCreated builds the adapters
 * and layout managers and attaches click listeners; onResume shows a loading dialog and starts
 * WeekWatchDataLoader on the default dispatcher while the main list is still empty.
 * updateWeekGiftUI and updateDailyGiftUI turn gift lists into display items and launch coroutines
 * that hand them to the adapters and hide the loading dialog. startCountDown creates at most one
 * WeekGiftCountDownTimer at a time, and onDestroyView cancels it. Gift claims and state refreshes
 * run as coroutines launched on the fragment's lifecycle scope.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import af.widget.layoutmanager.LinearLayoutManagerWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ggg.dd.databinding.FragmentWeekGiftBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class WeekGiftFragment extends LazyLoadFragment<FragmentWeekGiftBinding> {
    public static final int DEFAULT_TYPE = 0;
    /** Read by CallbackRouter's daily-gift branch. */
    public static int flags;
    /**
     * Adapter for the main list in recyclerView; it is set in onViewCreated and read by onResume,
     * so onResume throws if it runs before the view is created.
     */
    public WeekGiftAdapter adapter;
    /**
     * Non-null while a countdown exists; StartCountDownCoroutine creates a timer only when this is
     * null, and onFinish and onDestroyView clear it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Adapter for recyclerViewDaily, filled by UpdateDailyGiftUICoroutine.
     */
    public WeekGiftAdapter dailyAdapter;
    public LinearLayoutManagerWrapper dailyLayoutManager;
    public long countDownMillis;

    public LinearLayoutManagerWrapper layoutManager;

    public long lastUpdateTime;

    public int weekIndex;

    @Override
    public final void onLazyLoad() {
    }

    @DebugMetadata(c = "af.fragment.gift.WeekGiftFragment$startCountDown$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
    public static final class StartCountDownCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        final long countDownTime;
        final WeekGiftFragment weekGiftFragment;

        public StartCountDownCoroutine(WeekGiftFragment weekGiftFragment, long countDownTime, Continuation<? super StartCountDownCoroutine> continuation) {
            super(2, (Continuation) continuation);
            this.weekGiftFragment = weekGiftFragment;
            this.countDownTime = countDownTime;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            // Each launch builds a fresh instance that carries the same fragment and seconds.
            return (Continuation<Unit>) (Continuation) new StartCountDownCoroutine(this.weekGiftFragment, this.countDownTime, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Builds the instance and runs invokeSuspend at once; the body never suspends, so the
            // whole job finishes in this call.
            return ((StartCountDownCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows if the coroutine was resumed with a failure instead of running the body.
            ResultKt.throwOnFailure(obj);
            WeekGiftFragment fragment = this.weekGiftFragment;
            // Skips the start when a timer already exists, so repeated calls do not run two timers
            // together.
            if (fragment.countDownTimer == null) {
                // Converts seconds to milliseconds for CountDownTimer: 90 becomes 90000.
                long millis = this.countDownTime * 1000;
                fragment.countDownTimer = new WeekGiftCountDownTimer(this.weekGiftFragment, millis);
                CountDownTimer timer = this.weekGiftFragment.countDownTimer;
                if (timer != null) {
                    timer.start();
                }
            }
            return Unit.INSTANCE;
        }
    }

    @DebugMetadata(c = "af.fragment.gift.WeekGiftFragment$updateDailyGiftUI$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
    public static final class UpdateDailyGiftUICoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        final WeekGiftFragment weekGiftFragment;
        final List<WeekGiftWithNextTime> weeks;

        public UpdateDailyGiftUICoroutine(WeekGiftFragment weekGiftFragment, List<WeekGiftWithNextTime> list, Continuation<? super UpdateDailyGiftUICoroutine> continuation) {
            super(2, (Continuation) continuation);
            this.weekGiftFragment = weekGiftFragment;
            this.weeks = list;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new UpdateDailyGiftUICoroutine(this.weekGiftFragment, this.weeks, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((UpdateDailyGiftUICoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            this.weekGiftFragment.hideLoading();
            WeekGiftAdapter dailyGiftAdapter = this.weekGiftFragment.dailyAdapter;
            if (dailyGiftAdapter != null) {
                dailyGiftAdapter.setItems(this.weeks);
                return Unit.INSTANCE;
            }
            // A null dailyAdapter throws UninitializedPropertyAccessException naming
            // mDailyAdapter; the throw null after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("mDailyAdapter");
            throw null;
        }
    }

    @DebugMetadata(c = "af.fragment.gift.WeekGiftFragment$updateWeekGiftUI$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
    public static final class UpdateWeekGiftUICoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        final WeekGiftFragment weekGiftFragment;
        final List<WeekGiftWithNextTime> weeks;

        public UpdateWeekGiftUICoroutine(WeekGiftFragment weekGiftFragment, List<WeekGiftWithNextTime> list, Continuation<? super UpdateWeekGiftUICoroutine> continuation) {
            super(2, (Continuation) continuation);
            this.weekGiftFragment = weekGiftFragment;
            this.weeks = list;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new UpdateWeekGiftUICoroutine(this.weekGiftFragment, this.weeks, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((UpdateWeekGiftUICoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            WeekGiftAdapter weekGiftAdapter = this.weekGiftFragment.adapter;
            if (weekGiftAdapter != null) {
                weekGiftAdapter.setItems(this.weeks);
                this.weekGiftFragment.hideLoading();
                return Unit.INSTANCE;
            }
            // With a null adapter this throws before hideLoading runs, so the loading dialog stays
            // up.
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    public static final void access$receiveGift(WeekGiftFragment $receiver, int indexItem, String receiveType, long coinType, boolean isWeekGift) {
        // Launches GiftPostCoroutine with the item index, receive type, coin type and list flag;
        // EmptyCoroutineContext adds nothing to the scope's own context.
        BuildersKt.launch(AppUtils2.getLifecycleScope($receiver), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GiftPostCoroutine($receiver, receiveType, isWeekGift, indexItem, coinType, null));
    }

    /** Hides the loading dialog that onResume showed (LazyLoadFragment.showLoading). */
    public final void hideLoading() {
        hideLoadingDialog();
    }

    /** The same as access$refreshGiftState, under the name GiftPostCallback calls. */
    public static void refreshGiftState(WeekGiftFragment fragment, int indexItem, long gift, boolean isWeekGift) {
        access$refreshGiftState(fragment, indexItem, gift, isWeekGift);
    }

    /**
     * Unlike access$receiveGift, this passes Dispatchers.Default as the launch context.
     */
    public static final void access$refreshGiftState(WeekGiftFragment $receiver, int indexItem, long gift, boolean isWeekGift) {
        BuildersKt.launch(AppUtils2.getLifecycleScope($receiver), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new WeekGiftSuccessCoroutine(gift, isWeekGift, $receiver, indexItem, null));
    }

    public static final void access$reportTime(WeekGiftFragment $receiver, long s) {
        try {
            // The launch sits inside try, so an exception thrown while launching is dropped
            // instead of reaching the timer callback that called this method.
            BuildersKt.launch(AppUtils2.getLifecycleScope($receiver), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportTimeCoroutine(s, $receiver, null));
        } catch (Exception e) {
            // Reporting is best effort; failures are ignored.
        }
    }

    public final void startCountDown(long countDownTime) {
        // The launch returns at once; the timer is created inside StartCountDownCoroutine, which
        // checks the current timer field when it runs.
        BuildersKt.launch(AppUtils2.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartCountDownCoroutine(this, countDownTime, null));
    }

    public final void updateWeekGiftUI(List<WeekGift> list, long time) {
        // Builds one display item per gift, and every item gets the same next-time label.
        ArrayList<WeekGiftWithNextTime> items = new ArrayList<>(ListHelper.sizeOrDefault(list));
        Iterator<WeekGift> iterator = list.iterator();
        while (iterator.hasNext()) {
            WeekGift gift = iterator.next();
            // The label is the formatted time when time is positive and null otherwise: with time
            // 0, every item gets a null label.
            items.add(new WeekGiftWithNextTime(gift, time > 0L ? TimeFormatter.Companion.formatTime(time) : null));
        }
        // The UI update runs in a launched coroutine, so the adapter changes after this method
        // returns.
        BuildersKt.launch(AppUtils2.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateWeekGiftUICoroutine(this, items, null));
    }

    public final void updateDailyGiftUI(List<WeekGift> list, long time) {
        // Same conversion as updateWeekGiftUI; only the coroutine it launches, and so the target
        // adapter, differs.
        ArrayList<WeekGiftWithNextTime> items = new ArrayList<>(ListHelper.sizeOrDefault(list));
        Iterator<WeekGift> iterator = list.iterator();
        while (iterator.hasNext()) {
            WeekGift gift = iterator.next();
            items.add(new WeekGiftWithNextTime(gift, time > 0L ? TimeFormatter.Companion.formatTime(time) : null));
        }
        BuildersKt.launch(AppUtils2.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateDailyGiftUICoroutine(this, items, null));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            // Reads the title string through the shared FrameworkData.context instead of the
            // activity; if that is not yet set, this throws naming context.
            Context context = FrameworkData.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            activity.setTitle(context.getString(anime.free.hd.R.string.watch_times));
        }
        // The adapters start with empty lists, which onResume reads as the sign that data still
        // has to be loaded.
        this.adapter = new WeekGiftAdapter(new ArrayList<>());
        this.dailyAdapter = new WeekGiftAdapter(new ArrayList<>());
        this.layoutManager = new LinearLayoutManagerWrapper(getContext());
        this.dailyLayoutManager = new LinearLayoutManagerWrapper(getContext());
        RecyclerView recycler = ((FragmentWeekGiftBinding) getBinding()).recyclerView;
        LinearLayoutManagerWrapper weekLayoutManager = this.layoutManager;
        // These nested null checks test fields assigned just above, so the uninitialized-property
        // throws at the end of this method are reached only if those assignments change.
        if (weekLayoutManager != null) {
            recycler.setLayoutManager(weekLayoutManager);
            WeekGiftAdapter weekGiftAdapter = this.adapter;
            if (weekGiftAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            ((FragmentWeekGiftBinding) getBinding()).recyclerView.setAdapter(weekGiftAdapter);
            RecyclerView recyclerViewDaily = ((FragmentWeekGiftBinding) getBinding()).recyclerViewDaily;
            LinearLayoutManagerWrapper dailyManager = this.dailyLayoutManager;
            if (dailyManager != null) {
                recyclerViewDaily.setLayoutManager(dailyManager);
                WeekGiftAdapter dailyGiftAdapter = this.dailyAdapter;
                if (dailyGiftAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDailyAdapter");
                    throw null;
                }
                ((FragmentWeekGiftBinding) getBinding()).recyclerViewDaily.setAdapter(dailyGiftAdapter);
                BaseQuickAdapter weekIdsAdapter = this.adapter;
                if (weekIdsAdapter != null) {
                    // Registers child clicks on the R.id.eb view of the main list, which
                    // LoadMoreListener built with 3 handles.
                    weekIdsAdapter.addChildClickViewIds(anime.free.hd.R.id.eb);
                    BaseQuickAdapter weekClickAdapter = this.adapter;
                    if (weekClickAdapter != null) {
                        weekClickAdapter.setOnItemChildClickListener(new LoadMoreListener(this, 3));
                        BaseQuickAdapter dailyIdsAdapter = this.dailyAdapter;
                        if (dailyIdsAdapter != null) {
                            // The daily list registers the same child view id but routes clicks to
                            // CallbackRouter built with 2.
                            dailyIdsAdapter.addChildClickViewIds(anime.free.hd.R.id.eb);
                            BaseQuickAdapter dailyClickAdapter = this.dailyAdapter;
                            if (dailyClickAdapter != null) {
                                dailyClickAdapter.setOnItemChildClickListener(new CallbackRouter(this, 2));
                                // When the YS flag is on, the ad slot is made visible; the BANNER
                                // show type calls showBanner, and any other type calls loadAd with
                                // AdFormat.BANNER. When the flag is off, the slot is set to GONE.
                                // Both branches do nothing more when no AdIdProvider is available.
                                if (FeatureFlags.isEnabled(FeatureFlags.Flag.YS)) {
                                    ((FragmentWeekGiftBinding) getBinding()).adView.setVisibility(0);
                                    if (AppConfigHelper.INSTANCE.getAdShowTypeOnOtherPage() == AdShowType.BANNER) {
                                        AdIdProvider provider = AdManager2.getAdIdProvider();
                                        if (provider != null) {
                                            FragmentActivity fragmentActivity = requireActivity();
                                            Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
                                            FrameLayout frameLayout = ((FragmentWeekGiftBinding) getBinding()).adView;
                                            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.adView");
                                            provider.showBanner(fragmentActivity, frameLayout);
                                            return;
                                        }
                                        return;
                                    }
                                    AdIdProvider bannerProvider = AdManager2.getAdIdProvider();
                                    if (bannerProvider != null) {
                                        FragmentActivity bannerActivity = requireActivity();
                                        Intrinsics.checkNotNullExpressionValue(bannerActivity, "requireActivity()");
                                        FrameLayout bannerLayout = ((FragmentWeekGiftBinding) getBinding()).adView;
                                        Intrinsics.checkNotNullExpressionValue(bannerLayout, "binding.adView");
                                        bannerProvider.loadAd(bannerActivity, bannerLayout, AdFormat.BANNER);
                                        return;
                                    }
                                    return;
                                }
                                ((FragmentWeekGiftBinding) getBinding()).adView.setVisibility(8);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mDailyAdapter");
                            throw null;

                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mDailyAdapter");
                        throw null;

                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager1");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
        throw null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseQuickAdapter weekGiftAdapter = this.adapter;
        if (weekGiftAdapter != null) {
            // Loading starts only while the main list is empty, so returning to the fragment after
            // data arrives does not reload it.
            if (weekGiftAdapter.getData().isEmpty()) {
                LazyLoadFragment.showLoading(this, null, false, 3, null);
                // The loader runs on Dispatchers.Default, off the main thread.
                BuildersKt.launch(AppUtils2.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new WeekWatchDataLoader(this, null));
            }
            AdIdProvider provider = AdManager2.getAdIdProvider();
            if (provider != null) {
                // Resuming the ad view does not depend on the empty-list branch; it runs on every
                // resume when a provider exists.
                provider.resumeAd(((FragmentWeekGiftBinding) getBinding()).adView);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdIdProvider provider = AdManager2.getAdIdProvider();
        if (provider != null) {
            // Pairs with resumeAd in onResume.
            provider.pauseAd(((FragmentWeekGiftBinding) getBinding()).adView);
        }
    }

    @Override
    public final void onDestroyView() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            // Cancelling stops further ticks, and clearing the field lets the next startCountDown
            // create a fresh timer for the new view.
            timer.cancel();
        }
        this.countDownTimer = null;
        AdIdProvider provider = AdManager2.getAdIdProvider();
        if (provider != null) {
            // The ad view is released here, before super.onDestroyView runs.
            provider.destroyAd(((FragmentWeekGiftBinding) getBinding()).adView);
        }
        super.onDestroyView();
    }
}
