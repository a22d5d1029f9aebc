/*
 * Builds the main screen's pages from configuration flags and wires them to the pager and tabs. It
 * first derives hasLoaded (any sport or live source exists) and menuReady, then creates the page
 * adapter with those flags and youguoEnabled. It switches to Dispatchers.Main for all view work,
 * so it must be called from a coroutine. Tab titles come from a string array trimmed to the
 * enabled pages, with a download entry inserted. That one list, list3, then drives the tab labels,
 * the header title and the page-change tracking, so its order must match the adapter's pages.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import anime.free.hd.R
import app.search.MainActivity
import app.search.MainActivity.Companion.applyTopStyle
import com.google.android.material.tabs.TabLayoutMediator
import com.sunfusheng.marqueeview.MarqueeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.setupFragmentAdapter() {
    val sportSourceTypeList = AppConfigHelper.getSportSourceTypeList()
    // True when either the sport list or the live list has at least one entry.
    val hasZhibo = sportSourceTypeList.size + AppConfigHelper.getZhiboSourceTypeList().size > 0
    this.hasLoaded = hasZhibo
    // Needs the movie type list to contain 22 and mNewPid not to start with "DM".
    this.menuReady = AppConfigHelper.getMovieTypeList().contains(22L) && !StringUtils.startsWith(AppConfigHelper.mNewPid, "DM", false)
    // The flags above must be set before this, because the adapter is built from them.
    this.pagerAdapter = FragmentPageAdapter(this, this.youguoEnabled, hasZhibo, this.menuReady)
    withContext(Dispatchers.Main) {
        val viewPager2 = this@setupFragmentAdapter.binding.viewpager
        val fragmentAdapter = this@setupFragmentAdapter.pagerAdapter
        viewPager2.adapter = fragmentAdapter
        // Swiping is turned off, so pages change only through the tabs.
        this@setupFragmentAdapter.binding.viewpager.setUserInputEnabled(false)
        // Base limit 2, or 3 with the menu page, plus one each for youguoEnabled and hasLoaded;
        // with all three flags on it is 5.
        var preloadCount = 2
        if (this@setupFragmentAdapter.menuReady) {
            preloadCount = 3
        }
        if (this@setupFragmentAdapter.youguoEnabled) {
            preloadCount = preloadCount + 1
        }
        if (this@setupFragmentAdapter.hasLoaded) {
            preloadCount = preloadCount + 1
        }
        this@setupFragmentAdapter.binding.viewpager.setOffscreenPageLimit(preloadCount)

        val list3 = ArrayList<String>()
        // Removal works by position: the menu tab at 1, the youguo tab just after it, and the live
        // tab second to last. Each index allows for earlier removals; with menuReady and
        // youguoEnabled both false, index 1 is removed twice.
        val tmpTabList = this@setupFragmentAdapter.resources.getStringArray(R.array.a0).toMutableList()
        // 按开关移除对应的 tab
        if (!this@setupFragmentAdapter.menuReady) {
            tmpTabList.removeAt(1)
        }
        if (!this@setupFragmentAdapter.youguoEnabled) {
            val index = if (this@setupFragmentAdapter.menuReady) 2 else 1
            tmpTabList.removeAt(index)
        }
        if (!this@setupFragmentAdapter.hasLoaded) {
            tmpTabList.removeAt(tmpTabList.size - 2)
        }

        // 插入下载
        tmpTabList.add(tmpTabList.size - 1, FrameworkData.context.getString(R.string.super_download))
        // list3 is the list the page callback captures, read by position on every page change.
        for (index in 0 until tmpTabList.size) {
            list3.add(tmpTabList[index])
        }

        // The mediator is created only once. Its tab callback is empty because labels are set
        // through custom views further down.
        if (this@setupFragmentAdapter.tabMediator == null) {
            val source = this@setupFragmentAdapter.binding.tab
            val dest = this@setupFragmentAdapter.binding.viewpager
            this@setupFragmentAdapter.tabMediator = TabLayoutMediator(source, dest) { _, _ -> }
        }
        this@setupFragmentAdapter.tabMediator?.attach()
        this@setupFragmentAdapter.binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // What a position means depends on the flags; position 1 is the menu page only when
            // menuReady is true.
            override fun onPageSelected(position: Int) {
                this@setupFragmentAdapter.binding.titleTv.setText(list3[position])
                when (position) {
                    0 -> {
                        if (menuReady) {
                            this@setupFragmentAdapter.applyTopStyle()
                        }
                        this@setupFragmentAdapter.setSearchVisible(true)
                    }
                    1 -> {
                        if (menuReady) {
                            // 切换顶部和 tab 背景, 隐藏搜索框
                            this@setupFragmentAdapter.binding.top.setBackgroundResource(R.color.b1)
                            // 8 is View.GONE, so the search bar takes no space on this page.
                            this@setupFragmentAdapter.binding.searchLy.setVisibility(8)
                            val view = this@setupFragmentAdapter.binding.tab
                            view.setBackground(ContextCompat.getDrawable(this@setupFragmentAdapter, R.drawable.kd))
                        } else {
                            // Without the menu, position 1 is a youguo or live page, and search is
                            // shown if either exists.
                            this@setupFragmentAdapter.setSearchVisible(youguoEnabled || hasLoaded)
                        }
                    }
                    2 -> {
                        if (menuReady) {
                            this@setupFragmentAdapter.applyTopStyle()
                        }
                        this@setupFragmentAdapter.setSearchVisible(youguoEnabled || hasLoaded)
                    }
                    3 -> {
                        if (menuReady) {
                            this@setupFragmentAdapter.applyTopStyle()
                        }
                        // Search shows here only when all three flags are on.
                        this@setupFragmentAdapter.setSearchVisible(youguoEnabled && hasLoaded && menuReady)
                        // Launched in the activity's lifecycleScope, so it is cancelled when the
                        // activity is destroyed.
                        this@setupFragmentAdapter.lifecycleScope.launch {
                            this@setupFragmentAdapter.handlerSendText()
                        }
                    }
                    else -> {
                        if (menuReady) {
                            this@setupFragmentAdapter.applyTopStyle()
                        }
                        this@setupFragmentAdapter.setSearchVisible(false)
                    }
                }
                // The selected tab's title is used as the tracked event.
                this@setupFragmentAdapter.trackEvent(list3[position])
            }
        })
        // Each optional icon is inserted at index 1 in reverse tab order. With all flags on the
        // result is k3, ex, k2, k6, k2, k5, and the youguo icon reuses the second base icon.
        val fIconList = arrayOf(R.drawable.k3, R.drawable.k2, R.drawable.k5)
        val intValue = fIconList[1]
        val itemNameList = mutableListOf(*fIconList)
        if (this@setupFragmentAdapter.hasLoaded) {
            itemNameList.add(1, R.drawable.k6)
        }
        if (this@setupFragmentAdapter.youguoEnabled) {
            itemNameList.add(1, intValue)
        }
        if (this@setupFragmentAdapter.menuReady) {
            itemNameList.add(1, R.drawable.ex)
        }
        // Each tab gets the custom layout, then its text and icon by the same index. So list3 and
        // itemNameList need at least tabCount entries.
        val tabCount = this@setupFragmentAdapter.binding.tab.getTabCount()
        var i = 0
        while (i < tabCount) {
            val tabAt = this@setupFragmentAdapter.binding.tab.getTabAt(i)
            tabAt?.setCustomView(R.layout.e7)
            val tabAt2 = this@setupFragmentAdapter.binding.tab.getTabAt(i)
            val textView = tabAt2?.customView?.findViewById<TextView>(R.id.m9)
            val tabAt3 = this@setupFragmentAdapter.binding.tab.getTabAt(i)
            val imageView = tabAt3?.customView?.findViewById<ImageView>(R.id.m2)
            textView?.setText(list3[i])
            imageView?.setImageResource(itemNameList[i])
            i = i + 1
        }
        // The header title and search state are set for page 0 directly.
        this@setupFragmentAdapter.binding.titleTv.setText(list3[0])
        this@setupFragmentAdapter.setSearchVisible(true)
        // The activity itself handles search button clicks.
        this@setupFragmentAdapter.binding.searchBtn.setOnClickListener(this@setupFragmentAdapter)

        this@setupFragmentAdapter.marqueeView = this@setupFragmentAdapter.findViewById<MarqueeView<String>>(R.id.pe)
    }
}
