/*
 * Builds the download manager screen in code: a tab bar sits over a two-page pager, and
 * TabLayoutMediator ties them together so that tab taps and swipes stay in step.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import anime.free.hd.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The download manager (FragmentHostActivity2 type 6, opened from the home's Downloader page): two
 * tabs, the tasks still downloading (DownloadingTaskFragment) and the finished videos
 * (DownloadedVideoFragment), named by the download states "Downloading" and "Finished".
 */
class DownloadManagerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val tabs = TabLayout(context)
        val pager = ViewPager2(context)
        // FragmentStateAdapter needs its pager to have an id, and a generated id keeps it apart
        // from every other view.
        pager.id = View.generateViewId()
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            // Page 0 shows the active tasks and page 1 the finished ones; a new fragment is made
            // each time the adapter asks for a page.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) DownloadingTaskFragment() else DownloadedVideoFragment()
        }
        val states = resources.getStringArray(R.array.d)
        // Tab 0 takes entry 4 of the state names and tab 1 takes entry 5.
        TabLayoutMediator(tabs, pager) { tab, position -> tab.text = states[if (position == 0) 4 else 5] }.attach()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // A height of 0 with weight 1 lets the pager fill all the space below the tabs.
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
}
