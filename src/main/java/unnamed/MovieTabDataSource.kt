package unnamed

/**
 * Type of MovieTabsFragment's viewModel slot. Nothing in the app sets or reads that slot: the
 * fragment keeps its tab data in tabTitles/tabContents.
 */
class MovieTabDataSource
