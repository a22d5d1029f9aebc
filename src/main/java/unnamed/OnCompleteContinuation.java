package unnamed;

import ggg.dd.databinding.FragmentCommonBinding;

@lg0(c = "af.fragment.douban.DoubanTopFragment$getData$1$1$1$onComplete$1", f = "DoubanTopFragment.kt", l = {}, m = "invokeSuspend")
public final class OnCompleteContinuation extends d05 implements pg1 {
    public final DoubanTopFragment fragment;

    public OnCompleteContinuation(DoubanTopFragment doubanTopFragment, o90<? super OnCompleteContinuation> continuation) {
        super(2, continuation);
        this.fragment = doubanTopFragment;
    }

    @Override
    public final o90<we5> create(Object obj, o90<?> continuation) {
        return (o90<we5>) (o90) new OnCompleteContinuation(this.fragment, (o90) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OnCompleteContinuation) (Object) create((va0) obj, (o90) obj2)).invokeSuspend(we5.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xa0 suspended = xa0.COROUTINE_SUSPENDED;
        gy6.M(obj);
        // Runs when the request completes: tells the load-more module via f() and stops the
        // refresh spinner started by refreshData.
        this.fragment.adapter.r().f();
        ((FragmentCommonBinding) this.fragment.getBinding()).refreshLayout.setRefreshing(false);
        return we5.a;
    }
}
