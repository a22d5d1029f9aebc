/*
 * Refills zhiboSourceTypes from AppConfigHelper, then launches loadZhiboSources in the fragment's
 * lifecycleScope.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun initTvListData(c: TvListFragment) {
        c.zhiboSourceTypes.clear()
        c.zhiboSourceTypes.addAll(AppConfigHelper.getZhiboSourceTypeList())
        c.lifecycleScope.launch { c.loadZhiboSources() }
    }
