package unnamed;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@lg0(c = "af.fragment.douban.DoubanTopFragment$getData$1", f = "DoubanTopFragment.kt", l = {}, m = "invokeSuspend")
public final class LoadDataContinuation extends d05 implements pg1 {
    public final DoubanTopFragment fragment;

    public LoadDataContinuation(boolean refresh, DoubanTopFragment fragment, o90<? super LoadDataContinuation> continuation) {
        super(2, continuation);
        this.refresh = refresh;
        this.fragment = fragment;
    }

    public final boolean refresh;

    @Override
    public final o90<we5> create(Object obj, o90<?> continuation) {
        return (o90<we5>) (o90) new LoadDataContinuation(this.refresh, this.fragment, (o90) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadDataContinuation) (Object) create((va0) obj, (o90) obj2)).invokeSuspend(we5.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xa0 suspended = xa0.COROUTINE_SUSPENDED;
        gy6.M(obj);
        // A refresh resets the page to 0, clears the adapter and calls b() on the status layout.
        if (this.refresh) {
            this.fragment.page = 0;
            this.fragment.adapter.E(new ArrayList<>());
            this.fragment.statusLayoutManager.b();
        } else {
            // Otherwise the page advances before the request, so the first load-more asks for page
            // 1.
            this.fragment.page++;
        }
        String type = AppConfigHelper.INSTANCE.getDoubanTopTypeMap().get(this.fragment.currentTheme);
        // A theme missing from the map sends no request, so no observer callback runs.
        if (type != null) {
            DoubanTopFragment fragment = this.fragment;
            Timber.Forest.getClass();
            ApiRepository repository = ApiRepository.INSTANCE;
            DoubanTopObserver observer = new DoubanTopObserver(fragment);
            // Requests 20 items starting at page * 20. For example, page 2 starts at 40 and covers
            // items 40 to 59.
            nc3<List<DoubanTopItem>> call = ApiRepository.webService.topList(type, "100:90", "", fragment.page * 20, 20);
            zj0.e(call, "mDoubanSearchService.top…100:90\", \"\", start, size)");
            MetaRequestHelper.execute(fragment, call, observer);
        }
        return we5.a;
    }
}
