/*
 * Tab click listener that switches a fragment's view pager to a fixed page. Type 0 treats the
 * owner as a MovieAllFragment and any other type as a DuanjuTabFragment, each reached through its
 * own view binding.
 */
package unnamed;

import android.view.View;

import ggg.dd.databinding.FragmentDuanjuTablayoutBinding;
import ggg.dd.databinding.FragmentMovieAllBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TabClickListener2 implements View.OnClickListener {
    public final int type;
    public final BaseFragment owner;
    public final int index;

    /**
     * Argument order is fragment, page index, then type.
     */
    public TabClickListener2(BaseFragment fragment, int index, int i) {
        this.type = i;
        this.owner = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                MovieAllFragment fragment = (MovieAllFragment) owner;
                int index = this.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((FragmentMovieAllBinding) fragment.getBinding()).viewPager.setCurrentItem(index);
                return;
            default:
                // An owner that is not a DuanjuTabFragment throws ClassCastException when the type
                // is not 0.
                BaseFragment duanjuTabFragment = (DuanjuTabFragment) owner;
                int idx = this.index;
                Intrinsics.checkNotNullParameter(duanjuTabFragment, "this$0");
                ((FragmentDuanjuTablayoutBinding) duanjuTabFragment.getBinding()).viewPager.setCurrentItem(idx);
        }
    }
}
