/*
 * Help screen whose onViewCreated attaches a SearchClickListener, holding this fragment, to the
 * binding's search button. CLINIT_MARKER is a constant zero assigned in the static block.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import ggg.dd.databinding.FragmentMovieSiteHelpBinding;
import kotlin.jvm.internal.Intrinsics;

public final class MovieSiteHelpFragment extends BaseFragment<FragmentMovieSiteHelpBinding> {
    public static final int CLINIT_MARKER;

    static {
        CLINIT_MARKER = 0;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((FragmentMovieSiteHelpBinding) getBinding()).searchBtn.setOnClickListener(new SearchClickListener(this));
    }
}
