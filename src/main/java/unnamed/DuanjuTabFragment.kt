/*
 * Builds the short-drama tab: a ViewPager2 with two pages and a MagicIndicator tab strip linked to
 * it both ways. Title clicks go through TabClickListener2, and page changes move the strip through
 * MagicIndicatorPageCallback. When the YS flag is on, a coroutine tied to the view's lifecycle
 * calls ShowDuanjuAdAction over and over. AdCountdownEnd ends that ad's countdown by revealing the
 * close button.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import anime.free.hd.R
import ggg.dd.databinding.FragmentDuanjuTablayoutBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import progress.CountdownCallback

/**
 * The home screen's short-drama tab (FragmentPageAdapter): a tab strip over the drama feed
 * (DuanjuListFragment) and the liked dramas (ShortVideoFavFragment), with the timed banner ad of
 * ShowDuanjuAdAction under them.
 */
class DuanjuTabFragment : BaseFragment<FragmentDuanjuTablayoutBinding>() {

    /** No timed ad while the user's ad-free time (a remove-ad reward) lasts. */
    val isAdHidden: Boolean
        get() = AppConfigHelper.checkIsNoAdTime()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both adapters take their count from titles, so pages and tabs stay in step. Position 0
        // is the feed, and any other position is the favourites.
        val titles = listOf(getString(R.string.recommend), getString(R.string.fav))
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size

            override fun createFragment(position: Int): Fragment =
                if (position == 0) DuanjuListFragment() else ShortVideoFavFragment()
        }
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getIndicator(context: Context): IPagerIndicator = tabIndicator(context)

            // The title's own callback is empty; clicks are set on the view itself and carry the
            // tab's index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                tabTitleView(context, titles[index]) {}.also {
                    (it as View).setOnClickListener(TabClickListener2(this@DuanjuTabFragment, index, 1))
                }
        }
        binding.magicIndicator.navigator = navigator
        binding.viewPager.registerOnPageChangeCallback(MagicIndicatorPageCallback(binding.magicIndicator))
        // The ad area starts hidden, and the close button hides it again after an ad.
        binding.adLy.visibility = View.GONE
        binding.close.setOnClickListener { binding.adLy.visibility = View.GONE }
        // The timed ad: first after the configured start time, then checked every minute.
        if (FeatureFlags.isEnabled(FeatureFlags.Flag.YS)) {
            val showAd = ShowDuanjuAdAction(this)
            // The scope of viewLifecycleOwner is cancelled when the view is destroyed, which ends
            // the delays and the endless loop below. The loop has no other exit.
            viewLifecycleOwner.lifecycleScope.launch {
                // The start delay is in milliseconds, the unit delay takes.
                delay(AppConfigHelper.getYsDuanJuStartTime())
                while (true) {
                    showAd()
                    delay(60 * 1000L)
                }
            }
        }
    }
}

/** The short-drama tab's ad countdown ring: shows the seconds left, then swaps to the close button. */
class AdCountdownEnd(private val fragment: DuanjuTabFragment) : CountdownCallback {
    /**
     * Whole seconds, rounded down: 2500 ms shows as 2.
     */
    override fun formatSeconds(remainingMillis: Long): String = (remainingMillis / 1000).toString()

    override fun onTimerFinished() {
        // Hides the ring and shows the close button, so the user can dismiss the ad only after the
        // countdown.
        fragment.binding.progressCircular.visibility = View.GONE
        fragment.binding.close.visibility = View.VISIBLE
    }
}
