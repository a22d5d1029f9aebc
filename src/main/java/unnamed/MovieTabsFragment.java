/*
 * Fragment that shows a MagicIndicator tab strip over a ViewPager2, driven by tabTitles and by
 * tabContents, which maps each title to its Category list. Pager position 0 is always a
 * MovieRecommendFragment; every other position gets a MovieCommonFragment whose arguments carry
 * typeId and the JSON of that title's categories. Tab data loads in coroutines on the lifecycle
 * scope: once at creation, again on resume (only with fewer than two tabs) and on state restore,
 * and through reload on the IO dispatcher. changeRefactor pushes the titles into both adapters, so
 * it needs onViewCreated to have run.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import ggg.dd.databinding.FragmentMovieTablayoutBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

public final class MovieTabsFragment extends BaseFragment<FragmentMovieTablayoutBinding>
        implements ThemePagerAdapter.Callback {

    /**
     * Stays -1 until assigned; every category tab receives it under the "enum" key.
     */
    public long typeId = -1;

    /**
     * Insertion-ordered so its keys can stay in step with tabTitles. createFragment looks
     * categories up by tabTitles.get(position), so a title missing here serializes as "null".
     */
    public LinkedHashMap<String, List<Category>> tabContents = new LinkedHashMap<>();

    public ArrayList<String> tabTitles = new ArrayList<>();

    public CommonNavigator commonNavigator;

    public MovieTabNavigatorAdapter commonNavigatorAdapter;

    public ThemePagerAdapter themePagerAdapter;

    public MovieTabDataSource viewModel;

    /** 是否使用默认选项卡数据
     * 默认选项卡数据为推荐*/
    public boolean isDefaultTheme = true;

    public MovieTabsFragment() {
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Runs on Dispatchers.Default in the lifecycle scope, so the task is cancelled with the
        // fragment's lifecycle.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new MovieTabsCreateTask(this, null));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 只有默认选项卡时重新加载
        if (isVisible() && this.tabContents.size() < 2) {
            BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new MovieTabsRefreshTask(this, null));
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Read back in onViewStateRestored, which also starts a refresh.
        bundle.putBoolean("isDefaultTheme", this.isDefaultTheme);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Position 0 ignores tabTitles and tabContents entirely.
        if (position == 0) {
            return new MovieRecommendFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("enum", typeId);
        bundle.putSerializable("needInitData", Boolean.FALSE);
        // A category tab lists its sources' themes (tabContents, the theme map FeatureTypeDataLoader reads by name).
        bundle.putSerializable("featureOrAllType", Boolean.TRUE);
        // With tabTitles [recommend, A, B], position 2 serializes tabContents.get("B") as JSON.
        bundle.putString("featureThemeList", new com.google.gson.Gson().toJson(tabContents.get(tabTitles.get(position))));
        MovieCommonFragment fragment = new MovieCommonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //视图绑定完成
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        WindowStyler.applyStyle(getActivity());

        // Seeded before the adapters are built, so they first see only the recommend tab.
        initDefaultTabs();

        // Initialize MagicIndicator
        commonNavigator = new CommonNavigator(getContext());
        commonNavigatorAdapter = new MovieTabNavigatorAdapter(this);
        MagicIndicator magicIndicator = getBinding().magicIndicator;
        CommonNavigator commonNavigator = this.commonNavigator;
        if (commonNavigator != null) {
            magicIndicator.setNavigator(commonNavigator);
            CommonNavigator navigator = commonNavigator;
            MovieTabNavigatorAdapter mMagicIndicatorAdapter = commonNavigatorAdapter;
            navigator.setAdapter(mMagicIndicatorAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("commonNavigator");
            throw null;
        }

        magicIndicator = this.getBinding().magicIndicator;
        Intrinsics.checkNotNullExpressionValue(magicIndicator, "binding.magicIndicator");
        ViewPager2 viewPager = this.getBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPager");
        // The first callback is given the indicator and the second this fragment; both run on each
        // page change.
        viewPager.registerOnPageChangeCallback(new MagicIndicatorPageCallback(magicIndicator));
        this.getBinding().viewPager.registerOnPageChangeCallback(new MovieTabPageChangeCallback(this));
        // 视图初始化
        this.themePagerAdapter = new ThemePagerAdapter(this);
        ThemePagerAdapter mThemePagerAdapter = themePagerAdapter;
        // The listener is attached before the pager receives the adapter.
        mThemePagerAdapter.callback = new ThemePagerListener(this);
        ViewPager2 mViewPager = this.getBinding().viewPager;
        mViewPager.setAdapter(mThemePagerAdapter);
        this.getBinding().cateMenu.setOnClickListener(new MovieTabClickListener(this, 0));
    }

    @Override
    public final void onViewStateRestored(final Bundle bundle) {
        super.onViewStateRestored(bundle);
        // Only a bundle saved by onSaveInstanceState has the key; a fresh start passes null and
        // loads nothing here.
        if (bundle != null && bundle.containsKey("isDefaultTheme")) {
            this.isDefaultTheme = bundle.getBoolean("isDefaultTheme");
            BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new MovieTabsRefreshTask(this, null));
        }
    }

    public final void initDefaultTabs() {
        // Leaves both collections with one entry: the recommend title, mapped to a single
        // Category("0", title).
        String defaultTitle = getString(anime.free.hd.R.string.recommend);
        Intrinsics.checkNotNullExpressionValue(defaultTitle, "getString(R.string.recommend)");
        tabContents.clear();
        tabContents.put(
                defaultTitle,
                CollectionsKt.mutableListOf(
                        new Category[]{
                                new Category("0", defaultTitle)
                        }
                )
        );
        tabTitles.clear();
        tabTitles.add(defaultTitle);
    }

    public static final void reload(MovieTabsFragment fragment) {
        // Resets to the default theme before loading. Unlike the other tasks, this one is launched
        // with Dispatchers.IO rather than Dispatchers.Default.
        fragment.isDefaultTheme = true;
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DefaultThemeDataLoader(fragment, null));
    }

    /**
     * Pager position of the recommend tab that createFragment handles as a special case.
     */
    public static final int DEFAULT_TAB = 0;

    /** Shows the recommend tab, which initDefaultTabs put first, before the sources' categories arrive. */
    public final void addRecommendTab(String title) {
        MovieTabsFragment main = findMain();
        // Does nothing before the view and the adapters exist.
        if (main != null) {
            main.changeRefactor();
        }
    }

    /** This fragment while its tabs and pager are built, else null. */
    public final MovieTabsFragment findMain() {
        // Non-null only while a view exists and onViewCreated has built the pager adapter.
        return getView() != null && themePagerAdapter != null ? this : null;
    }

    /** Puts the current tab titles into the pager and the tab strip. */
    public final void changeRefactor() {
        // Both adapters are set in onViewCreated, so callers must wait for it, as addRecommendTab
        // does through findMain.
        themePagerAdapter.setTitles(tabTitles);
        commonNavigatorAdapter.notifyDataSetChanged();
    }

}
