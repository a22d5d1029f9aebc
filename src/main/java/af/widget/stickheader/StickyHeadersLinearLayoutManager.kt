package af.widget.stickheader

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The vertical list manager of the feature and recommend screens (MovieAllFeatureFragment,
 * MovieRecommendFragment); [T] is the adapter's item type. Rows are laid out as a plain vertical
 * list: no row of these screens is marked as a header, so nothing is pinned.
 */
open class StickyHeadersLinearLayoutManager<T>(context: Context?) : LinearLayoutManager(context)
