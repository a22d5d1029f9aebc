/*
 * Sets up a tabbed movie page whose tabs and pager are built on lazy load, not when the view is
 * created. onViewCreated only styles the window and hides the category menu. onLazyLoad creates
 * the navigator and its adapter, registers page-change callbacks on the ViewPager2, fills the tab
 * titles, attaches a ThemePagerAdapter and then starts a coroutine. onResume attaches an ad id
 * provider to the activity on every resume.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import anime.free.hd.R;

import ggg.dd.databinding.FragmentMovieTablayoutBinding;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class MovieTabsFragment2 extends LazyLoadFragment<FragmentMovieTablayoutBinding> {
    /**
     * Created in onLazyLoad and null before it runs.
     */
    public CommonNavigator commonNavigator;
    public TabNavigatorAdapter commonNavigatorAdapter;
    /**
     * Created in onLazyLoad; its callback is set before it is attached to the pager.
     */
    public ThemePagerAdapter themePagerAdapter;
    /**
     * Tab labels, cleared and refilled on each onLazyLoad, so a repeated load does not duplicate
     * entries.
     */
    public ArrayList titles = new ArrayList();

    @Override
    public final void onResume() {
        super.onResume();
        // Any exception while getting or attaching the provider is caught, so a failure here does
        // not stop the resume.
        try {
            AdIdProvider adIdProvider = AdManager2.getAdIdProvider();
            if (adIdProvider != null) {
                FragmentActivity themedActivityRequireActivity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(themedActivityRequireActivity, "requireActivity()");
                adIdProvider.attach(themedActivityRequireActivity);
            }
        } catch (Exception unused) {
            final Timber.Forest forest = Timber.Forest;
            forest.getClass();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // After styling, the category menu is set to visibility 8, which is View.GONE, so it takes
        // no layout space.
        WindowStyler.applyStyle(getActivity());
        ((FragmentMovieTablayoutBinding) getBinding()).cateMenu.setVisibility(8);
    }

    @Override
    public final void onLazyLoad() {
        final Timber.Forest forest = Timber.Forest;
        forest.getClass();
        // The navigator needs a context, so it is built here, once the fragment is attached, not
        // when fields are initialized.
        this.commonNavigator = new CommonNavigator(getContext());
        this.commonNavigatorAdapter = new TabNavigatorAdapter(this);
        MagicIndicator magicIndicator = ((FragmentMovieTablayoutBinding) getBinding()).magicIndicator;
        CommonNavigator commonNavigator2 = this.commonNavigator;
        if (commonNavigator2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commonNavigator");
            commonNavigator2 = null;
        }
        magicIndicator.setNavigator(commonNavigator2);
        CommonNavigator commonNavigator3 = this.commonNavigator;
        if (commonNavigator3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commonNavigator");
            commonNavigator3 = null;
        }
        TabNavigatorAdapter commonNavigatorAdapter = this.commonNavigatorAdapter;
        if (commonNavigatorAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commonNavigatorAdapter");
            commonNavigatorAdapter = null;
        }
        commonNavigator3.setAdapter(commonNavigatorAdapter);
        MagicIndicator magicIndicator2 = ((FragmentMovieTablayoutBinding) getBinding()).magicIndicator;
        Intrinsics.checkNotNullExpressionValue(magicIndicator2, "binding.magicIndicator");
        ViewPager2 viewPager2 = ((FragmentMovieTablayoutBinding) getBinding()).viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.viewPager");
        // Two callbacks go on the same ViewPager2, one built around the indicator and one around
        // this fragment, and both receive every page change.
        viewPager2.registerOnPageChangeCallback(new MagicIndicatorPageCallback(magicIndicator2));
        ((FragmentMovieTablayoutBinding) getBinding()).viewPager.registerOnPageChangeCallback(new ViewPagerChangeCallback(this));
        String string = getString(R.string.recommend);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.recommend)");
        this.titles.clear();
        ArrayList arrayList = this.titles;
        arrayList.add(string);
        AppConfigHelper appConfigHelper = AppConfigHelper.INSTANCE;
        // The upcoming and in-theaters tabs are added only when getMNewPid() does not contain "DM"
        // (third argument false): a pid of "XDM1" leaves only the recommend tab, while "AB" gives
        // three tabs.
        if (!StringUtils.contains(appConfigHelper.getMNewPid(), "DM", false)) {
            ArrayList arrayList2 = this.titles;
            String string2 = getString(R.string.upcoming);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.upcoming)");
            arrayList2.add(string2);
            ArrayList arrayList3 = this.titles;
            String string3 = getString(R.string.in_theaters);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.in_theaters)");
            arrayList3.add(string3);
        }
        // The pager adapter is built only after the titles list is final.
        this.themePagerAdapter = new ThemePagerAdapter(this);
        ThemePagerAdapter themePagerAdapter = this.themePagerAdapter;
        if (themePagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("themePagerAdapter");
            themePagerAdapter = null;
        }
        themePagerAdapter.callback = new ThemePagerListener();
        ViewPager2 viewPager22 = ((FragmentMovieTablayoutBinding) getBinding()).viewPager;
        ThemePagerAdapter themePagerAdapter2 = this.themePagerAdapter;
        if (themePagerAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("themePagerAdapter");
            themePagerAdapter2 = null;
        }
        viewPager22.setAdapter(themePagerAdapter2);
        // Started last, once the indicator and pager are wired, with the default start on the
        // fragment's lifecycle scope.
        BuildersKt.launch(AppUtils2.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThemeChangeCoroutine(this, null));
    }
}
