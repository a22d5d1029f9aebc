package unnamed;

import af.widget.layoutmanager.LinearLayoutManagerWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ggg.dd.databinding.FragmentWeekGiftBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows weekly and daily gift lists in two RecyclerViews, a countdown that reports the remaining
 * seconds, and an optional ad. Adapters and layout managers are created in onViewCreated; reading
 * them before that throws.
 */
public final class WeekGiftFragment extends LazyLoadFragment<FragmentWeekGiftBinding> {
    public static final int DEFAULT_TYPE = 0;
    public WeekGiftAdapter adapter;
    public CountDownTimer countDownTimer;
    public WeekGiftAdapter dailyAdapter;
    public LinearLayoutManagerWrapper dailyLayoutManager;
    public long countDownMillis;

    public LinearLayoutManagerWrapper layoutManager;

    public long lastUpdateTime;

    public int weekIndex;

    /**
     * Left empty on purpose: data loading starts from onResume when the weekly list is empty.
     */
    @Override
    public final void onLazyLoad() {
    }

    @CoroutineDebugInfo(c = "af.fragment.gift.WeekGiftFragment$startCountDown$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
    public static final class StartCountDownCoroutine extends ArityLambda implements pg1 {
        final long countDownTime;
        final WeekGiftFragment weekGiftFragment;

        public StartCountDownCoroutine(WeekGiftFragment weekGiftFragment, long countDownTime, o90<? super StartCountDownCoroutine> continuation) {
            super(2, (o90) continuation);
            this.weekGiftFragment = weekGiftFragment;
            this.countDownTime = countDownTime;
        }

        @Override
        public final o90<we5> create(Object obj, o90<?> continuation) {
            return (o90<we5>) (o90) new StartCountDownCoroutine(this.weekGiftFragment, this.countDownTime, (o90) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((StartCountDownCoroutine) (Object) create((va0) obj, (o90) obj2)).invokeSuspend(we5.a);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            gy6.M(obj);
            WeekGiftFragment fragment = this.weekGiftFragment;
            // Only one timer runs at a time, and a start request made while one is active is
            // ignored. A new duration takes effect only after onFinish or onDestroyView clears the
            // field.
            if (fragment.countDownTimer == null) {
                // countDownTime is in seconds. For example, 90 becomes 90000 ms for the timer.
                long millis = this.countDownTime * 1000;
                fragment.countDownTimer = new WeekGiftCountDownTimer(this.weekGiftFragment, millis);
                CountDownTimer timer = this.weekGiftFragment.countDownTimer;
                if (timer != null) {
                    timer.start();
                }
            }
            return we5.a;
        }
    }

    @CoroutineDebugInfo(c = "af.fragment.gift.WeekGiftFragment$updateDailyGiftUI$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
    public static final class UpdateDailyGiftUICoroutine extends ArityLambda implements pg1 {
        final WeekGiftFragment weekGiftFragment;
        final List<WeekGiftWithNextTime> weeks;

        public UpdateDailyGiftUICoroutine(WeekGiftFragment weekGiftFragment, List<WeekGiftWithNextTime> list, o90<? super UpdateDailyGiftUICoroutine> continuation) {
            super(2, (o90) continuation);
            this.weekGiftFragment = weekGiftFragment;
            this.weeks = list;
        }

        @Override
        public final o90<we5> create(Object obj, o90<?> continuation) {
            return (o90<we5>) (o90) new UpdateDailyGiftUICoroutine(this.weekGiftFragment, this.weeks, (o90) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((UpdateDailyGiftUICoroutine) (Object) create((va0) obj, (o90) obj2)).invokeSuspend(we5.a);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            gy6.M(obj);
            // Loading is hidden before the daily items are set. The weekly update hides it only
            // after its items are set.
            this.weekGiftFragment.hideLoading();
            WeekGiftAdapter dailyGiftAdapter = this.weekGiftFragment.dailyAdapter;
            if (dailyGiftAdapter != null) {
                dailyGiftAdapter.setItems(this.weeks);
                return we5.a;
            }
            zj0.p("mDailyAdapter");
            throw null;
        }
    }

    @CoroutineDebugInfo(c = "af.fragment.gift.WeekGiftFragment$updateWeekGiftUI$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
    public static final class UpdateWeekGiftUICoroutine extends ArityLambda implements pg1 {
        final WeekGiftFragment weekGiftFragment;
        final List<WeekGiftWithNextTime> weeks;

        public UpdateWeekGiftUICoroutine(WeekGiftFragment weekGiftFragment, List<WeekGiftWithNextTime> list, o90<? super UpdateWeekGiftUICoroutine> continuation) {
            super(2, (o90) continuation);
            this.weekGiftFragment = weekGiftFragment;
            this.weeks = list;
        }

        @Override
        public final o90<we5> create(Object obj, o90<?> continuation) {
            return (o90<we5>) (o90) new UpdateWeekGiftUICoroutine(this.weekGiftFragment, this.weeks, (o90) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((UpdateWeekGiftUICoroutine) (Object) create((va0) obj, (o90) obj2)).invokeSuspend(we5.a);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            gy6.M(obj);
            WeekGiftAdapter weekGiftAdapter = this.weekGiftFragment.adapter;
            if (weekGiftAdapter != null) {
                weekGiftAdapter.setItems(this.weeks);
                this.weekGiftFragment.hideLoading();
                return we5.a;
            }
            zj0.p("mAdapter");
            throw null;
        }
    }

    /**
     * Starts the claim request in the fragment's lifecycle scope without an explicit context, so
     * the scope's default is used.
     */
    public static final void access$receiveGift(WeekGiftFragment $receiver, int indexItem, String receiveType, long coinType, boolean isWeekGift) {
        CoroutineLauncher.launch(AppUtils2.getLifecycleScope($receiver), null, new GiftPostCoroutine($receiver, receiveType, isWeekGift, indexItem, coinType, null), 3);
    }

    /**
     * Unlike access$receiveGift, this passes ap0.b as the launch context.
     */
    public static final void access$refreshGiftState(WeekGiftFragment $receiver, int indexItem, long gift, boolean isWeekGift) {
        CoroutineLauncher.launch(AppUtils2.getLifecycleScope($receiver), ap0.b, new WeekGiftSuccessCoroutine(gift, isWeekGift, $receiver, indexItem, null), 2);
    }

    /**
     * Called on every timer tick, with s in whole seconds. A failure to launch the report is
     * swallowed so it cannot interrupt the countdown.
     */
    public static final void access$reportTime(WeekGiftFragment $receiver, long s) {
        try {
            CoroutineLauncher.launch(AppUtils2.getLifecycleScope($receiver), null, new ReportTimeCoroutine(s, $receiver, null), 3);
        } catch (Exception e) {
            // Reporting is best effort; failures are ignored.
        }
    }

    /**
     * The countdown only starts if no timer is already running; see StartCountDownCoroutine.
     */
    public final void startCountDown(long countDownTime) {
        CoroutineLauncher.launch(AppUtils2.getLifecycleScope(this), null, new StartCountDownCoroutine(this, countDownTime, null), 3);
    }

    /**
     * Every gift gets the same formatted next-claim time. A time of 0 or less gives null, so no
     * time is shown. The list must not be null, but an empty list gives an empty adapter. The
     * adapter is updated inside the lifecycle scope.
     */
    public final void updateWeekGiftUI(List<WeekGift> list, long time) {
        ArrayList<WeekGiftWithNextTime> items = new ArrayList<>(ListHelper.sizeOrDefault(list));
        Iterator<WeekGift> iterator = list.iterator();
        while (iterator.hasNext()) {
            WeekGift gift = iterator.next();
            items.add(new WeekGiftWithNextTime(gift, time > 0L ? TimeFormatter.Companion.formatTime(time) : null));
        }
        CoroutineLauncher.launch(AppUtils2.getLifecycleScope(this), null, new UpdateWeekGiftUICoroutine(this, items, null), 3);
    }

    /**
     * Same pairing rules as updateWeekGiftUI, applied to the daily adapter.
     */
    public final void updateDailyGiftUI(List<WeekGift> list, long time) {
        ArrayList<WeekGiftWithNextTime> items = new ArrayList<>(ListHelper.sizeOrDefault(list));
        Iterator<WeekGift> iterator = list.iterator();
        while (iterator.hasNext()) {
            WeekGift gift = iterator.next();
            items.add(new WeekGiftWithNextTime(gift, time > 0L ? TimeFormatter.Companion.formatTime(time) : null));
        }
        CoroutineLauncher.launch(AppUtils2.getLifecycleScope(this), null, new UpdateDailyGiftUICoroutine(this, items, null), 3);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        zj0.f(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            Context context = if1.F;
            if (context == null) {
                zj0.p("context");
                throw null;
            }
            activity.setTitle(context.getString(anime.free.hd.R.string.watch_times));
        }
        // Both adapters start empty. onResume relies on the weekly one being empty to trigger the
        // first load.
        this.adapter = new WeekGiftAdapter(new ArrayList<>());
        this.dailyAdapter = new WeekGiftAdapter(new ArrayList<>());
        this.layoutManager = new LinearLayoutManagerWrapper(getContext());
        this.dailyLayoutManager = new LinearLayoutManagerWrapper(getContext());
        RecyclerView recycler = ((FragmentWeekGiftBinding) getBinding()).recyclerView;
        LinearLayoutManagerWrapper weekLayoutManager = this.layoutManager;
        if (weekLayoutManager != null) {
            recycler.setLayoutManager(weekLayoutManager);
            WeekGiftAdapter weekGiftAdapter = this.adapter;
            if (weekGiftAdapter == null) {
                zj0.p("mAdapter");
                throw null;
            }
            ((FragmentWeekGiftBinding) getBinding()).recyclerView.setAdapter(weekGiftAdapter);
            RecyclerView recyclerViewDaily = ((FragmentWeekGiftBinding) getBinding()).recyclerViewDaily;
            LinearLayoutManagerWrapper dailyManager = this.dailyLayoutManager;
            if (dailyManager != null) {
                recyclerViewDaily.setLayoutManager(dailyManager);
                WeekGiftAdapter dailyGiftAdapter = this.dailyAdapter;
                if (dailyGiftAdapter == null) {
                    zj0.p("mDailyAdapter");
                    throw null;
                }
                ((FragmentWeekGiftBinding) getBinding()).recyclerViewDaily.setAdapter(dailyGiftAdapter);
                BaseAdapter2 weekIdsAdapter = this.adapter;
                if (weekIdsAdapter != null) {
                    // Both lists register the same child view id but get different click
                    // listeners, so a click is routed by the adapter it belongs to.
                    weekIdsAdapter.addChildClickViewIds(anime.free.hd.R.id.eb);
                    BaseAdapter2 weekClickAdapter = this.adapter;
                    if (weekClickAdapter != null) {
                        weekClickAdapter.childClickListener = new LoadMoreListener(this, 3);
                        BaseAdapter2 dailyIdsAdapter = this.dailyAdapter;
                        if (dailyIdsAdapter != null) {
                            dailyIdsAdapter.addChildClickViewIds(anime.free.hd.R.id.eb);
                            BaseAdapter2 dailyClickAdapter = this.dailyAdapter;
                            if (dailyClickAdapter != null) {
                                dailyClickAdapter.childClickListener = new CallbackRouter(this, 2);
                                // When the flag is off, the ad container is set to 8 (View.GONE);
                                // when it is on, it is set to 0 (View.VISIBLE).
                                if (FeatureFlags.isEnabled(FeatureFlags.Key.YS)) {
                                    ((FragmentWeekGiftBinding) getBinding()).adView.setVisibility(0);
                                    // The BANNER show type shows a banner directly. Any other show
                                    // type loads a BANNER-format ad into the same container
                                    // instead.
                                    if (AppConfigHelper.INSTANCE.getAdShowTypeOnOtherPage() == AdShowType.BANNER) {
                                        AdIdProvider provider = AdManager2.INSTANCE.getAdProvider();
                                        // With no provider, the container stays visible but empty.
                                        if (provider != null) {
                                            zd1 fragmentActivity = requireActivity();
                                            zj0.e(fragmentActivity, "requireActivity()");
                                            FrameLayout frameLayout = ((FragmentWeekGiftBinding) getBinding()).adView;
                                            zj0.e(frameLayout, "binding.adView");
                                            provider.showBanner(fragmentActivity, frameLayout);
                                            return;
                                        }
                                        return;
                                    }
                                    AdIdProvider bannerProvider = AdManager2.INSTANCE.getAdProvider();
                                    if (bannerProvider != null) {
                                        zd1 bannerActivity = requireActivity();
                                        zj0.e(bannerActivity, "requireActivity()");
                                        FrameLayout bannerLayout = ((FragmentWeekGiftBinding) getBinding()).adView;
                                        zj0.e(bannerLayout, "binding.adView");
                                        bannerProvider.loadAd(bannerActivity, bannerLayout, AdFormat.BANNER);
                                        return;
                                    }
                                    return;
                                }
                                ((FragmentWeekGiftBinding) getBinding()).adView.setVisibility(8);
                                return;
                            }
                            zj0.p("mDailyAdapter");
                            throw null;

                        }
                        zj0.p("mDailyAdapter");
                        throw null;

                    }
                    zj0.p("mAdapter");
                    throw null;
                }
                zj0.p("mAdapter");
                throw null;
            }
            zj0.p("layoutManager1");
            throw null;
        }
        zj0.p("layoutManager");
        throw null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseAdapter2 weekGiftAdapter = this.adapter;
        if (weekGiftAdapter != null) {
            // Data is fetched only while the weekly list is empty, so returning to the fragment
            // does not reload items already shown. The daily list is not checked.
            if (weekGiftAdapter.items.isEmpty()) {
                LazyLoadFragment.showLoading(this, null, false, 3, null);
                CoroutineLauncher.launch(AppUtils2.getLifecycleScope(this), ap0.b, new WeekWatchDataLoader(this, null), 2);
            }
            // Resumes the ad on every resume. This pairs with pauseAd in onPause.
            AdIdProvider provider = AdManager2.INSTANCE.getCurrentAdProvider();
            if (provider != null) {
                provider.resumeAd(((FragmentWeekGiftBinding) getBinding()).adView);
                return;
            }
            return;
        }
        zj0.p("mAdapter");
        throw null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdIdProvider provider = AdManager2.INSTANCE.getCurrentAdProvider();
        if (provider != null) {
            provider.pauseAd(((FragmentWeekGiftBinding) getBinding()).adView);
        }
    }

    @Override
    public final void onDestroyView() {
        // The timer is cancelled and cleared so ticks stop once the view is gone and a later
        // startCountDown can create a new one. The ad is destroyed before super while the binding
        // is still reachable.
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.countDownTimer = null;
        AdIdProvider provider = AdManager2.INSTANCE.getAdProvider();
        if (provider != null) {
            provider.destroyAd(((FragmentWeekGiftBinding) getBinding()).adView);
        }
        super.onDestroyView();
    }
}
