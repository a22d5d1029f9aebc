/*
 * Hides the soft keyboard for a view's window through the system input-method service.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    /** Closes the soft keyboard that [view] opened. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        // as? yields null when the service is not an InputMethodManager, and then nothing happens.
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
