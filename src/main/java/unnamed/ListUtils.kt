package unnamed

import android.content.Context

/**
 * The list helper the TV catalog page creates with its context (TvCatalogDetailFragment.listUtils);
 * the page reads nothing from it, so it only keeps that context.
 */
class ListUtils(val context: Context)
