/*
 * Sets the series switch's checked state from the fragment's isSourceLoaded flag.
 */
package unnamed

class UpdateSeriesSwitch(
    private val fragment: TvCatalogDetailFragment
) {

    fun execute() {
        fragment.binding.seriesSwitchBtn.isChecked = fragment.isSourceLoaded
    }
}
