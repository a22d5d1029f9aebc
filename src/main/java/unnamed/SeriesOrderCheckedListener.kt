/*
 * Forwards the switch state to the detail page's static order setter.
 */
package unnamed

import android.widget.CompoundButton

/** The detail page's episode order switch: on means the episodes count from the end. */
class SeriesOrderCheckedListener(private val fragment: MovieDetailFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isChecked is passed on unchanged, so true means reversed order.
        MovieDetailFragment.setReversedOrder(fragment, isChecked)
    }
}
