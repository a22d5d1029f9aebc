package unnamed;

import ggg.dd.databinding.FragmentCommonBinding;

@lg0(c = "af.fragment.douban.DoubanTopFragment$getData$1$1$1$onError$1", f = "DoubanTopFragment.kt", l = {}, m = "invokeSuspend")
public final class OnErrorContinuation extends d05 implements pg1 {
    public final DoubanTopFragment fragment;

    public OnErrorContinuation(DoubanTopFragment doubanTopFragment, o90<? super OnErrorContinuation> continuation) {
        super(2, continuation);
        this.fragment = doubanTopFragment;
    }

    @Override
    public final o90<we5> create(Object obj, o90<?> continuation) {
        return (o90<we5>) (o90) new OnErrorContinuation(this.fragment, (o90) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OnErrorContinuation) (Object) create((va0) obj, (o90) obj2)).invokeSuspend(we5.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xa0 suspended = xa0.COROUTINE_SUSPENDED;
        gy6.M(obj);
        // Runs when the request fails: tells the load-more module via g() and stops the refresh
        // spinner started by refreshData.
        this.fragment.adapter.r().g();
        ((FragmentCommonBinding) this.fragment.getBinding()).refreshLayout.setRefreshing(false);
        return we5.a;
    }
}
