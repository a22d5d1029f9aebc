package unnamed;

import ggg.dd.databinding.ActivitySearchBinding;

import java.util.List;

@DebugMetadata(c = "", f = "ImdbSearchFragment.kt", l = {}, m = "invokeSuspend")
public final class ResultAppender extends SuspendLambda implements Function2 {
    public final SearchFragment fragment;
    public final ResponseData response;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ((ActivitySearchBinding) this.fragment.getBinding()).refreshLayout.setRefreshing(false);
        ResponseData responseData = this.response;
        SearchFragment searchFragment = this.fragment;
        for (ResponseItem responseItem : responseData.getItems()) {
            MovieItem movieItem = (MovieItem) new GsonHelper().fromJson(new GsonHelper().toJson(responseItem), new ItemTypeToken().getType());
            searchFragment.page++;
            BaseAdapter2 baseAdapter2 = searchFragment.adapter;
            if (baseAdapter2 != null) {
                baseAdapter2.add(movieItem);
                List<Integer> shownIndexes = searchFragment.shownIndexes;
                if (shownIndexes.contains(new Integer(searchFragment.page))) {
                    int i = searchFragment.page;
                    CoroutineLauncher.launch(AppUtils2.getLifecycleScope(searchFragment), Dispatchers.c, new NativeAdLoader(i, searchFragment, null), 2);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    public ResultAppender(SearchFragment searchFragment, ResponseData responseData, Continuation<? super ResultAppender> continuation) {
        super(2, continuation);
        this.fragment = searchFragment;
        this.response = responseData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ResultAppender(this.fragment, this.response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResultAppender appender = (ResultAppender) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        appender.invokeSuspend(unit);
        return unit;
    }
}
