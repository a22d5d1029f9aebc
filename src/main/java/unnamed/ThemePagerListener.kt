/*
 * Builds each page either by forwarding to a host callback or, without one, as a MovieHomeFragment
 * whose "type" argument is the page position.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Page builder of a ThemePagerAdapter. Given a host, the host builds the pages
 * (MovieTabsFragment). Without one (MovieTabsFragment2) the pages are MovieHomeFragment lists of
 * the kind at that position: 0 trending (recommend), 1 upcoming, 2 in theaters.
 */
class ThemePagerListener @JvmOverloads constructor(
    private val host: ThemePagerAdapter.Callback? = null,
) : ThemePagerAdapter.Callback {
    override fun createFragment(position: Int): Fragment {
        // When a host is given it decides every page, and the default list page is never built.
        host?.let { return it.createFragment(position) }
        return MovieHomeFragment().apply {
            arguments = Bundle().apply { putInt("type", position) }
        }
    }
}
