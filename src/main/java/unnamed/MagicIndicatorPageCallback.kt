/*
 * Passes ViewPager2's page-change events to the MagicIndicator's methods of the same names. Once
 * registered with registerOnPageChangeCallback, the indicator follows swipes and code-driven page
 * changes alike.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Keeps a MagicIndicator in step with a ViewPager2: scrolls, selections and scroll states are
 * handed on to the indicator.
 */
class MagicIndicatorPageCallback(private val indicator: MagicIndicator) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        indicator.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator.onPageScrollStateChanged(state)
    }
}
